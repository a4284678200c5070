/*
 * Runs a timed read-aloud drill over a list of sentences passed in as JSON, showing one sentence
 * at a time with a preview of the next. startRolePlay plays a cue, asks for the microphone
 * permission, then starts PcmAudioRecorder and a one-second RepeatTimer that counts down the
 * sentence's allotted seconds. When the countdown passes zero the recorder is stopped, and its
 * completion callback converts the PCM file to WAV, sends it for scoring through stt, and either
 * moves to the next sentence or shows the result list. Scores come back through sttHandler, which
 * stores them on each SentenceRole and shows the integer average once every sentence has one.
 * recordingstate ties the click listener and the callbacks together: 0 idle or finished, 1
 * recording, 2 paused.
 */
package com.nordetor.dmxxyykbdd.sentence;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import app.ui.binding.DetailScreenBinding2;
import app.dialog.ToastUtil;
import immersion.StatusBarUtil;
import json.JsonUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class SentenceRoleActivity extends BaseActivity {

    /**
     * Stays null when the intent carries no usable JSON; the click listener checks for that before
     * doing anything.
     */
    private List<SentenceRole> sentenceRoles;
    private SentenceRole nowSentenceRole;
    /**
     * Index of the sentence being shown and recorded; it is also the index sent with each scoring
     * request, so it must still point at the recorded sentence when stt is called.
     */
    private int now_playing_index = 0;
    private LinearLayout role_ll;
    private LinearLayout left_ll;

    private ListViewAdapter listViewAdapter;
    private LinearLayout role_result_ll;
    private ListViewForScrollView listview;
    private ImageView record_ib;
    private TextView role_result_tv;
    private Button bt1,bt2;

    private TextView title_tv,ttv1,ttv2,tv1,tv2,tv3,tv4;
    private PcmAudioRecorder m_wavRecorder;
    private RepeatTimer mAudioTimeLabelUpdater;
    private TextView mRecordingTime;
    /**
     * Seconds left for the current recording, loaded from SentenceRole.getTime() and decremented
     * on each timer tick.
     */
    private int mRecordTimeInterval;
    private String recordingDirectory;
    private String audio_path;
    /**
     * 0 means idle or drill finished, 1 means recording or about to record, 2 means paused; the
     * completion callback only advances to the next sentence while this is 1.
     */
    private int recordingstate = 0;

    private DetailScreenBinding2 binding;

    @Override
    public void injectView() {
        super.injectView();
        // Later methods use these fields without null checks, so the binding must be inflated and
        // mapped before initData, setListener or any callback runs.
        binding = DetailScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        left_ll = binding.toolbarBinding.container;
        role_result_tv = binding.dateText;
        bt1 = binding.backButton;
        bt2 = binding.saveButton;
        role_ll = binding.ratingLayout;
        role_result_ll = binding.tagsLayout;
        listview = binding.listView;
        record_ib = binding.photoView;
        title_tv = binding.toolbarBinding.subtitleText;
        ttv1 = binding.authorText;
        ttv2 = binding.summaryText;
        tv1 = binding.viewCountText;
        tv2 = binding.likeCountText;
        tv3 = binding.shareText;
        tv4 = binding.descriptionText;
        mRecordingTime = binding.nameText;
    }

    @Override
    public void initData() {
        // The "sentences" extra is a JSON array of SentenceRole; when it is null or empty a toast
        // is shown and sentenceRoles stays null.
        String sentences = getIntent().getExtras().getString("sentences");
        if(sentences!=null&&!sentences.equals("")){
            sentenceRoles = JsonUtils.parseList(sentences,SentenceRole.class);
            // ttv1 shows the 1-based position of the current sentence and ttv2 the total count.
            ttv1.setText("1");
            ttv2.setText(String.valueOf(sentenceRoles.size()));
            nowSentenceRole = sentenceRoles.get(now_playing_index);
            tv1.setText(nowSentenceRole.getEn());
            tv2.setText(nowSentenceRole.getZh());
            // The next-sentence preview is filled only when a following sentence exists; with a
            // single sentence tv3 and tv4 keep whatever the layout gave them.
            if(now_playing_index< sentenceRoles.size()-1) {
                tv3.setText(sentenceRoles.get(now_playing_index + 1).getEn());
                tv4.setText(sentenceRoles.get(now_playing_index + 1).getZh());
            }
            recordingDirectory = getApplicationContext().getFilesDir().getAbsolutePath() + "/xxyyfdkrecorder/";

            File recordingDirectoryFile = new File(recordingDirectory);
            if (!recordingDirectoryFile.exists()) {
                recordingDirectoryFile.mkdirs();
            }
        }else {
            ToastUtil.show("数据错误！");
        }
    }

    @Override
    public void initView() {
        title_tv.setText("重点句型训练");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When isActivityValid reports false the cleanup is skipped; otherwise resetRecording
        // cancels the countdown and releases the recorder so neither outlives the screen.
        if (!isActivityValid()) return;

        resetRecording();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarPadding(this,binding.toolbarBinding.toolbar);
    }

    @Override
    public void setListener() {
        // One listener serves both the record image and bt1, stepping through recordingstate:
        // start when idle, pause while recording, resume when paused.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sentenceRoles == null) return;
                if (recordingstate == 0) {
                    bt1.setText("暂    停");
                    startRolePlay();
                } else if (recordingstate == 1) {
                    // The state is set to 2 before stopping the recorder, so if the recorder
                    // reports completion the callback sees a state other than 1 and does not
                    // advance on its own.
                    recordingstate = 2;
                    if (mAudioTimeLabelUpdater != null) {
                        mAudioTimeLabelUpdater.cancel();
                        mAudioTimeLabelUpdater = null;
                    }

                    if (m_wavRecorder != null && m_wavRecorder.getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                        m_wavRecorder.stopRecord();
                    }
                    record_ib.setImageResource(DrawableIds.record_normal);
                    mRecordingTime.setText("00:00");
                    bt1.setText("继    续");
                } else if (recordingstate == 2) {
                    // Resuming moves on to the next sentence and records it; on the last sentence
                    // only the state, icon and button text change and no recording starts. With
                    // three sentences paused at index 2, the index stays 2.
                    recordingstate = 1;
                    record_ib.setImageResource(DrawableIds.sound_playing);
                    bt1.setText("暂    停");
                    if (now_playing_index < sentenceRoles.size() - 1) {
                        now_playing_index++;
                        nowSentenceRole = sentenceRoles.get(now_playing_index);
                        tv1.setText(nowSentenceRole.getEn());
                        tv2.setText(nowSentenceRole.getZh());
                        if(now_playing_index< sentenceRoles.size()-1) {
                            tv3.setText(sentenceRoles.get(now_playing_index + 1).getEn());
                            tv4.setText(sentenceRoles.get(now_playing_index + 1).getZh());
                        }else {
                            tv3.setText("");
                            tv4.setText("");
                        }
                        startRolePlay();
                    }
                }
            }
        };
        record_ib.setOnClickListener(listener);
        bt1.setOnClickListener(listener);
        // bt2 and the toolbar container both simply close the screen.
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void startRolePlay() {
        playRightAudioDing();
        // Waits one second after the cue sound, without blocking the calling thread, so recording
        // does not start on top of it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
        if (!AppUtils.isActivityAlive(SentenceRoleActivity.this)) return;
        // Request code 1 is checked again in the result listener, so other permission requests
        // from this activity are ignored here.
        requestPermission(1, new PermissionResultListener() {
            @Override
            public void permissionResult(int requestCode, int[] results) {
                if (requestCode == 1) {
                    if (results.length > 0 && results[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {

                        // Skips setup when the recorder is already recording, so a second
                        // recording does not start over the first.
                        if (m_wavRecorder == null || m_wavRecorder.getStatus() != PcmAudioRecorder.RecordStatus.STATUS_START) {

                            // Any earlier timer and recorder are released before a new recorder is
                            // obtained, and the state becomes 1 only once permission is granted.
                            recordingstate = 1;
                            resetRecording();
                            m_wavRecorder = PcmAudioRecorder.getInstance();
                            ttv1.setText(String.valueOf(now_playing_index + 1));
                            mRecordTimeInterval = nowSentenceRole.getTime();
                            // The file base name is the current time in milliseconds, so each take
                            // gets its own files under wtrecorder: the recorder's output is read
                            // as base + "_out.pcm" and converted to base + ".wav".
                            String hashsrc = String.valueOf(new Date().getTime());
                            final String pathFileString = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/" + "wtrecorder/";
                            File pathFile = new File(pathFileString);
                            if (!pathFile.exists()) {
                                pathFile.mkdirs();
                            }
                            final String filePathDesignator = pathFile.getAbsolutePath() + "/" + hashsrc;
                            m_wavRecorder.initWithDefaults(MyApplication.getInstance(), filePathDesignator, new PcmAudioRecorder.CompletionListener() {
                                @Override
                                public void onCompletefile() {
                                    // The callback ends here when the activity is no longer alive,
                                    // so nothing touches views after the screen has gone.
                                    if (!AppUtils.isActivityAlive(SentenceRoleActivity.this)) return;

                                    String originalfilename = filePathDesignator + "_out.pcm";
                                    final String wavfilename = filePathDesignator + ".wav";

                                    // The WAV path is kept on the sentence so the result list can
                                    // play the user's take back later.
                                    audio_path = wavfilename;
                                    nowSentenceRole.setAudio_path(audio_path);

                                    AppUtils.pcmToWav(originalfilename,wavfilename,true);

                                    // The view updates and the move to the next sentence are
                                    // posted to the main thread, since they touch views and the
                                    // shared index.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRecordingTime.setText("00:00");
                                            File file = new File(wavfilename);
                                            if (file.exists()) {
                                                // Scoring is requested before the index is advanced
                                                // below, so the request carries the index of the
                                                // sentence just recorded.
                                                stt(file, nowSentenceRole.getEn());
                                            }
                                            resetRecording();
                                            // On the last sentence the drill ends whatever the
                                            // state is: state goes to 0, the prompt area is hidden
                                            // and the result list is built from the same
                                            // SentenceRole objects that scores are later written
                                            // into.
                                            if (now_playing_index < sentenceRoles.size() - 1) {
                                                if (recordingstate == 1) {
                                                    now_playing_index++;
                                                    nowSentenceRole = sentenceRoles.get(now_playing_index);
                                                    tv1.setText(nowSentenceRole.getEn());
                                                    tv2.setText(nowSentenceRole.getZh());
                                                    if(now_playing_index< sentenceRoles.size()-1) {
                                                        tv3.setText(sentenceRoles.get(now_playing_index + 1).getEn());
                                                        tv4.setText(sentenceRoles.get(now_playing_index + 1).getZh());
                                                    }else {
                                                        tv3.setText("");
                                                        tv4.setText("");
                                                    }
                                                    startRolePlay();
                                                }
                                            } else {
                                                recordingstate = 0;
                                                role_ll.setVisibility(View.GONE);
                                                role_result_ll.setVisibility(View.VISIBLE);
                                                listViewAdapter = new ListViewAdapter(SentenceRoleActivity.this, sentenceRoles);
                                                listview.setAdapter(listViewAdapter);
                                            }
                                        }
                                    });
                                }
                            });
                            m_wavRecorder.startRecord(null);
                            record_ib.setImageResource(DrawableIds.sound_playing);
                            // Ticks once a second; each tick shows the remaining time and then
                            // decrements it.
                            mAudioTimeLabelUpdater = new RepeatTimer(1000, new RepeatTimer.TickCallback() {
                                @Override
                                public void execute() {

                                    if (!AppUtils.isActivityAlive(SentenceRoleActivity.this)) return;

                                    // The value is split for display, e.g. 75 seconds gives
                                    // minutes 1 and seconds 15, shown as "01:15".
                                    int remainingTime = mRecordTimeInterval;
                                    int minutes = remainingTime / 60;
                                    int seconds = remainingTime % 60;

                                    String minutesString = minutes < 10 ? "0" + minutes : "" + minutes;
                                    String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;

                                    mRecordingTime.setText(minutesString + ":" + secondsString);
                                    mRecordTimeInterval--;

                                    // Stop recording once the countdown has passed zero
                                    if (-1 == mRecordTimeInterval) {
                                        if (null != m_wavRecorder) {
                                            try {
                                                if (m_wavRecorder.getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                                                    mAudioTimeLabelUpdater.cancel();
                                                    m_wavRecorder.stopRecord();
                                                }
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Toast.makeText(SentenceRoleActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, Manifest.permission.RECORD_AUDIO);
            }
        }, 1000);
    }

    Handler sttHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {

            switch (message.what) {
                // Message 129 carries the sentence index in arg1 and a JSONArray in obj whose
                // first element is the score; a missing element yields "-1".
                case 129:

                    int index = message.arg1;

                    // An index outside the list is dropped, so a late result cannot write into the
                    // wrong sentence.
                    if(index<0||index>=sentenceRoles.size()) return;

                    SentenceRole sentenceRole = sentenceRoles.get(index);
                    if (sentenceRole == null) return;

                    String scoreText = "";

                    JSONArray arr = (JSONArray) message.obj;
                    scoreText = arr.optString(0, "-1");

                    // The score is floored, and any result of 0 or below becomes 20, e.g. "87.6"
                    // gives 87 and "-1" gives 20. A stored rate is therefore never 0, which the
                    // loop below uses to tell unscored sentences apart.
                    float score = Float.parseFloat(scoreText);
                    int rate = (int) Math.floor(score);
                    if (rate<=0){
                        rate = 20;
                    }
                    sentenceRole.setRate(rate);

                    // The adapter exists only after the result list has been shown, so it is
                    // refreshed only while that area is on screen.
                    if (role_result_ll.isShown()){
                        listViewAdapter.notifyDataSetChanged();
                    }

                    if (sentenceRoles.size() > 0) {
                        int total_rate = 0;
                        // Any sentence still at rate 0 means a score is outstanding, so "计算中..."
                        // is shown and the average waits for a later message.
                        for (int i = 0;i<sentenceRoles.size();i++) {
                            if (sentenceRoles.get(i).getRate()==0){
                                role_result_tv.setText("计算中...");
                                return;
                            }
                            total_rate += sentenceRoles.get(i).getRate();
                        }
                        // The average uses integer division: rates 85, 70 and 60 give 215 / 3 =
                        // 71, which falls in the 60–79 band and is shown in magenta.
                        if ((total_rate / sentenceRoles.size()) >= 80) {
                            role_result_tv.setTextColor(getResources().getColor(ColorIds.score_good));
                        } else if ((total_rate / sentenceRoles.size()) >= 60 && (total_rate / sentenceRoles.size()) < 80) {
                            role_result_tv.setTextColor(Color.MAGENTA);
                        } else if ((total_rate / sentenceRoles.size()) < 60) {
                            role_result_tv.setTextColor(getResources().getColor(ColorIds.score_bad));
                        }
                        role_result_tv.setText(String.valueOf(total_rate / sentenceRoles.size()));
                    }
                    break;
            }
        }
    };

    public void stt(File file, String content) {
        // Sends the recording and its reference text with format "pcm" and the current index;
        // sttHandler is passed so the result can come back to it as message 129.
        AsyncHttpPost.getInstance(sttHandler).audioscore2(file, content, "pcm",now_playing_index);
    }

    /**
     * Used before each new recording, after each completed one and on destroy; it is safe to call
     * repeatedly because each part is null-checked and nulled.
     */
    private void resetRecording() {
        // Cleanup time label updater
        if (mAudioTimeLabelUpdater != null) {
            mAudioTimeLabelUpdater.cancel();
            mAudioTimeLabelUpdater = null;
        }

        // Cleanup wav recorder
        if (null != m_wavRecorder) {
            m_wavRecorder.release();
            m_wavRecorder = null;
        }
        // Also puts the time label and record icon back to their idle look.
        mRecordingTime.setText("00:00");
        record_ib.setImageResource(DrawableIds.record_normal);

    }

    /**
     * Row view holder, stored as the row's tag so a recycled row reuses its views instead of
     * looking them up again.
     */
    public static class TextViewTag {

        public ImageView imageView;
        public TextView textView, textView2, textView3;
        public String wordId;

        public TextViewTag(TextView textView, TextView textView2, TextView textView3, ImageView imageView) {
            this.textView = textView;
            this.textView2 = textView2;
            this.textView3 = textView3;
            this.imageView = imageView;
        }

        public String getWordId() {
            return wordId;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }
    }

    /**
     * Lists every sentence after the drill with its score, coloured by the same 80 and 60
     * thresholds as the average, and plays back the user's recording when a row is tapped.
     */
    public class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context context, List<SentenceRole> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            final TextViewTag textViewTag;
            if (convertView == null) {
                // textView ends up holding item_en, textView2 item_rate and textView3 item_zh,
                // whatever the local variable names say.
                convertView = layoutInflater.inflate(LayoutIds.sentence_role_item, parent, false);
                TextView traditional_chinese = convertView.findViewById(ResourceIds.item_en);
                TextView simple_chinese = convertView.findViewById(ResourceIds.item_rate);
                TextView english = (TextView) convertView.findViewById(ResourceIds.item_zh);
                ImageView imageView = convertView.findViewById(ResourceIds.item_play);
                textViewTag = new TextViewTag(traditional_chinese, simple_chinese, english, imageView);
                convertView.setTag(textViewTag);
            } else {
                textViewTag = (TextViewTag) convertView.getTag();
            }

            final SentenceRole sr = (SentenceRole) datas.get(postion);

            textViewTag.textView.setText(sr.getEn());
            textViewTag.textView2.setText("得分：" + sr.getRate());
            if (sr.getRate() >= 80) {
                textViewTag.textView2.setTextColor(getResources().getColor(ColorIds.score_good));
            } else if (sr.getRate() >= 60 && sr.getRate() < 80) {
                textViewTag.textView2.setTextColor(Color.MAGENTA);
            } else if (sr.getRate() < 60) {
                textViewTag.textView2.setTextColor(getResources().getColor(ColorIds.score_bad));
            }

            textViewTag.textView3.setText(sr.getZh());

            // The listener is set again on every bind so a recycled row plays the recording of the
            // sentence it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play(sr.getAudio_path(),textViewTag.imageView);
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }
    }

    /**
     * A new MediaPlayer is created for each tap and loaded synchronously with prepare; on
     * completion it releases itself and, if the activity is still alive, switches the row icon to
     * the stopped image.
     */
    private void play(String path,ImageView imageView) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    imageView.setImageResource(DrawableIds.sound_playing);
                }
            });
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();

                    if (!AppUtils.isActivityAlive(SentenceRoleActivity.this)) return;

                    imageView.setImageResource(DrawableIds.sound_stopped);
                }
            });
        } catch (Exception e) {
            // Any failure while loading or starting, for example a sentence with no recording
            // path, releases the player and only logs the error.
            player.release();
            e.printStackTrace();
        }

    }

}
