/*
 * Runs on the UI thread after a recording has been converted to WAV. It shows the file, then
 * either sends it for scoring against the sentence prompt or reports that the sentence is not
 * scored. Recording state is reset at the end whether or not the WAV file exists.
 */
package com.nordetor.dmxxyykbdd.kewen;

import android.view.View;

import java.io.File;

public class ResultRunnable implements Runnable {

    private final RecordCompleteListener completeListener;
    private final String wavPath;

    public ResultRunnable(RecordCompleteListener completeListener, String wavFilePath) {
        this.completeListener = completeListener;
        wavPath = wavFilePath;
    }

    @Override
    public void run() {
        File wavFile = new File(wavPath);
        // A missing WAV file skips both display and scoring.
        if (wavFile.exists()) {

            KewenList4Activity.showRecordedFile(completeListener.permissionListener.clickListener.activity, wavPath);
            // The sentence's isCorrect flag decides whether the recording is scored with stt.
            if (completeListener.sentence.isCorrect()) {
                completeListener.permissionListener.clickListener.activity.stt(wavFile, completeListener.sentence.getPrompt());
            } else {
                KewenList4Activity.getStatusView(completeListener.permissionListener.clickListener.activity).setVisibility(View.VISIBLE);
                KewenList4Activity.getStatusView(completeListener.permissionListener.clickListener.activity).setText("本句不评分。");
            }

        }
        completeListener.permissionListener.clickListener.activity.resetRecording();
    }
}
