/*
 * Shows the units of the user's current book and sends a tap either to that unit's lesson screen
 * or to a payment screen. onCreate requests the units for the book id, and the reply comes back on
 * the main-thread handler, which turns each JSON row into a Unit and installs a UnitAdapter on the
 * list. The binding and view fields are set in injectView, and initImmersionBar, onCreate and
 * setListener all read them. For each row, the adapter decides whether to show the pay marker and
 * which screen a tap opens. It bases this on the free flag, the book status and the row position.
 */
package com.nordetor.dmxxyykbdd.kewen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.binding.GridListBinding;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.word.Unit;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import app.dialog.ToastUtil;
import immersion.StatusBarUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class KewenUnit4Activity extends BaseActivity {

    /**
     * Holds the inflated layout; it stays null until injectView runs.
     */
    public GridListBinding binding;
    public ListView listView;
    public LinearLayout backLayout;
    public TextView titleView;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar's header layout as the status-bar title bar, which needs the binding
        // from injectView.
        StatusBarUtil.setTitleBar(this,binding.toolbar.headerLayout);
    }

    @Override
    public void injectView() {
        super.injectView();
        // The layout is inflated without a parent and then made the content view, so its root
        // fills the window.
        binding = GridListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        titleView = binding.toolbar.secondTextView;
        backLayout = binding.toolbar.firstLayout;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports itself invalid, the title and the unit request are both
        // skipped.
        if (!isActivityValid()) {
            return;
        }
        titleView.setText("课文详解");

        // The request is keyed by the user's book id; its result arrives as a Message on the
        // handler below.
        AsyncHttpPost.getInstance(handler).textunits(String.valueOf(myuser.bookId));

    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound to the main looper, so handleMessage runs on the main thread, where the list view and
     * toasts must be touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // A what of 133 carries a JSONArray of units in obj; any other what only shows an
                // error toast.
                if (msg.what == 133) {
                    JSONArray array = (JSONArray) msg.obj;
                    if (array != null) {
                        ArrayList<Unit> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Unit unit = new Unit();
                            // Each element is a positional array: 0 is the id, 1 to 3 are name
                            // strings, 4 an int, 5 and 6 strings; only positions 0, 1 and 2 end up
                            // in the Unit.
                            JSONArray item = array.optJSONArray(i);
                            // Missing fields fall back to 0 for numbers and an empty string for
                            // text.
                            int id = item.optInt(0, 0);
                            String nameCn = item.optString(1, "");
                            String nameEn = item.optString(2, "");
                            String nameTw = item.optString(3, "");
                            int level = item.optInt(4, 0);
                            String status = item.optString(5, "");
                            String date = item.optString(6, "");
                            // The book id comes from the current user, not from the row, so every
                            // Unit carries the same book.
                            unit.setBook_id(String.valueOf(myuser.bookId));
                            unit.setId(String.valueOf(id));
                            // Joins fields 1 and 2 with a space, so "Unit 1" and "Hello" become
                            // "Unit 1 Hello".
                            unit.setName(nameCn + " " + nameEn);

                            list.add(unit);

                        }
                        // An empty array leaves the list without an adapter and shows a "data
                        // being prepared" toast instead.
                        if (list.size() > 0) {
                            listView.setAdapter(new UnitAdapter(getBaseContext(), list));
                        } else {
                            ToastUtil.show("数据整理中...");
                        }
                    } else {
                        // A null obj on the success code is treated like empty data.
                        ToastUtil.show("数据整理中....");
                    }
                } else {
                    ToastUtil.show("读取单元数据出错。");
                }
            }
        }
    };

    /**
     * Caches the row's views in the row's tag so getView does not search the layout again on
     * reuse.
     */
    public class UnitViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public LinearLayout payLayout;
        public LinearLayout itemLayout;

        public UnitViewHolder(TextView nameView, ImageView iconImage, LinearLayout payLayout, LinearLayout lLayout) {
            this.nameView = nameView;
            iconView = iconImage;
            this.payLayout = payLayout;
            itemLayout = lLayout;
        }
    }

    public class UnitAdapter extends BaseListAdapter {

        public UnitAdapter(Context context, ArrayList<Unit> data) {
            super(context, data);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, since units carry no numeric id here.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UnitViewHolder viewHolder;
            // A null convertView means a fresh row; otherwise the recycled row's cached holder is
            // reused.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_unit, null);
                ImageView leftImage = (ImageView) convertView.findViewById(ResourceIds.iv_icon);
                TextView nameView = (TextView) convertView.findViewById(ResourceIds.tv_name);

                LinearLayout payLayout = (LinearLayout) convertView.findViewById(ResourceIds.ll_pay);
                LinearLayout openLayout = (LinearLayout) convertView.findViewById(ResourceIds.ll_item);
                viewHolder = new UnitViewHolder(nameView, leftImage, payLayout, openLayout);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (UnitViewHolder) convertView.getTag();
            }

            // The left icon is hidden on every row.
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.nameView.setText(((Unit) datas.get(position)).getName());

            // 免费用户、未开通的书本从第二单元起显示付费标记
            if (AppPreferences.getIfFree(KewenUnit4Activity.this) == 1 || AppPreferences.getBookStatus(KewenUnit4Activity.this).equals("1") || position <= 0) {
                viewHolder.payLayout.setVisibility(View.GONE);
            } else {
                viewHolder.payLayout.setVisibility(View.VISIBLE);
            }


            // The listener is set again on every bind so a recycled row captures its current
            // position and opens the right unit.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same unlock test is evaluated again at tap time, so preference changes
                    // made after the row was drawn still take effect.
                    if (AppPreferences.getIfFree(KewenUnit4Activity.this) == 1 || AppPreferences.getBookStatus(KewenUnit4Activity.this).equals("1") || position <= 0) {
                        Intent intent = new Intent(getApplicationContext(), KewenList4Activity.class);
                        // KewenList4Activity receives the book id, unit id and display name as
                        // string extras.
                        intent.putExtra("book_id", ((Unit) datas.get(position)).getBook_id());
                        intent.putExtra("unit_id", ((Unit) datas.get(position)).getId());
                        intent.putExtra("unit_name", ((Unit) datas.get(position)).getName());
                        startActivity(intent);
                    } else {
                        // Locked rows open the payment screen with no extras.
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }
    }
}
