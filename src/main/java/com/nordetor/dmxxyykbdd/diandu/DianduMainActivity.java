/*
 * Shows a swipeable run of point-read pages. initData parses the page list from
 * AppConfig.pagesJson and calls initFragemntData, which fills fragments and domainTags in step and
 * then sets a PageAdapter on viewPager, so injectView must already have bound viewPager. When the
 * user is not VIP, the book status is not "1" and the start page is within freeLimit, the run is
 * capped and coming to rest on its last page can open PayDemoActivity. The adapter turns each
 * position's tag back into a page index for its fragment.
 */
package com.nordetor.dmxxyykbdd.diandu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.PagerBinding;
import json.JsonUtils;
import app.dialog.ToastUtil;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.download.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Point-read pager. It builds one DianduMainFragment per reachable page, starting at
 * AppConfig.startPage.
 */
public class DianduMainActivity extends BaseActivity {

    public PagerBinding binding;

    /**
     * fragments and domainTags are appended together, so index i in each refers to the same pager
     * position.
     */
    public ArrayList<DianduMainFragment> fragments;

    public Bundle extras;

    public ViewPager viewPager;

    /**
     * Each tag has the form "<pageIndex>_domain"; getItem parses the number before the underscore,
     * so "5_domain" gives page 5.
     */
    public final List<String> domainTags = new ArrayList<>();

    /**
     * Copied from AppConfig in initData and compared with the start page to decide whether the
     * page range is capped.
     */
    public int freeLimit;
    /**
     * Reset on drag and set on settling or idle, so the payment screen opens only when idle
     * follows a drag with no settling in between.
     */
    public boolean paywallShown = false;

    @Override
    public void initData() {
        extras = getIntent().getExtras();

        int pageIndex = AppConfig.startPage;
        String strjson = AppConfig.pagesJson;
        freeLimit = AppConfig.freeLimit;

        // With empty or null JSON only an error toast is shown; fragments stays null and no
        // adapter is set.
        if (!TextUtils.isEmpty(strjson)) {
            List<PageMain> pages = JsonUtils.parseList(strjson, PageMain.class);

            this.fragments = new ArrayList<>();

            initFragemntData(pageIndex, pages);
        } else {
            ToastUtil.showError("数据错误！");
        }
    }

    /**
     * 处理点读页
     *
     * @param pageIndex 当前页
     * @param pages     PageMain数据列表
     */
    public void initFragemntData(int pageIndex, List<PageMain> pages) {
        // The uncapped range from pageIndex to the last page applies to VIP users, to a book
        // status of "1", or when the start page is already beyond freeLimit.
        if (myuser.isVip || AppPreferences.getBookStatus(DianduMainActivity.this).equals("1") || freeLimit < pageIndex) {
            for (int i = pageIndex; i < pages.size(); i++) {
                String domain = i + "_domain";
                domainTags.add(domain);

                DianduMainFragment pageFragment = new DianduMainFragment();
                fragments.add(pageFragment);

            }

        } else {
            // The range stops at freeLimit + AppConfig.pageSpan or the end of pages, whichever
            // comes first; with start 0, freeLimit 3, pageSpan 2 and 10 pages, positions cover
            // pages 0 to 4.
            for (int i = pageIndex; i < freeLimit + AppConfig.pageSpan && i < pages.size(); i++) {
                String domain = i + "_domain";
                domainTags.add(domain);
                DianduMainFragment pageFragment = new DianduMainFragment();
                fragments.add(pageFragment);
            }
        }
        // The count is the number of fragments built, not pages.size(), so the pager exposes only
        // the chosen range; a start page past the end gives a count of 0.
        PageAdapter pageAdapter = new PageAdapter(pages, getSupportFragmentManager(), fragments, fragments.size());
        viewPager.setAdapter(pageAdapter);

        // This condition is the exact negation of the one above, so the listener is attached only
        // when the range was capped.
        if (!myuser.isVip && !AppPreferences.getBookStatus(DianduMainActivity.this).equals("1") && freeLimit >= pageIndex) {
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        //停止滑动
                        case ViewPager.SCROLL_STATE_IDLE: {
                            // Fires only while the pager rests on its last position and the flag
                            // was cleared by a drag without a later settle.
                            if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !paywallShown) {
                                startActivity(new Intent(DianduMainActivity.this, com.nordetor.dmxxyykbdd.alipay.PayDemoActivity.class));
                            }
                            // Setting the flag after the check stops further idle callbacks from
                            // reopening the screen until the next drag.
                            paywallShown = true;
                            break;
                        }

                        // 手指拖动ViewPager要切换页面
                        case ViewPager.SCROLL_STATE_DRAGGING: {
                            paywallShown = false;
                            break;
                        }
                        //手指抬起惯性滑动
                        case ViewPager.SCROLL_STATE_SETTLING: {
                            paywallShown = true;
                            break;
                        }
                    }
                }
            });
        }

    }

    @Override
    public void injectView() {
        super.injectView();
        binding = PagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewPager = binding.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is cleared before the toast so that later creations skip the hint while
        // AppConfig.showSwipeHint stays false.
        if (isActivityValid() && AppConfig.showSwipeHint) {
            AppConfig.showSwipeHint = false;
            ToastUtil.showInfo("左右滑动屏幕翻页。");
        }

    }

    /**
     * 创建viewpager的fragment适配器
     */
    public class PageAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public final int count;
        public final List<DianduMainFragment> fragments;
        public List<PageMain> pages;

        public PageAdapter(List<PageMain> pages, FragmentManager fm, List<DianduMainFragment> fragments, int count) {
            // With this behaviour only the visible page's fragment is resumed; the other attached
            // fragments stay started.
            super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragmentManager = fm;
            this.count = count;
            this.fragments = fragments;
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            DianduMainFragment mPageFragment = fragments.get(position);
            // The fragment is configured with the page index parsed from its tag, not the
            // position, because position 0 maps to AppConfig.startPage; e.g. start page 3 makes
            // position 0 show page 3.
            mPageFragment.initPage(getApplicationContext(), pages, Integer.parseInt(domainTags.get(position).split("_")[0]), viewPager);
            return mPageFragment;
        }

        @Override
        public int getCount() {
            // Fixed when the adapter is built, so adding to fragments later does not change what
            // the pager shows.
            return this.count;
        }

    }
}
