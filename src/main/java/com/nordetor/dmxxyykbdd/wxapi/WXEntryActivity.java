/*
 * Handles the callbacks WeChat sends back after a login or share request and routes a login to
 * either the login screen or a server check. `onCreate` and `onNewIntent` hand each incoming
 * intent to `wxApi.handleIntent`, and the SDK then calls `onReq` or `onResp`. An auth response is
 * accepted only if its state matches `MyApplication.userInfo.state`. A "UserLogin" state marks the
 * WeChat login as done and reopens `LoginActivity`. A "ReLogin" state posts the code through
 * `AsyncHttpPost`, whose reply reaches `handler` and either goes to the static `callback` or sends
 * the user back to login as a guest.
 */
package com.nordetor.dmxxyykbdd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nordetor.resources.LoginActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.AppConfig;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.AppPreferences;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.ToastUtil;

import org.json.JSONArray;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and replaced on every `onCreate`, so `onNewIntent` uses the instance made by the most
     * recent create.
     */
    public static IWXAPI wxApi;
    public interface ResultCallback {
        void onResult(JSONArray args);
    }
    /**
     * Static, so it must be set before the ReLogin flow starts; it is given the whole server
     * array, not just the row that qualified.
     */
    public static ResultCallback callback;
    public static ResultCallback getCallback() {
        return callback;
    }
    public static void setCallback(ResultCallback callback) {
        WXEntryActivity.callback = callback;
    }
    /**
     * Bound to the main looper so the `AsyncHttpPost` reply can show toasts and finish the
     * activity; message code 122 is the reply to `wxfindpay`, and any other code counts as a
     * failure.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 122) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // The first row whose first two values are both above zero ends the scan;
                        // e.g. `[[0,3],[30,2]]` passes at the second row, and missing values
                        // default to 0 and never pass.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray iii = jsonArray.optJSONArray(i);

                            int period = iii.optInt(0, 0);
                            int level = iii.optInt(1, 0);
                            if (period > 0 && level > 0) {

                                if (getCallback() != null) {
                                    getCallback().onResult(jsonArray);
                                }
                                finish();
                                return;
                            }
                        }
                    }

                    // Reached when the array is null, empty or has no row that passes: the user is
                    // told they continue as a guest, and the stored password is cleared.
                    ToastUtil.showLong("登录成功。您还没有付费，将以访客（Guest）身份使用App。");

                    AppPreferences.setPassword(getApplicationContext(), "");

                    finish();
                    MyApplication.getInstance().finishAllActivities();

                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort("微信获取信息失败。");
                    finish();
                }
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero for both animations lets this pass-through screen open and close without a
        // visible transition.
        overridePendingTransition(0, 0);
        // The `true` argument turns on the SDK's signature check; `handleIntent` calls back into
        // `onReq` or `onResp` on this object.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId,true);
        wxApi.handleIntent(getIntent(), this);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(0, 0);
        wxApi.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        // Only a default branch exists, so every request from WeChat just closes the activity.
        switch (baseReq.getType()) {
            default:
                break;
        }
        finish();
    }
    @Override
    public void onResp(BaseResp resp) {
        // Any non-OK code, such as a cancelled or denied authorisation, closes the screen without
        // a message.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK){
            finish();
            return;
        }
        int type = resp.getType();
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            final SendAuth.Resp response = (SendAuth.Resp) resp;
            final String state = response.state;
            final String code = response.code;

            // The state must equal the value stored when the auth request was sent; a mismatch
            // rejects the response.
            if (!state.equals(MyApplication.userInfo.state)) {
                ToastUtil.showShort("微信验证失败。");
                finish();
                return;
            }

            //wx微信登录
            if (state.contains("UserLogin")) {
                ToastUtil.showLong("微信授权已成功，正在为您跳转...");

                AppPreferences.setWxLoginStatus(getApplicationContext(), "SUCCESS");
                AppPreferences.setPassword(getApplicationContext(), "");

                // The 1500 ms delay gives the toast time to show, and the liveness check skips the
                // restart if the activity was destroyed in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isActivityAlive(WXEntryActivity.this)) return;
                        finish();
                        MyApplication.getInstance().finishAllActivities();

                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);

                    }
                }, 1500);
                return;
            }

            //wx重新登录验证
            if (state.contains("ReLogin")) {
                // The activity stays open here, and `handler` finishes it once the server reply
                // arrives.
                AsyncHttpPost.getInstance(handler).wxfindpay(code); //获取微信付款信息
                return;
            }
        } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            ToastUtil.showShort("分享成功");
            finish ();
        }
    }
}
