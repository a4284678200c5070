/*
 * Runs the launch screen. On first start it shows a privacy cover with agree and exit buttons;
 * after consent it shows the launch cover and sends a login request whose reply arrives on
 * loginHandler. applyLoginInfo copies the reply array into the shared myuser fields and
 * preferences. A device-change flag first raises a confirm dialog that clears the stored user and
 * logs in again through responseHandler. For non-VIP users whose first ad passes the display
 * rules, the ad is shown in a ViewPager with auto-scroll and a 10-second skip countdown; otherwise
 * LoginActivity opens after 1.5 seconds. Each posted runnable checks AppUtils.isActivityAlive
 * before touching views.
 */
package com.nordetor.resources;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ConfirmDialog;
import app.dialog.ToastUtil;
import json.JsonUtils;
import app.login.purchase.PaymentOrder;
import app.ui.binding.NavigationBarBinding;

import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.dmxxyykbdd.user.UserXieyiActivity;
import com.nordetor.dmxxyykbdd.user.UserYinsiActivity;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 启动封面、广告封面、隐私协议界面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Filled by inflatePages with one page per ad and handed to ImagePagerAdapter, whose page
     * count is this list's size.
     */
    public final List<View> pageViews = new ArrayList<>(); // 页面视图列表
    /**
     * autoScrollTask cycles this index, and the 200 ms start-up runnable in applyLoginInfo reloads
     * it from AppPreferences.
     */
    public int currentPage = 0;        // 当前页面索引
    /**
     * Set when an ad image with status 0 or 2 is tapped; the 1.5-second fallback runnable in
     * applyLoginInfo reads it before opening LoginActivity.
     */
    public boolean adClicked = false;
    /**
     * Created in applyLoginInfo only when the ad carousel is shown, so it stays null until then;
     * autoScrollTask reads its size.
     */
    public ArrayList<PaymentOrder> adList;

    public RelativeLayout recommendLayout;
    /**
     * Drives the skip label countdown and is cancelled in onDestroy.
     */
    public RecommendCountDownTimer recommendTimer;
    public NavigationBarBinding binding;

    public ImageView splashImage; // 中部启动大图
    public TextView skipView; // 右上角跳过按钮
    public ViewPager viewPager;  // 广告 ViewPager
    public Button exitButton, retryButton; // 退出按钮、同意按钮（仅在隐私协议中显示）
    public TextView privacyText, agreementText; // 隐私协议超链接文本
    public RelativeLayout agreementLayout; // 底部隐私协议表层布局
    public LinearLayout loadingLayout; // 加载中布局
    public ImageOptions imageOptions;
    /**
     * 0 means the agreement has not been accepted. onCreate reads it from AppPreferences, and the
     * agree button sets it to 1.
     */
    public int privacyState; // 用户协议同意状态
    /**
     * Receives the first login reply from AsyncHttpPost on the main thread; code 97 carries the
     * parsed JSONArray in obj.
     */
    public Handler loginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // 97 is the success code; any other what value is shown to the user as a service error
            // with that code.
            if (msg.what == 97) {
                JSONArray result = (JSONArray) msg.obj;
                if (result != null) {
                    // Index 12 is a flag read as 0 when missing. The value 2 opens the
                    // device-change dialog instead of applying the login data.
                    int sv = result.optInt(12, 0);
                    if (sv == 2) {
                        ConfirmDialog mConfirmDialog = ConfirmDialog.create(WelcomeActivity.this,
                                "重要提示",
                                "系统检测到您的设备信息变化，可能您已从其他设备登录。"
                                        + "您可在个人中心选择“重新登录”，以取回您的账号。点击取消按钮"
                                        + "直接退出。", null, "确定(8秒)",
                                new DialogInterface.OnClickListener() {// 确定按钮及点击事件
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Clears the in-memory and stored user identity, then logs
                                        // in again with index "0". That reply goes to
                                        // responseHandler, which applies it without the
                                        // device-change check.
                                        myuser.userId = 0;
                                        SharedPreferences setting = getSharedPreferences("kaouyu", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = setting.edit();
                                        editor.putInt("UserID", 0); // 用户编号
                                        editor.putString("UserIndex", "0"); // 用户代码
                                        editor.commit(); //同步提交
                                        AsyncHttpPost.getInstance(responseHandler).transform_login("0");
                                    }

                                }, "取消", new DialogInterface.OnClickListener() {// 取消按钮及点击事件
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Cancel quits the whole app through the application
                                        // object instead of only closing this screen.
                                        MyApplication.getInstance().exitApp();
                                    }

                                }, null, null, false, false);
                        // The confirm button starts disabled, so the user must wait out the
                        // 8-second countdown before re-login is possible.
                        Button btn = mConfirmDialog.getPositiveButton();
                        btn.setEnabled(false);
                        mConfirmDialog.show();
                        // Ticks every 1000 ms over 8000 ms. onTick gets the remaining
                        // milliseconds, so 7600 ms left shows 7 after integer division.
                        new CountDownTimer(8000, 1000) {
                            @Override
                            public void onTick(long count) {
                                btn.setText("确定(" + count / 1000 + "秒)");
                            }

                            @Override
                            public void onFinish() {
                                btn.setEnabled(true);
                                btn.setText("确定");
                            }
                        }.start();
                    } else {
                        applyLoginInfo(result);
                    }
                } else {
                    ToastUtil.showToast("解析登录信息错误");
                }
            } else {
                ToastUtil.showToast("请求服务错误：" + msg.what);
            }
        }
    };
    /**
     * Handler on the creating thread's looper, used here only to run autoScrollTask.
     */
    public final Handler handler = new Handler();
    /**
     * Re-posts itself every 3 seconds before advancing. The alive check comes first, so the loop
     * stops once the activity is gone.
     */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!AppUtils.isActivityAlive(WelcomeActivity.this)) {
                return;
            }
            handler.postDelayed(this, 3000); // 3秒滚动一次
            // Wraps to page 0 after the last page. With the single ad built in applyLoginInfo,
            // size minus 1 is 0, so the pager stays on page 0.
            if (currentPage < adList.size() - 1) {
                currentPage++;
            } else {
                currentPage = 0;
            }
            viewPager.setCurrentItem(currentPage, false);
        }
    };
    /**
     * Handles the reply to the re-login sent from the device-change dialog. It uses the same code
     * checks as loginHandler but applies the result directly.
     */
    public Handler responseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            if (msg.what == 97) {
                JSONArray result = (JSONArray) msg.obj;
                if (result != null) {
                    applyLoginInfo(result);
                } else {
                    ToastUtil.showToast("解析登录信息错误");
                }
            } else {
                ToastUtil.showToast("请求服务错误：" + msg.what);
            }
        }
    };

    @Override
    public void injectView() {
        super.injectView();
        binding = NavigationBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        recommendLayout = binding.toolbar; // 广告推荐关闭布局
        loadingLayout = binding.loadingLayout; // 正在加载

        splashImage = binding.iconImage; // 使用ImageView显示图片
        skipView = binding.nextButton; // 关闭按钮
        viewPager = binding.viewPager; // 广告 ViewPager

        // 隐私协议签署界面
        exitButton = binding.backButton;// 退出按钮
        retryButton = binding.actionButton;// 同意按钮
        privacyText = binding.titleText; // 隐私协议的点击标志
        agreementText = binding.subtitleText; // 用户协议的点击标志
        agreementLayout = binding.footerLayout; // 合并隐私协议控件布局
    }

    /**
     * Inflates without attaching (attachToRoot false), because ImagePagerAdapter adds and removes
     * the page views itself.
     */
    public void inflatePages(List<PaymentOrder> list) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            View pageView = inflater.inflate(LayoutIds.welcomeAdItem, viewPager, false);
            pageViews.add(pageView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingLayout.setVisibility(View.GONE);
        // 读取最新用户信息状态
        SharedPreferences setting = getApplicationContext().getSharedPreferences("kaouyu", MODE_PRIVATE);
        // The stored user index is the login key; "0" is used when nothing is stored.
        String sTemp = setting.getString("UserIndex", "0"); // 用户代码
        myuser.userId = setting.getInt("UserID", 0);
        // book_id is stored as a string, so a non-numeric value would throw NumberFormatException
        // here.
        myuser.bookId = Integer.parseInt(setting.getString("book_id", "0"));

        // Only a known user gets a cached Book entry, and it carries just the book id.
        if (myuser.userId > 0) {
            // 保存缓存书本信息
            Book book = new Book();
            book.setId(String.valueOf(myuser.bookId));
            AppPreferences.setBookId(this, String.valueOf(myuser.bookId));
            AppPreferences.setBook(this, JsonUtils.toJson(book));
        }
        // Clears the stored ad config on every launch. applyLoginInfo writes it again only for
        // non-VIP users who have ads.
        AppPreferences.setAppAds(this, ""); // 清理广告缓存信息

        privacyState = AppPreferences.getXieyi(this); // 用户协议同意状态
        // No login request is sent until consent is given; the agree button sends it afterwards.
        // bringToFront keeps the agreement layer above the other views.
        if (privacyState == 0) {
            splashImage.setImageResource(DrawableIds.privacyCover); // 中部显示大图；
            agreementLayout.setVisibility(View.VISIBLE);
            agreementLayout.bringToFront();
        } else {
            // 掩藏隐私协议布局
            splashImage.setImageResource(DrawableIds.launchCover); // 中部显示启动图；
            agreementLayout.setVisibility(View.GONE);
            // The reply arrives on loginHandler, which applies the device-change check before the
            // login data.
            AsyncHttpPost.getInstance(loginHandler).transform_login(sTemp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recommendTimer != null) {
            recommendTimer.cancel();
        }
    }

    @Override
    public void setListener() {
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the recommendation bar and opens LoginActivity after 2 seconds, unless the
                // activity has gone by then.
                recommendLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!AppUtils.isActivityAlive(WelcomeActivity.this)) {
                            return;
                        }
                        navigateToLogin();
                    }
                }, 2000);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录用户同意该隐私协议
                privacyState = 1;
                // Persisting 1 makes the next launch go straight to the login request in onCreate.
                AppPreferences.setXieyi(WelcomeActivity.this, 1);
                agreementLayout.setVisibility(View.GONE);
                SharedPreferences setting = getApplicationContext().getSharedPreferences("kaouyu", MODE_PRIVATE);
                String sTemp = setting.getString("UserIndex", "0"); // 用户代码
                // Reads the user index again, because onCreate did not send the request while
                // consent was pending.
                AsyncHttpPost.getInstance(loginHandler).transform_login(sTemp);
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserYinsiActivity.class);
                startActivity(intent);
            }
        });

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserXieyiActivity.class);
                startActivity(intent);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLongToast("您将无法继续使用本软件！");
                // Resets consent to 0 before exiting, so the agreement shows again on the next
                // launch.
                AppPreferences.setXieyi(WelcomeActivity.this, 0);
                finish();
                //如果还有其他Activity，关闭所有的Activity
                MyApplication.getInstance().exitApp();
            }
        });

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 读取当前协议状态
                privacyState = AppPreferences.getXieyi(WelcomeActivity.this);
                if (privacyState == 0) {
                    splashImage.setImageResource(DrawableIds.launchCover); // 中部显示启动图；
                    privacyState = 1;
                } else {
                    splashImage.setImageResource(DrawableIds.privacyCover); // 中部显示大图；
                    privacyState = 0;
                }
            }
        });
    }

    public final void navigateToLogin() {
        // Finishing after the start keeps back navigation from returning to the splash screen.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Copies reply fields into myuser and reconciles the stored user id. It then either shows the
     * ad carousel or schedules a delayed jump to LoginActivity. Indices 7 to 9 carry the update
     * type, apk name and update info.
     */
    public final void applyLoginInfo(JSONArray result) {
        // 解析当前用户登录信息；
        // 0-userId
        // 1-role
        // 2-expireDays
        // 3-phone
        // 4-avatarUrl
        // 5-isVip
        // 6-ads
        int userId = result.optInt(0, 0);
        myuser.role = result.optInt(1, 0);
        myuser.expireDays = result.optInt(2, 0);
        myuser.phone = result.optString(3, "");
        myuser.avatarUrl = result.optString(4, "");
        myuser.isVip = result.optInt(5, 0) > 0;
        // optJSONArray returns null when index 6 is missing or is not an array; that case is
        // checked before use.
        JSONArray ads = result.optJSONArray(6);
        /* 广告内容
        * 0-targetId
        * 1-channel
        * 2-type
        * 3-status 0-打开链接, 2-打开应用市场
        * 4-remark
        */
        String videoname = result.optString(8, "");
        String subtitlesname = result.optString(9, "");
        myuser.updateType = result.optInt(7, 0);
        myuser.apkName = videoname;
        myuser.updateInfo = subtitlesname;

        // 读取当前标记的用户编号，在第一次安装后，myuser.userId=0
        if (userId > 0) {
            // A different server id is accepted only when no id is stored, which is 0 after first
            // install or the device-change reset. A conflicting non-zero id stops here with a
            // toast and no navigation.
            if (myuser.userId != userId) {
                // 告知状态需处理
                if (myuser.userId > 0) {
                    ToastUtil.showToast("用户信息出错，请退出后重试。");
                    return;
                }
                myuser.userId = userId;
                // 读取偏好设置
                SharedPreferences preferences = getSharedPreferences("kaouyu", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit(); // 获取编辑器
                editor.putInt("UserID", myuser.userId); // 用户编号
                // apply writes asynchronously, unlike the commit in the device-change handler.
                editor.apply();
            }
        }

        // If neither the server nor the preferences supply an id, this ends with an error toast
        // and stays on this screen.
        if (myuser.userId > 0) {
            if (myuser.isVip) {
                // VIP users skip ads and go to the delayed login.
                AppPreferences.setIfFree(this, 1);
            } else {
                AppPreferences.setIfFree(this, 0);
                if (ads != null && ads.length() > 0) {
                    // 保存Json配置
                    AppPreferences.setAppAds(this, ads.toString());

                    // 启动浏览欢迎界面，或弹出等待
                    {
                        // Only the first ad entry is read. Each entry is an array of targetId,
                        // channel, type, status and remark.
                        JSONArray item = ads.optJSONArray(0);
                        String targetId = item.optString(0, ""); // targetId
                        String channel = item.optString(1, ""); // channel
                        int type = item.optInt(2, 0); // type
                        int status = item.optInt(3, 0); // status
                        String remark = item.optString(4, ""); //remark

                        // For link ads (status 0) whose channel contains the marker, a source
                        // parameter is appended.
                        if (status == 0 && channel.contains("wxlink?")) {
                            channel += "&source=com.nordetor.dmxxyykbdd";
                        }

                        // The carousel appears only for type 1 ads with status 0 or 2 while the
                        // book status preference is "1". Anything else falls through to the
                        // delayed login.
                        if (type == 1 && (status == 0 || status == 2) && AppPreferences.getBookStatus(this).equals("1")) {
                            adList = new ArrayList<>();
                            PaymentOrder adV = new PaymentOrder();
                            adV.targetId = targetId;
                            adV.remark = remark;
                            adV.status = status;
                            adV.channel = channel;
                            adList.add(adV);
                            // The placeholder shows while loading and on failure; FIT_XY stretches
                            // the image to fill the page.
                            imageOptions = new ImageOptions.Builder()
                                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                                    .setLoadingDrawableId(DrawableIds.adPlaceholder)//加载中显示的图片
                                    .setFailureDrawableId(DrawableIds.adPlaceholder)//加载失败显示的图片
                                    .build();

                            inflatePages(adList);
                            // 设置 Adapter
                            ImagePagerAdapter adapter = new ImagePagerAdapter(pageViews, adList);
                            viewPager.setAdapter(adapter);
                            // 初始化时直接设置到记录页
                            viewPager.setVisibility(View.INVISIBLE);
                            // The pager stays hidden for 200 ms. It then shows the page after the
                            // one stored last time and saves that index, so each launch rotates
                            // the starting ad.
                            viewPager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!AppUtils.isActivityAlive(WelcomeActivity.this)) {
                                        return;
                                    }
                                    viewPager.setVisibility(View.VISIBLE);
                                    currentPage = AppPreferences.getWelcomeAd(WelcomeActivity.this);
                                    // With 3 ads and stored index 1, 3-1=2>1, so page 2 shows and
                                    // 2 is saved; on the next launch 3-2=1, so it wraps to 0. With
                                    // one ad, page 0 always shows.
                                    if (adList.size() - currentPage > 1) {
                                        AppPreferences.setWelcomeAd(WelcomeActivity.this, currentPage + 1);
                                        viewPager.setCurrentItem(currentPage + 1, false);
                                    } else {
                                        AppPreferences.setWelcomeAd(WelcomeActivity.this, 0);
                                        viewPager.setCurrentItem(0, false);
                                    }
                                }
                            }, 200);

                            // 启动自动轮播
                            handler.post(autoScrollTask);
                            // The skip bar shows the 10-second countdown. The return skips the
                            // fallback navigation, so only the skip button or the timer's finish
                            // leads on to LoginActivity.
                            recommendLayout.setVisibility(View.VISIBLE);
                            // 创建并启动倒计时（总时长 10000ms，间隔 1000ms）
                            recommendTimer = new RecommendCountDownTimer(10000, 1000);
                            recommendTimer.start();
                            return;
                        }
                    }
                }
            }
            // 延时启动登录活动，如果该活动已退出或广告已被点击，就不启动。
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Reached for VIP users, empty ads, or ads that fail the display rules. It
                    // waits 1.5 seconds and does nothing if an ad was tapped.
                    if (AppUtils.isActivityAlive(WelcomeActivity.this) && !adClicked) {
                        navigateToLogin();
                    }
                }
            }, 1500);
        } else {
            ToastUtil.showToast("用户信息出错");
        }
    }

    // 计时器类
    public class RecommendCountDownTimer extends CountDownTimer {
        /**
         * Updates the skip label each tick. When the time runs out it hides the bar and opens
         * LoginActivity one second later.
         */
        public RecommendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, so 9400 ms shows 9.
            skipView.setText(String.format(Locale.getDefault(), " 关闭推荐 %d", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // 倒计时完成时执行
            recommendLayout.setVisibility(View.GONE);
            // 取消定时器
            if (recommendTimer != null) {
                recommendTimer.cancel();
            }
            // Waits one second after hiding the bar before navigating, unless the activity has
            // gone.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!AppUtils.isActivityAlive(WelcomeActivity.this)) {
                        return;
                    }
                    navigateToLogin();
                }
            }, 1000);
        }
    }

    // 自定义 ViewPager Adapter
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * Shares the activity's adList; each position lines up with the same index in views.
         */
        public final List<PaymentOrder> ads; // 广告内容
        public final List<View> views; // 页面视图列表

        public ImagePagerAdapter(List<View> views, List<PaymentOrder> ads) {
            this.views = views;
            this.ads = ads;
        }

        @Override
        public int getCount() {
            // The count comes from the view list, so it must match ads in size for
            // ads.get(position) to succeed.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the pre-inflated view; destroyItem detaches it, so it can be added to the
            // container again later.
            View view = views.get(position);

            // 给ImageView设置资源
            ImageView imageView = view.findViewById(ResourceIds.adImage);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // 缓存媒体文件名为：bookId_productName
            String localPathTemp = MyApplication.cachePath + myuser.bookId + "_" + ads.get(position).getProductName();
            // A cached local file wins; otherwise the remark URL plus a filename parameter is
            // loaded through the application's proxy.
            String medias = new File(localPathTemp).exists() ? localPathTemp : MyApplication.getProxy().getProxyUrl(ads.get(position).remark + "&filename=" + ads.get(position).getProductName());
            x.image().bind(imageView, medias, imageOptions, null);

            // 更新页码指示器
            TextView pageIndicator = view.findViewById(ResourceIds.pageIndicator);
            // One-based indicator, so position 0 with a single ad shows 1/1.
            pageIndicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, ads.size()));

            container.addView(view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 0 opens targetId as a URL, and status 2 opens the market details page
                    // for it; other values ignore the tap. adClicked is set before launching.
                    int status = ads.get(position).status;
                    if (status == 0) {
                        adClicked = true;
                        Uri uri = Uri.parse(ads.get(position).getTargetId());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        List<ResolveInfo> resolveInfos = MyApplication.getInstance().getPackageManager()
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        // Checks for a matching activity first, because startActivity with no
                        // match throws ActivityNotFoundException.
                        if (resolveInfos.isEmpty()) {
                            ToastUtil.showToast("您的系统没有可用浏览器。");
                        } else {
                            startActivity(intent);
                        }
                    } else if (status == 2) {
                        try {
                            adClicked = true;
                            Uri uri = Uri.parse("market://details?id=" + ads.get(position).getTargetId());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // A missing market handler makes startActivity throw, which is caught
                            // below and reported with a toast.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showToast("您的手机没有安装Android应用市场");
                            e.printStackTrace();
                        }
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page without discarding it, because pageViews keeps it for reuse.
            container.removeView(views.get(position));
        }
    }
}
