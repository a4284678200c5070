/*
 * Loads the word units of the current user's book and shows them as a list for dictation practice.
 * onCreate clears AppConfig.unitId and sends the request, naming handler as the receiver. The
 * handler turns the returned JSON array into Unit objects and gives them to UnitAdapter. Each row
 * shows a cover image, taken from a local file if one exists and otherwise from a proxied remote
 * URL. A click on a row either opens the payment screen or stores the chosen unit in static
 * AppConfig fields and starts LWordListActivity.
 */
package com.nordetor.dmxxyykbdd.listen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.resources.AppConfig;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.word.Unit;
import app.dialog.ToastUtil;
import app.ui.binding.GridListBinding;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import immersion.StatusBarUtil;

/**
 * 显示听写单元信息
 */
public class LWordUnitActivity extends BaseActivity {

    /**
     * Toolbar views and the list are assigned in injectView, so they are null until that method
     * has run.
     */
    public TextView titleView;
    public LinearLayout backLayout;

    public GridListBinding binding;
    public ListView listView;
    /**
     * Built once in onCreate and shared by every row's image bind, so rows drawn before onCreate
     * finishes would get null options.
     */
    public ImageOptions imageOptions;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Depends on binding, which injectView sets; calling this first would throw a
        // NullPointerException.
        StatusBarUtil.setTitleBar(this, binding.toolbar.rootLayout);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void injectView() {
        super.injectView();

        // Every view field below comes from this binding, so it must be inflated and set as the
        // content view before they are read.
        binding = GridListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        titleView = binding.toolbar.secondTextView;
        backLayout = binding.toolbar.firstLayout;
        
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class reports the activity as invalid, the title, image options and unit
        // request are all skipped.
        if (!super.isActivityValid()) {
            return;
        }

        // Covers are 120dp squares with 5dp rounded corners, cropped to fill, and show the default
        // image both while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(DrawableIds.defaultImage)
                .setFailureDrawableId(DrawableIds.defaultImage).build();
        titleView.setText("听写助手");
                // Resets the selected unit to "0", so no earlier choice remains until a row is
                // clicked.
                AppConfig.unitId = "0";
        // Requests the units of the user's book; the reply comes back through handler below.
        AsyncHttpPost.getInstance(handler).wordunits(String.valueOf(myuser.bookId));
    }

    @Override
    public void setListener() {
        super.setListener();

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LWordUnitActivity.this.finish();

            }
        });
        
    }

    /**
     * Runs on the main looper, so handleMessage can set the list adapter directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message != null) {
                // Only message code 130 is parsed as a unit array; any other code shows an error
                // toast, and a null message is ignored.
                if (message.what == 130) {
                    JSONArray jSONArray = (JSONArray) message.obj;
                    if (jSONArray != null) {
                        // Each element is itself an array: index 1 is the id, 2 the name, 12 the
                        // photo file name and 13 the photo URL. Absent values fall back to 0 or an
                        // empty string.
                        ArrayList<Unit> listarray = new ArrayList();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            Unit unit = new Unit();
                            JSONArray optJSONArray = jSONArray.optJSONArray(i);
                            optJSONArray.optInt(0, 0);
                            int optInt2 = optJSONArray.optInt(1, 0);
                            String optString = optJSONArray.optString(2, "");
                            optJSONArray.optString(3, "");
                            optJSONArray.optString(4, "");
                            optJSONArray.optInt(5, 0);
                            optJSONArray.optInt(6, 0);
                            optJSONArray.optInt(7, 0);
                            optJSONArray.optInt(8, 0);
                            optJSONArray.optInt(9, 0);
                            optJSONArray.optInt(10, 0);
                            optJSONArray.optInt(11, 0);
                            String optString4 = optJSONArray.optString(12, "");
                            String optString5 = optJSONArray.optString(13, "");

                            // The numeric id becomes a string, so 7 gives "7" and a missing id
                            // gives "0".
                            unit.setId(String.valueOf(optInt2));
                            // The book id comes from the current user, not from the response.
                            unit.setBook_id(String.valueOf(myuser.bookId));
                            unit.setName(optString);
                            unit.setPhoto(optString4);
                            unit.photourl = optString5;
                            listarray.add(unit);
                        }

                        // An empty result leaves the list as it was and shows no toast.
                        if (listarray.size() > 0) {
                            getListView(LWordUnitActivity.this).setAdapter(new UnitAdapter(getBaseContext(), listarray));
                                 
                        }
                    }
                }else{
                    ToastUtil.show("获取听写单元信息出错！");
                    
                }
            }
        }
    };

    /**
     * Caches the four row views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    public class UnitViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public LinearLayout priceLayout;
        public LinearLayout itemLayout;

        public UnitViewHolder(TextView textview, ImageView imageview, LinearLayout priceLayout, LinearLayout itemLayout) {
            this.titleText = textview;
            this.coverImage = imageview;
            this.priceLayout = priceLayout;
            this.itemLayout = itemLayout;
        }
    }

    /**
     * Every handler body is empty, so load events trigger no extra work; the Object overload only
     * casts to Drawable and forwards.
     */
    public class ImageLoadCallback implements org.xutils.common.Callback.ProgressCallback {
        public final UnitViewHolder viewHolder;

        public ImageLoadCallback(UnitViewHolder holder) {
            viewHolder = holder;
        }

        public void onLoading(long l, long l2, boolean isDownloading) {
        }

        @Override
        public void onSuccess(Object o) {
            onSuccess((Drawable) o);
        }

        public void onSuccess(Drawable drawable) {
        }

        public void onWaiting() {
        }

        public void onStarted() {
        }

        public void onError(Throwable throwable, boolean isOnCallback) {
        }

        public void onCancelled(org.xutils.common.Callback.CancelledException cancelledException) {
        }

        public void onFinished() {
        }
    }

    public class UnitAdapter extends BaseListAdapter {
        public UnitAdapter(Context context, ArrayList arraylist) {
            super(context, arraylist);
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A recycled row already carries its holder in its tag; only a new row is inflated and
            // looked up.
            UnitViewHolder holder = null;
            if (view == null) {
                view = layoutInflater
                        .inflate(LayoutIds.unitListItem, null);
                ImageView coverImage = (ImageView) view
                        .findViewById(ResourceIds.coverImage);
                TextView titleText = (TextView) view
                        .findViewById(ResourceIds.titleText);
                LinearLayout priceLayout = (LinearLayout) view
                        .findViewById(ResourceIds.priceLayout);
                LinearLayout itemLayout = (LinearLayout) view
                        .findViewById(ResourceIds.itemLayout);

                holder = new UnitViewHolder(titleText, coverImage, priceLayout, itemLayout);

                view.setTag(holder);
            } else {
                holder = (UnitViewHolder) view.getTag();
            }

            final Unit unit = (Unit) datas.get(position);

            // Local cover path is photoPath + bookId + "_" + photo. For book 3 and photo "u1.jpg",
            // that gives photoPath + "3_u1.jpg".
            String coverImageUrl = MyApplication.photoPath
                    + myuser.bookId + "_" + unit.getPhoto();

            // fall back to the proxied remote image when no local copy exists
            File localCoverImage = new File(coverImageUrl);
            if (!localCoverImage.exists()) {
                // The remote URL gets "&filename=" plus the photo name appended, then goes through
                // the application's proxy.
                coverImageUrl = MyApplication.getProxy().getProxyUrl(unit.photourl + "&filename=" + unit.getPhoto());
            }

            x.image().bind(holder.coverImage, coverImageUrl, imageOptions, new ImageLoadCallback(holder));
            holder.titleText.setText(unit.getName());

            // A row is shown as paid when the app is not free (flag != 1), the book status is not
            // "1", and the row is not the first. Position 0 is therefore always open; position 2
            // in an unpaid, non-free book shows its price.
            if(AppPreferences.getIfFree(LWordUnitActivity.this) != 1
                    && !AppPreferences.getBookStatus(LWordUnitActivity.this).equals("1")
                    && position > 0){
                holder.priceLayout.setVisibility(View.VISIBLE);
            }else{
                holder.priceLayout.setVisibility(View.GONE);
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The same rule is checked again at click time, using the preferences as they
                    // are then. A locked row opens the payment screen and returns without
                    // selecting the unit.
                    if(AppPreferences.getIfFree(LWordUnitActivity.this) != 1
                            && !AppPreferences.getBookStatus(LWordUnitActivity.this).equals("1")
                            && position > 0){
                        Intent intent = new Intent(LWordUnitActivity.this.getApplicationContext(), PayDemoActivity.class);
                        LWordUnitActivity.this.startActivity(intent);
                        return;
                    }

                    Intent intent = new Intent(LWordUnitActivity.this.getApplicationContext(), LWordListActivity.class);
                    
                    // The selection reaches the next screen only through these static fields; the
                    // Intent carries no extras.
                    AppConfig.bookId = unit.getBook_id();
                    AppConfig.unitId = unit.getId();
                    AppConfig.unitName = unit.getName();

                    LWordUnitActivity.this.startActivity(intent);
                    
                }
            });

            return view;
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its id.
            return (long) position;
        }
    }
    /**
     * Static accessors let the handler reach the list and the image options from the activity
     * instance.
     */
    public static ListView getListView(LWordUnitActivity task) {
        return task.listView;
    }
    public static ImageOptions getImageOptions(LWordUnitActivity task) {
        return task.imageOptions;
    }
}
