/*
 * Handles taps on a control that toggles recording of the learner saying a word. Each tap first
 * asks the host BaseActivity for RECORD_AUDIO under request code 1. Once permission is granted, a
 * running recorder is stopped; otherwise a new PCM recording starts, with a one-second RepeatTimer
 * that shows elapsed time and stops recording on its own. Recorder, timer, elapsed count and
 * record path live in the RecordFragment behind its static accessors. On completion the PCM output
 * becomes a WAV file that the fragment plays back and scores.
 */
package com.nordetor.dmxxyykbdd.letter;

import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.getElapsedSeconds;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.getRecordPath;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.getRecorder;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.getTimer;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.resetRecordViews;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.setElapsedSeconds;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.setRecordPath;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.setRecorder;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.setTimer;
import static com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment.showPlayback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.letter.LetterActivity.RecordFragment;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;
import com.nordetor.dmxxyykbdd.word.Word;

import java.io.File;
import java.util.Date;

/**
 * Holds only the fragment and the views to update. All recording state is read and written on the
 * fragment, so listeners on the same fragment share one recorder and one timer.
 */
public class RecordClickListener implements View.OnClickListener {
    private final TextView startButton;
    private final TextView timerView;
    private final RecordFragment fragment;
    private final Word word;
    private final ImageView micIcon;

    private final ImageView playIcon;
    private final TextView scoreText;

    public RecordClickListener(RecordFragment fragment, TextView startButton, TextView timerView, ImageView micIcon, ImageView playIcon, TextView scoreText, Word word) {
        this.fragment = fragment;
        this.startButton = startButton;
        this.timerView = timerView;
        this.micIcon = micIcon;
        this.playIcon = playIcon;
        this.scoreText = scoreText;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = (BaseActivity) fragment.getActivity();

        activity.requestPermission(1, new BaseActivity.PermissionResultListener() {
            @Override
            public void permissionResult(int requestCode, int[] grantResults) {
                // Only request code 1 is handled, matching the code passed to requestPermission.
                // An empty result array counts as a denial.
                if (requestCode == 1) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // Returns silently if the fragment is no longer attached when the
                        // permission result arrives.
                        if (fragment.getContext() == null) {
                            return;
                        }
                        // A recorder in STATUS_START means this tap ends the recording. The timer
                        // is cancelled before stopping so that no later tick updates the clock.
                        if (getRecorder(fragment) != null && getRecorder(fragment).getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                            startButton.setText("Stop");
                            RecordFragment.getTimer(fragment).cancel();
                            getRecorder(fragment).stopRecord();
                        } else {
                            // Otherwise a fresh recording starts: the views are reset, a recorder
                            // instance is stored on the fragment, the play icon is hidden and the
                            // score text is replaced.
                            resetRecordViews(fragment,timerView, micIcon);
                            setRecorder(fragment,PcmAudioRecorder.getInstance());
                            playIcon.setVisibility(View.GONE);
                            startButton.setText("Recording");
                            scoreText.setText("得分？");
                            // The base name is the current time in milliseconds, so each recording
                            // gets its own files in the wtrecorder folder under the app's internal
                            // files directory.
                            String tempPcmName = String.valueOf(new Date().getTime());
                            String tempPcmDirPath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/wtrecorder/";
                            File file = new File(tempPcmDirPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // This base path has no extension. The completion handler derives from
                            // it the PCM file it reads (base + "_out.pcm") and the WAV file it
                            // writes (base + ".wav").
                            String tempPcmPath = file.getAbsolutePath() + "/" + tempPcmName;
                            getRecorder(fragment).initWithDefaults(fragment.getContext(), tempPcmPath, new PcmAudioRecorder.CompletionListener() {
                                @Override
                                public void onCompletefile() {
                                    // Completion can arrive after the screen is gone. Nothing is
                                    // converted or shown if the activity is missing, finishing or
                                    // destroyed.
                                    if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
                                        return;
                                    }

                                    //录音完成后的逻辑
                                    String pcmPath = tempPcmPath + "_out.pcm";
                                    String wavPath = tempPcmPath + ".wav";
                                    // The WAV path is stored on the fragment before conversion,
                                    // and getRecordPath reads it back below for playback.
                                    setRecordPath(fragment,wavPath);
                                    AppUtils.pcmToWav(pcmPath, wavPath, true);
                                    // View changes are posted to the UI thread, whatever thread
                                    // the recorder used for this callback.
                                    fragment.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //显示播放按钮
                                            File file = new File(wavPath);
                                            // Playback and scoring happen only if the WAV file
                                            // exists, while the views are reset in either case.
                                            if (file.exists()) {
                                                showPlayback(fragment,getRecordPath(fragment), playIcon);
                                                String word_en = word.getEn();
                                                // Passes the recording and the word's English text
                                                // to the fragment's showResult, together with the
                                                // play icon and score view.
                                                fragment.showResult(file, word_en, playIcon, scoreText, word);
                                            }

                                            resetRecordViews(fragment, timerView, micIcon);
                                        }
                                    });
                                }
                            });
                            getRecorder(fragment).startRecord(null);
                            micIcon.setImageResource(DrawableIds.RECORDING_ICON);

                            // Ticks every 1000 ms, and each tick shows the current count before
                            // incrementing it.
                            setTimer(fragment,new RepeatTimer(1000L, new RepeatTimer.TickCallback() {
                                @Override
                                public void execute() {
                                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                                        int elapsedSeconds = getElapsedSeconds(fragment);
                                        int minutes = elapsedSeconds / 60;
                                        int seconds = elapsedSeconds % 60;

                                        // Pads minutes and seconds to two digits; for example, a
                                        // count of 65 gives 1 minute and 5 seconds, shown as
                                        // "01:05".
                                        String timeText = (minutes < 10 ? "0" + minutes : "" + minutes) + ":" +
                                                (seconds < 10 ? "0" + seconds : "" + seconds);
                                        timerView.setText(timeText);

                                        setElapsedSeconds(fragment,getElapsedSeconds(fragment) + 1);

                                        // The auto-stop checks the count read before the
                                        // increment, so it fires on the tick that displays
                                        // "00:05". It uses the same stop steps as a manual tap.
                                        if (elapsedSeconds == 5) {
                                            if (fragment.getContext() == null) {
                                                return;
                                            }

                                            // An IllegalStateException from the recorder while
                                            // stopping is caught and printed, so it does not
                                            // escape the timer callback.
                                            try {
                                                if (getRecorder(fragment) != null && getRecorder(fragment).getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                                                    startButton.setText("Stop");
                                                    getTimer(fragment).cancel();
                                                    getRecorder(fragment).stopRecord();
                                                }
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }));
                        }
                    } else {
                        // On a denial or an empty result, a short toast says there is no recording
                        // permission, and nothing else changes.
                        Toast.makeText(activity, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, Manifest.permission.RECORD_AUDIO);
    }
}
