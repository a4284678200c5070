/*
 * Receives the recorder's completion callback and converts the finished PCM file into a WAV file
 * beside it. It then passes the WAV path to a ResultRunnable on the UI thread, which scores it
 * against the kept sentence.
 */
package com.nordetor.dmxxyykbdd.kewen;

import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;

public class RecordCompleteListener implements PcmAudioRecorder.CompletionListener {

    final RecordPermissionListener permissionListener;
    final String path;
    final Exercise.Section.Item sentence;

    RecordCompleteListener(RecordPermissionListener permissionListener, String filePath, Exercise.Section.Item sentence) {
        this.permissionListener = permissionListener;
        path = filePath;
        this.sentence = sentence;
    }

    @Override
    public void onCompletefile() {
        // Once the activity is gone, no conversion or UI work is done.
        if (!AppUtils.isActivityAlive(permissionListener.clickListener.activity)) {
            return;
        }

        // With a base path ending "textrecord_12", "textrecord_12_out.pcm" is read and
        // "textrecord_12.wav" is written.
        String pcmFilePath = path + "_out.pcm";
        String wavFilePath = path + ".wav";

        AppUtils.pcmToWav(pcmFilePath, wavFilePath, true);

        permissionListener.clickListener.activity.runOnUiThread(new ResultRunnable(this, wavFilePath));
    }
}
