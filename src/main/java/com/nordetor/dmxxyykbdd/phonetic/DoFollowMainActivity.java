/*
 * Lists the type "1" exercises of the first Word passed as JSON in the "datas" extra, and for each
 * row lets the user hear a model clip, record an answer and get a score. A row tap stores the row
 * in currentIndex and records to a timestamped base path. On completion the PCM output is
 * converted to WAV, played back and handed to stt. stt posts the file for scoring through
 * AsyncHttpPost, and the main-thread handler writes the returned score into the current exercise
 * and refreshes the adapter. One MediaPlayer is reused for every clip, and both it and the
 * recorder are released in onDestroy.
 */
package com.nordetor.dmxxyykbdd.phonetic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.word.Word;

import app.ui.binding.ListPanelBinding2;

import immersion.StatusBarUtil;

import json.JsonUtils;

import app.dialog.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * onCreate uses backButton, titleView and listView right after super.onCreate, so injectView must
 * already have filled those fields from the binding by then.
 */
public class DoFollowMainActivity extends BaseActivity {
    public ListPanelBinding2 binding;
    public ListViewForScrollView listView;

    public LinearLayout backButton;
    public TextView titleView;

    public Button startButton;

    /**
     * Full list parsed from the "datas" extra; it is passed on, re-serialized, to
     * DoExerciseActivity.
     */
    public List<Word> words;
    /**
     * Exercises of the first word whose type equals "1", in their original order. Adapter row
     * positions and currentIndex both index into this list.
     */
    public List<Word.ExercisesBean> exercises;
    public ExerciseAdapter adapter;

    /**
     * 语音相关
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set only for the length of one recording; resetRecording releases it and nulls it. A
     * non-null recorder in STATUS_START is what makes a second tap stop rather than start.
     */
    public PcmAudioRecorder recorder;
    /**
     * Path of the latest WAV file; stt copies it onto the scored exercise.
     */
    public String audioPath; // 录音文件存放路径
    /**
     * Starts at -1 from onCreate, meaning no row has recorded yet; set to the tapped row's
     * position before recording starts.
     */
    public int currentIndex;//当前正在听说第几个

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.applyImmersion(this, binding.titleBar.statusBarView);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ListPanelBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        backButton = binding.titleBar.firstLayout;
        startButton = binding.submitButton;
        titleView = binding.titleBar.secondTextView;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves setup when the base class reports the activity invalid, so none of the views
        // below are touched.
        if (!isActivityValid()) return;

        backButton.setVisibility(View.VISIBLE);
        titleView.setText("练一练");

        String data = getIntent().getStringExtra("datas");
        words = JsonUtils.parseList(data, Word.class);

        // An empty or unparseable extra closes the screen after a toast instead of showing an
        // empty list.
        if (words != null && words.size() > 0) {
            exercises = new ArrayList<>();
            // Only the first word is read; later words contribute no exercises to this list.
            if(words.get(0).getExercises() != null && words.get(0).getExercises().size() > 0) {
                for(int i = 0;i < words.get(0).getExercises().size(); i++) {
                    if(words.get(0).getExercises().get(i).getType().equals("1")) {
                        exercises.add(words.get(0).getExercises().get(i));
                    }
                }
            }
            // The adapter holds this same list, so setScore and setAudio_path on its elements show
            // up on the next notifyDataSetChanged.
            adapter = new ExerciseAdapter(this, exercises);
            listView.setAdapter(adapter);
            currentIndex = -1;
        } else {
            ToastUtil.showToast("数据初始化失败");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder and the player so neither outlives the screen; mediaPlayer is
        // nulled so a later playAudio would build a fresh one.
        if (!isActivityValid()) return;
        resetRecording();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoFollowMainActivity.this, DoExerciseActivity.class);
                // Hands over the whole word list, not just the filtered exercises, under the same
                // key it arrived with.
                intent.putExtra("datas", JsonUtils.toJson(words));
                startActivity(intent);
            }
        });
    }

    /**
     * Binds each exercise to a row; every getView call re-registers the click listeners, so a
     * recycled row acts on its new position and exercise.
     */
    public class ExerciseAdapter extends BaseListAdapter {

        public ExerciseAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExerciseViewHolder viewHolder;
            if (convertView == null) {
                // First use of a row: inflate it and cache the looked-up children in a holder
                // stored as the view tag, so recycled rows skip the lookups.
                convertView = layoutInflater.inflate(LayoutIds.followExerciseItem, parent, false);

                viewHolder = new ExerciseViewHolder(
                        convertView.findViewById(ResourceIds.questionText),
                        convertView.findViewById(ResourceIds.scoreText),
                        convertView.findViewById(ResourceIds.playIcon),
                        convertView.findViewById(ResourceIds.listenIcon),
                        convertView.findViewById(ResourceIds.recordIcon),
                        convertView.findViewById(ResourceIds.stopIcon),
                        convertView.findViewById(ResourceIds.retryIcon),
                        convertView.findViewById(ResourceIds.scoreIcon),
                        convertView.findViewById(ResourceIds.resultLayout),
                        convertView.findViewById(ResourceIds.feedbackLayout),
                        convertView.findViewById(ResourceIds.uploadIcon),
                        convertView.findViewById(ResourceIds.playbackIcon));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ExerciseViewHolder) convertView.getTag();
            }

            // datas is the exercises list given to the constructor, so position maps straight to
            // exercises.get(position).
            final Word.ExercisesBean exercise = (Word.ExercisesBean)datas.get(position);
            // The question text is rendered as HTML, so markup in it shows as styled text.
            viewHolder.questionView.setText(Html.fromHtml(exercise.getQuestion()));
            // A row counts as answered only when it has both a recorded path and a score; stt sets
            // the path and the handler sets the score.
            if(exercise.getAudio_path() != null && exercise.getScore() != null) {
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.listenIcon.setVisibility(View.GONE);
                viewHolder.recordIcon.setVisibility(View.GONE);
                viewHolder.stopIcon.setVisibility(View.GONE);
                viewHolder.retryIcon.setVisibility(View.GONE);
                // Score bands pick which three of the five icons show: 80 and up shows record,
                // stop and retry; 60 to 79 shows record, stop and play; below 60 shows record,
                // play and listen. A score of 75, for example, fails the first test and passes the
                // second.
                if(exercise.getScore() >= 80) {
                    viewHolder.recordIcon.setVisibility(View.VISIBLE);
                    viewHolder.stopIcon.setVisibility(View.VISIBLE);
                    viewHolder.retryIcon.setVisibility(View.VISIBLE);
                } else if(exercise.getScore() >= 60) {
                    viewHolder.recordIcon.setVisibility(View.VISIBLE);
                    viewHolder.stopIcon.setVisibility(View.VISIBLE);
                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.recordIcon.setVisibility(View.VISIBLE);
                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                    viewHolder.listenIcon.setVisibility(View.VISIBLE);
                }
                viewHolder.feedbackLayout.setVisibility(View.VISIBLE);
                viewHolder.scoreIcon.setVisibility(View.VISIBLE);
                // Tapping the result block replays the user's own recording from the stored path,
                // with the score icon showing the playing state.
                viewHolder.resultLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAudio(exercise.getAudio_path(), viewHolder.scoreIcon);
                    }
                });
            } else {
                // INVISIBLE keeps the icons' space in the row, while GONE removes the feedback
                // block and score icon from the layout entirely.
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
                viewHolder.listenIcon.setVisibility(View.INVISIBLE);
                viewHolder.recordIcon.setVisibility(View.INVISIBLE);
                viewHolder.stopIcon.setVisibility(View.INVISIBLE);
                viewHolder.retryIcon.setVisibility(View.INVISIBLE);
                viewHolder.feedbackLayout.setVisibility(View.GONE);
                viewHolder.scoreIcon.setVisibility(View.GONE);
            }

            // 点击播放标准示音
            viewHolder.uploadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefers a cached copy named from the cache dir, the user id and the media
                    // name; for example, userId 7 and media a.mp3 give the cache dir plus 7_a.mp3.
                    // When that file is absent it plays the proxy URL built from mediaurl plus
                    // "&filename=" and the media name.
                    String path = MyApplication.audioCacheDir + myuser.userId + "_" + exercise.getMedia();
                    File file = new File(path);
                    if (!file.exists()) {
                        path = MyApplication.getProxy().getProxyUrl(exercise.mediaurl
                                + "&filename=" + exercise.getMedia());
                    }
                    playAudio(path, viewHolder.uploadIcon);
                }
            });

            viewHolder.playbackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for RECORD_AUDIO under request code 1. The callback acts only on code
                    // 1, and only when the first result is granted; otherwise it shows a toast.
                    requestPermission(1, new PermissionResultListener() {

                        @Override
                        public void permissionResult(int requestCode, int[] grantResults) {
                            if (requestCode == 1) {
                                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                    // A tap while a recording runs stops it, restores the mic icon
                                    // and hides the score text; conversion and scoring happen only
                                    // in the completion listener registered when recording began.
                                    if (recorder != null &&
                                            recorder.getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {//这一部分是录音
                                        recorder.stopRecord();
                                        viewHolder.playbackIcon.setImageResource(DrawableIds.micIcon);
                                        viewHolder.scoreView.setVisibility(View.GONE);
                                    } else {
                                        // The row is remembered first so the completion callback
                                        // and the scoring handler update this row's exercise; any
                                        // earlier recorder is released before a new one is taken.
                                        currentIndex = position;
                                        resetRecording();
                                        recorder = PcmAudioRecorder.getInstance();
                                        // Each take gets its own base name: filesDir plus
                                        // "/yinbiao/" plus the current time in milliseconds. The
                                        // directory is created on first use.
                                        long currentTime = new Date().getTime();
                                        String recordPath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/yinbiao/";
                                        File dirFile = new File(recordPath);
                                        if (!dirFile.exists()) {
                                            dirFile.mkdirs();
                                        }
                                        String recordPath2 = dirFile.getAbsolutePath() + "/" + currentTime;
                                        recorder.initWithDefaults(DoFollowMainActivity.this, recordPath2, new PcmAudioRecorder.CompletionListener() {
                                            @Override
                                            public void onCompletefile() {
                                                if (!AppUtils.isActivityAlive(DoFollowMainActivity.this)) return;
                                                // The completion step reads base plus "_out.pcm" and
                                                // writes base plus ".wav", so base .../yinbiao/123
                                                // goes from 123_out.pcm to 123.wav. audioPath points
                                                // at the WAV path before conversion runs.
                                                String recordPcmPath = recordPath2 + "_out.pcm";
                                                String recordWavPath = recordPath2 + ".wav";
                                                audioPath = recordWavPath;
                                                AppUtils.pcmToWav(recordPcmPath, recordWavPath, true);
                                                // View and player work is posted to the UI thread.
                                                // Playback and scoring run only if the WAV file
                                                // exists, and the recorder is released either way.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        File sourceFile = new File(recordWavPath);
                                                        if(sourceFile.exists()) {
                                                            playAudio(audioPath, viewHolder.scoreIcon);
                                                            // currentIndex is still -1 only if no row has
                                                            // started recording, and then no scoring request is
                                                            // sent.
                                                            if (currentIndex != -1) {
                                                                stt(sourceFile, exercises.get(currentIndex).getQuestion());
                                                            }
                                                        }
                                                        resetRecording();
                                                    }
                                                });
                                            }
                                        });
                                        // While recording runs, the icon switches to the playing
                                        // image and the score text is shown.
                                        recorder.startRecord(null);
                                        viewHolder.playbackIcon.setImageResource(DrawableIds.playingIcon);
                                        viewHolder.scoreView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(DoFollowMainActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
            });

            return  convertView;
        }
    }

    /**
     * Holder of one row's child views, created once per inflated row and reused through the view
     * tag.
     */
    public static class ExerciseViewHolder {
        public final TextView questionView;
        public final TextView scoreView;
        public final ImageView playIcon, listenIcon, recordIcon, stopIcon, retryIcon;
        public final ImageView scoreIcon;
        public final LinearLayout resultLayout;
        public final LinearLayout feedbackLayout;

        public final ImageView uploadIcon;
        public final ImageView playbackIcon;

        public ExerciseViewHolder(TextView questionView, TextView scoreView,
                                   ImageView playIcon, ImageView listenIcon, ImageView recordIcon,
                                   ImageView stopIcon, ImageView retryIcon, ImageView scoreIcon,
                                   LinearLayout resultLayout, LinearLayout feedbackLayout, ImageView uploadIcon,
                                   ImageView playbackIcon) {
            this.questionView = questionView;
            this.scoreView = scoreView;
            this.playIcon = playIcon;
            this.listenIcon = listenIcon;
            this.recordIcon = recordIcon;
            this.stopIcon = stopIcon;
            this.retryIcon = retryIcon;
            this.scoreIcon = scoreIcon;
            this.resultLayout = resultLayout;
            this.feedbackLayout = feedbackLayout;
            this.uploadIcon = uploadIcon;
            this.playbackIcon = playbackIcon;
        }
    }

    /**
     * Shows a cancelable wait dialog, then submits the file and the expected question text for
     * scoring with format "pcm"; the reply arrives at handler.
     */
    public void stt(File sound, String text) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(handler).audioscore(sound, text, "pcm");//开始计分，这里调用了接口
        // Storing the path here, together with the score the handler sets, turns the row into its
        // answered layout at the next refresh.
        exercises.get(currentIndex).setAudio_path(audioPath);
    }

    /**
     * Bound to the main looper, so replies from AsyncHttpPost are handled on the UI thread where
     * the adapter can be refreshed. It dismisses the dialog opened by stt before anything else.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            if (msg != null) {
                int score;
                // Code 129 carries a JSONArray whose first entry is the score text; any other code
                // records a fixed score.
                if (msg.what == 129) {
                    JSONArray scores = (JSONArray) msg.obj;
                    String sScore = scores.optString(0, "-1");
                    // The score is floored and raised to 21 when below 20. "87.6" gives 87; "15.9"
                    // gives 15, then 21; a missing entry falls back to "-1", giving -1, then 21;
                    // exactly 20 stays 20.
                    score = (int) Math.floor(Float.parseFloat(sScore));
                    if (score < 20) {
                        score = 21;
                    }
                    exercises.get(currentIndex).setScore(score);
                } else {
                    // The fixed 61 falls in the adapter's 60 to 79 band.
                    score = 61;
                    exercises.get(currentIndex).setScore(score);
                }
                // Rebinds all rows so the current one switches to its scored layout.
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Releases and drops the recorder, and does nothing when none exists.
     */
    private void resetRecording() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Plays a file path or URL on the single shared MediaPlayer, showing the playing icon on
     * imageView once prepared and the idle icon at completion. The first call creates the player;
     * later calls reset it, which stops any earlier clip before the new source is set.
     */
    private void playAudio(final String path, final ImageView imageView) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        imageView.setImageResource(DrawableIds.playingIcon);
                    }
                });
                // The completion callback skips the icon change when the activity is no longer
                // alive.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(DoFollowMainActivity.this)) return;
                        imageView.setImageResource(DrawableIds.idleIcon);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false from onError lets MediaPlayer go on to call the
                        // completion listener, which puts the idle icon back.
                        return false;
                    }
                });
            } catch (IOException e) {
                // A bad data source is only logged, and the icon is left unchanged.
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the reused player to its idle state so setDataSource can be called
                // again.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        imageView.setImageResource(DrawableIds.playingIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(DoFollowMainActivity.this)) return;
                        imageView.setImageResource(DrawableIds.idleIcon);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
