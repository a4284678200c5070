/*
 * Shows the units of one book as a grid and routes taps either to the unit's list screen or to
 * payment. onCreate builds the cover image options and requests units with the fixed book id
 * "509". The main-thread handler turns message 130's row arrays into Unit objects and sets
 * UnitAdapter. The adapter loads each cover from a per-user cache file when it exists and through
 * the app proxy otherwise, shows "completed/total" progress, and shows a lock. The lock visibility
 * and the tap target come from the same test: locked units start PayDemoActivity, and open ones
 * start LetterListActivity with book_id, unit_id and unit_name extras, which that screen reads.
 */
package com.nordetor.dmxxyykbdd.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.word.Unit;
import app.dialog.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import app.ui.binding.GridPanelBinding3;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import immersion.StatusBarUtil;

public class LetterUnitActivity extends BaseActivity {

    public GridPanelBinding3 binding;
    public TextView titleView;
    public LinearLayout backLayout;
    public GridView unitGridView;

    /**
     * Built in onCreate and read by every getView call: 120dp square, 5dp corner radius, center
     * crop, and default_cover shown while loading and on failure.
     */
    public ImageOptions imageOptions;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarView(this, binding.header.statusBar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = GridPanelBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        titleView = binding.header.secondTextView;
        backLayout = binding.header.firstLayout;
        unitGridView = binding.gridView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!super.isActivityValid()) {
            return;
        }

        // Set before the request goes out. The adapter that uses it exists only after the reply,
        // so the options are ready by then.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.default_cover)
                .setFailureDrawableId(R.mipmap.default_cover)
                .build();

        titleView.setText("趣学英文字母");
        // The same literal is written as the book id of every Unit below, and it reaches
        // LetterListActivity as book_id.
        AsyncHttpPost.getInstance(handler).wordunits("509");

    }

    @Override
    public void setListener() {
        super.setListener();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * On the main looper, so setting the grid adapter and showing toasts happen on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 130: // 获取字母单元信息
                        JSONArray units = (JSONArray) msg.obj;
                        if (units != null) {
                            ArrayList unitList = new ArrayList<Unit>();
                            for (int i = 0; i < units.length(); i++) {
                                Unit unit = new Unit();
                                // Column map: 1 id, 2 name, 4 Chinese name, 5 completed count, 6
                                // total count, 12 photo file name, 13 photo URL. A missing column
                                // falls back to 0 or "".
                                JSONArray unitJson = units.optJSONArray(i);

                                int unitId = unitJson.optInt(1, 0);
                                String unitName = unitJson.optString(2, "");
                                String unitNameZh = unitJson.optString(4, "");
                                int wordCompletedTotal = unitJson.optInt(5, 0);
                                int wordTotal = unitJson.optInt(6, 0);
                                String unitPhoto = unitJson.optString(12, "");
                                String unitPhotoUrl = unitJson.optString(13, "");

                                unit.setId(String.valueOf(unitId));
                                unit.setBook_id("509");
                                unit.setName(unitName);
                                unit.setName_zh(unitNameZh);
                                unit.setPhoto(unitPhoto);
                                unit.photourl = unitPhotoUrl;
                                // Counts are stored as strings and shown as "completed/total", for
                                // example 5 and 26 give "5/26".
                                unit.setWord_total(String.valueOf(wordTotal));
                                unit.setWord_completed_total(String.valueOf(wordCompletedTotal));

                                unitList.add(unit);
                            }

                            // An empty reply leaves the grid unchanged.
                            if (unitList.size() > 0) {
                                unitGridView.setAdapter(new UnitAdapter(getBaseContext(), unitList));
                            }
                        }
                        break;

                    default:
                        ToastUtil.showToast("获取字母单元信息出错！");
                        break;
                }
            }
        }
    };

    public class UnitAdapter extends com.nordetor.dmxxyykbdd.adpter.BaseListAdapter {

        public UnitAdapter(Context context, ArrayList data) {
            super(context, data);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            UnitViewHolder viewHolder;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.kid_book_grid_item, arg2, false);
                viewHolder = new UnitViewHolder(
                        convertView.findViewById(R.id.tv_first),
                        convertView.findViewById(R.id.tv_second),
                        convertView.findViewById(R.id.iv_cover),
                        convertView.findViewById(R.id.ll_lock)
                );
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (UnitViewHolder) convertView.getTag();
            }

            final Unit unit = ((Unit) datas.get(position));

            // use the cached cover if present, otherwise load it through the proxy
            String cacheFileName = MyApplication.cacheDir + myuser.userId + "_"
                    + unit.getPhoto();
            File cacheFile = new File(cacheFileName);
            // Defaults to the local cache path and is replaced by the proxy URL only when that
            // file does not exist.
            String coverUrl = cacheFileName;
            if (! cacheFile.exists()) {
                // The photo file name is appended to the stored URL as a filename parameter before
                // the proxy maps it.
                String proxyUrl = MyApplication.getProxy().getProxyUrl(unit.photourl + "&filename=" + unit.getPhoto());
                coverUrl = proxyUrl;
            }
            x.image().bind(viewHolder.coverView, coverUrl, imageOptions, null);

            viewHolder.progressView.setText(unit.getWord_completed_total() + "/" + unit.getWord_total());
            viewHolder.nameView.setText(unit.getName());
            // A unit is open when the free flag is 1, the book status is "1", or it is one of the
            // first two positions. With flag 0 and status "0", positions 0 and 1 are open and
            // position 2 onward shows the lock.
            if (AppPreferences.getIfFree(LetterUnitActivity.this) == 1 || AppPreferences.getBookStatus(LetterUnitActivity.this).equals("1") || position <= 1) {
            viewHolder.lockView.setVisibility(View.GONE);
            } else {
                viewHolder.lockView.setVisibility(View.VISIBLE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // This is the exact negation of the visibility test above, so a unit shows the
                    // lock exactly when tapping it opens payment.
                    if (AppPreferences.getIfFree(LetterUnitActivity.this) != 1 && !AppPreferences.getBookStatus(LetterUnitActivity.this).equals("1") && position > 1) {
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    } else {
                        // These three extras are the ones LetterListActivity reads in its
                        // onCreate.
                        Intent intent = new Intent(getApplicationContext(), LetterListActivity.class);
                        intent.putExtra("book_id", unit.getBook_id());
                        intent.putExtra("unit_id", unit.getId());
                        intent.putExtra("unit_name", unit.getName());
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int arg0) {
            // Item ids are just positions, the same as in the word list adapter.
            return arg0;
        }
    }

    public static class UnitViewHolder {

        public TextView progressView;
        public TextView nameView;
        public LinearLayout lockView;
        public ImageView coverView;

        public UnitViewHolder(TextView progressView, TextView nameView, ImageView coverView, LinearLayout lockView) {
            this.progressView = progressView;
            this.nameView = nameView;
            this.coverView = coverView;
            this.lockView = lockView;
        }
    }
}
