/*
 * Shows a dialog holding a QR code for a scan-to-login authorization and passes the outcome to a
 * callback the caller supplies. The constructor builds the views and starts the SDK auth request
 * with a QrAuthListener. showQrCode then sizes and displays the dialog. The listener fills in the
 * QR image when it arrives; on finish it dismisses the dialog and reports the error code and auth
 * code. Every dismissal, from the cancel button or from a finished auth, runs the dismiss
 * listener, which ends the auth session.
 */
package com.nordetor.dmxxyykbdd.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.StyleIds;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

public class QrLoginDialog {

    /**
     * Receives the final outcome; authCode is passed on from the SDK unchanged.
     */
    public interface AuthCallback {
        void onAuthResult(OAuthErrCode errCode, String authCode);
    }

    public final Dialog dialog;
    public final View contentView;
    public Context context;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final ImageView qrImageView;
    public final AuthCallback callback;
    /**
     * Holds the auth code from onAuthFinish; until then it is the empty string.
     */
    public String authResult;
    /**
     * One auth session per dialog, started in the constructor and ended only by the dismiss
     * listener.
     */
    public final IDiffDevOAuth diffDevOAuth;



    /**
     * The auth request starts here, before showQrCode is called, so the QR code may arrive while the
     * dialog is still hidden; the listener only updates views, which is fine either way.
     */
    public QrLoginDialog(Context context, String nonceStr, String timestamp, String signature, AuthCallback callback) {
        this.context = context;
        this.callback = callback;

        dialog = new Dialog(context, StyleIds.dialogStyle);
        // Inflated with a null parent, so the layout's root parameters are not applied; showQrCode
        // sets the window size itself.
        contentView = LayoutInflater.from(context).inflate(LayoutIds.qrLoginDialog, null);


        progressBar = (ProgressBar)contentView.findViewById(ResourceIds.progressBar);
        statusText = (TextView)contentView.findViewById(ResourceIds.statusText);
        qrImageView = (ImageView)contentView.findViewById(ResourceIds.qrImage);
        authResult = "";

        diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        // The scope is fixed here; the nonce, timestamp and signature come straight from the
        // caller and are not checked.
        diffDevOAuth.auth(AppConfig.wxAppId, "snsapi_userinfo", nonceStr, timestamp, signature, new QrAuthListener());

        Button dialogCancelButton = contentView.findViewById(ResourceIds.cancelButton);
        // Dismissing from here runs the dismiss listener but not the callback, so a user cancel
        // gives the caller no result.
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });


        // 显示加载进度条
        progressBar.setVisibility(View.VISIBLE);

        statusText.setText("正在生成二维码...");

        // Covers every way the dialog closes: listeners are dropped, the request is stopped, and
        // then the SDK object is detached.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                diffDevOAuth.removeAllListeners();
                diffDevOAuth.stopAuth();
                diffDevOAuth.detach();
            }
        });
    }

    public class QrAuthListener implements OAuthListener {
        @Override
        public void onAuthGotQrcode(String s, byte[] bytes) {
            // If the SDK sends no image bytes, nothing changes and the spinner and loading text
            // stay on screen.
            if (bytes != null) {
                // 从 byte[] 数据解码成 Bitmap
                Bitmap qrBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The logo is rendered at 400 by 400 and overlaid onto the decoded QR bitmap with
                // a 0.2 factor.
                Bitmap iconBitmap = com.nordetor.download.util.AppUtils.createIconBitmap(context, DrawableIds2.logo, 400, 400, true);
                // 叠加图标到二维码图片上
                Bitmap combinedBitmap = com.nordetor.download.util.AppUtils.overlayBitmap(qrBitmap, iconBitmap, 0.2f);

                // Both source bitmaps are recycled once the combined bitmap exists, so only
                // combinedBitmap may be used after this.
                qrBitmap.recycle();
                iconBitmap.recycle();

                qrImageView.setImageBitmap(combinedBitmap);
                progressBar.setVisibility(View.GONE);

                statusText.setText("扫码完成前请勿退出此页面");
            }
        }

        @Override
        public void onQrcodeScanned() {
            // Scanning only shows a toast; the dialog stays open until onAuthFinish.
            Toast.makeText(context, "请同意微信授权。", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
            // The code is stored first, and the dismiss runs before the callback, so the auth
            // session is already ended when the caller sees the code.
            authResult = authCode;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onAuthResult(oAuthErrCode, authResult);
            }
        }
    }

    public void showQrCode() {
        if (dialog != null && dialog.getWindow() != null) {

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();

            // This fallback applies only when no WindowManager is available; 720 pixels then gives
            // a 648-pixel dialog.
            int screenWidth = 720;
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
            }
            dialog.getWindow().setContentView(contentView);
            // The width is 90% of the screen, for example 1080 pixels gives 972; the height
            // follows the content.
            dialog.getWindow().setLayout((int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The back key and outside taps cannot close the dialog, so the cancel button and a
            // finished auth are the only ways out.
            dialog.setCancelable(false);
            dialog.getWindow().setDimAmount(0.7f);
            dialog.show();
        }
    }
}
