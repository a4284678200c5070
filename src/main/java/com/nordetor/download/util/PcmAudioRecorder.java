/*
 * Captures microphone audio as raw PCM through AudioRecord along two paths that share the status,
 * audioRecord, bufferSize and recordThread fields. In the single-file path, start() calls
 * prepare() and then a thread writes each read into outputFile until stop() changes the status. In
 * the segment path, setup() creates the recorder and sets outputPath, and startRecord() runs
 * recordSegment() on a new thread. stopRecord() joins that thread and calls release(), which
 * merges the segment files into outputPath plus "_out.pcm" on another thread and then notifies
 * completeListener.
 */
package com.nordetor.download.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class PcmAudioRecorder {

    /**
     * The recording loops run only while the status is STATUS_START. prepare() and setup() set
     * STATUS_READY, the stop methods set STATUS_STOP and release() returns to STATUS_NO_READY.
     * STATUS_PAUSE is only tested in recordSegment, where it forces a numbered file name.
     */
    public enum RecordStatus {
        // 初始状态
        STATUS_NO_READY,
        // 预备
        STATUS_READY,
        // 录音
        STATUS_START,
        // 暂停
        STATUS_PAUSE,
        // 停止
        STATUS_STOP,
    }

    /**
     * Called after each written block with the milliseconds elapsed since startTimeMillis.
     */
    public interface RecordProgressListener {
        void onProgress(long ms);
    }

    /**
     * Called on the merge thread created by mergeSegments, once the merged file has been written.
     */
    public interface CompletionListener {
        void onCompletefile();
    }

    /**
     * 录音文件合并完成时的监听器
     *  */
    public CompletionListener completeListener;
    /**
     * The instance is created when this nested class is first loaded, which happens once, so every
     * getInstance call returns the same recorder; the public constructors can still create others.
     */
    public abstract static class PcmAudioRecorderHolder {
        public static final PcmAudioRecorder instance = new PcmAudioRecorder();

        public static PcmAudioRecorder getInstance() {
            return instance;
        }
    }

    public static PcmAudioRecorder getInstance() {
        return PcmAudioRecorderHolder.getInstance();
    }

    /**
     * Leaves outputFile null, so start() returns false until outputFile is assigned; the segment
     * path needs setup() instead.
     */
    public PcmAudioRecorder() {
    }

    /** Records raw 16 kHz mono 16-bit PCM straight into file: prepare(), start(), stop(), release(). */
    public PcmAudioRecorder(File file) {
        outputFile = file;
    }

    /**
     * Target of start(); opening it with FileOutputStream truncates any existing content.
     */
    public File outputFile;
    /**
     * Holds the thread running either the single-file loop or recordSegment; the stop methods join
     * it and then reset it to null.
     */
    public Thread recordThread;

    /**
     * Creates the fixed 16 kHz mono 16-bit recorder only in STATUS_NO_READY. When the status is
     * already READY it returns true without creating a new recorder, and in START or STOP it
     * returns false.
     */
    public boolean prepare() {
        if (status == RecordStatus.STATUS_NO_READY) {
            // The buffer here is the platform minimum, not the rounded size that setup() uses.
            int minBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            try {
                AudioRecord tmpRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                if (tmpRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    bufferSize = minBufferSize;
                    audioRecord = tmpRecord;
                    status = RecordStatus.STATUS_READY;
                } else {
                    // An uninitialised recorder is released at once. The status stays NO_READY and
                    // the method returns false.
                    tmpRecord.release();
                }
            } catch (Exception e) {
                // Any exception from the constructor is logged and leaves the status NO_READY, so
                // the result is false.
                Log.e("uyuAudioRecorder", "prepare failed", e);
            }
        }
        return status == RecordStatus.STATUS_READY;
    }

    /**
     * Returns false without recording when outputFile is null or prepare() fails. After stop() the
     * status is STOP, so start() keeps failing until release() resets the status to NO_READY.
     */
    public boolean start() {
        if (outputFile == null || !prepare()) {
            return false;
        }
        final FileOutputStream fos;
        try {
            // Missing parent directories are created first, because FileOutputStream cannot create
            // a file in a directory that does not exist.
            if (outputFile.getParentFile() != null) {
                outputFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(outputFile);
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e("uyuAudioRecorder", "start failed", e);
            return false;
        }
        // The status is set to START before the thread starts, so the loop condition already holds
        // on the thread's first check.
        startTimeMillis = System.currentTimeMillis();
        status = RecordStatus.STATUS_START;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each read fills at most bufferSize bytes. Only the count actually returned is
                // written, and zero or negative error codes are skipped.
                byte[] bytes = new byte[bufferSize];
                try {
                    while (status == RecordStatus.STATUS_START && audioRecord != null) {
                        int read = audioRecord.read(bytes, 0, bufferSize);
                        if (read > 0) {
                            fos.write(bytes, 0, read);
                        }
                    }
                } catch (Exception e) {
                    Log.e("uyuAudioRecorder", "record failed", e);
                } finally {
                    // The stream is closed in finally, so the file is closed even when a read or
                    // write throws.
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e("uyuAudioRecorder", "close failed", e);
                    }
                }
            }
        });
        recordThread.start();
        return true;
    }

    /** Stops recording and returns once the file is complete. */
    public void stop() {
        // Returns at once unless a recording is in progress.
        if (status != RecordStatus.STATUS_START) {
            return;
        }
        // Changing the status first ends the thread's loop; stopping AudioRecord then lets a
        // pending read return.
        status = RecordStatus.STATUS_STOP;
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (recordThread != null) {
            try {
                // Waits at most 2000 ms for the thread to close the file; if the wait is
                // interrupted, the caller's interrupt flag is restored.
                recordThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }

    public boolean isRecording() {
        return status == RecordStatus.STATUS_START;
    }
    /**
     * Null until prepare() or setup() succeeds, and null again after release().
     */
    public AudioRecord audioRecord;
    /** 录音状态 */
    public RecordStatus status = RecordStatus.STATUS_NO_READY;
    /** 录音文件 */
    public String outputPath;

    /** 缓存区大小 */
    public int bufferSize = 0;
    /** 记录开始时间 */
    public long startTimeMillis;

    /** 暂存当前已录制的分段文件路径 */
    public final List<String> segmentPaths = new ArrayList<>();

    /**
     * 开始录音
     *
     * @param progressListener 监听器
     */
    public void startRecord(final RecordProgressListener progressListener) {

        // Throws when setup() did not create a recorder, for example because the record permission
        // was missing, or when outputPath is empty.
        if (status == RecordStatus.STATUS_NO_READY || TextUtils.isEmpty(outputPath)) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == RecordStatus.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        Log.d("uyuAudioRecorder", "===startRecord===" + audioRecord.getState());

        // The progress clock starts here, so the reported time includes any delay before the
        // thread's first read.
        startTimeMillis = System.currentTimeMillis();

        try {
            // A failure to start is only printed, and the recording thread is still created.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // recordSegment blocks until status leaves STATUS_START, so it must run off the calling
        // thread. The listener is passed on, so progress callbacks arrive on that thread.
        status = RecordStatus.STATUS_START;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recordSegment(progressListener);
            }
        });
        recordThread.start();
    }

    /**
     * Opens one segment file, then copies audio into it until the status leaves STATUS_START,
     * reporting progress after each write. It runs on, and blocks, whichever thread calls it.
     */
    public final void recordSegment(final RecordProgressListener progressListener) {

        byte[] bytes = new byte[bufferSize];
        FileOutputStream fos = null;
        try {
            // 暂停后继续录制时，分段文件名追加序号
            String segmentPath = outputPath;
            // With outputPath "/a/rec", the first segment is "/a/rec.pcm"; once one path is
            // listed, the next is "/a/rec1.pcm". A PAUSE status with an empty list gives
            // "/a/rec0.pcm".
            if (status == RecordStatus.STATUS_PAUSE || !segmentPaths.isEmpty()) {
                segmentPath = outputPath + segmentPaths.size();
            }
            segmentPath += ".pcm";
            // The path is listed before the file is opened, so release() knows every segment it
            // has to merge.
            segmentPaths.add(segmentPath);
            File file = new File(segmentPath);
            // Any existing file of that name is removed first, and FileOutputStream then creates
            // it afresh.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);// 建立一个可存取字节的文件
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("uyuAudioRecorder", message);
            } else {
                Log.e("uyuAudioRecorder", "NULL MESSAGE");
            }
            // The exception is logged and rethrown with only its message, which ends the thread
            // that runs this method.
            throw new IllegalStateException(e.getMessage());
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("uyuAudioRecorder", message);
            } else {
                Log.e("uyuAudioRecorder", "NULL MESSAGE");
            }
            // The failed path is dropped from the list so release() does not merge a file that was
            // never created; the status is left unchanged.
            segmentPaths.remove(segmentPaths.size() - 1);
            return;
        }

        // startRecord sets STATUS_START before this thread runs; direct callers get it here unless
        // a stop has already been requested.
        if (status != RecordStatus.STATUS_STOP) {
            status = RecordStatus.STATUS_START;
        }
        while (status == RecordStatus.STATUS_START) {
            if (audioRecord == null) {
                // release() / stop() 可能在录制线程外被调用，避免 NPE
                break;
            }
            // read blocks until audio arrives; stopRecord() stops the recorder after changing the
            // status, so a blocked read returns and the loop then exits.
            int read = audioRecord.read(bytes, 0, bufferSize);

            // 如果读取音频数据没有出现错误，就将数据写入到文件
            if (read > 0) {
                try {
                    if (fos != null) {
                        // Only the bytes returned by this read are written.
                        fos.write(bytes, 0, read);

                        if (progressListener != null) {
                            // For example, with startTimeMillis at 10000 and a current time of
                            // 12500, onProgress receives 2500.
                            progressListener.onProgress((System.currentTimeMillis() - startTimeMillis));
                        }
                    }
                } catch (IOException e) {
                    String message = e.getMessage();
                    if (message != null) {
                        Log.e("uyuAudioRecorder", message);
                    } else {
                        Log.e("uyuAudioRecorder", "NULL MESSAGE");
                    }
                }
            }
        }

        // Closing the stream after the loop completes the segment before release() merges it;
        // stopRecord() waits for this by joining the thread.
        if (fos != null) {
            try {
                fos.close();// 关闭写入流
            } catch (IOException e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e("uyuAudioRecorder", message);
                } else {
                    Log.e("uyuAudioRecorder", "NULL MESSAGE");
                }
            }
        }
    }

    /**
     * 获取录音状态
     *
     */
    public RecordStatus getStatus() {
        return status;
    }

    /**
     * 停止录音
     *
     */
    public void stopRecord() {
        Log.d("uyuAudioRecorder", "===stopRecord===");
        // Throws unless a recording has begun; a second call after release() also throws, since
        // the status is back to NO_READY.
        if (status == RecordStatus.STATUS_NO_READY || status == RecordStatus.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        } else {
            // The status change ends the loop in recordSegment, and audioRecord.stop() lets a
            // blocked read return.
            status = RecordStatus.STATUS_STOP;
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // A thread cannot join itself, so when this runs on the recording thread, for example
            // from a progress callback, the join is skipped.
            if (recordThread != null && recordThread != Thread.currentThread()) {
                try {
                    // The join has no time limit, so the segment file is closed before release()
                    // merges it.
                    recordThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                recordThread = null;
            }
            // release() merges the segments, frees the AudioRecord and returns the status to
            // NO_READY.
            release();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        Log.d("uyuAudioRecorder", "===release===");
        try {
            // The list is copied and cleared before the merge thread starts, so the merge works on
            // its own copy and a later recording starts with an empty list.
            if (segmentPaths.size() > 0) {
                final List<String> paths = new ArrayList<>(segmentPaths);
                segmentPaths.clear();
                mergeSegments(paths);
            }
        } catch (IllegalStateException e) {
            throw new IllegalStateException(e.getMessage());
        }
        // 销毁录音对象
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        // 设置为初始状态
        status = RecordStatus.STATUS_NO_READY;
    }

    /**
     * The listener and output path are stored first, even when no recorder can be created. On any
     * failure the status is left unchanged, so startRecord() will throw while it is still
     * NO_READY.
     */
    public void setup(Context context, String outPut, int audioSource, final int sampleRateInHz,
                      final int channelConfig, final int audioFormat, CompletionListener listener) {
        completeListener = listener;
        outputPath = outPut;
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            // Rounds a positive minimum buffer up to the next power of two between 256 and 16384;
            // for example 1280 becomes 2048. Values above 16384, and error codes of zero or less,
            // pass through unchanged.
            if (minBufferSize > 0 && minBufferSize <= 256) {
                minBufferSize = 256;
            } else if (minBufferSize > 256 && minBufferSize <= 512) {
                minBufferSize = 512;
            } else if (minBufferSize > 512 && minBufferSize <= 1024) {
                minBufferSize = 1024;
            } else if (minBufferSize > 1024 && minBufferSize <= 2048) {
                minBufferSize = 2048;
            } else if (minBufferSize > 2048 && minBufferSize <= 4096) {
                minBufferSize = 4096;
            } else if (minBufferSize > 4096 && minBufferSize <= 8192) {
                minBufferSize = 8192;
            } else if (minBufferSize > 8192 && minBufferSize <= 16384) {
                minBufferSize = 16384;
            }

            // 在此进行一次权限判断，如果未开启直接退出录音设置。
            if (minBufferSize != AudioRecord.ERROR_BAD_VALUE &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED) {
                // The recorder is created only when the size is not ERROR_BAD_VALUE and
                // RECORD_AUDIO is granted; otherwise no recorder exists and the status does not
                // change.
                AudioRecord tmpRecord = new AudioRecord(audioSource,
                        sampleRateInHz, channelConfig, audioFormat,
                        minBufferSize);
                // Only an initialised recorder is kept, and only then is the instance marked
                // READY.
                if (tmpRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    bufferSize = minBufferSize;
                    audioRecord = tmpRecord;
                    status = RecordStatus.STATUS_READY;
                }
            }
        } catch (Exception e) {
            Log.d("audioSetup", "16000Exception, keep trying.", e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same settings as prepare(): default source, 16 kHz, mono, 16-bit PCM, but with
     * setup()'s rounded buffer size.
     */
    public void initWithDefaults(Context context, String outPut, CompletionListener listener) {
        setup(context, outPut,
                // audioSource, 
                MediaRecorder.AudioSource.DEFAULT,
                // sampleRateInHz,
                16000,
                // channelConfig,
                AudioFormat.CHANNEL_IN_MONO,
                // audioFormat
                AudioFormat.ENCODING_PCM_16BIT,
                listener);
    }

    /**
     * Merges on a new thread, so callers return before the output exists; completeListener signals
     * completion. On failure the error is logged and completeListener is not called.
     */
    public final void mergeSegments(final List<String> sourceFiles) {
        // For example, outputPath "/a/rec" gives "/a/rec_out.pcm", written next to the segments
        // "/a/rec.pcm", "/a/rec1.pcm" and so on.
        final String mergedPath = outputPath + "_out.pcm";
        // The listener is captured now, so a later setup() with a new listener does not affect
        // this merge.
        final CompletionListener listener = completeListener;
        // outputPath is cleared when a merge starts, so setup must provide a new path before the
        // next recording.
        outputPath = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!mergePcmFiles(sourceFiles, mergedPath)) {
                    Log.e("uyuAudioRecorder", "mergePCMFiles fail");
                    return;
                }
                if (listener != null) {
                    listener.onCompletefile();
                }
            }
        }).start();
    }

    /**
     * Concatenates the files byte for byte, in list order, into outFile and adds no header, so the
     * result is raw PCM like its inputs.
     */
    public static boolean mergePcmFiles(List<String> fromFiles, String outFile) {
        File[] files = new File[fromFiles.size()];
        for (int i = 0, len = fromFiles.size(); i < len; i++) {
            File f = new File(fromFiles.get(i));
            files[i] = f;
        }

        File newfile = new File(outFile);
        // An existing output file that cannot be deleted makes the merge fail before any input is
        // read.
        if (newfile.exists() && !newfile.delete()) {
            return false;
        }
        try {
            // 创建一个文件输出流
            FileOutputStream outputStream = new FileOutputStream(outFile);
            BufferedOutputStream outputBuff = new BufferedOutputStream(outputStream);

            byte[] b = new byte[1024 * 4]; // 每次读取4K
            int len;
            // A missing source file raises FileNotFoundException, which is an IOException, so the
            // merge returns false and the sources are kept.
            for (File f : files) {
                InputStream inputStream = new BufferedInputStream(new FileInputStream(f));
                len = inputStream.read(b);
                while (len != -1) {
                    outputBuff.write(b, 0, len);
                    len = inputStream.read(b);
                }
                inputStream.close();
            }
            outputBuff.close();
        } catch (IOException e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("PcmToWav", message);
            } else {
                Log.e("PcmToWav", "NULL MESSAGE");
            }
            return false;
        }
        // The sources are deleted only on this success path.
        deleteFiles(fromFiles);
        Log.i("PcmToWav",
                "mergePCMFiles success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).format(new Date()));

        return true;
    }

    /**
     * Deletes each existing file and ignores the result of delete(), so a file that cannot be
     * removed stays without any notice.
     */
    public static void deleteFiles(List<String> filePaths) {
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
