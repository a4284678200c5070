/*
 * Downloads an update package through the system DownloadManager, reports progress to a callback,
 * and on success copies the file into the cache directory and opens the package installer through
 * a FileProvider URI. startDownload enqueues the request, registers downloadReceiver for
 * completion broadcasts and starts a Handler loop that polls queryDownloadStatus for percentages.
 * The receiver and the polling loop share downloadId and downloadManager, which startDownload sets
 * before either of them runs. Callbacks are posted to the main looper, and cancel unregisters the
 * receiver, deletes the cached copy and removes the enqueued download.
 */
package com.nordetor.download.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateAppManager {

    public final Context context;
    public final String downloadUrl;
    public DownloadManager downloadManager;
    public final String fileName;
    /**
     * Id returned by enqueue; status queries, the receiver and cancel all filter on it, so it
     * names a real download only after startDownload has enqueued one.
     */
    public long downloadId;
    public DownloadCallback callback;
    /**
     * Set before enqueueing and cleared only by the receiver on a success or failure status, so a
     * second startDownload call in between does nothing.
     */
    public boolean downloading = false;
    /**
     * Each call creates a Handler on the main looper, so the runnable runs later on the UI thread
     * even when called from it.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
    public static void postToMainThread(Runnable runnable) {
        runOnMainThread(runnable);
    }


    public interface DownloadCallback {
        void onProgress(int percent);

        void onComplete();

        void onError(Throwable throwable);
    }

    public UpdateAppManager(Context context, String downloadUrl, String fileName) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }

    public void startDownload(boolean hideNotification) {
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            if (callback != null)
                runOnMainThread(() -> callback.onError(new Exception("无效的下载地址")));
            return;
        }
        // A download already in progress makes this return silently, without calling any callback.
        if (downloading)
            return;
        downloading = true;

        // Delete old downloaded file before staring a new download
        deleteOldDownload();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedOverRoaming(true);

        // Set notification visibility
        if (hideNotification) {
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_HIDDEN
            );
        } else {
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            );
        }
        // 控制下载管理器界面是否显示此下载
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            request.setVisibleInDownloadsUi(false);
        }
        request.setTitle("应用更新");
        request.setDescription("正在下载新版本...");
        // Writes to the app-specific external downloads folder under fileName, the same path
        // deleteOldDownload clears first.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

        if (downloadManager == null)
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (downloadManager != null)
            downloadId = downloadManager.enqueue(request);

        // Android 13 and later require an export flag when registering; exported lets the system's
        // completion broadcast reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        else
            context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // A Handler built without a looper binds to the calling thread's looper, so startDownload
        // must be called on a thread that has one.
        final Handler handler = new Handler();

        // The first poll runs after 100 ms and later polls every 200 ms until the download is
        // finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = queryDownloadStatus();
                boolean downloadFinished = false;
                if (cursor.moveToFirst())
                    do {
                        int bytesTotalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int bytesDownloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                        int percent = 0;
                        // While the total size is unknown, or reported as zero, percent stays 0
                        // and no division by zero happens.
                        if (cursor.getLong(bytesTotalIndex) > 0)
                            percent = (int) (cursor.getLong(bytesDownloadedIndex) * 100 / cursor.getLong(bytesTotalIndex));

                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));

                        // Copied into an effectively final local so the lambda can capture it.
                        int progress = percent;
                        if (callback != null)
                            postToMainThread(() -> callback.onProgress(progress));

                        if (percent == 100) {
                            downloadFinished = true;
                        }

                        // A failure also stops polling; reporting the error is left to
                        // downloadReceiver.
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            downloadFinished = true;
                        }

                    } while (!cursor.isLast() && cursor.moveToNext());
                else
                    downloadFinished = true;

                cursor.close();

                if (!downloadFinished) {
                    // Reposting this same Runnable keeps the loop going; only a finished state
                    // ends it.
                    handler.postDelayed(this, 200L);
                }
            }
        }, 100L);
    }

    /**
     * Ignores the intent's own id and re-queries by downloadId, so any completion broadcast
     * triggers a check of this download.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);

            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    downloading = false;
                    if (callback != null) {
                        postToMainThread(() -> callback.onProgress(100));
                        postToMainThread(() -> callback.onComplete());
                    }
                    // The DownloadManager content URI is handed to installApk, which copies it
                    // before installing.
                    Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                    installApk(uri);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                    if (callback != null)
                        postToMainThread(() -> callback.onError(new Exception("下载失败")));
                } else {
                    // Pending or running statuses leave the receiver registered for the next
                    // broadcast.
                    return;
                }
                // 取消响应
                cursor.close();
                // Unregistered only after a final status, so later completion broadcasts are no
                // longer delivered here.
                context.unregisterReceiver(downloadReceiver);
            }
        }
    };

    public final void installApk(Uri downloadUri) {
        // Must match the authority of a FileProvider declared by the app, or getUriForFile throws.
        String authority = context.getPackageName() + ".fileprovider";
        try {
            // The installer is given a FileProvider URI for a cache copy, not the DownloadManager
            // URI.
            File cacheFile = copyUriToCache(context, downloadUri);
            Uri cacheUri = FileProvider.getUriForFile(context, authority, cacheFile);

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(cacheUri, "application/vnd.android.package-archive");
            // Without this grant the installer activity could not read the content URI.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(installIntent);

        } catch (Exception e) {
            Log.e("installApk", "安装失败", e);
            if (callback != null)
                runOnMainThread(() -> callback.onError(e));
        }
    }

    /**
     * Copies in 1 KB chunks to cacheDir/fileName and overwrites any earlier copy;
     * try-with-resources closes both streams.
     */
    public final File copyUriToCache(Context context, Uri sourceUri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(sourceUri)) {
            // openInputStream can return null, which is turned into an IOException here.
            if (in == null)
                throw new IOException("无法打开文件流");

            File cacheFile = new File(context.getCacheDir(), fileName);
            try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return cacheFile;
        }
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Usable whether or not a download started; an unregister failure, such as a receiver that was
     * never registered, is caught and logged.
     */
    public void cancel() {
        // 取消注册广播接收器
        if (downloadReceiver != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
                // Once nulled, later cancel calls skip unregistering.
                downloadReceiver = null;
            } catch (Exception e) {
                Log.e("UpdateAppManager", "unregisterReceiver error", e);
            }
        }

        // 如果有未安装的 APK 缓存文件，删除
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (!deleted) {
                Log.e("UpdateAppManager", "缓存APK删除失败: " + file.getAbsolutePath());
            }
        }

        // 取消下载任务
        if (downloadId != -1 && downloadManager != null)
            downloadManager.remove(downloadId);
    }

    /**
     * Removes the file startDownload would download to, so the new download's destination is free.
     */
    public final void deleteOldDownload() {
        File oldFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (oldFile.exists())
            if (!oldFile.delete())
                Log.e("UpdateAppManager", "旧文件删除失败: " + oldFile.getAbsolutePath());
    }

    /**
     * Requires downloadManager to have been set by startDownload; the caller owns and must close
     * the returned cursor.
     */
    public Cursor queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        return downloadManager.query(query);
    }
}
