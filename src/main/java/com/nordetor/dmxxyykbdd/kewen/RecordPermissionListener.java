/*
 * Runs after the record-audio permission request and toggles recording for the selected sentence.
 * On grant, it requires a selected group and sentence and pauses both players. It then either
 * stops a running recording or starts a new one. Starting resets earlier recording state and
 * switches the screen to a recording layout. It then sets a countdown from the prompt length and
 * prepares the recorder with a file under the app's files directory. Finally it starts a
 * one-second RepeatTimer that drives CountdownTickCallback. All state lives on the
 * KewenList4Activity reached through the click listener.
 */
package com.nordetor.dmxxyykbdd.kewen;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;

import java.io.File;

import app.dialog.ToastUtil;

public class RecordPermissionListener implements BaseActivity.PermissionResultListener {

    final RecordButtonClickListener clickListener;

    RecordPermissionListener(RecordButtonClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void permissionResult(int requestCode, int[] grantResults) {
        // Only request code 1, the code RecordButtonClickListener uses, is handled; other codes
        // are ignored.
        if (requestCode == 1) {
            // An empty result array, as from a cancelled request, is treated as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Both indices must be 0 or more; -1 means nothing is selected yet, and only a
                // toast appears.
                if (!(KewenList4Activity.getCurrentGroupIndex(clickListener.activity) > -1 && KewenList4Activity.getCurrentSentenceIndex(clickListener.activity) > -1)) {
                    ToastUtil.show("请选择要发音评测的句子！");
                } else {
                    // The main player is paused and its toggle text and playing flag are updated
                    // so playback does not run under the recording.
                    if (KewenList4Activity.getPlayer(clickListener.activity).isPlaying()) {
                        KewenList4Activity.getPlayer(clickListener.activity).pause();
                        KewenList4Activity.getPlayToggleText(clickListener.activity).setText("开始播放");
                        KewenList4Activity.setPlaying(clickListener.activity, false);
                    }
                    // The read-mode player may not exist yet, hence the null check.
                    if (KewenList4Activity.getReadModePlayer(clickListener.activity) != null && KewenList4Activity.getReadModePlayer(clickListener.activity).isPlaying()) {
                        KewenList4Activity.getReadModePlayer(clickListener.activity).pause();
                        KewenList4Activity.getPlayIcon(clickListener.activity).setImageResource(DrawableIds.ic_play);

                    }

                    // The sentence is looked up by the sentence index alone; the group index is
                    // only checked above.
                    Exercise.Section.Item sentence = (Exercise.Section.Item) KewenList4Activity.getSentences(clickListener.activity).get(KewenList4Activity.getCurrentSentenceIndex(clickListener.activity));
                    // 正在录音则停止，否则开始录音
                    if (KewenList4Activity.getRecorder(clickListener.activity) != null && KewenList4Activity.getRecorder(clickListener.activity).getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                        // Stops the recording in the same order as the countdown timeout: hide
                        // status and countdown, cancel the timer, then stop the recorder.
                        KewenList4Activity.getStatusView(clickListener.activity).setText("Stop");
                        KewenList4Activity.getStatusView(clickListener.activity).setVisibility(View.GONE);
                        KewenList4Activity.getCountdownText(clickListener.activity).setVisibility(View.GONE);
                        KewenList4Activity.getCountdownTimer(clickListener.activity).cancel();
                        KewenList4Activity.getRecorder(clickListener.activity).stopRecord();
                    } else {
                        // Earlier recording state is reset before the recording layout is shown
                        // and a new recording begins.
                        clickListener.activity.resetRecording();
                        KewenList4Activity.getPlayIcon(clickListener.activity).setVisibility(View.VISIBLE);
                        KewenList4Activity.getStatusView(clickListener.activity).setVisibility(View.VISIBLE);
                        KewenList4Activity.getStatusView(clickListener.activity).setText("Recording");
                        KewenList4Activity.getCountdownText(clickListener.activity).setVisibility(View.VISIBLE);
                        KewenList4Activity.getScoreView(clickListener.activity).setVisibility(View.GONE);

                        // The list, action, title, play and translate controls are hidden while
                        // recording.
                        KewenList4Activity.getListButton(clickListener.activity).setVisibility(View.GONE);
                        KewenList4Activity.getActionView(clickListener.activity).setVisibility(View.GONE);
                        KewenList4Activity.getSentenceList(clickListener.activity).setVisibility(View.GONE);
                        KewenList4Activity.getTitleText(clickListener.activity).setVisibility(View.GONE);
                        KewenList4Activity.getPlayButton(clickListener.activity).setVisibility(View.GONE);
                        KewenList4Activity.getTranslateButton(clickListener.activity).setVisibility(View.GONE);

                        // 录音时长按句子长度估算
                        int recordSecond = (sentence.getPrompt().length() / 5) + 1;
                        // For example, a 23-character prompt gives 23 / 5 + 1 = 5 seconds, and any
                        // prompt under 5 characters gives 1 second.
                        KewenList4Activity.setRemainingSeconds(clickListener.activity, recordSecond);

                        // The recorder comes from PcmAudioRecorder.getInstance() and is stored on
                        // the activity, where the countdown and the stop branch read it.
                        KewenList4Activity.setRecorder(clickListener.activity, PcmAudioRecorder.getInstance());

                        String textId = sentence.getWord();
                        // The file name depends only on the sentence's word, so recording the same
                        // sentence again uses the same base path.
                        String fileName = "textrecord_" + textId;

                        String appPath = MyApplication.getInstance().getFilesDir().getAbsolutePath();
                        String path = appPath + "/kewen_stt/";

                        File dir = new File(path);
                        // The kewen_stt directory is created on first use under the app's files
                        // directory.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String filePath = dir.getAbsolutePath() + "/" + fileName;
                        // The recorder is initialised with the base path before starting, and the
                        // completion listener gets the same path to derive the PCM and WAV names.
                        KewenList4Activity.getRecorder(clickListener.activity).initWithDefaults(clickListener.activity, filePath,
                                new RecordCompleteListener(this, filePath, sentence));

                        KewenList4Activity.getRecorder(clickListener.activity).startRecord(null);
                        KewenList4Activity.getRecordIcon(clickListener.activity).setImageResource(DrawableIds.ic_recording);
                        // The countdown timer is created after the recorder starts and is stored
                        // so both stop paths can cancel it.
                        KewenList4Activity.setCountdownTimer(clickListener.activity, new RepeatTimer(1000L, new CountdownTickCallback(this)));
                    }

                }

            } else {
                // A denial only shows a toast saying recording is not possible without the
                // permission.
                Toast.makeText(clickListener.activity, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
