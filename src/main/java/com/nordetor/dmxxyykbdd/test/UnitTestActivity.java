/*
 * Shows the current book's test units as a grid of pictures and opens a test for the unit that is
 * tapped. onCreate builds the image settings, sets the title and asks AsyncHttpPost for the units
 * of myuser.bookId, passing unitsHandler. The handler gets the reply as a JSONArray under what
 * 135, turns each row into a Unit and installs a GridImgAdapter. For each cell the adapter loads
 * the unit's picture from a local file or through the application proxy and shows a lock overlay
 * on every unit after the first unless the preferences unlock it. A tap opens the payment screen
 * for a locked unit or TestMainActivity with the unit's ids and name. The views bound in
 * injectView are used by initImmersionBar, onCreate and setListener, so the binding has to exist
 * before any of them runs.
 */
package com.nordetor.dmxxyykbdd.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.word.Unit;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;

import app.dialog.ToastUtil;
import app.ui.binding.HomeExeBinding;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import immersion.StatusBarUtil;

public class UnitTestActivity extends BaseActivity {
    private TextView title_tv;
    private GridView gridView;
    private ImageOptions imageOptions; // 缓存的图片的设置
    private ImageView close_iv;
    private RelativeLayout tbkt_in_rl;
    private LinearLayout left_ll;
    /**
     * Set only in injectView; initImmersionBar reads binding.toolbar and would fail if it ran
     * before the layout was inflated.
     */
    private HomeExeBinding binding;

    /**
     * These static accessors let the handler and the click listeners reach the activity's views
     * through an explicit instance.
     */
    public static RelativeLayout getTbktInRl(UnitTestActivity h) {
        return h.tbkt_in_rl;
    }
    public static ImageOptions getImageOptions(UnitTestActivity h) { return h.imageOptions; }
    public static GridView getGridView(UnitTestActivity h) {
        return h.gridView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Apply status bar spacing to toolbar
        StatusBarUtil.setStatusBarView(this, binding.toolbar.statusBar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // The inflated root becomes the activity's content, and the fields below keep references
        // into this same tree.
        binding = HomeExeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // gridView gets the unit adapter, title_tv the screen title, close_iv hides tbkt_in_rl,
        // and left_ll closes the activity.
        gridView = binding.gridView;
        title_tv = binding.toolbar.secondTextView;
        close_iv = binding.closeIcon;
        tbkt_in_rl = binding.rootLayout;
        left_ll = binding.toolbar.firstLayout;
    }

    /**
     * View holder that is stored as a grid cell's tag so a recycled cell reuses its lookups:
     * textView is the top title, textView2 the unit name, imageView the picture and linearLayout
     * the lock overlay.
     */
    public class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;
        protected LinearLayout linearLayout;

        public TextViewTag(TextView currentTextView, TextView nextTextView, ImageView imageView, LinearLayout linearLayout) {
            this.textView = currentTextView;
            this.textView2 = nextTextView;
            this.imageView = imageView;
            this.linearLayout = linearLayout;
        }
    }

    /**
     * Grid adapter over Unit rows; it expects every element of the list to be a Unit, because
     * getView casts each one.
     */
    public class GridImgAdapter extends BaseListAdapter {
        public GridImgAdapter(Context context, ArrayList<Unit> list) {
            super(context, list);
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            TextViewTag holder;

            // Only a new cell inflates and looks up its children. A recycled cell takes the holder
            // from its tag, so the image, texts, overlay and click listener below are set again
            // for every position.
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.gridItem, null);

                ImageView imageView = view.findViewById(ResourceIds.imageView);
                TextView top_text = view.findViewById(ResourceIds.titleText);
                TextView bottom_text = view.findViewById(ResourceIds.subtitleText);
                LinearLayout lock_ll = view.findViewById(ResourceIds.overlayLayout);

                holder = new TextViewTag(top_text, bottom_text, imageView, lock_ll);
                view.setTag(holder);
            } else {
                holder = (TextViewTag) view.getTag();
            }
            final Unit t = (Unit) datas.get(i);

            // Local cache name is imagePath plus book id, underscore and photo name, e.g.
            // book 3 and photo "u1.png" give imagePath + "3_u1.png".
            final String ffpath = MyApplication.imagePath + myuser.bookId + "_" + t.getPhoto();
            String file_path;
            if (!new File(ffpath).exists()) {
                // No local copy: load the remote image through the proxy
                file_path = MyApplication.getProxy().getProxyUrl(t.photourl + "&filename=" + t.getPhoto());
            } else {
                file_path = ffpath;
            }
            // The image loader applies imageOptions, so a cell shows the placeholder while the
            // picture loads and again if loading fails.
            x.image().bind(holder.imageView, file_path, imageOptions, new CustomBitmapLoadCallBack(holder));
            // The top title is hidden in every cell, so only the unit name in textView2 is shown.
            holder.textView.setVisibility(View.GONE);
            holder.textView2.setText(t.getName());
            // Show the lock overlay on every unit after the first unless unlocked
            if (AppPreferences.getIfFree(UnitTestActivity.this) != 1
                    && !AppPreferences.getBookStatus(UnitTestActivity.this).equals("1")
                    && i > 0)
                holder.linearLayout.setVisibility(View.VISIBLE);
            else
                holder.linearLayout.setVisibility(View.GONE);
            // The click runs the lock test again when it happens. For example, with ifFree 0 and
            // book status "0", position 2 opens PayDemoActivity, while position 0 always opens
            // TestMainActivity.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (AppPreferences.getIfFree(UnitTestActivity.this) != 1
                            && !AppPreferences.getBookStatus(UnitTestActivity.this).equals("1")
                            && i > 0) {
                        Intent intent=new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), TestMainActivity.class);
                        // book_id is myuser.bookId as it was when the units were parsed, and
                        // unit_id is element 1 of the row.
                        intent.putExtra("book_id", t.getBook_id());
                        intent.putExtra("unit_id", t.getId());
                        intent.putExtra("unit_name", t.getName());
                        // The position goes out as a string, so the fourth cell sends "3".
                        intent.putExtra("p_index", i + "");
                        startActivity(intent);
                    }
                }

            });

            return view;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

    }

    /**
     * Built on the main looper, so replies are handled on the UI thread where the grid and toasts
     * can be updated.
     */
    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                switch (msg.what) {
                    // 135 carries the unit list; any other code only shows an error toast and
                    // leaves the grid as it is.
                    case 135:
                        JSONArray testunits = (JSONArray) msg.obj;
                        // A null payload and an empty list both show a "still preparing" toast;
                        // they differ only by the number of dots.
                        if (null != testunits) {
                            JSONArray unit_array = testunits;
                            ArrayList<Unit> unit_list = new ArrayList<Unit>();
                            // Each row is a positional array: 0 row id, 1 unit id, 2 name, 3 exist, 4
                            // updated, 5 time, 6 url, 7 photo, 8 photo download URL. Only elements
                            // 1, 2, 7 and 8 reach the Unit.
                            for (int i = 0; i < unit_array.length(); i++) {
                                Unit cp = new Unit();
                                JSONArray unit_json = unit_array.optJSONArray(i);
                                // Missing elements fall back to defaults. For example, a row with
                                // 12 at element 1 and "Unit 1" at element 2 gives id "12" and name
                                // "Unit 1", and a row without element 1 gives id "0".
                                Integer row_id = unit_json.optInt(0, -1);
                                Integer unit_id = unit_json.optInt(1, 0);
                                String unit_name = unit_json.optString(2, "");
                                String unit_exist = unit_json.optString(3, "");
                                String unit_updated = unit_json.optString(4, "");
                                Integer unit_time = unit_json.optInt(5, 0);
                                String unit_url = unit_json.optString(6, "0.0%");
                                String unit_photo = unit_json.optString(7, "0.0%");
                                String unit_photo_dl = unit_json.optString(8, "0.0%");
                                // The unit id sent to the test screen comes from element 1, and
                                // the book id is the user's current book.
                                cp.setId(String.valueOf(unit_id));
                                cp.setBook_id(String.valueOf(myuser.bookId
                                ));
                                cp.setName(unit_name);
                                cp.setPhoto(unit_photo);
                                cp.photourl = unit_photo_dl;
                                unit_list.add(cp);

                            }

                            // If the list is empty, no adapter is set and the grid keeps what it
                            // already showed.
                            if (unit_list.size() > 0) {
                                // Each reply replaces the adapter with a new one built on the
                                // activity's base context.
                                getGridView(UnitTestActivity.this).setAdapter(new GridImgAdapter(UnitTestActivity.this.getBaseContext(), unit_list));
                            } else {
                                ToastUtil.show("数据整理中..");
                            }
                        } else {
                            ToastUtil.show("数据整理中...");
                        }
                        break;
                    default:
                        ToastUtil.show("获取练习单元信息出错！");
                        break;
                }
            }
        }
    };

    /**
     * Load listener for one cell's picture; every callback has an empty body, so loading, success
     * and failure are shown only through the image options.
     */
    public class CustomBitmapLoadCallBack implements Callback.ProgressCallback<Drawable> {
        private final TextViewTag holder;

        public CustomBitmapLoadCallBack(TextViewTag holder) {
            this.holder = holder;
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not valid, setup stops here and no request is sent.
        if (!isActivityValid()) return;
        // 配置imageOptions
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))// 图片大小
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .setLoadingDrawableId(DrawableIds.placeholder)// 加载中默认显示图片
                .setFailureDrawableId(DrawableIds.placeholder)// 加载失败后默认显示图片
                .build();


        title_tv.setText("单元练习");
        // The reply reaches unitsHandler, which fills the grid; the book id is sent as a string.
        AsyncHttpPost.getInstance(unitsHandler).testunits(String.valueOf(myuser.bookId));

    }

    @Override
    public void setListener() {
        super.setListener();
        close_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hides the whole root layout and does not finish the activity.
                getTbktInRl(UnitTestActivity.this).setVisibility(View.GONE);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UnitTestActivity.this.finish();
            }
        });
    }

}
