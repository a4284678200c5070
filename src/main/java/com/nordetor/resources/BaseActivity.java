/*
 * Base activity that gates screens on a logged-in user and runs the shared setup, permission,
 * sound and device-check logic for its subclasses. onCreate checks the user held by MyApplication;
 * if required ids are missing, it sends the app back to WelcomeActivity and marks the instance
 * invalid, and most later lifecycle work is skipped. Permission requests pass through
 * requestPermission, the PermissionHelper callbacks and one static PermissionResultListener, which
 * gets {0} for granted and an empty array for denied. On each resume, a last-device lookup is
 * posted to deviceHandler, which can raise a relogin dialog.
 */
package com.nordetor.resources;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import appglobals.UserInfo;

import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.dmxxyykbdd.book.BookDetailActivity;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.dmxxyykbdd.user.ReloginActivity;
import com.nordetor.dmxxyykbdd.user.UserXieyiActivity;
import com.nordetor.dmxxyykbdd.user.UserYinsiActivity;

import immersion.ImmersionBarHelper;
import immersion.ImmersionSupport;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

import permissions.PermissionDialog;
import permissions.PermissionHelper;
import permissions.PermissionRequest;

import androidx.core.app.ActivityCompat;

public class BaseActivity extends AppCompatActivity implements app.dialog.DialogHelper.ButtonClickListener, PermissionHelper.PermissionCallback {
    /**
     * Captures the MyApplication.userInfo reference once, when the instance is created; the login
     * checks in onCreate and deviceHandler read this copy.
     */
    public final UserInfo myuser = MyApplication.userInfo;
    public final static int GET_RECODE_AUDIO = 1;

    /** 安装应用的权限 */
    public final static int GET_INSTALL_PACKAGE = 2;
    /**
     * Single wait dialog slot shared by showWaitDialog and dismissDialog.
     */
    protected Dialog dialog;
    /**
     * Receives {0} when the requested permissions are granted and an empty array when they are
     * denied or refused.
     */
    public interface PermissionResultListener {
        public void permissionResult(int request_code, int[] grantResult);
    }
    /**
     * Static, so it is shared by every activity; each requestPermission call replaces the listener
     * left by the previous one.
     */
    public static PermissionResultListener PermissionListener;
    private MediaPlayer root_mediaPlayer;

    /**
     * Fetched lazily in hideSoftKeyBoard and dropped in onDestroy.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Turned false only when onCreate redirects to WelcomeActivity; onDestroy and the immersion
     * bar calls depend on it.
     */
    private boolean isActivityValid = true;
    /**
     * Empty hooks that onCreate calls in the order injectView, initImmersionBar, initData,
     * initView, setListener, and only after the login check passes.
     */
    public void injectView() {}
    public void initImmersionBar() {
        immersion.ImmersionBarHelper.with(this).statusBarDarkFont(true)
                .init();
    }
    public void initData() {}

    public void initView() {}

    public void setListener() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the immersion bar after a configuration change, but only while the activity
        // is valid.
        if (isImmersionBarEnabled()) {

            ImmersionBarHelper.with(this).init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 定义需要排除的Activity列表
        Class[] excludedActivities = {
                LoginActivity.class,
                WelcomeActivity.class,
                UserYinsiActivity.class,
                UserXieyiActivity.class,
                ReloginActivity.class
        };

        // 检查当前Activity是否在排除列表中
        boolean shouldCheckLogin = true;
        // isInstance also matches subclasses of the excluded screens, so they skip the login check
        // too.
        for (Class cls : excludedActivities) {
            if (cls.isInstance(this)) {
                shouldCheckLogin = false;
                break;
            }
        }

        if (shouldCheckLogin) {
            // 特殊处理需要部分用户信息的页面
            if (this instanceof BookActivity || this instanceof BookDetailActivity) {
                if (myuser == null || myuser.userId <= 0) {
                    // Redirect sequence: clear the ads preference, finish, wipe user data and
                    // state, open WelcomeActivity, then mark the instance invalid. The return
                    // skips registration, player creation and every init hook.
                    AppPreferences.setAppAds(this,"");

                    BaseActivity.this.finish();
                    MyApplication application = ((MyApplication)BaseActivity.this.getApplication());
                    application.clearUserData();
                    application.resetState();
                    Intent intent = new Intent(application.getApplicationContext(),
                            WelcomeActivity.class);
                    BaseActivity.this.startActivity(intent);
                    isActivityValid = false;
                    return;
                }
            } else {
                // 其他需要完整用户信息的页面
                if (myuser == null || myuser.userId <= 0 || myuser.bookId <= 0) {
                    AppPreferences.setAppAds(this,"");
                    BaseActivity.this.finish();
                    MyApplication application = ((MyApplication)BaseActivity.this.getApplication());
                    application.clearUserData();
                    application.resetState();
                    Intent intent = new Intent(application.getApplicationContext(), WelcomeActivity.class);
                    BaseActivity.this.startActivity(intent);
                    isActivityValid = false;
                    return;
                }
            }
        }

        // Registration happens only for activities that pass the check, which is why onDestroy
        // unregisters only when isActivityValid is true.
        MyApplication.getInstance().registerActivity(this);

        // Created before the hooks run, so subclass init code can already call the play methods.
        root_mediaPlayer=new MediaPlayer();
        injectView();
        initImmersionBar();

        initData();
        initView();
        setListener();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // An activity that was redirected was never registered and has no player, so all cleanup
        // is skipped.
        if (isActivityValid) {
            MyApplication.getInstance().unregisterActivity(this);
            if (root_mediaPlayer!=null)
            {
                root_mediaPlayer.release();
                root_mediaPlayer=null;
            }
            mInputMethodManager = null;

            if (isImmersionBarEnabled()) {
                ImmersionBarHelper.with(this).destroy();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground.
        hideSoftKeyBoard();
    }
    public final boolean isActivityValid() {
        return isActivityValid;
    }
    /**
     * Tied to validity, so a redirected activity never initialises or destroys the immersion bar.
     */
    public boolean isImmersionBarEnabled() {
        return isActivityValid;
    }
    /**
     * Empty DialogHelper callbacks for subclasses to override; showWaitDialog passes this activity
     * as the listener.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int whichButton, Object data) {}

    @Override
    public void onCancelDialog(Dialog dialog, Object data) {

    }

    public void dismissDialog()
    {
        if (dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
    public void hideSoftKeyBoard() {
        // The focused view supplies the window token; with no focused view nothing is hidden.
        View localView = getCurrentFocus();
        if (mInputMethodManager == null)
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((localView != null) && (mInputMethodManager != null)) {
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        // A denied install-package permission is reported at once as an empty array and skips the
        // permanent-denial dialog. If no listener is set, it falls through to the normal handling.
        for (int i=0; i<permissions.size(); i++) {
            if (permissions.get(i).contains("REQUEST_INSTALL_PACKAGES")) {
                if (PermissionListener != null) {
                    int[] show = new int[0];
                    PermissionListener.permissionResult(requestCode, show);
                    return;
                }
            }
        }

        // For permanently denied permissions, a settings dialog is shown and the listener is not
        // called in this branch.
        if (PermissionHelper.hasPermanentlyDenied(this, permissions)) {
            PermissionDialog.Builder dialogBuilder = new PermissionDialog.Builder(this);
            PermissionDialog dlg = dialogBuilder
                    .setTitle("需要手动设置权限")
                    .setMessage("存在已永久拒绝的权限 , 需要手动前往设置界面为应用进行授权")
                    .setPositiveButton("前往设置界面")
                    .setNegativeButton("不使用该功能")
                    .build();
            dlg.show();
        } else {
            if (PermissionListener != null) {
                int[] show = new int[0];
                PermissionListener.permissionResult(requestCode, show);
            }
        }

    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        if (PermissionListener != null) {
            int[] show = {0};
            PermissionListener.permissionResult(requestCode, show);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionHelper, with this activity as the callback.
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (ImmersionSupport.isSupported() && isImmersionBarEnabled()) {
            ImmersionBarHelper.with(this).init();
        }

        // The welcome screen and an already showing relogin dialog both skip the device check, so
        // one relogin dialog is never stacked on another.
        if (this instanceof WelcomeActivity)
            return;

        if (reloginDlg != null && reloginDlg.isShowing())
            return;

        // Reads the stored UserIndex (default "0") and asks for the last device; the reply arrives
        // on deviceHandler.
        String strUserIndex = getApplicationContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE).
                getString("UserIndex", "0");
        AsyncHttpPost.getInstance().getlastdevice(deviceHandler, strUserIndex);
    }

    /**
     * Prompt text set by checkPermissionsGranted for the first missing permission; it is shown by
     * all three request paths below.
     */
    private String m_PermissionTips;
    public void requestPermission(final int requestCode, PermissionResultListener listener, final String... permissions) {
        // The listener is stored before checking, so an immediate grant is reported through it as
        // well.
        PermissionListener = listener;
        boolean isGranted = checkPermissionsGranted(permissions);
        if (isGranted) {
            if (PermissionListener != null) {
                int[] show = {0};
                PermissionListener.permissionResult(requestCode, show);
            }
        }
        else {
            // 判断用户是否已同意隐私协议，如果未同意，则不运行弹框
            if (!MyApplication.userInfo.privacyAgreed) {
                PermissionRequest.Builder builder = new PermissionRequest.Builder(this, requestCode, permissions).setMessage(m_PermissionTips)
                        .setPositiveButton("去授权")
                        .setNegativeButton("取消");

                PermissionHelper.request(builder.build());
                return;
            }


            if (shouldShowRationale(permissions)) {
                PermissionRequest.Builder builder = new PermissionRequest.Builder(this, requestCode, permissions).setMessage(m_PermissionTips)
                        .setPositiveButton("去授权")
                        .setNegativeButton("取消");

                PermissionHelper.request(builder.build());
            }
            else {
                // If no rationale is due, a consent dialog comes first. "同意" starts the
                // PermissionHelper request, and "拒绝" reports an empty array.
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                builder.setTitle(AppConstants.title);
                builder.setMessage(m_PermissionTips);
                builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        PermissionRequest.Builder builder = new PermissionRequest.Builder(BaseActivity.this, requestCode, permissions).setMessage(m_PermissionTips)
                                .setPositiveButton("去授权")
                                .setNegativeButton("取消");
                        PermissionHelper.request(builder.build());

                        // mAlertDialog is assigned below, before show, so it is set by the time
                        // either button can be clicked.
                        mAlertDialog.dismiss();
                    }
                });
                builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (PermissionListener != null) {
                            int[] show = new int[0];
                            PermissionListener.permissionResult(requestCode, show);
                        }
                        mAlertDialog.dismiss();
                    }
                });
                mAlertDialog = builder.create();
                mAlertDialog.show();
            }
        }
    }

    private AlertDialog mAlertDialog;
    /**
     * When getAppShengyin returns "1" no sound is played. Otherwise the shared player is reset and
     * loaded with the raw resource's offset and length, because a raw resource is a slice of a
     * larger file rather than a whole file.
     */
    public void playErrorAudio() {
        if (AppPreferences.getAppShengyin(this).equals("1")) {
            return;
        }
        AssetFileDescriptor afd=getResources().openRawResourceFd(com.nordetor.resources.R.raw.erroraudio);
        try {
            root_mediaPlayer.reset();
            root_mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            root_mediaPlayer.prepare();
            afd.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        root_mediaPlayer.start();
    }
    public void playRightAudio() {
        if (AppPreferences.getAppShengyin(this).equals("1")) {
            return;
        }
        AssetFileDescriptor afd=getResources().openRawResourceFd(com.nordetor.resources.R.raw.rightaudio);
        try {
            root_mediaPlayer.reset();
            root_mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            root_mediaPlayer.prepare();
            afd.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        root_mediaPlayer.start();
    }
    /**
     * Unlike playErrorAudio and playRightAudio, this method and playWellAudio do not consult
     * getAppShengyin before playing.
     */
    public void playRightAudioDing() {
        AssetFileDescriptor afd=getResources().openRawResourceFd(com.nordetor.resources.R.raw.rightdingaudio);
        try {
            root_mediaPlayer.reset();
            root_mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            root_mediaPlayer.prepare();
            afd.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        root_mediaPlayer.start();
    }
    public void playWellAudio() {
        AssetFileDescriptor afd=getResources().openRawResourceFd(com.nordetor.resources.R.raw.wellaudio);
        try {
            root_mediaPlayer.reset();
            root_mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            root_mediaPlayer.prepare();
            afd.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        root_mediaPlayer.start();
    }
    /**
     * Stops at the first permission not granted and sets m_PermissionTips only for record-audio or
     * install-package names. For example, with ("CAMERA", "RECORD_AUDIO") and CAMERA denied, the
     * loop breaks on CAMERA and leaves the previous tip unchanged. An empty argument list returns
     * true.
     */
    public final boolean checkPermissionsGranted(String... permissions) {
        boolean isGranted = true;
        for (int i=0; i<permissions.length; i++) {
            int isPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(this, permissions[i]);
            if (PackageManager.PERMISSION_GRANTED == isPermissionGranted) {
                continue;
            }

            isGranted = false;
            if (permissions[i].contains("RECORD_AUDIO")) {
                m_PermissionTips = "系统需要麦克风权限，才能完成录音功能。\r\n麦克风权限用于录制、回放您的语音，并为您的语音进行测评。";
            }
            else if (permissions[i].contains("REQUEST_INSTALL_PACKAGES")) {
                m_PermissionTips = "系统需要安装权限，才能自动下载安装软件更新包。\r\n您也可以在应用市场自行下载更新本APP。";
            }
            break;
        }
        return isGranted;
    }

    /**
     * True as soon as any permission is due a rationale; an empty list gives false.
     */
    public final boolean shouldShowRationale(String... permissions) {
        boolean shouldShow = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                shouldShow = true;
                break;
            }
        }
        return shouldShow;
    }

    /**
     * Besides holding the relogin dialog, a non-null showing value makes onResume skip the device
     * lookup.
     */
    private app.dialog.ConfirmDialog reloginDlg;
    /**
     * Bound to the main looper, so the dialog and button updates below run on the UI thread.
     */
    Handler deviceHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 处理消息
            if (msg!=null && msg.what==173) {
                JSONArray  jsonArraySubmit =(JSONArray ) msg.obj;
                if (jsonArraySubmit != null) {
                    // Element 0 is compared with the user id and element 1 with device type 2;
                    // missing entries default to 0, which never matches a positive userId. For
                    // example, [57, 2] with userId 57 shows the dialog.
                    int device_userindex = jsonArraySubmit.optInt(0, 0);
                    int device_devicetype = jsonArraySubmit.optInt(1, 0);
                    if (device_userindex == myuser.userId && device_devicetype == 2) {
                        // 设备变化了，提示需要重新登录
                        reloginDlg = app.dialog.ConfirmDialog.create(BaseActivity.this,"重要提示",
                                "系统检测到您的设备信息变化，可能您已从其他设备登录。您重新打开App后，可在个人中心选择“重新登录”，以取回您的账号。",
                                null,"确定(8秒)", new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int whichButton){
                                        // 定义按钮点击事件
                                        reloginDlg.dismiss();
                                        reloginDlg = null;

                                        MyApplication.getInstance().logout();
                                    }
                                },null,null,null,null,false,false);

                        // The confirm button stays disabled until the countdown ends, so the user
                        // cannot dismiss the notice early.
                        Button confirmButton = reloginDlg.getPositiveButton();
                        confirmButton.setEnabled(false);
                        reloginDlg.show();

                        // 启动倒计时
                        new CountDownTimer(8000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                confirmButton.setText("确定(" + (millisUntilFinished / 1000) + "秒)");
                            }

                            public void onFinish() {
                                confirmButton.setEnabled(true);
                                confirmButton.setText("确定");
                            }
                        }.start();
                    }
                }
            }
        }
    };

    /**
     * Reuses a wait dialog that is still showing, so the new message and data are ignored in that
     * case; otherwise it creates a new one with this activity as the button listener.
     */
    public Dialog showWaitDialog(String message, boolean cancel, Object data) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = app.dialog.DialogHelper.createWaitDialog(this, message, this, cancel, data);
        }
        return dialog;
    }
}
