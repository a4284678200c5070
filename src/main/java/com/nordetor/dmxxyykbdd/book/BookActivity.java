/*
 * Shows the book categories as a row of tabs with a list of subcategories under the selected tab,
 * and opens the book list for a tapped subcategory. initView asks for the categories, and
 * appsHandler turns the reply of message 104 into one label per category, with a divider after
 * each, in the footer layout. Each label's tag holds the ArrayList of its subcategories.
 * LabelClickListener highlights the tapped label and gives that list to ListviewAdapter. A tap on
 * a list row starts BookDetailActivity with the row's text as the "gradetype" extra.
 */
package com.nordetor.dmxxyykbdd.book;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.DensityUtil2;
import app.ui.binding.ListViewLayoutBinding;
import app.dialog.ToastUtil;
import immersion.StatusBarUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class BookActivity extends BaseActivity {
    private ListViewLayoutBinding binding;

    /**
     * The label whose category text contains this value becomes the initially selected tab, in
     * place of the first one.
     */
    private final String KeyLabel="小学";

    /**
     * Holds label TextViews and divider TextViews in turn, and only the labels carry an ArrayList
     * tag.
     */
    private LinearLayout llLabel;
    private ListView listview;
    private LinearLayout left_ll;
    private TextView title_tv;
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this, binding.includedBinding.statusBar);
    }

    /**
     * Static accessor so the inner listener and handler reach the footer layout through an
     * explicit instance.
     */
    public static LinearLayout getLabelLayout(BookActivity l){
        return l.llLabel;
    }

    public static ListView getListView(BookActivity l){
        return l.listview;
    }

    @Override
    public void initView() {
        super.initView();
        // The title is fixed here; the tabs and list stay empty until the category reply reaches
        // appsHandler.
        title_tv.setText("请选择类别");

        // The reply comes back to appsHandler, where message 104 builds the tabs and any other
        // code shows an error toast.
        AsyncHttpPost.getInstance(appsHandler).book_type();
    }

    @Override
    public void injectView() {
        super.injectView();
        // Every view field and the binding read by initImmersionBar are set here, so this must run
        // before those methods use them.
        binding= ListViewLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        listview = binding.listView;
        title_tv=binding.includedBinding.secondTextView;
        llLabel = binding.footerLayout;
        left_ll=binding.includedBinding.firstLayout;
    }

    @Override
    public void setListener() {
        super.setListener();
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * One instance is shared by all labels; it also runs directly from the handler to preselect a
     * tab.
     */
    public class LabelClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            // The cast below works because every child, divider included, is a TextView. Dividers
            // have no tag, so the instanceof test resets only labels to the normal color.
            for ( int i=0;i<getLabelLayout(BookActivity.this).getChildCount();i++){
                TextView tv=(TextView)getLabelLayout(BookActivity.this).getChildAt(i);


                if(tv.getTag() instanceof ArrayList){
                    tv.setTextColor(getResources().getColor(ColorIds.textNormal));
                }
            }
            ((TextView)view).setTextColor(getResources().getColor(ColorIds.textSelected));
            // A null or empty list leaves the previous adapter in place, so the list keeps showing
            // the last tab's items.
            ArrayList<String> listname=(ArrayList<String>)view.getTag();
            if(listname!=null && listname.size()>0) {
                getListView(BookActivity.this).setAdapter(new ListviewAdapter(BookActivity.this, listname));
            }
        }
    }

    /**
     * Shows one subcategory name per row, and a tap opens the detail screen for that name.
     */
    public class ListviewAdapter extends BaseListAdapter {

        /**
         * Refers to the same list passed to the base adapter as datas, so the click handler and
         * getView read the same entries.
         */
        public final ArrayList<String> m_namelist;

        public ListviewAdapter(Context context, ArrayList<String> datas) {
            super(context, datas);
            m_namelist=datas;
        }

        /**
         * View holder kept in the row's tag so a recycled row skips findViewById.
         */
        public class TextViewTag {

            private final TextView mName;

            public TextViewTag(TextView name) {
                mName = name;
            }

            public static TextView getNameView(TextViewTag tvt) {
                return tvt.mName;
            }


        }
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View rootView = view;
            TextViewTag textViewTag;
            // A null view means a fresh row is inflated and its holder stored; otherwise the
            // recycled row's holder is reused.
            if (rootView == null) {
                rootView = layoutInflater.inflate(LayoutIds.listItem, parent, false);
                TextView name =  rootView.findViewById(ResourceIds.itemText);
                textViewTag = new TextViewTag(name);
                rootView.setTag(textViewTag);
            } else {
                textViewTag = (TextViewTag) rootView.getTag();
            }
            TextViewTag.getNameView(textViewTag).setText((CharSequence) datas.get(position));
            // The listener is replaced on every bind, so a recycled row opens the name at its
            // current position, not its old one.
            TextViewTag.getNameView(textViewTag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type=m_namelist.get(position);
                    Intent intent = new Intent(getApplicationContext(), BookDetailActivity.class);
                    intent.putExtra("gradetype", type);
                    BookActivity.this.startActivity(intent);
                }
            });

            return rootView;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Runs on the main thread, so the tab views can be built here directly.
     */
    Handler appsHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 104) {
                    JSONArray jsonResponse = (JSONArray) msg.obj;
                    if (jsonResponse != null) {
                        // Rows are grouped only while the category repeats in consecutive rows.
                        // For example, [A,x],[A,y],[B,z],[A,w] gives tabs A(x,y), B(z) and a
                        // second A(w).
                        String lastcate = "", lastdetail = "";
                        // Stays null until the first tab is created. If the first rows have an
                        // empty category they match lastcate "", no tab is made, and their
                        // subcategories are dropped by the null check below.
                        ArrayList<String> detail = null;
                        TextView firsttab=null;
                        LabelClickListener myListener = new LabelClickListener();
                        // 清空所有控件
                        getLabelLayout(BookActivity.this).removeAllViews();
                        // 每个分类生成一个标签，其细分类别列表存放在标签的tag中
                        for (int i = 0 ;i < jsonResponse.length ();i++){
                            JSONArray jsonArray = jsonResponse.optJSONArray(i);

                            // Missing elements in a row become empty strings.
                            String category = jsonArray.optString(0, "");
                            String detail_category = jsonArray.optString(1, "");

                            if (!lastcate.equals(category)) {
                                TextView labelText = new TextView(BookActivity.this);
                                labelText.setText(category);
                                labelText.setBackgroundColor(getResources().getColor(ColorIds.labelBackground));
                                labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                labelText.setTextColor(getResources().getColor(ColorIds.textNormal));
                                labelText.setGravity(Gravity.CENTER);

                                // Zero width with equal weight 3 shares the row width evenly
                                // between labels; the height is 50dp converted to pixels.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        0, DensityUtil2.dp2px(BookActivity.this, 50), 3
                                );
                                layoutParams.gravity = Gravity.CENTER;
                                // These margins are raw pixels, not dp.
                                layoutParams.setMargins(5, 0, 5, 0);
                                labelText.setLayoutParams(layoutParams);

                                labelText.setOnClickListener(myListener);
                                getLabelLayout(BookActivity.this).addView(labelText);

                                TextView divider = new TextView(BookActivity.this);
                                divider.setBackgroundColor(getResources().getColor(ColorIds.divider));

                                // 设置分隔符的布局参数
                                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                                        1, // 分隔符的宽度
                                        (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        30, // 分隔符的高度
                                        getResources().getDisplayMetrics()
                                )
                                );
                                dividerParams.gravity = Gravity.CENTER;
                                divider.setLayoutParams(dividerParams);

                                getLabelLayout(BookActivity.this).addView(divider); // 将分隔符添加到父布局中

                                lastcate = category;
                                // Clearing lastdetail lets a new category's first subcategory be
                                // added even if it matches the previous category's last one.
                                lastdetail = "";
                                detail = new ArrayList<>();
                                labelText.setTag(detail);
                                // The first tab is the default, and any later category containing
                                // KeyLabel replaces it, so the last match wins.
                                if(i==0)
                                    firsttab=labelText;
                                if(category.contains(KeyLabel))
                                    firsttab=labelText;
                            }

                            // The lastdetail check skips consecutive repeats, and the contains
                            // check below also drops non-adjacent duplicates within the tab.
                            if (!lastdetail.equals(detail_category) && detail != null) {
                                if (!detail.contains(detail_category))
                                    detail.add(detail_category);
                            }
                            lastdetail = detail_category;
                        }

                        // Selects the chosen tab as if it had been tapped. On an empty reply
                        // firsttab stays null and no tab is selected.
                        if (firsttab != null)
                            myListener.onClick(firsttab);
                    }
                }
                else {
                    // Reached for any message code other than 104; a null message is ignored.
                    ToastUtil.showToast("获取书本分类信息出错！");
                }
            }

        }
    };


}
