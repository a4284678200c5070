/*
 * Shows the units of the user's current book as an image grid and routes a tap either to that
 * unit's sentence list or to a payment screen. onCreate builds the image options, sets the title
 * and requests the units for myuser.bookId, with unitsHandler as the receiver. The handler
 * converts each JSON row into a Unit and installs GridImgAdapter. Each cell loads its photo from a
 * cache file when one exists, and from a proxy URL otherwise. Book status "1", a VIP user or the
 * first position leave a cell open, and the same test is repeated when the cell is tapped.
 */
package com.nordetor.dmxxyykbdd.sentence;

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
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.word.Unit;

import java.io.File;
import java.util.ArrayList;

import app.ui.binding.GridPanelBinding2;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import immersion.StatusBarUtil;

public class UnitSentenceActivity extends BaseActivity {

    /**
     * Built in onCreate and shared by every image bind in getView. It holds a square of 120 dp, a
     * 5 dp corner radius, center crop, and one default drawable for both loading and failure.
     */
    private ImageOptions imageOptions;

    private GridView gridView;

    private TextView title_tv;
    private LinearLayout left_ll;

    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {

                switch (msg.what) {
                    // Only this message code is handled; any other what value is ignored.
                    case 163:

                        JSONArray array = (JSONArray) msg.obj;
                        ArrayList data = new ArrayList();
                        for (int i = 0; i < array.length(); ++i) {
                            Unit unit = new Unit();

                            JSONArray pdata = array.optJSONArray(i);
                            // Only slots 0, 1, 3, 5 and 6 are read; slots 2 and 4 are skipped. A
                            // missing slot gives 0 or "".
                            int id = pdata.optInt(0, 0);
                            String name = pdata.optString(1, "");
                            String name_zh = pdata.optString(3, "");
                            String photo = pdata.optString(5, "");
                            String photo_url = pdata.optString(6, "");

                            unit.setId(String.valueOf( id));
                            // The book id comes from the current user, not the row, so every Unit
                            // belongs to the book that was requested.
                            unit.setBook_id(String.valueOf( myuser.bookId));
                            unit.setName(name);
                            unit.setName_zh(name_zh);

                            unit.setPhoto(photo);
                            unit.photourl=photo_url;

                            data.add(unit);
                        }

                        // An empty reply leaves the grid without an adapter.
                        if(data.size()>0) {
                            gridView.setAdapter(new GridImgAdapter(getBaseContext(), data));
                        }

                        break;
                }
            }
        }
    };

    private GridPanelBinding2 binding;



    @Override
    public void injectView() {
        super.injectView();
        binding= GridPanelBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        gridView=binding.gridView;

        title_tv=binding.searchBar.secondTextView;
        left_ll=binding.searchBar.firstLayout;

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this,binding.searchBar.titleLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }

        // dip2px converts dp to pixels for the screen density. On a density of 2, for example, 120
        // dp becomes about 240 pixels.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(DrawableIds.defaultImage)
                .setFailureDrawableId(DrawableIds.defaultImage)
                .build();

        title_tv.setText("句型训练");
        // Sent once per onCreate. The unit rows arrive at unitsHandler.
        AsyncHttpPost.getInstance(unitsHandler).patternunit(String.valueOf( myuser.bookId));

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void setListener() {
        super.setListener();

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitSentenceActivity.this.finish();
            }
        });
    }


    public class GridImgAdapter extends BaseListAdapter
    {

        public GridImgAdapter(Context context,ArrayList<Unit> list)
        {
            super(context,list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // The tag caches the cell's views, so a recycled cell skips findViewById.
            TextViewTag mTag = null;
            View root = convertView;
            if(root == null)
            {
                root = layoutInflater.inflate(LayoutIds.unitItem, parent,
                        false);

                ImageView imageView = (ImageView) root.findViewById(ResourceIds.imageId);
                TextView firstView = (TextView) root.findViewById(ResourceIds.firstTextId);
                TextView secondView = (TextView) root.findViewById(ResourceIds.secondTextId);
                LinearLayout  linearLayout=(LinearLayout)root.findViewById(ResourceIds.linearLayoutId);
                mTag = new TextViewTag(firstView,secondView,imageView,linearLayout);
                root.setTag(mTag);

            }
            else
            {
                mTag = (TextViewTag) root.getTag();
            }

            // Final so that the click listener below captures the unit for this exact position.
            final Unit thisunit=(Unit)datas.get(position);

            // use the cached photo if present, otherwise load through the proxy
            final String localpath=MyApplication.cacheDir+myuser.bookId+"_"+thisunit.getPhoto();
            // The cache path is cacheDir + bookId + "_" + photo. For book 3 and photo "a.jpg",
            // that is cacheDir + "3_a.jpg". If the file is absent, "&filename=" is appended to
            // photourl, so photourl must already carry a query string.
            File file = new File(localpath);
            String src=localpath;
            if(!file.exists()) {
                src= MyApplication.getInstance().getProxyUrl(thisunit.photourl+"&filename="+thisunit.getPhoto());
            }

            x.image().bind(mTag.imageView,src,imageOptions,null);

            // The first text view is always hidden; the cell shows only the unit name.
            mTag.textView.setVisibility(View.GONE);
            mTag.textView2.setText(thisunit.getName());

            // A cell is open if any one of three conditions holds. For a non-VIP user whose book
            // status is not "1", position 0 hides the extra layout and position 1 shows it.
            if(AppPreferences.getBookStatus(UnitSentenceActivity.this).equals("1") || position==0 || myuser.isVip) {
                mTag.linearLayout.setVisibility(View.GONE);
            }
            else {
                mTag.linearLayout.setVisibility(View.VISIBLE);
            }

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, so a book status or VIP change made after binding
                    // applies without a rebind.
                    if(AppPreferences.getBookStatus(UnitSentenceActivity.this).equals("1") || position==0 || myuser.isVip) {
                        Intent intent=new Intent(getApplicationContext(), SentenceListActivity.class);
                        // These extra keys match the ones SentenceListActivity reads: book_id,
                        // unit_id and unit_name.
                        intent.putExtra("book_id",thisunit.getBook_id());
                        intent.putExtra("unit_id", thisunit.getId());
                        intent.putExtra("unit_name", thisunit.getName());

                        startActivity(intent);
                    }
                    else {
                        // A locked cell opens the payment screen with no extras.
                        Intent intent=new Intent(getApplicationContext(), PayDemoActivity.class);

                        startActivity(intent);
                    }
                }

            });

            return root;
        }

        @Override
        public long getItemId(int i)
        {
            // The item id is the position.
            return i;
        }

    }

    /**
     * Static holder for one cell's views, stored with setTag and read back with getTag.
     */
    public static class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;

        protected LinearLayout linearLayout;

        public TextViewTag(TextView textView,TextView textView2,ImageView imageView,LinearLayout linearLayout) {
            this.textView = textView;
            this.imageView = imageView;
            this.textView2 = textView2;
            this.linearLayout=linearLayout;
        }
    }
}
