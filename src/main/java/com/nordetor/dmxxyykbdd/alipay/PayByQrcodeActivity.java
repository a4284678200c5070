/*
 * Shows a WeChat and an Alipay QR code for buying a book and confirms payment with the server.
 * onCreate may reuse codes and bitmaps cached on myuser. It does so only when both carry the
 * current user/book tag and are under 90 minutes old. Otherwise it starts a chain: wxCodeHandler
 * draws the WeChat code and then requests the Alipay code for aliCodeHandler. The two check
 * buttons each wait two seconds and then send a confirmation request, which wxResultHandler or
 * aliResultHandler handles. Each handled reply either calls returnToLogin, or stores a flag that
 * onResume turns into returnToLogin; a success also sets paid, so back navigation leaves without
 * the confirm dialog.
 */
package com.nordetor.dmxxyykbdd.alipay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.LoginActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.ColorIds;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.AppPreferences;

import json.JsonUtils;

import qrcode.QrCodeEncoder;

import app.dialog.ConfirmDialog;
import app.dialog.DialogHelper;
import app.dialog.ToastUtil;

import app.ui.binding.ActionImagesBinding;
import app.ui.binding.ToolbarHeaderBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;

public class PayByQrcodeActivity extends BaseActivity {
    /**
     * Set by either result handler on success, and by the exit button of the system-back dialog;
     * while true, both back paths skip the confirmation dialog.
     */
    public boolean paid = false; // 是否已支付
    /**
     * Filled only on the fetch path of onCreate and sent with both code requests; when cached
     * codes are shown it stays null.
     */
    public String salePrice;

    /**
     * Inflated in injectView; initImmersionBar reads its toolbar, so it must be assigned before
     * that method runs.
     */
    public ActionImagesBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setColor(this, binding.toolbarInclude.statusBarColor);
    }

    @Override
    public void injectView() {
        super.injectView();

        binding = ActionImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolbarHeaderBinding toolbarInclude = binding.toolbarInclude;
        titleText = toolbarInclude.secondTextView;

        // The views are taken from the generic binding by position: the first image and button
        // serve WeChat, the second serve Alipay, matching how the handlers and click listeners use
        // them.
        wxQrImage = binding.firstImageView;
        aliQrImage = binding.secondImageView;
        checkWxButton = binding.firstButton;
        checkAliButton = binding.secondButton;

        backLayout = toolbarInclude.firstLayout;
    }

    public TextView titleText;
    public ImageView wxQrImage;
    public ImageView aliQrImage;
    public Button checkWxButton;
    public Button checkAliButton;

    public LinearLayout backLayout;

    /**
     * Counts back presses while the screen is visible; onResume resets it to zero, and both back
     * dialogs use it to decide whether the exit button can be pressed.
     */
    public int backPressCount = 0;

    @Override
    public void onBackPressed() {
        // Reached directly after a confirmed payment, or on the re-entrant call made by the exit
        // button below.
        if (paid) {
            super.onBackPressed();
            return;
        }
        // Incremented before the dialog is built so the enable check further down already sees
        // this press.
        backPressCount++;
        ConfirmDialog dialog =
                ConfirmDialog.create(
                        this,
                        "退出确认",
                        "支付尚未确认，仍然退出吗？",
                        null,
                        "是，退出支付",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Setting paid first makes the re-entrant call take the early
                                // branch and run the default back handling instead of opening
                                // another dialog.
                                paid = true;
                                PayByQrcodeActivity.this.onBackPressed();
                            }
                        },
                        "否，返回确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Simulates taps on both check buttons, so both WeChat and Alipay
                                // confirmations start; a check with no stored code only shows a
                                // toast.
                                PayByQrcodeActivity.this.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // 重新确认支付结果
                                                binding.firstButton.callOnClick();
                                                binding.secondButton.callOnClick();
                                            }
                                        });
                            }
                        },
                        null,
                        null,
                        false, false);
        Button positiveBtn = dialog.getPositiveButton();
        // The first press (count 1) shows the exit button disabled, so leaving needs another
        // press. Example: back, choose "no", back again gives count 2 and an enabled exit button
        // tinted with the primary color.
        if (backPressCount < 2) {
            positiveBtn.setEnabled(false);
        } else {
            positiveBtn.setTextColor(getResources().getColor(ColorIds.colorPrimary));
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before any view or myuser access when the base class reports the activity
        // unusable.
        if (!isActivityValid())
            return;

        titleText.setText("扫描二维码支付");

        // Ninety minutes is 1000*60*90 = 5,400,000 ms. With createTime at T, reopening at T+89
        // minutes reuses both bitmaps, and at T+91 minutes fetches both codes again. Both codes
        // must contain the tag and both bitmaps must exist for reuse; otherwise the whole fetch
        // chain restarts.
        long curTime = System.currentTimeMillis();
        // For example, userId 7 and bookId 42 give "U7B42A". A stored code must contain this tag
        // to count as belonging to the current order.
        String tag = "U" + myuser.userId + "B" + myuser.bookId + "A";
        // 启动时检查是否已有二维码，90分钟内创建的直接显示
        if (!TextUtils.isEmpty(myuser.wxCode)
                && myuser.wxCode.contains(tag)
                && !TextUtils.isEmpty(myuser.aliCode)
                && myuser.aliCode.contains(tag)
                && myuser.wxBitmap != null && myuser.aliBitmap != null
                && (curTime - myuser.createTime < 1000 * 60 * 90)) {
            // 90分钟内创建，直接显示已有二维码
            wxQrImage.setImageBitmap(myuser.wxBitmap);
            aliQrImage.setImageBitmap(myuser.aliBitmap);
        } else {
            // The book comes from stored preferences as JSON; its sale price is passed to both
            // code requests.
            Book book = JsonUtils.fromJson(AppPreferences.getBook(this), Book.class);
            salePrice = book.getSale_price();
            // 重新获取二维码
            AsyncHttpPost.getInstance(wxCodeHandler).getwxcode(myuser.bookId, salePrice);
        }
    }

    /**
     * Receives the WeChat code reply on the main looper as a JSONArray laid out as [errCode,
     * errDesc, code, codeUrl]. Only what 112 is treated as a reply; anything else shows a toast,
     * and the Alipay request is then never made.
     */
    @SuppressLint("HandlerLeak")
    public Handler wxCodeHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg == null) return;

                    if (msg.what == 112) { // 微信二维码结果
                        // The Alipay request further down runs for every 112 reply, even a null
                        // array or a failed one, so a WeChat failure does not stop the Alipay code
                        // from being fetched.
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        if (jsonArray != null) {
                            // Missing entries fall back to -1 and empty strings, so a short array
                            // fails the success test.
                            int errCode = jsonArray.optInt(0, -1);
                            String errDesc = jsonArray.optString(1, "");
                            // The code is stored before the success test. The check button later
                            // sends whatever is stored, and only an empty value makes it stop with
                            // a toast.
                            myuser.wxCode = jsonArray.optString(2, "");
                            String codeUrl = jsonArray.optString(3, "");

                            // Success needs errCode 0 and errDesc equal to "success" in any letter
                            // case.
                            if (errCode == 0 && errDesc.equalsIgnoreCase("success")) {
                                // 请求成功则生成二维码
                                Bitmap qrBmp =
                                        QrCodeEncoder.encode(
                                                codeUrl, 300, Color.BLACK,
                                                BitmapFactory.decodeResource(getResources(), DrawableIds.wxLogo));
                                // The image is a 300-pixel black QR of codeUrl with the WeChat
                                // logo, decoded from resources, passed to the encoder.
                                wxQrImage.setImageBitmap(qrBmp);
                                myuser.wxBitmap = qrBmp;
                                // Each successful render resets createTime, so the cache age
                                // checked in onCreate counts from the later of the two codes.
                                myuser.createTime = System.currentTimeMillis();
                            }
                        }
                        // 再获取支付宝二维码
                        AsyncHttpPost.getInstance(aliCodeHandler).getalicode(myuser.bookId, salePrice);
                    } else {
                        ToastUtil.showToast("微信二维码生成异常！");
                    }
                }
            };

    /**
     * Same array layout and success rule as the WeChat handler, but with what 113 and the Alipay
     * logo; it ends the fetch chain and requests nothing more.
     */
    @SuppressLint("HandlerLeak")
    public Handler aliCodeHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg == null) return;

                    if (msg.what == 113) { // 支付宝二维码结果
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        if (jsonArray != null) {
                            int errCode = jsonArray.optInt(0, -1);
                            String errDesc = jsonArray.optString(1, "");
                            // As with WeChat, the code is kept whether or not the reply is a
                            // success.
                            myuser.aliCode = jsonArray.optString(2, "");
                            String codeUrl = jsonArray.optString(3, "");

                            if (errCode == 0 && errDesc.equalsIgnoreCase("success")) {
                                // 请求成功则生成二维码
                                Bitmap qrBmp =
                                        QrCodeEncoder.encode(
                                                codeUrl, 300, Color.BLACK,
                                                BitmapFactory.decodeResource(getResources(), DrawableIds.aliLogo));
                                aliQrImage.setImageBitmap(qrBmp);
                                myuser.aliBitmap = qrBmp;
                                myuser.createTime = System.currentTimeMillis();
                            }
                        }
                    } else {
                        ToastUtil.showToast("支付宝二维码生成异常！");
                    }
                }
            };

    @Override
    public void onResume() {
        super.onResume();

        // Resetting here means each return to the screen starts again with the exit button
        // disabled on the first press.
        backPressCount = 0; // 点击返回键计数
        // The flag is set when the user opens the store from the review dialog; coming back to
        // this screen then logs out and opens login after one second.
        if (AppPreferences.getShouldGoLogin(this) == 1) {
            returnToLogin(1000); // 返回登录页
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        // Mirrors onBackPressed with the same press counting, but its exit button finishes the
        // activity directly and leaves paid unchanged.
        backLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paid) {
                            finish();
                            return;
                        }
                        backPressCount++;
                        ConfirmDialog dialog =
                                ConfirmDialog.create(
                                        PayByQrcodeActivity.this,
                                        "退出确认",
                                        "支付尚未确认，仍然退出吗？",
                                        null,
                                        "是，退出支付",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        },
                                        "否，返回确认",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                PayByQrcodeActivity.this.runOnUiThread(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // 重新确认支付结果
                                                                binding.firstButton.callOnClick();
                                                                binding.secondButton.callOnClick();
                                                            }
                                                        });
                                            }
                                        },
                                        null,
                                        null,
                                        false, false);
                        Button positiveBtn = dialog.getPositiveButton();
                        if (backPressCount < 2) {
                            positiveBtn.setEnabled(false);
                        } else {
                            positiveBtn.setTextColor(getResources().getColor(ColorIds.colorPrimary));
                        }
                        dialog.show();
                    }
                });

        checkWxButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 先检测支付结果
                        if (myuser.wxCode == null || myuser.wxCode.length() <= 0) {
                            ToastUtil.showToast("没有付款信息！");
                            return;
                        }
                        // The wait dialog shows for two seconds before the confirmation request is
                        // sent.
                        waitDialog = showWaitDialog("支付结果确认中...", false, null);
                        // new Handler() binds to the looper of the calling thread, which for a
                        // click listener is the UI thread.
                        new Handler()
                                .postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // The activity may have been destroyed during the
                                                // two-second wait; then nothing is dismissed or
                                                // sent.
                                                if (!AppUtils.isActivityAlive(PayByQrcodeActivity.this)) {
                                                    return;
                                                }
                                                if (waitDialog != null && waitDialog.isShowing()) {
                                                    waitDialog.dismiss();
                                                }
                                                // wxResultHandler treats only what 114 as a reply,
                                                // so any other message leads to the failure toast
                                                // and logout.
                                                AsyncHttpPost.getInstance(wxResultHandler)
                                                        .comfirm_wxcodepay(myuser.bookId, myuser.wxCode);
                                            }
                                        },
                                        2000);
                    }
                });

        checkAliButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 先检测支付结果
                        if (myuser.aliCode == null || myuser.aliCode.length() <= 0) {
                            ToastUtil.showToast("没有付款信息！");
                            return;
                        }
                        waitDialog = showWaitDialog("支付结果确认中...", false, null);
                        new Handler()
                                .postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!AppUtils.isActivityAlive(PayByQrcodeActivity.this)) {
                                                    return;
                                                }
                                                if (waitDialog != null && waitDialog.isShowing()) {
                                                    waitDialog.dismiss();
                                                }
                                                // aliResultHandler treats only what 115 as a reply.
                                                AsyncHttpPost.getInstance(aliResultHandler)
                                                        .comfirm_alicodepay(myuser.bookId, myuser.aliCode);
                                            }
                                        },
                                        2000);
                    }
                });
    }

    /**
     * Holds the most recent wait dialog from either check button; the delayed runnables dismiss it
     * only if it is still showing.
     */
    public Dialog waitDialog;

    /**
     * The reply array is [status, shouldComment, title, message]. Only the exact, case-sensitive
     * string SUCCESS counts as paid. Every other outcome, including a wrong what or a null array,
     * shows a long toast and schedules logout after two seconds.
     */
    @SuppressLint("HandlerLeak")
    public Handler wxResultHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg == null) return;

                    if (msg.what == 114) { // 微信支付结果
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        if (jsonArray != null) {
                            String errDesc = jsonArray.optString(0, "");
                            int shouldComment = jsonArray.optInt(1, 0);
                            String title = jsonArray.optString(2, "");
                            String message = jsonArray.optString(3, "");

                            if (errDesc.equals("SUCCESS")) { // 付款成功
                                paid = true;
                                // The book status "1" is stored before any dialog appears, so it
                                // is kept whatever the user chooses next.
                                AppPreferences.setBookStatus(PayByQrcodeActivity.this, "1");
                                ToastUtil.showSuccess("已成功激活，感谢您的使用！");
                                // 显示好评对话框，点击确定，跳转到应用商店，点击取消，返回登录页
                                if (shouldComment == 1 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                                    String[] buttonText = {"取消", "去商店好评"};
                                    DialogHelper.showChoiceDialog(
                                            PayByQrcodeActivity.this,
                                            title,
                                            message,
                                            buttonText,
                                            new DialogHelper.ButtonClickListener() {
                                                @Override
                                                public void onButtonClicked(Dialog dialog, int which, Object source) {
                                                    if (which == 1) { // 点击去商店好评
                                                        // Logout is not done now; the stored flag lets
                                                        // onResume do it when the user comes back from the
                                                        // store.
                                                        AppPreferences.setShouldGoLogin(PayByQrcodeActivity.this, 1); // 标志返回登录页
                                                        AppUtils.gotoMarketComment(PayByQrcodeActivity.this); // 点去商店好评
                                                    } else { // 点取消
                                                        returnToLogin(1000);
                                                    }
                                                }

                                                @Override
                                                public void onCancelDialog(Dialog dialog, Object source) {
                                                    // Dismissing the dialog without a button counts as
                                                    // cancel and logs out after one second.
                                                    returnToLogin(1000); // 返回登录页
                                                }
                                            },
                                            false, true, null);
                                } else { // 前往登录页面
                                    // Without a review prompt, logout waits two seconds, against
                                    // one second after a dialog choice.
                                    returnToLogin(2000);
                                }
                            } else { // 付款未成功
                                Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();

                                // 返回登录页
                                returnToLogin(2000);
                            }
                        } else {
                            Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();

                            // 返回登录页
                            returnToLogin(2000);
                        }
                    } else { // 付款未成功
                        Toast.makeText(PayByQrcodeActivity.this, "未支付或系统延迟请稍后重试！", Toast.LENGTH_LONG).show();

                        // 返回登录页
                        returnToLogin(2000);
                    }
                }
            };

    /**
     * Schedules logout after delayMillis on the looper of the calling thread. When it fires, it
     * does nothing if the activity is no longer alive. Otherwise it writes an empty app ads
     * preference, logs out through the application and starts LoginActivity, leaving this activity
     * unfinished. Each call schedules its own run, so a second call brings a second logout and
     * launch.
     */
    public final void returnToLogin(int delayMillis) {
        new Handler()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (!AppUtils.isActivityAlive(PayByQrcodeActivity.this)) {
                                    return;
                                }
                                // Cleared before logout so the login screen starts without the
                                // stored ads value.
                                AppPreferences.setAppAds(PayByQrcodeActivity.this, "");
                                MyApplication.getInstance().logout(); // 注销登录
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        },
                        delayMillis);
    }

    /**
     * Same flow as wxResultHandler with what 115, but three statuses count as paid: TRADE_SUCCESS,
     * TRADE_FINISHED and SUCCESS, each compared case-sensitively.
     */
    @SuppressLint("HandlerLeak")
    public Handler aliResultHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg == null) return;

                    if (msg.what == 115) { // 支付宝支付结果
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        if (jsonArray != null) {
                            String errDesc = jsonArray.optString(0, "");
                            int shouldComment = jsonArray.optInt(1, 0);
                            String title = jsonArray.optString(2, "");
                            String message = jsonArray.optString(3, "");

                            if (errDesc.equals("TRADE_SUCCESS")
                                    || errDesc.equals("TRADE_FINISHED")
                                    || errDesc.equals("SUCCESS")) { // 付款成功
                                paid = true;
                                // Same early status write as the WeChat handler, done before the
                                // review dialog.
                                AppPreferences.setBookStatus(PayByQrcodeActivity.this, "1");
                                ToastUtil.showSuccess("已成功激活，感谢您的使用！");
                                // 显示好评对话框，点击确定，跳转到应用商店，点击取消，返回登录页
                                if (shouldComment == 1 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                                    String[] buttonText = {"取消", "去商店好评"};
                                    DialogHelper.showChoiceDialog(
                                            PayByQrcodeActivity.this,
                                            title,
                                            message,
                                            buttonText,
                                            new DialogHelper.ButtonClickListener() {
                                                @Override
                                                public void onButtonClicked(Dialog dialog, int which, Object source) {
                                                    if (which == 1) { // 点击去商店好评
                                                        // Same deferral as in the WeChat handler: onResume
                                                        // turns this flag into the logout.
                                                        AppPreferences.setShouldGoLogin(PayByQrcodeActivity.this, 1); // 标志返回登录页
                                                        AppUtils.gotoMarketComment(PayByQrcodeActivity.this); // 点去商店好评
                                                    } else { // 点取消
                                                        returnToLogin(1000);
                                                    }
                                                }

                                                @Override
                                                public void onCancelDialog(Dialog dialog, Object source) {
                                                    returnToLogin(1000); // 返回登录页
                                                }
                                            },
                                            false, true, null);
                                } else { // 前往登录页面
                                    // With no review prompt, logout follows after two seconds, as
                                    // on the WeChat side.
                                    returnToLogin(2000);
                                }
                            } else { // 付款未成功
                                // Any other status, including an empty one from a short array, is
                                // treated as unpaid.
                                Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();

                                // 返回登录页
                                returnToLogin(2000);
                            }
                        } else {
                            Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();

                            // 返回登录页
                            returnToLogin(2000);
                        }
                    } else { // 付款未成功
                        Toast.makeText(PayByQrcodeActivity.this, "未支付或系统延迟请稍后重试！", Toast.LENGTH_LONG).show();

                        // 返回登录页
                        returnToLogin(2000);
                    }
                }
            };
}
