/*
 * Lists the word units of the current book in a grid, with a summary of total and learned words,
 * and opens a unit's word list or a payment screen when a cell is tapped. initView asks
 * AsyncHttpPost for the unit list, and the handler passed to it receives the unit rows as message
 * 130, which fills units, the summary and a new UnitAdapter. Tapping an unlocked cell stores its
 * id in AppConfig.currentUnitId. On the next onResume that id drives a studied-count request whose
 * reply, message 149, patches the matching unit and recomputes the summary.
 */
package com.nordetor.resources;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.GridPagerBinding2;
import app.dialog.ToastUtil;
import immersion.ImmersionBarHelper;

import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.nordetor.dmxxyykbdd.word.Unit;
import com.nordetor.dmxxyykbdd.word.WordListActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 主要功能:单词单元列表
 */
public class HomeWordActivity extends BaseActivity {
    public MyGridView gridView;
    public TextView summaryText;//共**单词，已学**个
    public int totalWords;//单元单词数量总和
    public int learnedWords;//已学单词数量总和
    public LinearLayout backLayout;
    public TextView titleText;
    /**
     * Built once in initView and shared by every cell's image bind, so it has to exist before the
     * adapter draws rows.
     */
    public ImageOptions imageOptions;

    public GridPagerBinding2 binding;
    // 数组：Unit
    public ArrayList units;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can update the grid and
     * summary text directly.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            if (message != null) {
                Unit singleUnit;
                switch (message.what) {
                    case 130:
                        // 收到数据：JSONArray
                        JSONArray jsData130 = (JSONArray) message.obj;
                        if (jsData130 != null) {
                            // A fresh list and zeroed totals make a repeated 130 reply replace the
                            // grid instead of adding to the old counts.
                            units = new ArrayList();
                            totalWords = 0;
                            learnedWords = 0;
                            for (int i = 0; i < jsData130.length(); i++) {
                                singleUnit = new Unit();
                                JSONArray obj = jsData130.optJSONArray(i);

                                // Each row is a positional array read in a fixed slot order, so
                                // the server's slot order must match these reads; a missing or
                                // wrong-typed slot falls back to 0 or an empty string.
                                int offsetIndex = 0;
                                int index130 = obj.optInt(offsetIndex++, 0);
                                int unit_id = obj.optInt(offsetIndex++, 0);
                                String unitName = obj.optString(offsetIndex++, "");
                                String unitEnds = obj.optString(offsetIndex++, "");
                                String unitZh = obj.optString(offsetIndex++, "");
                                int word_completed_total = obj.optInt(offsetIndex++, 0);
                                int word_valid_total = obj.optInt(offsetIndex++, 0);
                                int reviewed_total = obj.optInt(offsetIndex++, 0);
                                int level = obj.optInt(offsetIndex++, 0);
                                int word_gross_total = obj.optInt(offsetIndex++, 0);
                                int word_pending_total = obj.optInt(offsetIndex++, 0);
                                int word_review_total = obj.optInt(offsetIndex++, 0);
                                String photo = obj.optString(offsetIndex++, "");
                                String rptUrl = obj.optString(offsetIndex++, "");

                                // The book id comes from myuser rather than from the row, so every
                                // unit is tagged with the current user's book.
                                singleUnit.setId(String.valueOf(unit_id));
                                singleUnit.setBook_id(String.valueOf(myuser.bookId));
                                singleUnit.setName(unitName);
                                singleUnit.setName_zh(unitZh);
                                singleUnit.setPhoto(photo);
                                singleUnit.photourl = rptUrl;
                                // The valid total, not the gross total, becomes the unit's word
                                // total, so both the cell text and the summary count valid words.
                                singleUnit.setWord_total(String.valueOf(word_valid_total));
                                singleUnit.setWord_completed_total(String.valueOf(word_completed_total));

                                units.add(singleUnit);
                                totalWords += word_valid_total;
                                learnedWords += word_completed_total;
                            }
                            // Example: rows with valid totals 20 and 15 and completed totals 5 and
                            // 0 give 本册共35个词，已学5个。
                            summaryText.setText("本册共" + totalWords + "个词，已学" + learnedWords + "个。");

                            gridView.setAdapter(new UnitAdapter(HomeWordActivity.this, units));
                        }
                        break;
                    case 149:
                        // 收到数据：JSONArray
                        JSONArray jsData = (JSONArray) message.obj;
                        if (jsData != null && jsData.length() > 0) {
                            // Slot 0 is the new studied count for the unit in
                            // AppConfig.currentUnitId. A count of 0 or less, or a reply that
                            // arrives before the unit list has loaded, leaves everything
                            // unchanged.
                            int result = jsData.optInt(0, 0);
                            if (result > 0 && units != null && units.size() > 0) {
                                int sumTotalWords = 0;
                                int sumLearnedWords = 0;
                                Unit xUnit;
                                for (int i = 0; i < units.size(); i++) {
                                    xUnit = (Unit) units.get(i);
                                    // Only the matching unit is updated, but the sums run over all
                                    // units. Example: units at 5/20 and 0/15 with a result of 8
                                    // for the first give 35 words in total and 8 learned.
                                    if (xUnit.getId().equals(AppConfig.currentUnitId)) {
                                        xUnit.setWord_completed_total(String.valueOf(result));
                                        ((UnitAdapter) gridView.getAdapter()).notifyDataSetChanged();
                                    }
                                    // The totals are stored as strings, so they are parsed back to
                                    // int for each unit on every recount.
                                    sumTotalWords += Integer.parseInt(xUnit.getWord_total());
                                    sumLearnedWords += Integer.parseInt(xUnit.getWord_completed_total());
                                }
                                summaryText.setText("本册共" + sumTotalWords + "个词，已学" + sumLearnedWords + "个。");
                            }
                        }
                        break;
                    default:
                        // Any message code other than 130 and 149 ends here and shows a load-error
                        // toast.
                        ToastUtil.show("获取单词单元信息出错！");
                        break;
                }
            }
        }
    };

    /**
     * 学习单元列表数据适配器
     */
    public class UnitAdapter extends BaseListAdapter {
        public UnitAdapter(Context context, ArrayList dataList) {
            super(context, dataList);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UnitViewHolder holder = null;
            // A row is inflated only when no recycled view is offered. Its child views are cached
            // in a UnitViewHolder tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.wordUnitItem, null);

                ImageView imgvPhot = convertView.findViewById(ResourceIds.unitPhoto);
                TextView txtvName = convertView.findViewById(ResourceIds.unitName);
                TextView txtvWords = convertView.findViewById(ResourceIds.unitWordCount);
                LinearLayout llpLock = convertView.findViewById(ResourceIds.unitLock);

                holder = new UnitViewHolder(txtvName, txtvWords, imgvPhot, llpLock);

                convertView.setTag(holder);
            } else {
                holder = ((UnitViewHolder) convertView.getTag());
            }

            final Unit unit = (Unit) datas.get(position);
            final UnitViewHolder holder0 = holder;

            //图片：先从图片文件目录找图片文件，若存在则设置本地文件地址，否则设置内部接口地址
            String photoFilePath = MyApplication.imageDir + myuser.bookId + "_" + unit.getPhoto();
            // Example: bookId 3 and photo u1.jpg look for imageDir plus 3_u1.jpg. If that file is
            // absent, the proxy URL is built from photourl with the filename appended as a query
            // parameter.
            File imgFile = new File(photoFilePath);
            String photoUrl = imgFile.exists() ? photoFilePath : MyApplication.getInstance().getProxyUrl(unit.photourl + "&filename=" + unit.getPhoto());
            x.image().bind(holder0.photo, photoUrl, imageOptions, new ImageLoadCallback(holder0));
            // Every recycled row is refilled here, so text from a previous unit never stays on the
            // wrong cell.
            holder.nameText.setText(unit.getName());
            holder.wordCountText.setText(unit.getWord_completed_total() + "/" + unit.getWord_total());

            // A cell is locked only when the user is not marked free, the book status is not "1",
            // and the cell is not the first one, so position 0 is always open.
            if (AppPreferences.getIfFree(HomeWordActivity.this) != 1 && !AppPreferences.getBookStatus(HomeWordActivity.this).equals("1") && position > 0) {
                holder.lockLayout.setVisibility(View.VISIBLE);
            } else {
                holder.lockLayout.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This repeats the lock test from the overlay, so a locked cell opens the
                    // payment screen instead of the unit.
                    if (AppPreferences.getIfFree(HomeWordActivity.this) != 1 && !AppPreferences.getBookStatus(HomeWordActivity.this).equals("1") && position > 0) {
                        Intent intent = new Intent(HomeWordActivity.this, PayDemoActivity.class);
                        startActivity(intent);
                    } else {
                        // Stored so that onResume, after the word list closes, can ask for this
                        // unit's updated studied count.
                        AppConfig.currentUnitId = unit.getId();

                        Intent intent = new Intent(HomeWordActivity.this, WordListActivity.class);
                        intent.putExtra("book_id", unit.getBook_id());
                        intent.putExtra("unit_id", unit.getId());
                        intent.putExtra("unit_name", unit.getName());
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * 图片加载进度条回调方法
     */
    public class ImageLoadCallback implements org.xutils.common.Callback.ProgressCallback<Drawable> {
        public final UnitViewHolder holder;

        public ImageLoadCallback(UnitViewHolder holder) {
            super();
            this.holder = holder;
        }

        /**
         * Every callback is empty, so the images shown while loading and after a failure come only
         * from the placeholder drawables set in imageOptions.
         */
        @Override
        public void onSuccess(Drawable result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }

    /**
     * 设置界面原素和数据的绑定关系
     */
    public class UnitViewHolder {
        public TextView nameText;//单元名称
        public TextView wordCountText;//单词数量：已学/全部
        public ImageView photo;//单元图片
        /**
         * Overlay that getView shows on cells locked by the payment test.
         */
        public LinearLayout lockLayout;

        public UnitViewHolder(TextView nameText, TextView wordCountText, ImageView photo, LinearLayout lockLayout) {
            this.nameText = nameText;
            this.wordCountText = wordCountText;
            this.photo = photo;
            this.lockLayout = lockLayout;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads the header's top bar through binding, which is null until injectView has inflated
        // it.
        ImmersionBarHelper.applyStatusBarPadding(this, binding.headerBinding.topBarView);
    }

    /**
     * 初始化界面内容
     */
    public void initView() {
        titleText.setText("单词趣背");

        // Images are 120dp square with 5dp rounded corners, and the placeholder drawable is used
        // both while loading and after a failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder).build();

        // Without a stored book id, no list is requested and the user is sent to BookActivity to
        // pick a book.
        if (AppPreferences.getBookId(this).length() > 0) {
            // Resetting to "0" stops onResume from requesting a studied count until a unit is
            // tapped.
            AppConfig.currentUnitId = "0";//重置当前单元

            //请求单元列表
            AsyncHttpPost.getInstance(messageHandler).wordunits(String.valueOf(myuser.bookId));
        } else {
            Intent intent = new Intent(getBaseContext(), BookActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 注入界面控件
     */
    public void injectView() {
        super.injectView();
        binding = GridPagerBinding2.inflate(getLayoutInflater());
        // The inflated root becomes the content view before any field is read from the binding.
        setContentView(binding.getRootView());
        gridView = binding.gridView;
        titleText = binding.headerBinding.secondTextView;
        summaryText = binding.summaryText;
        backLayout = binding.headerBinding.firstLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // units is non-empty only after a 130 reply, so resuming before the list arrives sends
        // nothing.
        if (units != null && units.size() > 0) {
            //当前单元编号大于0时，更新该单元的已学数量
            if (Integer.parseInt(AppConfig.currentUnitId) > 0) {
                AsyncHttpPost.getInstance(messageHandler).unitwordstudied(AppConfig.currentUnitId);
            }
        }
    }

    /**
     * 设置控件监听器
     */
    @Override
    public void setListener() {
        // The back layout in the header closes this screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
