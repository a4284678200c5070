/*
 * Lists the books for one grade type in an image grid and records the book the user picks.
 * onCreate reads the "gradetype" extra, sets the title, and asks for the book list. It also picks
 * 2 or 3 columns and derives the cover height. booksHandler parses the reply of message 105 into
 * Book objects and sets GridImgAdapter on the grid. A tap on a book stores it, clears the stored
 * ads value, logs out and opens LoginActivity.
 */
package com.nordetor.dmxxyykbdd.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import app.ui.binding.GridPanelBinding4;
import app.dialog.ToastUtil;
import immersion.StatusBarUtil;
import json.JsonUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BookDetailActivity extends BaseActivity {
    private GridPanelBinding4 binding;

    private GridView gridView;
    private TextView title_tv;
    private LinearLayout left_ll;

    /**
     * The count is 2 on tablets and 3 otherwise. It is used as both the minimum and maximum title
     * lines, so every cell's title takes the same height.
     */
    private int gridTextLine;

    private ImageOptions imageOptions;
    /**
     * Cover height in pixels, applied to each cell's image on every bind.
     */
    private int gridImgHeight;

    /**
     * The book shown in the selected color, set when a cell is tapped.
     */
    private Book nowbook;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this, binding.toolbar.statusBar);
    }

    public static GridView getGridView(BookDetailActivity bd) {
        return bd.gridView;
    }

    public static int getGridTextLine(BookDetailActivity bd) {
        return bd.gridTextLine;
    }
    public static Book getNowBook(BookDetailActivity bd) {
        return bd.nowbook;
    }
    public static ImageOptions getImageOptions(BookDetailActivity bd) {
        return bd.imageOptions;
    }
    public static int getGridImgHeight(BookDetailActivity bd) {
        return bd.gridImgHeight;
    }
    public static void setNowBook(BookDetailActivity bd,Book book) {
        bd.nowbook = book;
    }


    @Override
    public void injectView() {
        super.injectView();
        binding= GridPanelBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        left_ll=binding.toolbar.firstLayout;
        title_tv=binding.toolbar.secondTextView;
        gridView = binding.gridView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not valid, setup stops here: no request is sent and the image
        // options, text lines and cover height are left unset.
        if(!(isActivityValid()))
            return;
        // Covers load as 120dp squares with 5dp corners, and the placeholder shows while loading
        // and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(org.xutils.common.util.DensityUtil.dip2px(120), org.xutils.common.util.DensityUtil.dip2px(120))
                .setRadius(org.xutils.common.util.DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder)
                .build();

        String gradeStr =getIntent().getStringExtra("gradetype");

        title_tv.setText(gradeStr);

        AsyncHttpPost.getInstance(booksHandler).book_list(gradeStr);

        int col = 2;
        if (AppUtils.isTablet(this)) {
            col = 3;
            gridTextLine = 2;
        } else {
            gridTextLine = 3;
        }
        // 平板里按照3个显示每行
        int width = MyApplication.getInstance().screenWidth - DensityUtil.dip2px(30);
        width = width / col;

        gridImgHeight = (int) ((width - DensityUtil.dip2px(20)) * 1.414);

        gridView.setNumColumns(col);

    }

    /**
     * View holder for a grid cell: title, subtitle and cover.
     */
    public static class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;

        public TextViewTag(TextView textView, TextView textView2, ImageView imageView) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = imageView;
        }
    }

    public class GridImgAdapter extends BaseListAdapter {

        public GridImgAdapter(Context context, ArrayList<Book> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View rootView = view;

            TextViewTag textViewTag;
            if (rootView == null) {
                rootView = layoutInflater.inflate(LayoutIds.gridItem, viewGroup, false);
                ImageView image = (ImageView) rootView.findViewById(ResourceIds.itemImage);
                TextView t1 = (TextView) rootView.findViewById(ResourceIds.itemText);
                TextView t2 = (TextView) rootView.findViewById(ResourceIds.itemSubText);

                textViewTag = new TextViewTag(t1, t2, image);
                rootView.setTag(textViewTag);
            } else {
                textViewTag = (TextViewTag) rootView.getTag();
            }


            // The height is set on each bind, not only on inflation, so recycled cells also get
            // the computed cover height.
            ViewGroup.LayoutParams lp = textViewTag.imageView.getLayoutParams();
            lp.height = gridImgHeight;
            textViewTag.imageView.setLayoutParams(lp);

            textViewTag.textView.setMaxLines(getGridTextLine(BookDetailActivity.this));
            textViewTag.textView.setMinLines(getGridTextLine(BookDetailActivity.this));

            final Book thisBook = (Book)datas.get(i);

            // 优先使用本地缓存的封面图片
            String f = MyApplication.cacheDir+ myuser.userId+"_"+thisBook.photo;

            File vic=new File(f);
            if(!vic.exists()){
                // With no cached file, the image loads through the proxy URL built from photourl
                // with the photo name appended as the filename parameter.
                f=MyApplication.getImageProxy().getProxyUrl(thisBook.photourl+"&filename="+thisBook.photo);
            }

            x.image().bind(textViewTag.imageView, f, getImageOptions(BookDetailActivity.this), null);

            if (!TextUtils.isEmpty(thisBook.getListname()))
                textViewTag.textView.setText(thisBook.getListname());

            // Ids are compared as strings, and only the current book's cell gets the selected
            // color on both texts.
            if (getNowBook(BookDetailActivity.this) != null && getNowBook(BookDetailActivity.this).getId().equals(thisBook.getId())) {
                textViewTag.textView.setTextColor(getResources().getColor(ColorIds.textSelected));
                textViewTag.textView2.setTextColor(getResources().getColor(ColorIds.textSelected));
            }
            else
            {
                textViewTag.textView.setTextColor(getResources().getColor(ColorIds.textPrimary));
                textViewTag.textView2.setTextColor(getResources().getColor(ColorIds.textSecondary));
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the choice in memory, in preferences (as JSON and as an id) and on
                    // the user. parseInt works because ids are built with String.valueOf from an
                    // int.
                    setNowBook(BookDetailActivity.this, thisBook);
                    AppPreferences.setBook(BookDetailActivity.this, JsonUtils.toJson(thisBook));
                    AppPreferences.setBookId(getBaseContext(), thisBook.getId());
                    BookDetailActivity.this.myuser.setBookId(Integer.parseInt(thisBook.id));

                    // After the stored ads value is cleared and the user is logged out, the login
                    // screen opens so the user signs in again with the new book.
                    AppPreferences.setAppAds(BookDetailActivity.this, "");

                    MyApplication.getInstance().logout();

                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    BookDetailActivity.this.startActivity(intent);
                }
            });
            return rootView;
        }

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

    Handler booksHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 105) {
                    JSONArray jsonResponse = (JSONArray) msg.obj;
                    if (jsonResponse != null) {
                        // Each row is read by position as [id, publisher, grade, photo, photourl,
                        // listname], and missing values become 0 or "".
                        ArrayList<Book> detail = new ArrayList<>();

                        for (int i = 0 ;i < jsonResponse.length ();i++){
                            JSONArray jsonArray = jsonResponse.optJSONArray(i);
                            int bookid = jsonArray.optInt(0, 0);
                            String publisher = jsonArray.optString(1, "");
                            String grade = jsonArray.optString(2, "");
                            String photo = jsonArray.optString(3, "");
                            String photourl = jsonArray.optString(4, "");
                            String listname = jsonArray.optString(5, "");

                            Book book=new Book();
                            book.photo = photo;
                            book.photourl = photourl;
                            // The display name is the publisher and grade joined by a space.
                            book.name = publisher+" "+grade;
                            book.publisher = publisher;
                            book.grade = grade;
                            book.listname = listname;
                            book.id = String.valueOf(bookid);

                            detail.add(book);
                        }

                        // Each reply replaces the grid's adapter, and an empty reply leaves an
                        // empty grid.
                        BookDetailActivity.getGridView(BookDetailActivity.this).setAdapter(new GridImgAdapter(BookDetailActivity.this.getBaseContext(), detail));
                    }
                }
                else {
                    // Shown for any message code other than 105; a null message is ignored.
                    ToastUtil.showToast("获取书本信息出错！");
                }
            }

        }
    };

}
