/*
 * Startup screen that loads the user's selected book, shows its cover and details, then either
 * offers an app update or moves on to the main screen. When the user has a positive book id,
 * initData asks AsyncHttpPost for the book and bookHandler decodes the reply. bookHandler stores
 * the book in AppPreferences, binds the cover and text, and calls showUpdateDialog. Choosing a
 * local update starts a chain: a URL request to updateHandler, then downloadFile, then installApk.
 * Every failure branch dismisses the shared dialog if it is showing and falls back to
 * startMainActivity, which finishes this screen.
 */
package com.nordetor.resources;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.FileDownloadTask;
import app.dialog.ConfirmDialog;
import app.dialog.ToastUtil;
import app.ui.binding.ItemRowBinding;
import json.JsonUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 启动页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Created only inside showUpdateDialog, so downloadFile's progress callbacks depend on the
     * update dialog having been built first; the local-update button is the only path shown that
     * starts a download.
     */
    public ProgressBar progressBar;
    public ImageView coverImage;
    public TextView nameText, gradeText;
    /**
     * Used when binding the cover in bookHandler; it scales to fill the view and falls back to the
     * default cover drawable when loading fails.
     */
    public ImageOptions imageOptions;
    public LinearLayout bookLayout;
    /**
     * The layout's book row is addressed through this binding, and the four view fields below are
     * aliases into it.
     */
    public ItemRowBinding binding;

    @Override
    public void initData() {
        super.initData();
        // Resets the stored init flag to 0 each time this screen initialises, before any book
        // lookup is made.
        AppPreferences.saveInitFlag(this, 0);

        // A positive id means a book was already chosen, so its details are fetched and the reply
        // arrives on bookHandler; zero or a negative id sends the user to book selection instead.
        if(myuser.bookId>0) {
            AsyncHttpPost.getInstance(bookHandler).new_books(myuser.bookId);
        }else {
            startActivity(new Intent(getApplicationContext(), BookActivity.class));
            finish();
        }
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ItemRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        bookLayout = binding.contentLayout;
        coverImage = binding.iconView;
        nameText = binding.titleView;
        gradeText = binding.subtitleView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理安装权限请求的结果
        if (requestCode == 2) {
            // Request code 2 is the same code downloadFile passes to requestPermission for install
            // rights, so a successful result resumes installation of the already downloaded APK.
            if (resultCode == RESULT_OK) {
                installApk();
            } else {
                // 未获取权限，显示提示信息
                Toast.makeText(this, "获取权限失败，无法更新。", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //1.判断当前Activity是否已经存活，false不存活，不继续执行
        if (!isActivityValid()) {
            return;
        }

        //2.初始化图片加载参数
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setFailureDrawableId(DrawableIds.default_cover).build();
    }


    @Override
    public void setListener() {
        super.setListener();
    }

    //下载文件
    public final void downloadFile(String url, String filePath) {
        // 下载文件
        FileDownloadTask task = new FileDownloadTask(new FileDownloadTask.DownloadListener() {
            @Override
            public void onDownloadComplete(String result) {
                // The task reports the path it wrote. The install path is taken only when that
                // path equals the requested one and the file is on disk; anything else counts as a
                // failed download and falls through to the main screen.
                if (filePath.equals(result)) {
                    File toFile = new File(filePath);
                    if (toFile.exists()) {
                        progressBar.setProgress(100);
                        // 安装 APK
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            if (!getPackageManager().canRequestPackageInstalls()) {
                                // 如果未授予权限，请求用户授予权限
                                requestPermission(2, new PermissionResultListener() {
                                    @Override
                                    public void permissionResult(int requestCode, int[] grantResults) {
                                        if (requestCode == 2) {
                                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                                // 已获取权限，可以安装App
                                                installApk();
                                            } else {
                                                // 未获取权限，显示提示信息
                                                Toast.makeText(LoginActivity.this, "没有安装权限，无法更新App。", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
                            } else {
                                installApk();
                            }
                        } else {
                            //下载完成，执行安装操作
                            installApk();
                        }
                    } else {
                        //下载未完成，取消显示，展示main页面
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        startMainActivity();
                    }
                } else {
                    //下载未完成，取消显示，展示main页面
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    startMainActivity();
                }
            }

            @Override
            public void onDownloadProgress(Integer... progress) {
                // 在这里更新进度条状态
                progressBar.setProgress(progress[0]);
            }
        }
        );
        // Each download runs on a newly created cached thread pool, with the URL and target path
        // as the task's two arguments.
        task.executeOnExecutor(Executors.newCachedThreadPool(), url, filePath);
    }

    /**
     * Runs on the main looper so it can touch views. Message code 102 carries the book as a
     * JSONArray read by position; any other code sends the user to BookActivity and closes this
     * screen.
     */
    @SuppressLint("HandlerLeak")
    public Handler bookHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                if (msg.what == 102) {
                    JSONArray arr = (JSONArray) msg.obj;
                    if (arr != null) {
                        // Fields are read by fixed index with optInt/optString defaults, so a
                        // short or malformed array yields 0 or an empty string rather than an
                        // exception; indexes 0–19 are feature counts, 20 the book type, 22–29 book
                        // data, 33 the image id.
                        int w = arr.optInt(0, 0);
                        int dian = arr.optInt(1, 0);
                        int kou = arr.optInt(2, 0);
                        int text = arr.optInt(3, 0);
                        int ting = arr.optInt(4, 0);
                        int biji = arr.optInt(5, 0);
                        int gan = arr.optInt(6, 0);
                        int kw = arr.optInt(7, 0);
                        int jx = arr.optInt(8, 0);
                        int erge = arr.optInt(9, 0);
                        int shipin = arr.optInt(10, 0);
                        int exer = arr.optInt(11, 0);
                        int dian2 = arr.optInt(12, 0);
                        int yb = arr.optInt(13, 0);
                        int pindu = arr.optInt(14, 0);
                        int word2 = arr.optInt(15, 0);
                        int huiben = arr .optInt(16, 0);
                        int zm = arr.optInt(17, 0);
                        int ty = arr.optInt(18, 0);
                        int yf = arr.optInt(19, 0);
                        int bookVer=arr.optInt(20, 0);
                        String bookName = arr.optString(22, "");
                        String bookGrade = arr.optString(23, "");
                        String bookPhoto = arr.optString(24, "");
                        String bookPhotoUrl = arr.optString(25, "");
                        int bookPrice = arr.optInt(26, 0);
                        int bookSale = arr.optInt(27, 0);
                        String bookad = arr.optString(28, "");
                        String bookDetail = arr.optString(29, "");
                        int img_url_id = arr.optInt(33, 0);

                        // The id comes from myuser.bookId, not from the reply, so the stored book
                        // always matches the id that was requested.
                        Book book = new Book();
                        book.setId(String.valueOf(myuser.bookId));
                        book.setGrade(bookGrade);
                        book.setName(bookName);
                        book.setPhoto(bookPhoto);
                        book.setPrice(String.valueOf(bookPrice));
                        book.setSale_price(String.valueOf(bookSale));
                        book.setAd_info(bookad);
                        book.setDetail(bookDetail);
                        // Each feature flag is clamped from above only: a count of 5 becomes "1",
                        // 0 stays "0", and a negative value such as -3 is kept as "-3".
                        book.has_word= String.valueOf(w > 0 ? 1:w);
                        book.has_diandu= String.valueOf(dian > 0 ? 1:dian);
                        book.has_kouyu= String.valueOf(kou > 0 ? 1:kou);
                        book.has_textbook= String.valueOf(text > 0 ? 1:text);
                        book.has_tingli= String.valueOf(ting > 0 ? 1:ting);
                        book.has_biji= String.valueOf(biji > 0 ? 1:biji);
                        book.has_ganhuo= String.valueOf(gan > 0 ? 1:gan);
                        book.has_kwjj= String.valueOf(kw > 0 ? 1:kw);
                        book.has_jx= String.valueOf(jx > 0 ? 1:jx);
                        book.has_erge= String.valueOf(erge > 0 ? 1:erge);
                        book.has_shipin= String.valueOf(shipin > 0 ? 1:shipin);
                        book.has_exer= String.valueOf(exer > 0 ? 1:exer);
                        book.has_diandu2= String.valueOf(dian2 > 0 ? 1:dian2);
                        book.has_yinbiao= String.valueOf( yb> 0 ? 1:yb);
                        book.has_pindu= String.valueOf(pindu > 0 ? 1:pindu);
                        book.has_word2= String.valueOf(word2 > 0 ? 1:word2);
                        book.has_huiben= String.valueOf(huiben > 0 ? 1:huiben);
                        book.has_zimu= String.valueOf(zm > 0 ? 1:zm);
                        book.has_tongyao= String.valueOf(ty > 0 ? 1:ty);
                        book.has_yufa= String.valueOf(yf > 0 ? 1:yf);
                        book.booktype=bookVer;
                        book.photourl=bookPhotoUrl;

                        // A book counts as active when index 33 holds a positive number; 0, the
                        // default for a missing value, marks it inactive.
                        book.setActive(img_url_id > 0);

                        // The id, the whole book as JSON, and the active flag as "1" or "0" are
                        // saved before any UI work, so later screens can read them from
                        // preferences.
                        AppPreferences.saveBookId(LoginActivity.this, book.getId());
                        AppPreferences.saveBookJson(LoginActivity.this, JsonUtils.toJson(book));
                        AppPreferences.saveBookActive(LoginActivity.this, book.isActive()?"1":"0");
                        //显示书本信息
                        bookLayout.setVisibility(View.VISIBLE);

                        //2.获取图片地址，本地不存在时使用代理地址
                        String photourl = MyApplication.photoDir+ myuser.bookId + "_" + book.getPhoto();

                        File file = new File(photourl);
                        if (!file.exists()) {
                            // Without a local copy the cover is loaded through the application
                            // proxy, with the photo name appended as a filename query parameter to
                            // the book's photo URL.
                            photourl = MyApplication.getProxy().getProxyUrl(book.photourl+"&filename="+book.getPhoto());
                        }

                        x.image().bind(coverImage, photourl, imageOptions, null);
                        nameText.setText(book.getName());

                        gradeText.setText(String.format(Locale.getDefault(), "%s", book.getGrade()));

                        // Called only after the book row is filled, so the update dialog or the
                        // delayed jump to the main screen follows the book display.
                        showUpdateDialog();
                    } else {
                        ToastUtil.show("获取book信息失败！");
                    }
                }
                else{
                    // Reached for every message code other than 102, including when the fetch does
                    // not return book data.
                    Intent intent = new Intent(getApplicationContext(), BookActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                }
            }
        }
    };


    /**
     * Handles the reply to the local-update URL request. Code 171 with a non-empty URL at index 0
     * starts the download; a null array, an empty URL, or a failure to create the download folder
     * each dismiss the dialog and open the main screen, while other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public    Handler updateHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg ) {
                // 更新UI的操作
                if (msg.what == 171) {
                    JSONArray arr = (JSONArray) msg.obj;
                    if (arr != null) {
                        String url = arr.optString(0, "");
                        if (!TextUtils.isEmpty(url)) {
                            // The APK goes into the app-specific external "Download" folder;
                            // installApk rebuilds this same folder and myuser.apkName, so both
                            // must stay in step.
                            File downloadsDir = getExternalFilesDir("Download");
                            if (!downloadsDir.exists()) {
                                // If the folder cannot be created, the method returns early so no
                                // download starts.
                                boolean success = downloadsDir.mkdirs();
                                if (!success) {
                                    // 创建目录失败
                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    startMainActivity();
                                    return;
                                }
                            }
                            File newFile = new File(downloadsDir, myuser.apkName);
                            String filePath = newFile.getAbsolutePath();// 新文件的路径
                            downloadFile(url, filePath);
                        } else {
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            startMainActivity();
                        }
                    } else {
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        startMainActivity();
                    }
                }
            }
        }
    };

    /**
     * Finishing after the start removes the startup screen from the back stack, so pressing back
     * from the main screen does not return here.
     */
    public final void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Builds a view intent for the downloaded APK at the path updateHandler chose. How the file
     * URI is formed depends on the API level. Three seconds after launching the installer, the app
     * kills its own process if this activity is still alive.
     */
    public final void installApk() {

        File downloadsDir = getExternalFilesDir("Download");
        File apkFile = new File(downloadsDir, myuser.apkName);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri fileUri = null;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            fileUri=Uri.parse("file://"+apkFile.getAbsolutePath());
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            fileUri=Uri.fromFile(apkFile);
        } else {
            // This authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            String authority = "com.nordetor.dmxxyykbdd.fileprovider";
            fileUri = FileProvider.getUriForFile(this, authority, apkFile);
            // Content URIs need these grant flags so the installer can open a file held in this
            // app's private storage.
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        if (fileUri != null) {
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            startActivity(intent);
            // The delay gives the installer time to open before the process exits; the liveness
            // check skips the kill if the activity was already destroyed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Activity销毁判断
                    if (!AppUtils.isActivityAlive(LoginActivity.this)) {
                        return;
                    }
                    android.os.Process.killProcess(android.os.Process.myPid()); // 退出应用程序
                }
            }, 3000);
        }
    }

    /**
     * Any positive myuser.updateType shows the update dialog; 0 or a negative value moves to the
     * main screen after 2 seconds. The dialog's buttons are local download, browser update and
     * cancel, and the dialog is stored in the shared dialog field for the download callbacks.
     */
    public final void showUpdateDialog() {
        if (myuser.updateType > 0) {

            // The dialog body holds the progress bar that downloadFile updates, capped at 100 so
            // progress values read as percentages.
            View inflate = View.inflate(this, LayoutIds.dialog_update, null);

            progressBar = inflate.findViewById(ResourceIds.progress_bar);
            progressBar.setMax(100);

            TextView textView = inflate.findViewById(ResourceIds.update_info);
            textView.setText(myuser.updateInfo);

            // 使用自定义视图构建对话框
            dialog = ConfirmDialog.create(this, "新版本更新", null, inflate, "本地更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Asks for the download URL for myuser.apkName; the reply goes to
                    // updateHandler.
                    AsyncHttpPost.getInstance(updateHandler).getURL(myuser.apkName);
                }
            }, "浏览器更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        //跳转相应的URL
                    String url="https://app.example/Ufiles/wxlink?appid=com.nordetor.dmxxyykbdd&source=com.nordetor.dmxxyykbdd";
                    // Opens the update page in a browser only if some activity can handle the view
                    // intent; otherwise it shows a toast. Either way the dialog is dismissed and
                    // the app exits.
                    Uri uri = Uri.parse(url);
                    // 创建一个隐式Intent来打开URL
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // 检查用户设备上是否安装了浏览器
                    List<ResolveInfo> activities = MyApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (!activities.isEmpty()) {
                        // 启动浏览器来打开URL
                        startActivity(intent);
                    } else {
                        ToastUtil.show( "您的系统没有可用浏览器。");
                    }
                    dialog.dismiss();
                    finish();
                    MyApplication.getInstance().exitApp();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // After cancel, waits one second and does nothing if the activity is no longer
                    // alive.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //Activity销毁判断
                            if (!AppUtils.isActivityAlive(LoginActivity.this)) {
                                return;
                            }
                            //判断更新类型
                            if (myuser.updateType == 2) {
                                // Update type 2 exits the app on cancel instead of continuing; any
                                // other positive type lets the user reach the main screen.
                                finish();
                                MyApplication.getInstance().exitApp();
                            } else {
                                startMainActivity();
                            }

                        }
                    }, 1000);
                }
            },true, false);

            // 显示对话框
            dialog.show();

        } else {
            // With no update to offer, the book screen stays visible for two seconds before the
            // main screen opens, unless the activity was destroyed in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Activity销毁判断
                    if (!AppUtils.isActivityAlive(LoginActivity.this)) {
                        return;
                    }
                    startMainActivity();
                }
            }, 2000);
        }
    }

}
