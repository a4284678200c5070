/*
 * Confirms a WeChat payment with the server and then returns the app to its login screen. `onResp`
 * reacts only to pay responses. On success it shows a progress dialog, waits 2000 ms and asks the
 * server about the order for `MyApplication.userInfo.bookId`. The reply reaches `handler` as
 * message 107. On a "SUCCESS" status it records the paid state and may offer a store-rating
 * dialog. Each success or failure path of that reply ends in `redirectToLogin`, which clears the
 * saved password, closes all activities and starts `LoginActivity`. A persisted rate flag makes
 * `onResume` redirect too, after the user comes back from the store.
 */
package com.nordetor.dmxxyykbdd.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.LoginActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.AppConfig;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.AppPreferences;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.DialogHelper;
import app.dialog.ToastUtil;

import org.json.JSONArray;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in `onCreate` for this activity, without the signature-check argument.
     */
    public IWXAPI wxApi;


    /**
     * Holds the dialog returned by `showProgressDialog`, so the delayed query can dismiss it.
     */
    public Dialog progressDialog;
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_wxpay_entry);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        wxApi.handleIntent(getIntent(), this);
    }
    @Override
    public void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps `getIntent` in step with the newest delivery.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored, and the activity is not finished here.
     */
    @Override
    public void onReq (BaseReq req) {
    }

    @Override
    public void onResp (BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //resp.errCode == 0（成功）,  -1（错误）
            if (resp.errCode != 0) {
                finish();
                return;
            }

            progressDialog = showProgressDialog("支付结果确认中...", false, null);

            // The 2000 ms wait comes before the order query; the liveness check stops the query if
            // the activity is already gone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isActivityAlive(WXPayEntryActivity.this)) return;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The result comes back to `handler` as message code 107.
                    AsyncHttpPost.getInstance(handler) .new_wxqueryorder (MyApplication.userInfo.bookId); //发送订单查询
                }
            }, 2000);

        }
    }

    /**
     * Runs on the main looper because it shows toasts and dialogs.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 107) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    boolean isSucc = false;
                    String app_link = "";
                    String app_msg = "";
                    int app_jump = 0;
                    if (jsonArray != null) {
                        // Expected layout: index 0 is the status, 1 the jump flag, 2 a link, 3 a
                        // message; missing entries become "" or 0.
                        String status = jsonArray.optString(0, "");

                        app_jump = jsonArray.optInt(1, 0);
                        app_link = jsonArray.optString(2, "");
                        app_msg = jsonArray.optString(3, "");
                        if (status.equals("SUCCESS")) {
                            AppPreferences.setPayStatus(WXPayEntryActivity.this, "1");
                            ToastUtil.showLong("已成功激活，感谢您的使用！");
                            isSucc = true;
                        }
                    }

                    if (isSucc) {
                        // For example, `["SUCCESS",1,"x","y"]` opens the rating dialog, while
                        // `["SUCCESS",0,"x","y"]` or an empty link or message redirects after 2000
                        // ms.
                        if (app_jump == 1 && !TextUtils.isEmpty(app_link) && !TextUtils.isEmpty(app_msg)) {
                            String[] buttons = new String[]{"取消", "去商店好评"};
                            DialogHelper.showButtonDialog(WXPayEntryActivity.this, app_link, app_msg, buttons, new DialogHelper.ButtonClickListener(){
                                @Override
                                public void onButtonClicked(Dialog dialog, int which, Object data) {
                                    // Index 1 is the store-rating button; the flag is saved before
                                    // the store opens so that `onResume` redirects on return. The
                                    // other button, or cancelling, redirects after 1000 ms.
                                    if (which == 1) {
                                        AppPreferences.setRateFlag(WXPayEntryActivity.this, 1);
                                        AppUtils.gotoMarketComment(WXPayEntryActivity.this);
                                    }else {
                                        scheduleRedirectToLogin(WXPayEntryActivity.this,1000);
                                    }
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object data) {
                                    scheduleRedirectToLogin(WXPayEntryActivity.this,1000);
                                }
                            }, false, true, null);

                        } else {
                            scheduleRedirectToLogin(WXPayEntryActivity.this,2000);
                        }

                    } else {
                        // Covers a null array or any status other than "SUCCESS".
                        ToastUtil.showLong("支付出现问题，请稍后再试。");
                        scheduleRedirectToLogin(WXPayEntryActivity.this,2500);
                    }

                    return;
                }
                // Any message code other than 107 only shows an error toast and leaves the
                // activity open.
                ToastUtil.showLong("支付返回数据出错，请稍后再试。");
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The flag is not reset here, so each resume while it is 1 schedules another redirect.
        if (AppPreferences.getRateFlag(this) == 1) {
            redirectToLogin(1000);
        }
    }

    public static Dialog getProgressDialog(WXPayEntryActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Static entry point that delegates to the instance method for the given activity.
     */
    public static void scheduleRedirectToLogin(WXPayEntryActivity activity, int i) {
        activity.redirectToLogin(i);
    }

    /**
     * `i` is the delay in milliseconds; the liveness check skips the redirect if the activity has
     * been destroyed.
     */
    public final void redirectToLogin(int i) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isActivityAlive(WXPayEntryActivity.this)) return;
                AppPreferences.setPassword(WXPayEntryActivity.this, "");
                MyApplication.getInstance().finishAllActivities();
                finish();

                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);

                startActivity(intent);
            }
        }, i);
    }

    public Dialog dialog;
    /**
     * Reuses the current dialog while it is showing and otherwise creates a new one with no-op
     * listeners; `cancelable` and `data` are passed through unchanged.
     */
    public Dialog showProgressDialog (String msg, boolean cancelable, Object data) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.createProgressDialog(this, msg, new DialogHelper.ButtonClickListener() {
                @Override
                public void onButtonClicked(Dialog dialog, int which, Object data) {

                }

                @Override
                public void onCancelDialog(Dialog dialog, Object data) {

                }
            }, cancelable, data);
        }

        return dialog;

    }
}
