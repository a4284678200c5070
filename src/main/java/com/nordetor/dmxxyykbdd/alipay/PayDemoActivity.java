/*
 * Shows a book's price, description and up to five info lines fetched from the server, and lets
 * the user buy it through WeChat Pay, Alipay or a QR-code screen. onCreate registers the WeChat
 * API and requests the book details; bookDetailHandler fills the views, caches the book in
 * preferences and wires the buy buttons. Those buttons request an order whose reply reaches
 * orderHandler, which either sends a WeChat PayReq or runs Alipay's PayTask on a worker thread
 * that posts its result to payResultHandler. After an Alipay success the user confirms, the order
 * is queried, and activationHandler records the purchase and schedules a logout back to the login
 * screen.
 */
package com.nordetor.dmxxyykbdd.alipay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.StringIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.ConfirmDialog;
import app.dialog.DialogHelper;
import app.dialog.ToastUtil;
import app.ui.binding.DetailLayoutBinding;

import immersion.StatusBarUtil;

import json.JsonUtils;

import pay.AuthResult;
import com.nordetor.dmxxyykbdd.alipay.PayResultParser;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayDemoActivity extends BaseActivity {
    /**
     * Holds the dialog shown while an Alipay success is being confirmed; the delayed runnable in
     * payResultHandler dismisses it before asking the user.
     */
    public Dialog waitDialog; // 等待提示框
    /**
     * Set in onCreate; orderHandler uses it both to check that the WeChat app is installed and to
     * send the PayReq.
     */
    public IWXAPI wxApi; // 微信API接口
    /**
     * Created in injectView; initImmersionBar reads its header binding, so it relies on injectView
     * having set it.
     */
    public DetailLayoutBinding binding;

    /**
     * These names differ from the binding views they alias; injectView is the only place that maps
     * them, e.g. activateButton is binding.primaryButton and payAlipayButton is
     * binding.secondaryButton.
     */
    public Button activateButton;
    public Button payAlipayButton;
    public Button scanPayButton;
    public LinearLayout activationLayout;
    public TextView titleText;
    /**
     * Stays null until the first message 106 reply; the button listeners that read it are attached
     * only in that same reply.
     */
    public Book book;
    public TextView adLine1Text;
    public TextView activateStatusText;
    public TextView wechatPayView;
    public TextView statusText;
    public TextView adLine5Text;
    public LinearLayout adLine1Layout;
    public LinearLayout adLine2Layout;
    public LinearLayout adLine3Layout;
    public LinearLayout adLine4Layout;
    public LinearLayout adLine5Layout;
    public TextView salePriceText;
    public TextView detailText;
    public TextView originalPriceText;
    public LinearLayout originalPriceLayout;
    public TextView activateText;
    public LinearLayout bottomButtonLayout;

    /**
     * Message codes for payResultHandler; the worker thread in orderHandler posts SDK_PAY_FLAG
     * with the Map returned by payV2.
     */
    private static final int SDK_PAY_FLAG = 1; // 支付宝支付
    private static final int SDK_AUTH_FLAG = 2; // 支付宝授权

    /**
     * Bound to the main looper because the Alipay result is posted from a worker thread while the
     * handling code shows dialogs and toasts.
     */
    public final Handler payResultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: { // 支付宝支付
                    @SuppressWarnings("unchecked")
                    PayResultParser payResult = new PayResultParser((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {         // 弹出确认框，再查询订单支付结果
                        // Each success replaces waitDialog with a new dialog, so only the latest
                        // one is dismissed later.
                        waitDialog = showWaitDialog("支付结果确认中...", false, null);
                        // new Handler() binds to the current thread's looper, which is the main
                        // one here since handleMessage runs there; the question is asked 3000 ms
                        // later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have finished during the delay; returning early
                                // avoids showing dialogs on a dead window.
                                if (!AppUtils.isActivityAlive(PayDemoActivity.this)) return;
                                if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
                                ConfirmDialog.create(PayDemoActivity.this, "支付结果确认", "是否完成了支付？",
                                                                       null, "是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Answering yes queries the order for myuser.bookId;
                                                // the reply arrives in activationHandler as message
                                                // 108.
                                                AsyncHttpPost.getInstance(activationHandler).new_aliqueryorder(myuser.bookId);
                                            }
                                        }, "否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        }, 3000);
                    } else {
                        // Every status other than the success code lands in this branch.
                        ToastUtil.showToast("您取消了支付");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 resultCode 为“200”时视为成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The alert text is the prefix string followed by authResult's string
                        // form.
                        showMessage(PayDemoActivity.this, getString(StringIds.paySuccessPrefix) + authResult);
                    } else {
                        showMessage(PayDemoActivity.this, getString(StringIds.payFailPrefix) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status bar against the toolbar header, which only exists once injectView has
        // inflated the binding.
        StatusBarUtil.setStatusBarColor(this, binding.headerBinding.toolbarHeaderView);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and sets it as content; every field below only aliases a view from
        // this binding.
        binding = DetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        activateButton = binding.primaryButton;
        payAlipayButton = binding.secondaryButton;
        scanPayButton = binding.quaternaryButton;
        activationLayout = binding.extraContainer;
        titleText = binding.footerText;
        adLine1Text = binding.noteText;
        activateStatusText = binding.labelText;
        wechatPayView = binding.statusText;
        statusText = binding.hintText;
        adLine5Text = binding.counterText;
        adLine1Layout = binding.listContainer;
        adLine2Layout = binding.headerContainer;
        adLine3Layout = binding.footerContainer;
        adLine4Layout = binding.bodyContainer;
        adLine5Layout = binding.actionContainer;
        salePriceText = binding.messageText;
        detailText = binding.detailText;
        originalPriceText = binding.subtitleText;
        bottomButtonLayout = binding.headerBinding.firstLayout;
        activateText = binding.headerBinding.secondTextView;
        originalPriceLayout = binding.footnoteContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base check fails, the WeChat setup, the loading dialog and the detail request are
        // all skipped.
        if (!isActivityValid()) return;

        // The local variable and the field point to the same API object; later handlers use the
        // field.
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId); // 创建微信api
        this.wxApi = wxApi;
        wxApi.registerApp(AppConfig.wxAppId);

        activateText.setText("APP激活");
        // dialog is the inherited field; bookDetailHandler dismisses it on its first message.
        dialog = showWaitDialog("数据加载中...", false, null);
        // The info texts stay INVISIBLE, keeping their space, until a valid detail reply arrives.
        adLine1Text.setVisibility(View.INVISIBLE);
        activateStatusText.setVisibility(View.INVISIBLE);
        wechatPayView.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
        adLine5Text.setVisibility(View.INVISIBLE);
        activationLayout.setVisibility(View.GONE);
        // The detail request is sent only when userId is positive; its reply arrives in
        // bookDetailHandler as message 106.
        if (myuser.userId > 0) AsyncHttpPost.getInstance(bookDetailHandler).bookdetail(String.valueOf(myuser.bookId));
        else ToastUtil.showToast("书本信息无效，请退出App后重试。");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is set to 1 when the user picks the store review after activation, so coming
        // back to this screen logs out after one second.
        if (AppPreferences.getShouldGoLogin(this) == 1) relaunchLogin(1000);
    }

    public Handler bookDetailHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            // The loading dialog is dismissed for any message, whatever its code.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            if (msg.what == 106) {
                // The reply is positional: 0 id, 1 price, 2 sale price, 3 detail HTML, 4 ad info,
                // 5 paid amount, 6 pay time, 7 pay date.
                JSONArray jsonArray = (JSONArray) msg.obj;
                if (jsonArray == null) return;

                // An element 0 that is 0 or absent means failure, and the info texts stay hidden.
                if (jsonArray.optInt(0, 0) == 0) {
                    ToastUtil.showToast("获取书本信息失败！");
                    return;
                } else {
                    adLine1Text.setVisibility(View.VISIBLE);
                    activateStatusText.setVisibility(View.VISIBLE);
                    wechatPayView.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    adLine5Text.setVisibility(View.VISIBLE);
                }

                // Starts from the cached book so fields the reply lacks, such as name and grade,
                // are kept; an empty Book is the fallback.
                book = JsonUtils.fromJson(AppPreferences.getBook(PayDemoActivity.this), Book.class);
                if (book == null) book = new Book();
                book.setId(jsonArray.optString(0, "0"));
                book.setPrice(jsonArray.optString(1, "0"));
                book.setSale_price(jsonArray.optString(2, "9999"));
                book.setDetail(jsonArray.optString(3, ""));
                book.setAd_info(jsonArray.optString(4, ""));
                int pay = jsonArray.optInt(5, -1);
                String paytime = jsonArray.optString(6, "");
                String paydate = jsonArray.optString(7, "");
                // A paid amount of 0 or more marks the book as bought; amounts are in cents, so
                // 1250 prints as ￥12.50, and the three lines replace the ad info so they fill the
                // first three rows.
                if (pay >= 0) {
                    book.setAd_info(String.format(Locale.getDefault(),
                                        "本书您已购买。\r\n支付金额：￥%.2f\r\n支付时间：%s\r\n有效日期：%s", pay / 100.0,
                                                  paytime, paydate));
                    book.setActive(true);
                    AppPreferences.setBookStatus(PayDemoActivity.this, "1");
                }
                // The cached book and its id are rewritten on every successful reply.
                AppPreferences.setBook(PayDemoActivity.this, JsonUtils.toJson(book));
                AppPreferences.setBookId(PayDemoActivity.this, book.getId());

                String title = book.getName() + " " + book.getGrade();
                titleText.setText(title);
                // Prices are in cents and the struck-through price shows only when it exceeds the
                // sale price by 50 or more: price 3000 with sale 2950 gives 3000 > 2999, shown;
                // sale 2951 gives 3000 > 3000, hidden.
                if (Integer.parseInt(book.getPrice()) >  Integer.parseInt(book.getSale_price()) + 49) {
                    // setFlags replaces all of the paint's flags rather than adding one.
                    originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    originalPriceText.setText(String.format(Locale.getDefault(), "定价：￥%.2f",
                                                            Float.parseFloat(book.getPrice()) / 100.0));
                    originalPriceText.setVisibility(View.VISIBLE);
                } else originalPriceText.setVisibility(View.GONE);
                salePriceText.setText(String.format(Locale.getDefault(), "￥%.2f",
                                                    Float.parseFloat(book.getSale_price()) / 100.0));

                // The detail text is treated as HTML markup.
                if (book.getDetail() != null) detailText.setText(Html.fromHtml(book.getDetail()));

                // Splitting an empty string yields one empty element, so the first row is always
                // made visible, with empty text when there is no ad info.
                final String[] adlines = book.getAd_info().split("\r\n");
                if (adlines.length > 0) {
                    adLine1Layout.setVisibility(View.VISIBLE);
                    adLine1Text.setText(adlines[0]);
                } else adLine1Layout.setVisibility(View.GONE);
                if (adlines.length > 1) {
                    adLine2Layout.setVisibility(View.VISIBLE);
                    activateStatusText.setText(adlines[1]);
                } else adLine2Layout.setVisibility(View.GONE);
                if (adlines.length > 2) {
                    adLine3Layout.setVisibility(View.VISIBLE);
                    wechatPayView.setText(adlines[2]);
                } else adLine3Layout.setVisibility(View.GONE);
                if (adlines.length > 3) {
                    adLine4Layout.setVisibility(View.VISIBLE);
                    statusText.setText(adlines[3]);
                } else adLine4Layout.setVisibility(View.GONE);
                if (adlines.length > 4) {
                    adLine5Layout.setVisibility(View.VISIBLE);
                    adLine5Text.setText(adlines[4]);
                } else adLine5Layout.setVisibility(View.GONE);

                // Either the stored status "1" or the active book counts as bought; then the
                // Alipay button is hidden and the scan button becomes a rating button.
                if (AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") || book.isActive()){
                    activateButton.setBackgroundColor(getResources().getColor(ColorIds.activatedColor));
                    activateButton.setText("已激活");
                    payAlipayButton.setVisibility(View.GONE);
                    scanPayButton.setText("打分支持");
                    originalPriceLayout.setVisibility(View.GONE);
                    activationLayout.setVisibility(View.GONE);
                } else {
                    scanPayButton.setText("扫码支付");
                    originalPriceLayout.setVisibility(View.VISIBLE);
                }

                // Listeners are reattached on every 106 reply, and each re-checks the purchase at
                // click time because activation may have happened since.
                activateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") || book.isActive()) {
                            ToastUtil.showToast("本用户已经购买此书，请勿重复购买。");
                            return;
                        }
                        // Order requests are answered in orderHandler.
                        AsyncHttpPost.getInstance(orderHandler).payorder(1, book.getId(), book.getSale_price());
                    }
                });

                payAlipayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") || book.isActive()) {
                            ToastUtil.showToast("本用户已经购买此书，请勿重复购买。");
                            return;
                        }
                        AsyncHttpPost.getInstance(orderHandler).payorder(0, book.getId(), book.getSale_price());
                    }
                });


                scanPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's label, set just above, is the mode switch, so changing
                        // either label text here or there alone breaks this branch.
                        if ("扫码支付".equals(scanPayButton.getText().toString())) {
                            if (AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") || book.isActive()) {
                                ToastUtil.showToast("本用户已经购买此书，请勿重复购买。");
                                return;
                            }

                            startActivity(new Intent(PayDemoActivity.this, PayByQrcodeActivity.class));
                        } else {    // 打分支持
                            try {
                                String uri = "market://details?id=com.nordetor.dmxxyykbdd";
                                // If no app handles the market link, startActivity throws and the
                                // catch shows a toast instead.
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(goToMarket);
                            } catch (Exception e) {
                                ToastUtil.showToast("您的手机没有安装Android应用市场");
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else ToastUtil.showToast("获取课本失败！");
        }
    };

    /**
     * Handles two order reply codes: 109 carries an order id and an optional parameter object, 110
     * carries an order string and a flag.
     */
    public Handler orderHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            if (msg.what == 109) {
                JSONArray jsonArray = (JSONArray) msg.obj;
                // The reply counts only when code 0 and the text "success" both match; otherwise
                // nothing is shown.
                int rtncode = jsonArray.optInt(0, -1);
                String msg_str = jsonArray.optString(1, "");
                if (rtncode == 0 && msg_str.equals("success")) {
                    // The order id is kept on myuser for later steps.
                    myuser.orderId = jsonArray.optString(2, "");
                    JSONObject params = jsonArray.optJSONObject(3);
                    if (params != null) {        //  微信支付返回信息
                        // A missing return_code or result_code defaults to SUCCESS, so only an
                        // explicit other value is treated as failure.
                        if (params.optString("return_code", "SUCCESS").equals("SUCCESS")) {      // 支付接口调用成功
                            if (params.optString("result_code", "SUCCESS").equals("SUCCESS")) {  // 业务处理成功
                                if (!wxApi.isWXAppInstalled()) {
                                    ToastUtil.showToast("您尚未安装微信，请安装微信后再试。");
                                } else {
                                    // Every PayReq field comes straight from the server's
                                    // parameter object; sendReq hands the request to the WeChat
                                    // app.
                                    PayReq req = new PayReq();
                                    req.appId = params.optString("appid");
                                    req.nonceStr = params.optString("noncestr");
                                    req.packageValue = params.optString("package");
                                    req.partnerId = params.optString("partnerid");
                                    req.prepayId = params.optString("prepayid");
                                    req.timeStamp = params.optString("timestamp");
                                    req.sign = params.optString("sign");
                                    wxApi.sendReq(req);
                                }
                            } else {    // 业务处理失败
                                ToastUtil.showToast(params.optString("err_code_des", "微信支付失败。"));
                            }
                        } else {    // 接口调用失败
                            ToastUtil.showToast(params.optString("return_msg", "微信支付调用返回错误。"));
                        }
                    }
                }
            } else if (msg.what == 110) {
                JSONArray jsonArray = (JSONArray) msg.obj;
                // Element 0 is stored as the order id and element 1 is passed to payV2 as the
                // order string; "FAIL" or an absent value means no payment starts.
                String orderInfo = jsonArray.optString(0, "");
                final String resultFlag = jsonArray.optString(1, "FAIL");

                if (!resultFlag.equals("FAIL")) {
                    myuser.orderId = orderInfo;

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayDemoActivity.this);
                            // payV2 blocks until the user finishes paying, which is why this runs
                            // on its own thread rather than the main one.
                            Map<String, String> result = alipay.payV2(resultFlag, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // The result Map goes back to the main thread through
                            // payResultHandler.
                            payResultHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中发起支付宝支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else ToastUtil.showToast("订单异常！");
        }
    };

    /**
     * Handles the order query reply 108: element 0 is the trade status, 1 a flag, 2 a note title
     * and 3 note content.
     */
    public Handler activationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            if (msg.what == 108) {
                boolean active = false;
                JSONArray jsonArray = (JSONArray) msg.obj;
                String note_title = "";
                String note_content = "";
                int flag = 0;
                if (jsonArray != null) {
                    String msg_str = jsonArray.optString(0, "");
                    flag = jsonArray.optInt(1, 0);
                    note_title = jsonArray.optString(2, "");
                    note_content = jsonArray.optString(3, "");
                    // Any of the three statuses counts as paid; storing "1" makes the buy buttons
                    // refuse further purchases.
                    if (msg_str.equals("TRADE_SUCCESS") || msg_str.equals("TRADE_FINISHED") || msg_str.equals("SUCCESS")) {
                        active = true;
                        AppPreferences.setBookStatus(PayDemoActivity.this, "1");
                        ToastUtil.showNotice("已成功激活，感谢您的使用！");
                    }
                }

                if (active) {
                    // The review dialog appears only with flag 1 and both note texts non-empty;
                    // otherwise logout follows after 2000 ms.
                    if (flag == 1 && !TextUtils.isEmpty(note_title) && !TextUtils.isEmpty(note_content)) {
                        final String[] arrButtonText = new String[]{"取消", "去商店好评"};
                        DialogHelper.showButtonDialog(PayDemoActivity.this, note_title, note_content,
                                                      arrButtonText, new DialogHelper.ButtonClickListener() {
                                    @Override
                                    public void onButtonClicked(Dialog dialog, int clickedButton, Object userData) {
                                        if (clickedButton == 1) {
                                            // Index 1 is the second button, the store review;
                                            // setting the flag makes onResume log out when the
                                            // user comes back.
                                            AppPreferences.setShouldGoLogin(PayDemoActivity.this, 1);
                                            // 打开Android应用市场
                                            AppUtils.gotoMarketComment(PayDemoActivity.this);
                                        } else {               //  取消
                                            // The first button and dismissing the dialog both log
                                            // out after one second.
                                            relaunchLogin(1000);
                                        }
                                    }

                                    @Override
                                    public void onCancelDialog(Dialog dialog, Object userData) {
                                        relaunchLogin(1000);
                                    }
                                }, false, true, null);
                    } else relaunchLogin(2000);
                } else {
                    ToastUtil.showNotice("支付出现问题，请稍后再试。");
                    // A failed or unreadable query also logs out, after 2500 ms.
                    relaunchLogin(2500);
                }
            } else ToastUtil.showNotice("支付返回数据出错，请稍后再试。");
        }
    };

    /**
     * Waits the given milliseconds, then, if the activity is still alive, resets the ad
     * preference, logs the user out and starts LoginActivity; this activity itself is not finished
     * here.
     */
    private void relaunchLogin(int timeOfMilli) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isActivityAlive(PayDemoActivity.this)) return;
                AppPreferences.setAppAds(PayDemoActivity.this, "");
                MyApplication.getInstance().logout();
                Intent it = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(it);
            }
        }, timeOfMilli);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Tapping the header layout simply closes this screen.
        bottomButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*~*~*~*~*~*~*   Alipay utils   *~*~*~*~*~*~*/
    public static void showMessage(Context act, String msg) {
        // Delegates to showAlert with the same arguments.
        showAlert(act, msg);
    }

    public static void showAlert(Context act, String info) {
        // A single OK button with a null listener, so pressing it only dismisses the alert.
        new AlertDialog.Builder(act).setMessage(info).setPositiveButton(StringIds.ok, null).setOnDismissListener(null).show();
    }
}
