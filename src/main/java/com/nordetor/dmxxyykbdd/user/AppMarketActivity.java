/*
 * Shows a list of apps fetched from a remote table and wires each row to a browser link, a detail
 * screen, an update download and a QR code. onCreate shows a wait dialog and sends request 123
 * through FetchClient; onSuccess turns the returned rows into AppInfo objects, starts prefetching
 * their icons into appDir and hands the kept rows to AppListAdapter. getView reads each icon from
 * that cache or downloads it, and the row buttons call back into the activity, with the install
 * button driving downloadUpdate and the progress overlay. The wait dialog and the single
 * UpdateAppManager are shared fields that onSuccess, onError, onDestroy and downloadUpdate clear
 * after use.
 */
package com.nordetor.dmxxyykbdd.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.FetchClient;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.download.util.FileDownloader;
import com.nordetor.download.util.UpdateAppManager;

import immersion.StatusBarUtil;
import qrcode.QrCodeEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class AppMarketActivity extends BaseActivity implements FetchClient.FetchCallback {
    /**
     * Filled in onCreate from the display metrics and used later to size the enlarged QR dialog.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * The private files directory plus "/app/", ending in a slash so a file name can be appended
     * directly; isInAppDir and getView both rely on that trailing slash.
     */
    public String appDir;
    public Toolbar toolbar;
    /**
     * Non-null only while the loading dialog is up; each path that dismisses it also sets it back
     * to null, so a later null check skips a second dismiss.
     */
    public Dialog waitDialog = null;
    public FrameLayout container;
    public ProgressBar progressBar;
    /**
     * Holds at most one update download; downloadUpdate cancels the previous one before creating
     * another and onDestroy cancels the last.
     */
    public UpdateAppManager updateManager;
    public TextView progressText;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // When reached from onCreate, toolbar has already been looked up, which is why onCreate
        // calls initImmersionBar only after its findViewById calls.
        StatusBarUtil.setTitleBar(this, toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below runs only when isActivityValid allows it; otherwise no layout is set
        // and the view fields stay null.
        if(isActivityValid()) {
            setContentView(R.layout.activity_app_market);

            container = findViewById(R.id.fl_download_progress);
            progressBar = findViewById(R.id.progress_bar);
            progressText = findViewById(R.id.tv_progress);
            toolbar = findViewById(R.id.toolbar);
            TextView title = (TextView) toolbar.findViewById(R.id.tv_title);
            LinearLayout btnBack = (LinearLayout) toolbar.findViewById(R.id.ll_back);

            initImmersionBar();
            title.setText("示例应用商店");
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The dialog stays up until onSuccess or onError closes it.
            waitDialog = showWaitDialog("加载中...", true, null);
            FetchClient client = FetchClient.getInstance();
            client.restartExecutor();
            // The id 123 is what onSuccess checks to recognise this reply, so the two values must
            // change together.
            client.request(String.valueOf(123), this);

            // 获取屏幕宽高
            DisplayMetrics dm = new DisplayMetrics();
            // 从服务获取WindowManager
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Falls back to 720x1280 when no WindowManager is returned, so the QR dialog still
            // gets a size.
            if(wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } else {
                screenWidth = 720;
                screenHeight = 1280;
            }
            appDir = getFilesDir() + "/app/";
            File file = new File(appDir);
            // Created up front so the directory exists before FileDownloader is given appDir as
            // its target.
            if(!file.exists()) {
                file.mkdirs();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isActivityValid()) {
            if(waitDialog != null) {
                waitDialog.dismiss();
                waitDialog = null;
            }
            // Cancelled and dropped here so no update download outlives the activity through this
            // field.
            if(updateManager != null) {
                // 释放资源
                updateManager.cancel();
                updateManager = null;
            }
        }
    }

    @Override
    public void onSuccess(int messageId, String message, JSONArray tableJson, String rawJson, byte[] rawData) {
        // Only reply 123 with a table is parsed; a 123 reply without a table just closes the
        // dialog, and replies with other ids are ignored.
        if (messageId == 123 && tableJson != null) {
            ArrayList<AppInfo> items = new ArrayList<>();
            FileDownloader loader = FileDownloader.getInstance();
            loader.resetExecutor();
            for (int i = 0; i < tableJson.length(); i++) {
                AppInfo appInfo = new AppInfo();
                // Each row is itself an array read by position: 0 name, 1 title, 4 subtitle, 5
                // category, 6 APK URLs, 7 icon URLs, 8 QR URL and 9 to 13 integers; columns 2 and
                // 3 are not read, and missing cells fall back to empty strings or 0.
                JSONArray obj = tableJson.optJSONArray(i);
                AppInfo.setName(appInfo, obj.optString(0, ""));
                AppInfo.setTitle(appInfo, obj.optString(1, ""));
                AppInfo.setSubtitle(appInfo, obj.optString(4, ""));
                AppInfo.setCategory(appInfo, obj.optString(5, ""));

                String apkUrlsRaw = obj.optString(6, "");
                String iconUrlsRaw = obj.optString(7, "");
                AppInfo.setQrUrl(appInfo, obj.optString(8, ""));

                AppInfo.setRating(appInfo, obj.optInt(9, 0));
                AppInfo.setDownloads(appInfo, obj.optInt(10, 0));
                AppInfo.setFileSize(appInfo, obj.optInt(11, 0));
                AppInfo.setVersionCode(appInfo, obj.optInt(12, 0));
                AppInfo.setFlags(appInfo, obj.optInt(13, 0));

                // Only the first "##"-separated entry is kept: "a.apk##b.apk" gives "a.apk", ""
                // gives "", and a value made only of separators such as "##" splits to an empty
                // array and so also gives "".
                AppInfo.setApkUrl(appInfo, (apkUrlsRaw.split("##").length > 0) ?
                        apkUrlsRaw.split("##")[0] : "");
                AppInfo.setIconUrl(appInfo, (iconUrlsRaw.split("##").length > 0) ?
                        iconUrlsRaw.split("##")[0] : "");
                // A row is kept only when both URLs are non-empty and the APK URL, used as a file
                // name, resolves inside appDir; dropped rows get neither a prefetch nor a list
                // entry.
                if(!TextUtils.isEmpty(AppInfo.getIconUrl(appInfo)) &&
                        !TextUtils.isEmpty(AppInfo.getApkUrl(appInfo)) &&
                        isInAppDir(AppInfo.getApkUrl(appInfo))) {
                    // The icon is cached under appDir with the APK URL as its file name, the same
                    // path getView checks before downloading again.
                    loader.prefetchFile(AppInfo.getIconUrl(appInfo),
                            appDir, AppInfo.getApkUrl(appInfo));
                    items.add(appInfo);
                }
            }
            if (!items.isEmpty()) {
                ListView lvApp = (ListView) findViewById(R.id.lv_app);
                final AppListAdapter adapter = new AppListAdapter(this, items);
                lvApp.setAdapter(adapter);
                lvApp.setOnItemClickListener(new ItemClickListener());
                // Posting the dismiss queues it behind work already waiting on the list's message
                // queue, so the dialog closes after the adapter is set rather than inside this
                // call.
                lvApp.post(new Runnable(){
                    @Override
                    public void run(){
                        if(waitDialog != null) {
                            waitDialog.dismiss();
                            waitDialog = null;
                        }
                    }
                });
            } else if (waitDialog != null) {
                waitDialog.dismiss();
                waitDialog = null;
            }
        } else if (messageId == 123 && waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    @Override
    public void onError(FetchClient.ErrorType type, String description) {
        // Every fetch error, whatever its type, closes the dialog and shows the same toast.
        if(waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves appDir + name to a canonical path and accepts it only under appDir: "icon" becomes
     * .../app/icon and passes, while "../x" becomes .../files/x and fails.
     */
    private boolean isInAppDir(String name) {
        try {
            String dir = String.valueOf(appDir);
            // The added separator keeps a sibling folder such as .../app2 from matching the
            // .../app prefix.
            String base = new File(dir).getCanonicalPath() + File.separator;
            String target = new File(dir + name).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public static class ItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * Binds the AppInfo list built by onSuccess to item_app_market rows, reusing recycled row
     * views through the ViewHolder stored in each view's tag.
     */
    public class AppListAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public final ArrayList items;

        public AppListAdapter(Context context, ArrayList items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Open浏览网页
        public class OpenClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The tag is the row's QR URL, set in getView on every bind.
                String sUrl = (String) v.getTag();
                Uri uri = Uri.parse(sUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // intent, so matching activities are queried first and a toast is shown instead.
                boolean isIntentSafe = !MyApplication.getInstance().getPackageManager()
                        .queryIntentActivities(
                                intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
                if(isIntentSafe) {
                    startActivity(intent);
                } else {
                    Toast.makeText(AppMarketActivity.this,
                            "您的系统没有可用浏览器。", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Download应用
        public class DownloadClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The tag is the row's AppInfo; only its name, rating, downloads, size, version
                // code and flags are passed to gotoAppDetail.
                AppInfo appInfo = (AppInfo) v.getTag();
                AppUtils.gotoAppDetail(AppMarketActivity.this,
                        appInfo.getName(),
                        appInfo.getRating(),
                        appInfo.getDownloads(),
                        appInfo.getFileSize(),
                        appInfo.getVersionCode(),
                        appInfo.getFlags());
            }
        }

        // 下载更新应用
        public class InstallClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                AppInfo appInfo = (AppInfo) v.getTag();
                // The category column is passed as the download URL and the subtitle column as the
                // title; an empty category makes downloadUpdate stop with a toast.
                downloadUpdate(AppInfo.getCategory(appInfo), AppInfo.getSubtitle(appInfo));
            }
        }

        /**
         * Cached view lookups stored as the row view's tag so recycled rows skip findViewById.
         */
        public class ViewHolder{
            public Button openButton;
            public ImageView iconView;
            public TextView nameView;
            public TextView qrView;
            public Button downloadButton;
            public Button installButton;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_app_market, parent, false);

                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_app_name);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_app_icon);
                holder.openButton = (Button) convertView.findViewById(R.id.btn_open);
                holder.installButton = (Button) convertView.findViewById(R.id.btn_install);
                holder.downloadButton = (Button) convertView.findViewById(R.id.btn_detail);
                holder.qrView = (TextView) convertView.findViewById(R.id.tv_qr_code);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // An effectively final copy so the posted runnables and the download callback can
            // capture it.
            ViewHolder holderRef = holder;
            // The width is known only after layout, so the height is set in a post at 1.5 times
            // it: a 200 px wide icon becomes 300 px tall.
            holder.iconView.post(new Runnable(){
                @Override
                public void run(){
                    int width = holderRef.iconView.getWidth();
                    holderRef.iconView.setLayoutParams(new LinearLayout.LayoutParams(width,
                            (int) (width * 1.5)));
                }
            });
            AppInfo appInfo = (AppInfo) items.get(position);
            // Records which item this view now shows; the download callback compares it to drop
            // bitmaps that arrive after the view was recycled for another row.
            holder.iconView.setTag(AppInfo.getApkUrl(appInfo));
            File file = new File(appDir + AppInfo.getApkUrl(appInfo));
            // Three cases: a name resolving outside appDir shows no image, an already cached file
            // is decoded directly, and otherwise the icon is downloaded to that same cached path.
            if(!isInAppDir(AppInfo.getApkUrl(appInfo))) {
                holder.iconView.setImageDrawable(null);
            } else if(file.exists() && file.isFile()) {
                holder.iconView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                FileDownloader loader = FileDownloader.getInstance();
                loader.resetExecutor();
                loader.downloadBitmap(AppInfo.getIconUrl(appInfo), appDir, AppInfo.getApkUrl(appInfo),
                        new FileDownloader.BitmapCallback(){
                            @Override
                            public void onResult(Bitmap bitmap, int messageId) {
                                // Results arriving after the activity is gone are dropped without
                                // touching the view.
                                if(!AppUtils.isActivityAlive(AppMarketActivity.this)) {
                                    return;
                                }
                                if(!AppInfo.getApkUrl(appInfo).equals(holderRef.iconView.getTag())) {
                                    return;
                                }
                                holderRef.iconView.setImageBitmap(bitmap);
                            }
                        });
            }
            holder.nameView.setText(AppInfo.getTitle(appInfo));
            // Tags and listeners are reset on every bind, so a recycled row's buttons act on the
            // item it now shows.
            holder.installButton.setTag(appInfo);
            holder.installButton.setOnClickListener(new InstallClickListener());
            holder.downloadButton.setTag(appInfo);
            holder.downloadButton.setOnClickListener(new DownloadClickListener());
            holder.openButton.setTag(AppInfo.getQrUrl(appInfo));
            holder.openButton.setOnClickListener(new OpenClickListener());
            // Runs after layout because the QR size comes from the view width less 24 dp in
            // pixels: a 400 px view where 24 dp is 72 px gives a 328 px square. Every row encodes
            // the same DOWNLOAD_LINK, not its own qrUrl.
            holder.qrView.post(new Runnable() {
                @Override
                public void run() {
                    holderRef.qrView.setText("扫码下载（点击放大）");
                    int bitmapSize = holderRef.qrView.getWidth() -
                            DensityUtil2.dpToPx(AppMarketActivity.this, 24);
                    Bitmap bitmapQr = QrCodeEncoder.encode(
                            AppInfo.DOWNLOAD_LINK, bitmapSize, Color.BLACK,
                            BitmapFactory.decodeResource(AppMarketActivity.this.getResources(),
                                    R.drawable.qr_logo));
                    Drawable docLabel = new BitmapDrawable(AppMarketActivity.this.getResources(), bitmapQr);
                    docLabel.setBounds(0, 0, bitmapSize, bitmapSize);
                    holderRef.qrView.setCompoundDrawables(null, null, null, docLabel);
                    holderRef.qrView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dlgModule = new Dialog(AppMarketActivity.this,
                                    R.style.QrCodeDialog);
                            dlgModule.setContentView(R.layout.dialog_qr_code);
                            // 利用window属性
                            Window dlgWindow = dlgModule.getWindow();
                            if(dlgWindow != null) {
                                // The dialog is a square 90% of the screen width on both sides, so
                                // 648 by 648 px on a 720 px wide screen.
                                dlgWindow.setLayout((int) (screenWidth * 0.9),
                                        (int) (screenWidth * 0.9));
                                dlgWindow.setGravity(Gravity.CENTER);
                                dlgWindow.setDimAmount(0.7f);
                            }
                            dlgModule.setCanceledOnTouchOutside(true);
                            dlgModule.setCancelable(true);
                            // 初始化控件
                            ImageView imgView = (ImageView) dlgModule.findViewById(R.id.iv_qr_code);
                            // Shows the same drawable already drawn below the row text instead of
                            // encoding the code again.
                            imgView.setImageDrawable(docLabel);
                            dlgModule.show();
                        }
                    });
                }
            });
            return convertView;
        }
    }

    /**
     * One parsed table row. Most accessors are static and take the instance, while name and the
     * numeric fields have instance getters; apkUrl and iconUrl have no default and stay null until
     * set, which onSuccess does for every row.
     */
    public static class AppInfo {
        /**
         * The single link encoded into each row's QR code; the per-item qrUrl goes to the open
         * button instead.
         */
        private static final String DOWNLOAD_LINK =
                "https://downloads.example/Ufiles/wxlink?appid=YOUR_APP_ID&source=YOUR_APP_ID";
        public String name = "";
        public String title = "";
        public String subtitle = "";
        public String category = "";
        public int rating;
        public int downloads;
        public int fileSize;
        public int versionCode;
        public int flags;
        public String apkUrl;
        public String qrUrl = "";
        public String iconUrl;

        public String getName() {
            return name;
        }

        public static void setName(AppInfo appInfo, String name) {
            appInfo.name = name;
        }

        public static String getTitle(AppInfo appInfo) {
            return appInfo.title;
        }

        public static void setTitle(AppInfo appInfo, String title) {
            appInfo.title = title;
        }

        public static String getSubtitle(AppInfo appInfo) {
            return appInfo.subtitle;
        }

        public static void setSubtitle(AppInfo appInfo, String subtitle) {
            appInfo.subtitle = subtitle;
        }

        public static String getCategory(AppInfo appInfo) {
            return appInfo.category;
        }

        public static void setCategory(AppInfo appInfo, String category) {
            appInfo.category = category;
        }

        public int getRating() {
            return rating;
        }

        public static void setRating(AppInfo appInfo, int rating) {
            appInfo.rating = rating;
        }

        public int getDownloads() {
            return downloads;
        }

        public static void setDownloads(AppInfo appInfo, int downloads) {
            appInfo.downloads = downloads;
        }

        public int getFileSize() {
            return fileSize;
        }

        public static void setFileSize(AppInfo appInfo, int fileSize) {
            appInfo.fileSize = fileSize;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public static void setVersionCode(AppInfo appInfo, int versionCode) {
            appInfo.versionCode = versionCode;
        }

        public int getFlags() {
            return flags;
        }

        public static void setFlags(AppInfo appInfo, int flags) {
            appInfo.flags = flags;
        }

        public static String getApkUrl(AppInfo appInfo) {
            return appInfo.apkUrl;
        }

        public static void setApkUrl(AppInfo appInfo, String apkUrl) {
            appInfo.apkUrl = apkUrl;
        }

        public static String getQrUrl(AppInfo appInfo) {
            return appInfo.qrUrl;
        }

        public static void setQrUrl(AppInfo appInfo, String qrUrl) {
            appInfo.qrUrl = qrUrl;
        }

        public static String getIconUrl(AppInfo appInfo) {
            return appInfo.iconUrl;
        }

        public static void setIconUrl(AppInfo appInfo, String iconUrl) {
            appInfo.iconUrl = iconUrl;
        }
    }

    /**
     * Starts one update download for url and shows the progress overlay; an empty url stops with a
     * toast before anything else is touched. A running download is cancelled first so at most one
     * manager reports into the shared progress views.
     */
    public final void downloadUpdate(String url, String title) {
        if(TextUtils.isEmpty(url)) {
            Toast.makeText(this, "更新地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        if(updateManager != null) {
            updateManager.cancel();
            updateManager = null;
        }
        updateManager = new UpdateAppManager(this, url, title);
        updateManager.setCallback(new UpdateAppManager.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                // Progress of 100 or more also hides the overlay, matching what onComplete does.
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
                if(progress >= 100) {
                    container.setVisibility(View.GONE);
                }
            }
            @Override
            public void onComplete() {
                progressBar.setProgress(100);
                progressText.setText("100%");
                container.setVisibility(View.GONE);
            }
            @Override
            public void onError(Throwable t) {
            }
        });
        // Made visible before the download starts so the first progress callbacks update an
        // overlay that is already shown.
        container.setVisibility(View.VISIBLE);
        updateManager.startDownload(false);
    }

}
