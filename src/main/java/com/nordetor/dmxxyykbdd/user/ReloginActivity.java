/*
 * Shows a login or re-login screen where the user picks WeChat or Alipay and can open the
 * agreement and privacy pages. injectView binds the views, initView wires them, and onCreate sets
 * the title mode, sends an info request and registers the static WeChat API. Button clicks start
 * SDK authorization or AsyncHttpPost requests, and their replies come back to handler as Message
 * codes: record lists, QR data, an Alipay auth string or summary text, with negative codes meaning
 * failures. Alipay authorization runs on a worker thread and reports to payHandler. That handler
 * either finishes login or asks the server for payment records. Several paths end by logging out
 * through MyApplication and opening LoginActivity.
 */
package com.nordetor.dmxxyykbdd.user;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.ViewIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.StringIds;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.ui.binding.RadioFormBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;
import pay.AuthResult;
import app.login.purchase.RecordSelectDialog;
import app.dialog.ToastUtil;

/**
 * 类描述：重新登录界面
 */
public class ReloginActivity extends BaseActivity {
    /**
     * True only when the launching Intent's "logintype" extra equals "1". It picks the title and
     * the state prefix, and decides whether auth results lead straight to a fresh login or to a
     * payment-record lookup.
     */
    public boolean loginMode;
    /**
     * Inflated in injectView. This field and the view aliases below stay null until then, so
     * injectView must run before initImmersionBar, initView and the title update in onCreate.
     */
    public RadioFormBinding binding;
    public LinearLayout backLayout;
    public TextView tvTitle;

    public RadioGroup loginTypeGroup;
    public TextView tvQrCode;
    public TextView tvWelcome, tvAgreement, tvSummary;
    public Button btnLogin, btnReject;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads the header layout from binding, so this fails if the binding has not been inflated
        // yet.
        StatusBarUtil.setStatusBarColor(this, binding.titleBar.headerLayout);
    }

    @Override
    public void initView() {
        super.initView();

        String welcome = "欢迎使用" + getString(StringIds.appName) + "。";
        tvWelcome.setText(welcome);
        tvAgreement.getPaint().setAntiAlias(true);
        // Character positions in this text: 用户协议 occupies 8 to 11 and 隐私政策 occupies 13 to 16. The
        // exclusive end indices 12 and 17 therefore leave out the 和 at index 12.
        SpannableString spString = new SpannableString("您可以阅读完整版用户协议和隐私政策");
        spString.setSpan(new StyleSpan(Typeface.BOLD), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new StyleSpan(Typeface.BOLD), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Type 1 opens the user agreement screen and type 2 opens the privacy screen. Each span
        // covers the same range as its bold span.
        spString.setSpan(new AgreementSpan(1), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new AgreementSpan(2), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the links would do nothing.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the colored background the TextView otherwise paints over a span while it is
        // being pressed.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(loginMode) {
                    // Builds a fresh state for every click from a mode prefix plus 8 random
                    // alphanumerics, for example "ReLogin" plus "a7Kq2mZx". The WeChat request
                    // carries this value as its state.
                    myuser.state = "UserLogin" + AppUtils.randomAlphaNumeric(8);
                } else {
                    myuser.state = "ReLogin" + AppUtils.randomAlphaNumeric(8);
                }

                if(loginTypeGroup.getCheckedRadioButtonId() == ViewIds.radioWechat) {
                    // Both login types set pageKeys to the current userId before authorization
                    // starts.
                    myuser.pageKeys = myuser.userId;
                    dialog = showWaitDialog("正在打开微信...", true, null);
                    if(isWeixinAvailable(wxApi)) {
                        // The callback clears itself from the static WXEntryActivity slot before
                        // showing the record dialog, so later results are not routed to this
                        // listener.
                        WXEntryActivity.setCallback(new WXEntryActivity.ResultCallback() {
                            @Override
                            public void onResult(JSONArray records) {
                                WXEntryActivity.setCallback(null);
                                new RecordSelectDialog(ReloginActivity.this, records).show();
                            }
                        });
                        // Requests the snsapi_userinfo scope and echoes myuser.state. The reply is
                        // delivered through WXEntryActivity, not through this activity.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = myuser.state;
                        wxApi.sendReq(req);

                        // The wait dialog is closed right after the request is sent, not when the
                        // WeChat reply arrives.
                        if(dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else if(loginTypeGroup.getCheckedRadioButtonId() == ViewIds.radioAlipay) {
                    myuser.pageKeys = myuser.userId;
                    // Alipay needs an auth string from the server first. Its reply reaches
                    // handler, which then runs the SDK authorization.
                    AsyncHttpPost.getInstance(handler).findaliauth();
                } else {
                    // Reached when no radio button is checked.
                    ToastUtil.showToast("请选择登录方式。");
                }
            }
        });

        btnReject.setText("拒绝并退出");
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().exitApp();
            }
        });

        // The QR option starts hidden. The checked-change listener below shows it only while
        // WeChat is selected.
        tvQrCode.setVisibility(View.INVISIBLE);
        tvQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only requests QR data for WeChat. The reply is handled by the code 123
                // branch.
                if(loginTypeGroup.getCheckedRadioButtonId() == ViewIds.radioWechat) {
                    // 获取二维码图片信息。
                    AsyncHttpPost.getInstance(handler).qrcode();
                }
            }
        });

        loginTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if(checkedId == ViewIds.radioWechat) {
                    tvQrCode.setVisibility(View.VISIBLE);
                } else {
                    tvQrCode.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void injectView() {
        super.injectView();
        // Replaces the content view with the inflated layout. The fields below then alias views
        // from the shared form binding under screen-specific names.
        binding = RadioFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        tvTitle = binding.titleBar.secondTextView;
        backLayout = binding.titleBar.firstLayout;

        loginTypeGroup = binding.genderGroup;
        tvQrCode = binding.textFirst;
        tvWelcome = binding.textFifth;
        tvAgreement = binding.textThird;
        btnLogin = binding.saveButton;
        btnReject = binding.cancelButton;
        tvSummary = binding.textSecond;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup if the base class reports the activity as not usable, so the title and
        // WeChat registration are skipped.
        if( !isActivityValid() ) {
            return;
        }

        // Calling equals on the literal handles a missing extra: a null extra gives false, which
        // means re-login mode.
        loginMode = "1".equals(getIntent().getStringExtra("logintype"));
        if (loginMode) {
            tvTitle.setText("登录");
        } else {
            tvTitle.setText("重新登录");
        }

        // Starts a server request whose reply is delivered to handler.
        AsyncHttpPost.getInstance(handler).appinfo();

        /* 获取 IWXAPI 的实例 */
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);
        /* 将应用的appId注册到微信 */
        wxApi.registerApp(AppConfig.wxAppId);
    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * A clickable, underlined, link-colored span whose type field selects which document screen
     * opens. Any type other than 1 or 2 does nothing on click.
     */
    public class AgreementSpan extends ClickableSpan {
        public final int type;
        public AgreementSpan(int type) {
            this.type = type;
        }
        @Override
        public void onClick(View view) {
            if(type == 1) {
                startActivity(new Intent(ReloginActivity.this, UserXieyiActivity.class));
            } else if(type == 2) {
                startActivity(new Intent(ReloginActivity.this, UserYinsiActivity.class));
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the color set by super with the app's link color and forces an underline.
            ds.setColor(getResources().getColor(ColorIds.linkColor));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Static, so it is shared by every instance. Each onCreate replaces it with a client
     * registered under AppConfig.wxAppId.
     */
    public static IWXAPI wxApi;

    /**
     * Shows a toast and returns false if WeChat is not installed or its reported support level is
     * below the fixed threshold. Returns true only when both checks pass.
     */
    public static boolean isWeixinAvailable(IWXAPI api) {
        // 判断手机是否安装了微信客户端
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("微信客户端未安装，请确认");
            return false;
        } else if (api.getWXAppSupportAPI() < 570425345) {
            ToastUtil.showToast("您的微信版本过低，不支持微信扫码登录，请安装或升级微信版本。");
            return false;
        }
        return true;
    }

    /**
     * Bound to the main looper, so each branch runs on the UI thread and may touch views and show
     * dialogs. The Message code selects the branch.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg == null)
                return;
            else if(msg.what == 122) {
                // 微信授权信息
                JSONArray records = (JSONArray) msg.obj;
                // In login mode, the openid at index 8 of the first record is stored and the ads
                // preference is cleared. After 1.5 seconds the user is logged out and
                // LoginActivity opens.
                if(loginMode) {
                    if(records != null && records.length() > 0) {
                        JSONArray data = records.optJSONArray(0);
                        String openid = data.optString(8, "");
                        ToastUtil.showLongToast("微信授权已成功，正在为您跳转...");
                        AppPreferences.setOpenid(getApplicationContext(), openid);
                        AppPreferences.setAppAds(getApplicationContext(), "");

                        // 延迟1.5秒跳转
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed task can outlive the screen, so it does nothing if
                                // the activity is no longer alive.
                                if(!AppUtils.isActivityAlive(ReloginActivity.this)) {
                                    return;
                                }
                                MyApplication.getInstance().logout();

                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }, 1500);

                    } else {
                        ToastUtil.showLongToast("微信授权失败，请重试。");
                    }
                } else {
                    if(records != null) {
                        // The first item whose id (index 0) and endTime (index 1) are both
                        // positive shows the whole list for selection and returns. For example,
                        // [[0,5],[7,0]] has no such item and falls through to guest login, while
                        // [[3,100]] opens the dialog.
                        for(int i = 0; i < records.length(); i++) {
                            JSONArray item = records.optJSONArray(i);
                            int id = item.optInt(0, 0);
                            int endTime = item.optInt(1, 0);
                            if(id > 0 && endTime > 0) {
                                new RecordSelectDialog(ReloginActivity.this, records).show();

                                return;
                            }
                        }
                    }

                    // Also reached when records is null or empty: the user continues as a guest
                    // after a logout and LoginActivity opens.
                    ToastUtil.showLongToast("登录成功。您还没有付费，将以访客（Guest）身份使用App。");
                    AppPreferences.setAppAds(getApplicationContext(), "");
                    MyApplication.getInstance().logout();

                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }

            } else if(msg.what == 125) {
                // 支付宝授权信息
                JSONArray records = (JSONArray) msg.obj;
                // Uses the same paid-record rule as the WeChat re-login branch, and guest
                // fallback, for server records obtained after Alipay authorization.
                if(records != null) {
                    for(int i = 0; i < records.length(); i++) {
                        JSONArray item = records.optJSONArray(i);
                        int id = item.optInt(0, 0);
                        int endTime = item.optInt(1, 0);
                        if(id > 0 && endTime > 0) {
                            new RecordSelectDialog(ReloginActivity.this, records).show();

                            return;
                        }
                    }
                }

                ToastUtil.showLongToast("登录成功。您还没有付费，将以访客（Guest）身份使用App。");
                AppPreferences.setAppAds(getApplicationContext(), "");
                MyApplication.getInstance().logout();

                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);

            }else if(msg.what == 123) {
                // 微信扫码登录的二维码信息
                JSONArray qrcodeInfo = (JSONArray) msg.obj;
                if (qrcodeInfo != null) {
                    // The QR data is read by position: appId at 0, nonceStr at 1 and state at 2.
                    // Missing entries become empty strings through optString.
                    String appId = qrcodeInfo.optString(0);
                    String nonceStr = qrcodeInfo.optString(1);
                    String state = qrcodeInfo.optString(2);

                    QrLoginDialog.AuthCallback callback = new QrLoginDialog.AuthCallback() {
                        @Override
                        public void onAuthResult(OAuthErrCode errCode, String code) {
                            // Only a successful scan sends the returned code to the server. Its
                            // payment records come back through handler.
                            if (errCode == OAuthErrCode.WechatAuth_Err_OK) {
                                AsyncHttpPost.getInstance(handler).wxfindpay(code);

                            } else {
                                ToastUtil.showToast("未正常扫码授权。");
                            }
                        }
                    };
                    new QrLoginDialog(ReloginActivity.this, appId, nonceStr, state, callback)
                            .showQrCode();
                } else {
                    ToastUtil.showToast("解析微信二维码信息失败！");
                }

            } else if(msg.what == 124) {
                // Takes the auth string from index 0 of the reply, or an empty string if it is
                // absent.
                String authInfo = ((JSONArray) msg.obj).optString(0, "");
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        AuthTask authTask = new AuthTask(ReloginActivity.this);
                        // The Alipay SDK's authV2 blocks until the user finishes, so it runs on a
                        // new thread rather than the UI thread. The true argument asks the SDK to
                        // show its loading indicator.
                        Map<String, String> result = authTask.authV2(authInfo, true);
                        // A new Message carries the result map to payHandler with code 2, moving
                        // the handling back onto the main looper.
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                new Thread(authRunnable).start();

            } else if(msg.what == 121) {
                // 简要说明
                JSONArray result = (JSONArray) msg.obj;
                if(result != null) {
                    // The summary is the first string of the first row of the reply.
                    tvSummary.setText(result.optJSONArray(0).optString(0));
                } else {
                    ToastUtil.showToast("解析简要说明失败！");
                }

            } else if(msg.what == -121) {
                // Each negative code is the failure of the request with the matching positive code
                // and shows a fixed toast. Any code not listed falls to the generic server-failure
                // toast.
                ToastUtil.showToast("获取简要说明失败！");
            } else if(msg.what == -122) {
                ToastUtil.showToast("微信获取付费信息失败。");
            } else if(msg.what == -125) {
                ToastUtil.showToast("支付宝获取付费信息失败。");
            } else if(msg.what == -123) {
                ToastUtil.showToast("获取微信二维码信息失败！");
            } else if(msg.what == -124) {
                ToastUtil.showToast("获取支付宝授权信息失败！");
            } else {
                ToastUtil.showToast("服务器通信失败！");
            }
        }
    };

    /**
     * Handles only code 2, the Alipay authorization result posted from the worker thread. Any
     * other code is ignored.
     */
    public final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult payResult = new AuthResult((Map<String, String>) msg.obj,
                            true);
                    String resultStatus = payResult.getResultStatus();
                    // Both a "9000" status and a "200" result code are required. Anything else
                    // counts as a failed authorization.
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(payResult.getResultCode(), "200")) {
                        // The result is a query string, so adding a scheme-and-host prefix lets
                        // Uri parse it. For example, "user_id=5&auth_code=ab" then yields user_id
                        // "5" and auth_code "ab".
                        String result = "https://app.example?" + payResult.getResult();
                        Uri uri = Uri.parse(result);
                        String userid = uri.getQueryParameter("user_id");
                        String ticket = uri.getQueryParameter("auth_code");

                        // In login mode, the Alipay user id is stored and the same delayed
                        // logout-and-login sequence as the WeChat path runs.
                        if (loginMode) {
                            ToastUtil.showLongToast("支付宝授权已成功，正在为您跳转...");
                            AppPreferences.setAliUserId(getApplicationContext(), userid);
                            AppPreferences.setAppAds(getApplicationContext(), "");

                            // 延迟1.5秒跳转
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!AppUtils.isActivityAlive(ReloginActivity.this)) {
                                        return;
                                    }

                                    MyApplication.getInstance().logout();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }, 1500);
                        } else {
                            // In re-login mode, the user id and auth code go to the server, and
                            // the payment records return to handler for the paid-record check.
                            AsyncHttpPost.getInstance(handler).alifindpay(userid, ticket);
                        }

                    } else {
                        ToastUtil.showToast("支付宝未能正常授权！");
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

}
