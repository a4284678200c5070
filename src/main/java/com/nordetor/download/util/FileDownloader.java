/*
 * Downloads files and images from URLs into a given directory and file name. A file already on
 * disk is reused when it can be opened for writing; otherwise it is deleted so it is fetched
 * again. Requests enter through the shared instance's prefetchFile, downloadFile or
 * downloadBitmap, which check arguments and the disk on the calling thread, then hand a task to a
 * pool of eight threads that repeats the disk check before fetching. File tasks stream bytes into
 * a per-thread .part file, validate it and rename it into place, while the bitmap task decodes
 * straight from the network and saves the image on a separate thread. Callbacks run on the main
 * thread and get a file or bitmap with code 0, or null with a negative code.
 */
package com.nordetor.download.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader {

    /**
     * The pool that runs every queued task from the three entry points. It is public and not
     * final, and resetExecutor replaces it only when it is null or already shut down.
     */
    public ExecutorService executor;

    public static boolean isValidFile(File file) {
        // A missing path or a directory fails before the size is read. The 32-byte floor means a
        // 31-byte file fails and a 32-byte file passes.
        return file.exists() && file.isFile() && file.length() >= 32;
    }

    public static boolean isWritable(File file) {
        return isFileUnlocked(file);
    }

    public static boolean isFileUnlocked(File file) {
        try {
            // Append mode leaves existing bytes intact. Opening and closing the stream is the
            // whole test: any IOException, such as a FileNotFoundException when the file cannot be
            // opened for writing, turns into false.
            try (FileOutputStream fos = new FileOutputStream(file, true)) {
                fos.flush();
            }
            return true;
        } catch (IOException e) {
            Log.w("HttpDownloadFetcher", "File may still be locked or incomplete: " + e.getMessage());
            return false;
        }
    }

    public static boolean isCompleteFile(File file) {
        // Completeness here is only the existence and 32-byte size check of isValidFile; the
        // content is never inspected.
        return isValidFile(file);
    }

    // ========== Inner Singleton Holder ==========
    public abstract static class InstanceHolder {
        /**
         * The JVM initializes this holder class on the first read of INSTANCE, so the shared
         * downloader and its pool are created on the first getInstance call, and only once even
         * under concurrent first calls.
         */
        public static final FileDownloader INSTANCE = new FileDownloader();
    }

    // ========== Public Access ==========
    public static FileDownloader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // ========== Constructor ==========
    public FileDownloader() {
        // Eight threads cap concurrent downloads. Further tasks wait in the executor's queue.
        executor = Executors.newFixedThreadPool(8);
    }

    // ========== Executor Management ==========
    public void resetExecutor() {
        // A live pool is left untouched, so calling this repeatedly does not create extra threads.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(8);
        }
    }

    // ========== Prefetching ==========
    public void prefetchFile(String url, String path, String fileName) {
        // Prefetching has no callback, so missing arguments end the call with no log and no
        // signal.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            return;
        }

        File file = new File(path, fileName);

        // An existing file that opens for writing counts as cached without any size check, so even
        // an empty file stops the prefetch here.
        if (file.exists() && file.isFile()) {
            if (isFileUnlocked(file)) {
                // If file exists and not locked, consider it good
                return;
            } else {
                // Delete corrupt or incomplete file so the prefetch redownloads it
                if (!file.delete()) {
                    Log.w("HttpDownloadFetcher", "Failed to delete incomplete file");
                }
            }
        }

        // The task repeats the disk check when it runs, because another task may have written the
        // same file while this one sat in the queue.
        executor.execute(new FileDownloadTask(url, path, fileName));
    }

    // ========== File Downloading ==========
    public void downloadFile(String url, String path, String fileName, FileCallback callback) {
        if (TextUtils.isEmpty(url)) {
            Log.e("HttpDownloadFetcher", "Missing URL");
            if (callback != null) {
                // Posting with zero delay puts the callback on the main thread's queue, so it
                // never runs inside downloadFile itself, even when called from the main thread.
                // Code -1 means missing URL.
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -1), 0);
            }
            return;
        }

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            Log.e("HttpDownloadFetcher", "Missing File or Path");
            if (callback != null) {
                // Code -2 means the directory or file name is empty.
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -2), 0);
            }
            return;
        }

        File file = new File(path, fileName);

        // Return cached file if it exists
        if (file.exists() && file.isFile()) {
            // A file that opens for writing is returned as-is with code 0. One that does not is
            // deleted before queueing so the task downloads it fresh.
            if (isFileUnlocked(file)) {
                Log.i("HttpDownloadFetcher", "File already exists: " + file.getPath());
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(file, 0), 0);
                }
                return;
            } else {
                Log.i("HttpDownloadFetcher", "Existing file appears incomplete, redownloading");
                if (!file.delete()) {
                    Log.w("HttpDownloadFetcher", "Failed to delete incomplete file");
                }
            }
        }

        // The Future from submit is discarded, so an exception escaping run stays inside it
        // instead of reaching the thread's uncaught-exception handler.
        executor.submit(new CallbackFileDownloadTask(url, path, fileName, callback));
    }

    public void downloadBitmap(String url, String path, String fileName, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            Log.e("HttpDownloadFetcher", "Missing URL");
            if (callback != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -1), 0);
            }
            return;
        }

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            Log.e("HttpDownloadFetcher", "Missing File or Path");
            if (callback != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -2), 0);
            }
            return;
        }

        File file = new File(path, fileName);

        // Return cached file if it exists
        if (file.exists() && file.isFile()) {
            if (isFileUnlocked(file)) {
                Log.i("HttpDownloadFetcher", "File already exists: " + file.getPath());
                if (callback != null) {
                    // The cached image is decoded on the calling thread before anything is queued.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(bitmap, 0), 0);
                    } else {
                        // An undecodable cached file is removed so the next request downloads it
                        // again. The caller gets -3 for this call.
                        file.delete();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -3), 0);
                    }
                }
                return;
            } else {
                Log.i("HttpDownloadFetcher", "Existing file appears incomplete, redownloading");
                if (!file.delete()) {
                    Log.w("HttpDownloadFetcher", "Failed to delete incomplete file");
                }
            }
        }

        executor.submit(new BitmapDownloadTask(url, path, fileName, callback));
    }

    /**
     * Fetches an image, reports the decoded bitmap and writes it to disk afterwards. No .part file
     * is used.
     */
    public static class BitmapDownloadTask implements Runnable {

        public String url;
        public String path;
        public String fileName;
        public final BitmapCallback callback;

        public BitmapDownloadTask(String url, String path, String fileName, BitmapCallback callback) {
            this.url = url;
            this.path = path;
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                File outputFile = new File(path, fileName);

                // If file already exists, return it
                if (outputFile.exists() && outputFile.isFile()) {
                    if (isWritable(outputFile)) {
                        if (callback != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                            if (bitmap != null) {
                                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(bitmap, 0), 0);
                            } else {
                                outputFile.delete();
                                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -3), 0);
                            }
                        }
                        return;
                    } else {
                        Log.i("HttpDownloadFetcher", "Existing file appears incomplete, redownloading");
                        if (!outputFile.delete()) {
                            Log.w("HttpDownloadFetcher", "Failed to delete incomplete file");
                        }
                    }
                }

                try {
                    // The network stream feeds the decoder directly, so the raw downloaded bytes
                    // are never kept on disk.
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);

                    // getByteCount is width times height times bytes per pixel. For 4-byte pixels,
                    // a 2x2 image (16 bytes) is rejected with -4, while a 3x3 image (36 bytes)
                    // passes.
                    if (bitmap == null || bitmap.getByteCount() <= 32) {
                        if (callback != null) new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -4), 0);
                        return;
                    }

                    // The callback is posted before the save thread starts, so the file may not
                    // exist yet when the callback runs.
                    if (callback != null) new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(bitmap, 0), 0);

                    // Save the decoded bitmap to disk in the background
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            try {
                                if (bitmap.getByteCount() > 0) {
                                    // Only a name ending in ".png" is saved as PNG. Any other
                                    // name, such as "photo.webp", is written as JPEG, at quality
                                    // 100 either way.
                                    Bitmap.CompressFormat fmt = fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                                    FileOutputStream fos = new FileOutputStream(new File(path, fileName));
                                    bitmap.compress(fmt, 100, fos);
                                    fos.flush();
                                    fos.close();
                                }
                                // The network stream stays open until this thread finishes, after
                                // decoding and the callback are done.
                                in.close(); // Ensure stream closed
                            } catch (Exception e) {
                                // Save failures are only logged, because the callback has already
                                // received the bitmap.
                                Log.e("HttpDownloadFetcher", "Unexpected error during download: " + e.getMessage(), e);
                            }
                        }
                    };
                    t.start();
                } catch (Exception e) {
                    // Failures opening, reading or decoding the stream are reported as -5.
                    Log.e("HttpDownloadFetcher", "Unexpected error during download: " + e.getMessage(), e);
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -5), 0);
                    }
                }

            } catch (Exception e) {
                // Failures outside the download block, such as in the cache check, also map to -5.
                Log.e("HttpDownloadFetcher", "Unexpected error during download: " + e.getMessage(), e);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -5), 0);
                }
            }
        }
    }

    /**
     * error is 0 with a non-null bitmap on success. Otherwise bitmap is null and the code is -1
     * missing URL, -2 missing path or name, -3 cached file undecodable, -4 image missing or too
     * small, or -5 download error.
     */
    public interface BitmapCallback {

        void onResult(Bitmap bitmap, int error);
    }

    /**
     * Downloads a file to disk and reports it to a FileCallback. The target file appears only
     * after the whole body has been written and checked.
     */
    public static class CallbackFileDownloadTask implements Runnable {

        public String url;
        public String path;
        public String fileName;
        public final FileCallback callback;

        public CallbackFileDownloadTask(String url, String path, String fileName, FileCallback callback) {
            this.url = url;
            this.path = path;
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        public void run() {
            File outputFile = new File(path, fileName);

            // If file already exists, return it
            if (outputFile.exists() && outputFile.isFile()) {
                // Same cached-file rule as downloadFile, rechecked because another task may have
                // finished this file while this one was queued.
                if (isWritable(outputFile)) {
                    Log.i("HttpDownloadFetcher", "File already exists: " + outputFile.getPath());
                    if (callback != null) {
                        new Handler(Looper.getMainLooper())
                                .postDelayed(() -> callback.onResult(outputFile, 0), 0);
                    }
                    return;
                } else {
                    Log.i("HttpDownloadFetcher", "Existing file appears incomplete, redownloading");
                    if (!outputFile.delete()) {
                        Log.w("HttpDownloadFetcher", "Failed to delete incomplete file");
                    }
                }
            }

            // The download is written to a temporary file next to the output file and moved into
            // place only once complete, so a partial file is never returned as cached.
            File partFile = new File(path, fileName + "." + Thread.currentThread().getId() + ".part");
            // Resources close in reverse order (bos, fos, bis, in), so buffered bytes reach the
            // part file before its descriptor closes. The thread id in the part name, for example
            // "a.png.12.part" on thread 12, keeps two pool threads fetching the same name from
            // writing into one file.
            try (
                    InputStream in = new URL(url).openStream();
                    BufferedInputStream bis = new BufferedInputStream(in);
                    FileOutputStream fos = new FileOutputStream(partFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                // Copies in 8 KB chunks until read returns -1 at the end of the response body.
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = bis.read(buffer)) != -1) {
                    bos.write(buffer, 0, bytesRead);
                }
                bos.flush();
            } catch (IOException e) {
                // Network and disk I/O failures give -5. Any other exception, such as a malformed
                // URL string, falls to the next catch and gives -6. Both remove the partial file.
                Log.e("HttpDownloadFetcher", "IO Error during download: " + e.getMessage(), e);
                partFile.delete();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -5), 0);
                }
                return;
            } catch (Exception e) {
                Log.e("HttpDownloadFetcher", "Unexpected error during download: " + e.getMessage(), e);
                partFile.delete();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -6), 0);
                }
                return;
            }

            // Final file validation
            if (!isWritable(partFile)) {
                Log.e("HttpDownloadFetcher", "File is not fully written to disk");
                partFile.delete();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -3), 0);
                }
                return;
            }

            // Files under 32 bytes are reported as invalid with code -4 and removed from disk.
            if (!isCompleteFile(partFile)) {
                // An empty response body, 0 bytes, also ends here.
                Log.e("HttpDownloadFetcher", "Downloaded file is invalid");
                partFile.delete();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -4), 0);
                }
                return;
            }

            // The part file sits in the same directory as the target, so the move stays within one
            // directory. A false return for any reason gives -3 and removes the part file.
            if (!partFile.renameTo(outputFile)) {
                Log.e("HttpDownloadFetcher", "Downloaded file could not be moved into place");
                partFile.delete();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(null, -3), 0);
                }
                return;
            }

            // On success the callback gets the final file, never the part file.
            if (callback != null) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(() -> callback.onResult(outputFile, 0), 0);
            }
        }
    }

    /**
     * file is non-null only with error 0. Failure codes are -1 and -2 for bad arguments, -3 for
     * write or move problems, -4 for under 32 bytes, -5 for I/O errors and -6 for other
     * exceptions.
     */
    public interface FileCallback {

        void onResult(File file, int error);
    }

    /**
     * Background download with no callback. Failures are only logged, or silent when the final
     * move fails.
     */
    public static class FileDownloadTask implements Runnable {

        public String url;
        public String path;
        public String fileName;

        public FileDownloadTask(String url, String path, String fileName) {
            this.url = url;
            this.path = path;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            File outputFile = new File(path, fileName);

            // If file already exists and can be opened for writing, keep it
            if (outputFile.exists() && outputFile.isFile()) {
                // As in prefetchFile, a writable existing file is kept regardless of its size.
                if (isWritable(outputFile)) {
                    return;
                } else {
                    // Try to clean up old incomplete or bad file
                    if (!outputFile.delete()) {
                        Log.w("HttpDownloadFetcher", "Failed to delete incomplete file");
                    }
                }
            }

            // Otherwise, proceed with download, into a temporary file moved into place once complete
            File partFile = new File(path, fileName + "." + Thread.currentThread().getId() + ".part");
            // Same part-file scheme as CallbackFileDownloadTask, but the result is moved into
            // place without the writability or 32-byte checks.
            try (
                    InputStream in = new URL(url).openStream();
                    BufferedInputStream bis = new BufferedInputStream(in);
                    FileOutputStream fos = new FileOutputStream(partFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = bis.read(buffer)) != -1) {
                    bos.write(buffer, 0, bytesRead);
                }
                bos.flush();
            } catch (IOException e) {
                Log.e("HttpDownloadFetcher", "IO Error during download: " + e.getMessage(), e);
                partFile.delete();
                return;
            } catch (Exception e) {
                Log.e("HttpDownloadFetcher", "Unexpected error during download: " + e.getMessage(), e);
                partFile.delete();
                return;
            }
            // If the move fails, the downloaded bytes are discarded and the target name stays
            // absent unless another task created it.
            if (!partFile.renameTo(outputFile)) {
                partFile.delete();
            }
        }
    }
}
