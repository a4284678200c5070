/*
 * Builds the app's home screen. It shows the saved textbook's cover, name and grade, launches a
 * feature screen from each tile, hides tiles the book does not offer, and runs an auto-rotating
 * banner pager. injectView assigns every view field from the binding, and setListener,
 * initImmersionBar and initData all dereference those fields, so it has to run first. initData
 * parses the saved book JSON and stored banner data into book and items. It fills pageViews,
 * starts autoScrollRunnable and installs ImagePagerAdapter. The adapter, the delayed start-page
 * runnable and autoScrollRunnable all share items, pageViews and currentPage.
 */
package com.nordetor.resources;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ToastUtil;
import app.login.purchase.PaymentOrder;
import app.ui.binding.HomeFragmentBinding;
import json.JsonUtils;
import immersion.ImmersionBarHelper;

import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.dmxxyykbdd.diandu.DianduCateListActivity;
import com.nordetor.dmxxyykbdd.exs.HomeExeActivity;
import com.nordetor.dmxxyykbdd.fragment.DepthPageTransformer;
import com.nordetor.dmxxyykbdd.kewen.KewenUnit4Activity;
import com.nordetor.dmxxyykbdd.letter.LetterUnitActivity;
import com.nordetor.dmxxyykbdd.listen.LWordUnitActivity;
import com.nordetor.dmxxyykbdd.phonetic.PhoneticMainActivity;
import com.nordetor.dmxxyykbdd.sentence.UnitSentenceActivity;
import com.nordetor.dmxxyykbdd.set.SettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MainActivity extends BaseActivity {
    public HomeFragmentBinding binding;

    public LinearLayout textbookLayout, listenLayout, wordLayout, sentenceLayout;
    public LinearLayout gameLayout, exerciseLayout;
    public LinearLayout textbookExerciseLayout, wordGameLayout, sentencePhoneticLayout;

    public LinearLayout dianduLayout, letterLayout, phoneticLayout;

    public LinearLayout myLayout, settingsLayout, bookLayout;

    public ViewPager viewPager;
    public ImageView coverImage;  //书本封面图片
    public TextView nameText;  //书本名字
    public TextView gradeText;  //书本年级

    public ImageOptions imageOptions;

    /**
     * Stays null until initData reads a saved book. If nothing is saved, initData falls back to
     * new Book(). The textbook click listener reads book.has_textbook, so a click only works after
     * initData has run.
     */
    public Book book; // 教材
    /**
     * Starts at 0, so the first back press is always more than 1000 ms later and shows the toast.
     */
    public long lastBackPressTime = 0;
    /**
     * Banner index written by the delayed start-page runnable and advanced by autoScrollRunnable.
     * Both pass it to viewPager.setCurrentItem.
     */
    public int currentPage = 0;
    /**
     * One pre-inflated page per banner item, filled by createPageViews. ImagePagerAdapter reuses
     * these same View objects rather than inflating new ones.
     */
    public final List<View> pageViews = new ArrayList<>();
    public final Handler handler = new Handler();

    /**
     * Created only when banner data passes the checks in initData. autoScrollRunnable reads
     * items.size(), and it is posted only after items is known to be non-empty.
     */
    public List<PaymentOrder> items;

    @Override
    public void injectView() {
        super.injectView();
        binding = HomeFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The header's left and right areas open the personal and settings screens.
        myLayout = binding.header.leftLayout;
        settingsLayout = binding.header.rightLayout;

        // Each tile field is an alias for a binding child whose name differs from it, for example
        // wordLayout is bannerLayout. The click handlers and visibility rules below act through
        // these aliases, so a layout change must keep this mapping aligned.
        textbookLayout = binding.listLayout;
        listenLayout = binding.actionLayout;
        wordLayout = binding.bannerLayout;
        gameLayout = binding.extraLayout;
        exerciseLayout = binding.sectionLayout;
        sentencePhoneticLayout = binding.countLayout;
        sentenceLayout = binding.contentLayout;
        phoneticLayout = binding.bottomLayout;
        letterLayout = binding.detailLayout;
        textbookExerciseLayout = binding.tabLayout;
        wordGameLayout = binding.buttonLayout;
        //广告条
        viewPager = binding.viewPager;
        coverImage = binding.iconView;
        nameText = binding.titleText;
        gradeText = binding.subtitleText;
        bookLayout = binding.headerLayout;
        dianduLayout = binding.footerLayout;
    }

    @Override
    public void setListener() {
        bookLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, BookActivity.class);
                        startActivity(intent);
                    }
                });

        textbookLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tile opens its screen only when has_textbook parses to a positive
                        // number. initData uses the same test to decide whether the tile is shown
                        // at all.
                        if (Integer.parseInt(book.has_textbook) > 0) {
                            Intent intent = new Intent(MainActivity.this, KewenUnit4Activity.class);
                            startActivity(intent);
                        }
                    }
                });

        wordLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, HomeWordActivity.class);
                        startActivity(intent);
                    }

                });

        dianduLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, DianduCateListActivity.class);
                        startActivity(intent);
                    }
                });

        exerciseLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, HomeExeActivity.class);
                        startActivity(intent);
                    }
                });

        gameLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, HomeGameActivity.class);
                        startActivity(intent);
                    }

                });

        listenLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, LWordUnitActivity.class);
                        startActivity(intent);
                    }
                });

        letterLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, LetterUnitActivity.class);
                        startActivity(intent);
                    }
                });

        sentenceLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, UnitSentenceActivity.class);
                        startActivity(intent);
                    }
                });

        phoneticLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, PhoneticMainActivity.class);
                        startActivity(intent);
                    }
                });

        myLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, HomeMyActivity.class);
                        startActivity(intent);
                    }
                });

        settingsLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Two presses within 1000 ms exit. Example: a press at 5000 ms after 0 shows the toast and
        // stores 5000. A press at 5600 ms is 600 apart, so the app exits. A press at 6200 ms
        // instead is 1200 apart, so it toasts again and restarts the window.
        if (currentTimeMillis - lastBackPressTime > 1000) {
            // The toast text ends with the app name, taken from a string resource.
            ToastUtil.show("再按一次退出" + getString(StringIds.appName));
            lastBackPressTime = currentTimeMillis;
        } else
            MyApplication.getInstance().exitApp();
    }

    @Override
    public void initImmersionBar() {
        // The base setup runs first, then the header title bar is passed to the immersion helper.
        // binding must already exist here.
        super.initImmersionBar();
        //初始化状态栏

        ImmersionBarHelper.setupImmersion(this, binding.header.titleBar);
    }

    @Override
    public void initData() {
        super.initData();
        // The cover image is fixed at 40×60 dp. The banner options below set no size and are kept
        // in a field because ImagePagerAdapter binds images later with them. Both show the
        // placeholder while loading and on failure.
        ImageOptions coverOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(60))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.placeholderDrawable).setFailureDrawableId(DrawableIds.placeholderDrawable)
                .build();
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.placeholderDrawable).setFailureDrawableId(DrawableIds.placeholderDrawable)
                .build();
        String bookStr = AppPreferences.getBook(this);
        // An empty stored string means no book has been chosen. In that case book stays null here
        // and is replaced by an empty Book further down.
        if (!bookStr.equals("")) {
            book = JsonUtils.fromJson(bookStr, Book.class);

            // A cached cover is looked up as imageCacheDir + userId + "_" + photo. If that file is
            // missing, the image comes through the proxy URL built from photourl + "&filename=" +
            // photo.
            String imageUrl = MyApplication.imageCacheDir + myuser.userId + "_" + book.getPhoto();
            File imageFile = new File(imageUrl);
            if (!imageFile.exists())
                imageUrl = MyApplication.getProxy().getProxyUrl(book.photourl + "&filename=" + book.getPhoto());

            x.image().bind(coverImage, imageUrl, coverOptions, null);
            nameText.setText(book.name);
            // The "%s" format only turns the grade value into text for the label.
            gradeText.setText(String.format(Locale.getDefault(),"%s", book.getGrade()));
        }
        boolean hasPlatformPlay = false; // 是否开启平台广告
        String videoDataStr = AppPreferences.getAppAds(this);
        String platformPlay = AppPreferences.getBookStatus(this);  // 1-开启， 0-关闭
        // Banner data is used only when the stored string is longer than 10 characters and the
        // stored status equals "1". Otherwise items stays null and hasPlatformPlay stays false.
        if (videoDataStr.length()>10 && "1".equals(platformPlay)) {
            items = new ArrayList<>();
            JSONArray arr = null;
            try {
                // A parse failure leaves arr null. No items are added, items.size() is 0, and the
                // pager ends up hidden.
                arr = new JSONArray(videoDataStr);
            } catch (JSONException e) {
            }
            if (arr != null) {
                for(int i=0;i<arr.length();i++){
                    // Each entry is a positional array: 0 is the image name, 1 is the link opened
                    // on tap, 2 is a type code, 3 is a status, and 4 is the remote image source.
                    // The defaults (type 1, status -1) make a short entry fail the filter below.
                    JSONArray videoArr = arr.optJSONArray(i);
                    String name = videoArr.optString(0, "");
                    String controls = videoArr.optString(1, "");
                    int typeto = videoArr.optInt(2, 1);
                    int status = videoArr.optInt(3, -1);
                    String video = videoArr.optString(4, "");
                    // Keeps only type codes in the range 100 to 199 with status 0. For example,
                    // type 150 with status 0 is kept, while type 200 or status 1 is dropped. The
                    // image name is stored as the product name and the link as the pay URL. The
                    // image source goes into channel, and the order id is always "b".
                    if (typeto >= 100 && typeto < 200 && status == 0) {
                        PaymentOrder item = new PaymentOrder();
                        item.setProductName(name);
                        item.setPayUrl(controls);
                        item.setOrderId("b");
                        item.channel = video;
                        items.add(item);
                    }
                }
            }
            if (items.size() > 0) {
                createPageViews(items);
                viewPager.setAdapter(new MainActivity.ImagePagerAdapter(pageViews, items));
                // The pager stays invisible for 500 ms. The delayed runnable then reveals it and
                // moves on from the stored start index.
                viewPager.setVisibility(View.INVISIBLE);
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Leaves the pager hidden if the activity has finished, or if the VIP
                        // check below has already set it to GONE.
                        if (!AppUtils.isActivityAlive(MainActivity.this) || viewPager.getVisibility() == View.GONE)
                            return;
                        viewPager.setVisibility(View.VISIBLE);
                        currentPage = AppPreferences.getHomeAd(MainActivity.this);
                        // Rotates the starting ad across visits. With 3 items, a stored 0 gives
                        // 3-0 > 1, so it stores 1 and shows page 1. A stored 2 gives 3-2 = 1, so
                        // it wraps, stores 0 and shows page 0.
                        if (items.size() - currentPage > 1) {
                            AppPreferences.setHomeAd(MainActivity.this, currentPage + 1);
                            viewPager.setCurrentItem(currentPage + 1, false);
                        } else {
                            AppPreferences.setHomeAd(MainActivity.this, 0);
                            viewPager.setCurrentItem(0, false);
                        }
                    }
                }, 500);
                // 设置页面切换转换器
                viewPager.setPageTransformer(true, new DepthPageTransformer());
                // 启动自动滚动
                handler.post(autoScrollRunnable);
                // Set only when the pager actually has pages.
                hasPlatformPlay = true;
            }
        }
        // When getIfFree returns 1, the pager is hidden even if it was populated.
        boolean isVip = AppPreferences.getIfFree(MyApplication.getInstance()) == 1;
        if (isVip || !hasPlatformPlay) {
            // The delayed runnable leaves a GONE pager hidden.
            viewPager.setVisibility(View.GONE);
            // 隐藏广告
        }

        // 根据书里面配置的加载数据
        if (book == null)
            book = new Book();
        // Each has_* flag is parsed as an integer, and a positive value shows its tile. For an
        // empty Book, these values come from Book's own defaults.
        if (Integer.parseInt(book.has_textbook) > 0)
            textbookLayout.setVisibility(View.VISIBLE);
        else
            textbookLayout.setVisibility(View.GONE);

        if (Integer.parseInt(book.has_diandu) > 0)
            dianduLayout.setVisibility(View.VISIBLE);
        else
            dianduLayout.setVisibility(View.GONE);

        if (Integer.parseInt(book.has_exer) > 0)
            exerciseLayout.setVisibility(View.VISIBLE);
        else
            exerciseLayout.setVisibility(View.GONE);

        // Each row container is shown only if at least one of its two tiles is visible. It must
        // therefore be evaluated after both tiles' visibility has been set.
        if (exerciseLayout.getVisibility() == View.VISIBLE || textbookLayout.getVisibility() == View.VISIBLE) {
            textbookExerciseLayout.setVisibility(View.VISIBLE);
        } else {
            textbookExerciseLayout.setVisibility(View.GONE);
        }

        // has_word controls the word, game and listen tiles together.
        if (Integer.parseInt(book.has_word) > 0) {
            wordLayout.setVisibility(View.VISIBLE);
            gameLayout.setVisibility(View.VISIBLE);
        } else {
            wordLayout.setVisibility(View.GONE);
            gameLayout.setVisibility(View.GONE);
        }

        if (wordLayout.getVisibility() == View.VISIBLE || gameLayout.getVisibility() == View.VISIBLE) {
            wordGameLayout.setVisibility(View.VISIBLE);
        } else {
            wordGameLayout.setVisibility(View.GONE);
        }
        if (Integer.parseInt(book.has_word) > 0)
            listenLayout.setVisibility(View.VISIBLE);
        else
            listenLayout.setVisibility(View.GONE);

        if (Integer.parseInt(book.has_jx) > 0)
            sentenceLayout.setVisibility(View.VISIBLE);
        else
            sentenceLayout.setVisibility(View.GONE);

        // The phonetic tile also needs a non-guest user. A guest never sees it even when the book
        // has has_yinbiao set.
        if (Integer.parseInt(book.has_yinbiao) > 0 && !myuser.isGuest)
            phoneticLayout.setVisibility(View.VISIBLE);
        else
            phoneticLayout.setVisibility(View.GONE);

        if (sentenceLayout.getVisibility() == View.VISIBLE || phoneticLayout.getVisibility() == View.VISIBLE) {
            sentencePhoneticLayout.setVisibility(View.VISIBLE);
        } else {
            sentencePhoneticLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one page per item, with attachToRoot false because ImagePagerAdapter adds pages to
     * the container itself. It appends to pageViews without clearing, so the page count matches
     * items only when it is called once.
     */
    public void createPageViews(List<PaymentOrder> items) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < items.size(); i++) {
            View pageView = inflater.inflate(LayoutIds.pageItem, viewPager, false);
            pageViews.add(pageView);
        }
    }

    /**
     * Re-posts itself every 5000 ms before moving one page on. It stops for good once the activity
     * is no longer alive, because it returns before re-posting.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AppUtils.isActivityAlive(MainActivity.this))
                return;
            handler.postDelayed(this, 5000); // 延时5秒
            // Wraps at the end: with 3 items, pages 0→1→2→0. With a single item, items.size()-1 is
            // 0, so currentPage stays 0.
            if (currentPage < items.size() - 1)
                currentPage++;
            else
                currentPage = 0;
            viewPager.setCurrentItem(currentPage, false);
        }
    };

    /**
     * Of all the load callbacks, only onSuccess does anything. It plays an animator on the
     * ImageView whose image just finished loading.
     */
    public class ImageLoadCallback implements Callback.ProgressCallback<Drawable> {
        public final ImageView imageView;

        public ImageLoadCallback(ImageView imageView) {
            this.imageView = imageView;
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
            // A new Animator is loaded for each successful load. Each image therefore gets its own
            // animation instance aimed at it.
            Animator imageAnimator = AnimatorInflater.loadAnimator(MainActivity.this.getBaseContext(), AnimatorIds.imageAnimator);
            imageView.invalidate();
            imageAnimator.setTarget(imageView);
            imageAnimator.start();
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

    /**
     * Serves the pre-inflated pageViews. Each page object is the View itself, so isViewFromObject
     * is a plain identity check.
     */
    public class ImagePagerAdapter extends PagerAdapter{

        public final List<View> views;
        public final List<PaymentOrder> items;

        public ImagePagerAdapter(List<View> views, List<PaymentOrder> items) {
            this.views = views;
            this.items = items;
        }

        @Override
        public int getCount() {
            // The count comes from views, which createPageViews sized to items.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View pageView = views.get(position);
            ImageView imageView = pageView.findViewById(ResourceIds.pageImage);
            final TextView countText = pageView.findViewById(ResourceIds.pageCount);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Uses the same cache-or-proxy scheme as the book cover. Here the key is the item's
            // product name and the remote source is its channel.
            String imageUrl = MyApplication.imageCacheDir + myuser.userId + "_" + items.get(position).getProductName();
            File imageFile = new File(imageUrl);
            if (!imageFile.exists())
                imageUrl = MyApplication.getProxy().getProxyUrl(items.get(position).channel + "&filename=" + items.get(position).getProductName());
            x.image().bind(imageView, imageUrl, imageOptions, new ImageLoadCallback(imageView));
            // Shows a 1-based position label, for example position 0 of 3 items reads "1/3".
            countText.setText(String.format(Locale.getDefault(),"%d/%d", position+1, items.size()));
            container.addView(pageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(items.get(position).getPayUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Checks that some activity can handle the VIEW intent before starting it. If
                    // none exists, the user sees a toast, because startActivity would throw
                    // ActivityNotFoundException.
                    List<ResolveInfo> list = MyApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.isEmpty()) {
                        ToastUtil.show("您的系统没有可用浏览器。");
                    } else {
                        startActivity(intent);
                    }
                }
            });
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the same pre-inflated view. It stays in views and is added again if the
            // page is instantiated later.
            container.removeView(views.get(position));
        }
    }

}
