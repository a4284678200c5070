/*
 * Shows one sentence-training entry passed in as JSON: its English and Chinese text, optional
 * notes and photo, and either a long video or a long audio clip split into a list of line pairs.
 * It also lets the user record themselves reading the sentence and get a score. initData fills the
 * screen and picks the video or audio branch, and setListener wires the buttons; both rely on the
 * view fields that injectView copies out of the binding. Recording runs through PcmAudioRecorder
 * and a RepeatTimer countdown; when it completes, the PCM file becomes a WAV that is played back
 * and posted for scoring, and the result returns through handler. Separate players handle the
 * sentence audio, the user's recording and the long audio, and onDestroy releases each of them.
 */
package com.nordetor.dmxxyykbdd.sentence;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nordetor.resources.AnimRes;
import com.nordetor.resources.AudioPlayer;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;
import com.nordetor.dmxxyykbdd.word.Word;

import app.ui.binding.VideoPlayerBinding;
import app.dialog.ToastUtil;
import immersion.StatusBarUtil;
import json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

// Activity 视频播放详情
public class SentenceDetailActivity extends BaseActivity {
    // 单词对象
    public Word word;
    // 图片选项
    public ImageOptions imageOptions;
    // 视图信息
    public TextView enText, zhText, notesText, scoreText;
    // 标题文本
    public TextView titleText;
    // 播放控制条
    public LinearLayout playLayout;
    // 视频视图
    public VideoView videoView;
    // 图片视图
    public ImageView photoView;
    // 视频播放控制
    public MediaController mediaController;

    // 音频播放控制条
    public LinearLayout audioLayout;
    // 时间文本
    public TextView timeText;
    // 进度条
    public SeekBar progressBar;
    // 音频播放组件
    public AudioPlayer audioPlayer;
    // 语句列表
    public ListViewForScrollView rolesList;
    // 语句按钮
    public Button rolesButton;

    // 返回布局
    public LinearLayout backLayout;
    // 图片布局
    public LinearLayout photoLayout;
    // 内容布局
    public LinearLayout contentLayout;
    // 注释布局
    public LinearLayout notesLayout;
    // 播放
    public LinearLayout controllerLayout;
    // 状态文本
    public TextView statusText;
    // 音频播放视图
    public ImageView audioPlayIcon;
    // 音频播放状态视图
    public ImageView playIcon;
    // 滚动视图
    public ScrollView scrollView;
    // 语句对象列表
    public List roles;

    // 录音图标
    public ImageView recordButton;
    // 回放图标
    public ImageView replayButton;

    // 音频播放时间文本
    public TextView playStateIcon;

    // 录音组件
    public PcmAudioRecorder recorder;
    // 录音计时器
    public RepeatTimer countdownTimer;
    // 录音剩余秒数
    public int recordSeconds;
    // 录音文件路径
    public String recordPath;
    // 视频或音频播放详情视图
    public VideoPlayerBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses binding, so it only works once injectView has inflated the layout and set that
        // field.
        StatusBarUtil.setTitleBar(this, binding.controlBar.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // 当前Activity渲染的视图View
        setContentView((binding = VideoPlayerBinding.inflate(getLayoutInflater())).getRootView());
        // The layout is inflated, stored in binding and set as the content in one step, and every
        // field below comes from it. Fields take their role from how this class uses them, not
        // from the binding's view names, which differ; keep each pairing in step with the layout
        // when either changes.
        titleText = binding.controlBar.subtitleText;
        enText = binding.totalTimeText;
        zhText = binding.speedText;
        backLayout = binding.controlBar.container;

        playLayout = binding.progressLayout;
        audioLayout = binding.headerLayout;
        audioPlayIcon = binding.shareImage;
        playStateIcon = binding.durationText;
        progressBar = binding.seekBar;
        timeText = binding.titleText;

        rolesList = binding.playlistView;
        rolesButton = binding.actionButton;
        statusText = binding.currentTimeText;
        scrollView = binding.scrollView;
        recordButton = binding.closeImage;
        replayButton = binding.thumbnailImage;
        playIcon = binding.favoriteImage;

        notesLayout = binding.sideLayout;
        notesText = binding.descriptionText;
        scoreText = binding.qualityText;

        contentLayout = binding.bottomLayout;
        photoLayout = binding.photoLayout;
        controllerLayout = binding.controlsLayout;
        photoView = binding.coverImage;
        videoView = binding.videoView;
    }

    @Override
    public void initView() {
        titleText.setText("重点句型训练");
    }

    @Override
    public void initData() {
        // Rounded corners of 5 dp converted to pixels, fit-center scaling, and the same
        // placeholder shown both while loading and on failure.
        imageOptions = new ImageOptions.Builder().setRadius(DensityUtil.dip2px(5))
                // 设置加载过程中的图片
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER).setLoadingDrawableId(DrawableIds.placeholder)
                // 设置加载失败的图片
                .setFailureDrawableId(DrawableIds.placeholder).build();

        Intent i = this.getIntent();
        Bundle data = i.getExtras();
        // The sentence arrives as a JSON string under the key word; a null or empty string only
        // shows an error toast, leaving word and every view below unset.
        String jsonStr = data.getString("word");
        if (jsonStr == null || jsonStr.equals("")) {
            ToastUtil.show("数据错误！");
        } else {
            // Every later branch and the click listeners in setListener read this parsed Word.
            word = JsonUtils.fromJson(jsonStr, Word.class);
            // 初始化界面
            enText.setText(word.getEn());
            zhText.setText(word.getZh());

            // Notes are rendered as HTML, and the whole notes block is hidden when they are null
            // or empty.
            if (TextUtils.isEmpty(word.notes)) {
                notesLayout.setVisibility(View.GONE);
            } else {
                notesLayout.setVisibility(View.VISIBLE);
                notesText.setText(Html.fromHtml(word.notes));
            }
            // 如果有照片显示照片
            if (word.getPhoto() != null && !word.getPhoto().equals("")) {
                photoLayout.setVisibility(View.VISIBLE);
                // A stored copy is looked up under storePath, the user id, an underscore and the
                // photo name. If that file exists, its path is loaded directly; otherwise the
                // image is fetched through the app proxy with the file name appended as a query
                // parameter.
                String photoPath = MyApplication.storePath + myuser.userId
                        + "_" + word.getPhoto();
                File f = new File(photoPath);
                String url;
                if (!f.exists()) {
                    url = MyApplication.getProxy().getProxyUrl(
                            word.photourl + "&filename=" + word.getPhoto());
                } else {
                    url = photoPath;
                }

                // Only onFinished does anything, and it runs when the load ends whether it
                // succeeded, failed or was cancelled, so the zoom animation plays even when the
                // placeholder is shown.
                org.xutils.common.Callback.CommonCallback<Drawable> commonCallback = new org.xutils.common.Callback.CommonCallback<Drawable>() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                        // 图片高度动画
                        final int originH = photoView.getLayoutParams().height;
                        // The current height is saved so onAnimationEnd can restore it; while the
                        // animation runs, the view is forced to 600 pixels.
                        photoView.getLayoutParams().height = 600;
                        Animation anim = AnimationUtils.loadAnimation(SentenceDetailActivity.this,
                                AnimRes.photoZoom);
                        anim.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                photoView.getLayoutParams().height = originH;
                                // requestLayout is needed because writing the height field of the
                                // existing layout params does not itself trigger a new layout
                                // pass.
                                photoView.requestLayout();
                            }
                        });
                        photoView.startAnimation(anim);
                    }
                };

                // Loads the image asynchronously into photoView with the options above and reports
                // the end of the load to commonCallback.
                x.image().bind(photoView, url, imageOptions, commonCallback);

            }

            // 如果是大时长视频
            if (word.getVideo_long() != null && !word.getVideo_long().equals("")) {
                // A long video takes priority, and audio_long is used only when video_long is null
                // or empty. With neither, roles stays null and the content block keeps its layout
                // visibility. This branch shows the video controls, while the audio branch shows
                // audioLayout instead.
                contentLayout.setVisibility(View.VISIBLE);
                controllerLayout.setVisibility(View.VISIBLE);
                // 视频播放控制
                mediaController = new MediaController(this);
                // The controller is anchored to the video view so its bar appears over it.
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                videoView.setOnCompletionListener(new EmptyCompletionListener());
                // The video plays from mediaurl; video_long only decides that this branch is
                // taken.
                videoView.setVideoPath(word.mediaurl);
                videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starting and then pausing right after preparation leaves the video
                        // stopped near its start with the controller visible, so playback waits
                        // for the user to press play.
                        videoView.start();
                        videoView.requestFocus();
                        videoView.pause();
                        mediaController.show();
                        scrollView.scrollTo(0, 0);
                    }
                });
                videoView.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The callback can arrive after the activity has finished, and the alive
                        // check keeps it from touching the controller then.
                        if (!AppUtils.isActivityAlive(SentenceDetailActivity.this)) {
                            return;
                        }
                        // 播放完成。
                        mediaController.show();
                    }
                });
                // 初始化大句子对象列表
                String en_roles[] = word.getVideo_long_en().split("\r\n");
                String zh_roles[] = word.getVideo_long_zh().split("\r\n");

                // English and Chinese texts are split into lines on CRLF and paired by index.
                // Every English line becomes a role, and a missing Chinese line becomes an empty
                // string, so 3 English and 2 Chinese lines give 3 roles, the last with empty
                // Chinese.
                roles = new ArrayList<SentenceRole>();
                for (int i1 = 0; i1 < en_roles.length; i1++) {
                    SentenceRole r = new SentenceRole();
                    if (en_roles[i1] != null) {
                        r.setEn(en_roles[i1]);
                    } else {
                        r.setEn("");
                    }
                    if (i1 < zh_roles.length) {
                        if (zh_roles[i1] != null)
                            r.setZh(zh_roles[i1]);
                        else
                            r.setZh("");
                    } else {
                        r.setZh("");
                    }
                    r.setRate(0);
                    // The time is one unit per five English characters, rounded down by integer
                    // division: a 23-character line gives 4.
                    r.setTime(r.getEn().length() / 5);
                    roles.add(r);
                }
                // 创建适配器
                SentenceRoleAdapter roleAdapter = new SentenceRoleAdapter(this, roles);
                // The adapter is given the same list object as roles, so the rows shown and the
                // list later sent to SentenceRoleActivity are the same data.
                rolesList.setAdapter(roleAdapter);

            }
            // 否则播放音频
            else if (word.getAudio_long() != null && !word.getAudio_long().equals("")) {
                contentLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);
                // The long audio gets its own AudioPlayer, which drives progressBar and the time
                // label; playback only starts from the playLayout click.
                audioPlayer = new AudioPlayer();
                // User drags go to SeekBarListener, which seeks the player to the chosen fraction
                // of the track.
                progressBar.setOnSeekBarChangeListener(new SeekBarListener());
                audioPlayer.setSeekBar(progressBar);
                audioPlayer.setTimeLabel(playStateIcon);
                // When the long audio ends, the icon goes back to the play image so the toggle in
                // setListener shows the right state.
                audioPlayer.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(SentenceDetailActivity.this)) {
                            return;
                        }
                        // 播放完成。
                        audioPlayIcon.setImageResource(DrawableIds.play);
                    }
                });

                // 初始化大句子对象列表
                String en_roles[] = word.getAudio_long_en().split("\r\n");
                String zh_roles[] = word.getAudio_long_zh().split("\r\n");

                // Unlike the video branch, a line is kept only when a Chinese line exists at the
                // same index, so 3 English and 2 Chinese lines give 2 roles.
                roles = new ArrayList<SentenceRole>();
                for (int i1 = 0; i1 < en_roles.length; i1++) {
                    if (en_roles[i1] == null || i1 >= zh_roles.length || zh_roles[i1] == null) {
                        continue;
                    }
                    SentenceRole r = new SentenceRole();
                    r.setEn(en_roles[i1]);
                    r.setZh(zh_roles[i1]);
                    r.setRate(0);
                    r.setTime(r.getEn().length() / 5);
                    roles.add(r);
                }
                // 创建适配器
                SentenceRoleAdapter roleAdapter = new SentenceRoleAdapter(this, roles);
                rolesList.setAdapter(roleAdapter);

            }
            // 如果有音频，播放音频
            if (word.getAudio_0() != null && !word.getAudio_0().equals("")) {
                // The short sentence audio starts playing on open, from audio_0's URL when it is
                // present, otherwise from audio_1's, and not at all when both are empty.
                playAudio(word.audio0url);
            } else if (word.getAudio_1() != null && !word.getAudio_1().equals("")) {
                playAudio(word.audio1url);
            }
            // This final scroll to the top runs after all the visibility changes above.
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void setListener() {
        // 返回
        backLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // 点击音频播放
        playLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Play/pause toggle for the long audio. A position past 1 ms is treated as a
                // paused track and resumed in place; at the start, the track is loaded from
                // mediaurl through audioPlayer.play. This click relies on audioPlayer, which
                // initData creates only in the long-audio branch.
                if (!audioPlayer.mediaPlayer.isPlaying()) {
                    if (audioPlayer.mediaPlayer.getCurrentPosition() > 1) {
                        audioPlayer.mediaPlayer.start();
                    } else {
                        audioPlayer.play(word.mediaurl);
                    }
                    audioPlayIcon.setImageResource(DrawableIds.playing);
                } else {
                    audioPlayer.pause();
                    audioPlayIcon.setImageResource(DrawableIds.play);
                }
            }
        });

        // Each press first goes through the RECORD_AUDIO permission request with request code 1.
        // The listener ignores other codes and only shows a toast when the first result is not
        // granted.
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 打开录音时检查权限
                requestPermission(1, new PermissionResultListener() {
                    @Override
                    public void permissionResult(int requestCode, int[] grantResults) {
                        if (requestCode == 1) {
                            // 检查权限是否被授予
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                // The button toggles. While the recorder reports STATUS_START, a
                                // press stops the countdown and the recording. The rest of the
                                // cleanup is left to resetRecording, which the completion callback
                                // calls.
                                if (recorder != null
                                        && recorder.getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                                    statusText.setText("Stop");
                                    statusText.setVisibility(View.GONE);
                                    timeText.setVisibility(View.GONE);

                                    countdownTimer.cancel();
                                    recorder.stopRecord();
                                } else {
                                    // Otherwise any earlier timer and recorder are released first,
                                    // then a recorder instance is taken and the status views
                                    // switch to recording mode.
                                    resetRecording();
                                    recorder = PcmAudioRecorder.getInstance();
                                    // 隐藏播放状态图标
                                    playIcon.setVisibility(View.GONE);
                                    replayButton.setVisibility(View.GONE);
                                    statusText.setVisibility(View.VISIBLE);
                                    statusText.setText("Recording");
                                    timeText.setVisibility(View.VISIBLE);
                                    // The countdown length is one second per five characters of
                                    // the English sentence, e.g. a 23-character sentence gives 4
                                    // seconds.
                                    recordSeconds = word.getEn().length() / 5;

                                    // 创建文件名
                                    String name = String.valueOf(new Date().getTime());
                                    // Each recording is named by the current time in milliseconds,
                                    // inside an fdx_sentence directory under the app files dir
                                    // that is created on first use.
                                    String dirPath = MyApplication.getInstance().getFilesDir()
                                            .getAbsolutePath() + "/fdx_sentence/";
                                    File dir = new File(dirPath);
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    final String filePath = dir.getAbsolutePath() + "/" + name;
                                    recorder.initWithDefaults(MyApplication.getInstance(), filePath,
                                            new PcmAudioRecorder.CompletionListener() {
                                                @Override
                                                public void onCompletefile() {
                                                    if (!AppUtils.isActivityAlive(SentenceDetailActivity.this)) {
                                                        return;
                                                    }
                                                    // The PCM data is read from the base path with
                                                    // _out.pcm appended, and the WAV is written beside
                                                    // it with .wav appended. recordPath keeps the WAV
                                                    // for the replay button. The conversion runs on
                                                    // whatever thread calls onCompletefile, before the
                                                    // switch to the UI thread for view work.
                                                    String pcmPath = filePath + "_out.pcm";
                                                    String wavPath = filePath + ".wav";
                                                    recordPath = wavPath;
                                                    // 转换成WAV文件
                                                    AppUtils.pcmToWav(pcmPath, wavPath, true);
                                                    // 转换完成后在UI线程中运行
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Playback and scoring only happen if the WAV file
                                                            // exists. resetRecording runs either way, so the
                                                            // button and timer return to idle.
                                                            File wavFile = new File(wavPath);
                                                            if (wavFile.exists()) {
                                                                playLocalAudio(recordPath);
                                                                stt(wavFile, word.getEn());
                                                            }
                                                            resetRecording();
                                                        }
                                                    });
                                                }
                                            });
                                    recorder.startRecord(null);
                                    // 设置录音按钮为播放
                                    recordButton.setImageResource(DrawableIds.playing);
                                    // The countdown ticks through RepeatTimer with a 1000 ms
                                    // argument, and each tick does nothing once the activity is
                                    // gone.
                                    countdownTimer = new RepeatTimer(1000L, new RepeatTimer.TickCallback() {
                                        @Override
                                        public void execute() {
                                            if (AppUtils.isActivityAlive(SentenceDetailActivity.this)) {
                                                // The value shown is the one before the decrement,
                                                // so a start of 4 shows 00:04 down to 00:00. The
                                                // stop branch runs on the next tick, when the copied
                                                // value is -1, which is the sixth tick for a start
                                                // of 4.
                                                int seconds = recordSeconds;
                                                // Minutes and seconds are each zero-padded to two
                                                // digits when below 10, e.g. 75 seconds gives 01:15.
                                                int minute = seconds / 60;
                                                int second = seconds % 60;
                                                String min, sec;
                                                if (minute < 10) {
                                                    min = "0" + minute;
                                                } else {
                                                    min = minute + "";
                                                }
                                                if (second < 10) {
                                                    sec = "0" + second;
                                                } else {
                                                    sec = second + "";
                                                }
                                                timeText.setText(min + ":" + sec);
                                                recordSeconds--;
                                                // 时间到就停止录音
                                                if (seconds == -1) {
                                                    try {
                                                        // The status check means a recording already stopped
                                                        // by the button is not stopped again here; an
                                                        // IllegalStateException from stopping is only
                                                        // logged.
                                                        if (recorder != null
                                                                && recorder.getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {
                                                            statusText.setText("Stop");
                                                            statusText.setVisibility(View.GONE);
                                                            timeText.setVisibility(View.GONE);
                                                            playIcon.setVisibility(View.VISIBLE);
                                                            countdownTimer.cancel();
                                                            recorder.stopRecord();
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
                                Toast.makeText(SentenceDetailActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO);
            }
        });
        // 回放录音
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Replays the last converted recording from recordPath.
                playLocalAudio(recordPath);
            }
        });
        // 查看语句小节
        rolesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The full role list is passed to SentenceRoleActivity as a JSON string under the
                // key sentences.
                Intent i = new Intent(SentenceDetailActivity.this, SentenceRoleActivity.class);
                Bundle b = new Bundle();
                b.putString("sentences", JsonUtils.toJson(roles));
                i.putExtras(b);
                startActivity(i);
            }
        });
        playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Repeats the same audio_0-then-audio_1 choice made at the end of initData.
                if (word.getAudio_0() != null && !word.getAudio_0().equals("")) {
                    playAudio(word.audio0url);
                } else if (word.getAudio_1() != null && !word.getAudio_1().equals("")) {
                    playAudio(word.audio1url);
                }
            }
        });
        photoView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 图片高度动画
                final int originH2 = photoView.getLayoutParams().height;
                // Same 600-pixel zoom as after the image load, with the saved height restored when
                // the animation ends.
                photoView.getLayoutParams().height = 600;
                Animation anim2 = AnimationUtils.loadAnimation(SentenceDetailActivity.this, AnimRes.photoZoom);
                anim2.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        photoView.getLayoutParams().height = originH2;
                        photoView.requestLayout();
                    }
                });
                photoView.startAnimation(anim2);
            }
        });

    }

    /**
     * Static, so one player is shared by every instance of this activity and survives between them
     * until onDestroy releases it and sets it to null.
     */
    public static MediaPlayer sharedPlayer;

    /**
     * Plays a URL on sharedPlayer asynchronously. The first call creates the player on the music
     * stream; later calls reuse it. In both paths, playback starts in onPrepared, which also
     * switches playIcon to the playing image, and completion switches it back.
     */
    public void playAudio(String audioUrl) {
        if (sharedPlayer == null) {
            sharedPlayer = new MediaPlayer();
            sharedPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                sharedPlayer.setDataSource(audioUrl);
                sharedPlayer.prepareAsync();
                sharedPlayer.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        playIcon.setImageResource(DrawableIds.playing);
                    }
                });
                sharedPlayer.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(SentenceDetailActivity.this)) {
                            return;
                        }
                        // 播放完成。
                        playIcon.setImageResource(DrawableIds.play);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // reset returns the reused player to its idle state, which MediaPlayer requires before
            // a new setDataSource.
            sharedPlayer.reset();
            try {
                sharedPlayer.setDataSource(audioUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            sharedPlayer.prepareAsync();
            sharedPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    playIcon.setImageResource(DrawableIds.playing);
                }
            });
            sharedPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!AppUtils.isActivityAlive(SentenceDetailActivity.this)) {
                        return;
                    }
                    // 播放完成。
                    playIcon.setImageResource(DrawableIds.play);
                }
            });
        }
    }

    /**
     * Holds the player for the user's recording so the next replay or onDestroy can release it.
     */
    private MediaPlayer localPlayer;

    // 播放录音
    private void playLocalAudio(String audioUrl) {
        // Plays a local file synchronously: each call releases the previous player, prepare blocks
        // until the file is ready, then start begins playback at once. Any exception on the way is
        // caught and only logged.
        if (localPlayer != null) {
            localPlayer.release();
        }
        MediaPlayer player = new MediaPlayer();
        localPlayer = player;
        try {
            player.setDataSource(audioUrl);
            player.prepare();
            player.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    replayButton.setImageResource(DrawableIds.playing);
                }
            });
            player.start();
            player.setOnCompletionListener(new OnCompletionListener() {
                // When the recording finishes playing, replayButton goes back to its replay image.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!AppUtils.isActivityAlive(SentenceDetailActivity.this)) {
                        return;
                    }
                    // 播放完成。
                    replayButton.setImageResource(DrawableIds.replay);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 空函数
    public static class EmptyCompletionListener implements OnCompletionListener {
        /**
         * Completion listener that ignores the event.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            // 空函数
        }
    }

    /**
     * Maps the seek bar position to a media position and applies it when the user lets go.
     */
    public class SeekBarListener implements OnSeekBarChangeListener {
        /**
         * Last target position in milliseconds, computed in onProgressChanged and read by
         * onStopTrackingTouch.
         */
        public int seekPosition;

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        /**
         * Seeks only once the drag ends, to the position last computed during it, and then shows
         * the playing icon.
         */
        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            // 定义播放到的位置
            audioPlayer.mediaPlayer.seekTo(seekPosition);
            // 设置播放的状态
            audioPlayIcon.setImageResource(DrawableIds.playing);
        }

        /**
         * Any progress change starts the player if it is stopped. The target is progress times
         * duration divided by the bar's max, multiplied first so integer division loses little:
         * progress 25 of 100 on a 200000 ms track gives 50000.
         */
        @Override
        public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
            if (!audioPlayer.mediaPlayer.isPlaying()) {
                audioPlayer.mediaPlayer.start();
            }
            seekPosition = progress * audioPlayer.mediaPlayer.getDuration() / arg0.getMax();
        }
    }

    /**
     * Caches the three text views of a role row so getView can skip findViewById on reused rows.
     */
    public static class RoleViewHolder {
        public TextView enView, zhView, scoreView;

        public RoleViewHolder(TextView enView, TextView zhView, TextView scoreView) {
            super();
            this.enView = enView;
            this.zhView = zhView;
            this.scoreView = scoreView;
        }
    }

    /**
     * Returns recording to idle. It cancels and drops the countdown, releases and drops the
     * recorder, shows playIcon, clears the time to 00:00 and restores the record image. Each step
     * checks for null, so it also works when nothing was started.
     */
    private void resetRecording() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        playIcon.setVisibility(View.VISIBLE);
        timeText.setText("00:00");
        recordButton.setImageResource(DrawableIds.record);
    }

    /**
     * Receives scoring results on the main looper, and every message dismisses the wait dialog
     * that stt shows. Messages with what 129 carry a JSONArray whose first element is the score,
     * read as a float with a default of -1 and floored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            switch (msg.what) {
                case 129:
                    JSONArray result = (JSONArray) msg.obj;
                    String scoreStr = result.optString(0, "-1");
                    int score = (int) Math.floor(Float.parseFloat(scoreStr));
                    // Scores below 20 are raised to 21, so the default of -1 shows as 21.
                    if (score < 20)
                        score = 21;

                    // A score of at least 80 uses the good colour, 60 to 79 uses a fixed ARGB
                    // literal, and below 60 uses the bad colour; e.g. 73.6 floors to 73 and takes
                    // the middle colour.
                    if (score >= 80) {
                        scoreText.setTextColor(getResources().getColor(ColorIds.scoreGood));
                    } else if (score >= 60) {
                        scoreText.setTextColor(0xffff00ff);
                    } else {
                        scoreText.setTextColor(getResources().getColor(ColorIds.scoreBad));
                    }
                    scoreText.setText("得分" + score);
                    break;
            }
        }
    };
 
    /**
     * Binds each SentenceRole in datas to a row inflated from sentenceRoleItem.
     */
    public static class SentenceRoleAdapter extends BaseListAdapter {
        public SentenceRoleAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoleViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is given; its holder is stored as
            // the view's tag and read back when the row is reused.
            if (convertView == null) {
                // 根据自定义的Item布局加载布局
                convertView = layoutInflater.inflate(LayoutIds.sentenceRoleItem, parent, false);
                TextView enView = (TextView) convertView.findViewById(ResourceIds.itemEn);
                TextView zhView = (TextView) convertView.findViewById(ResourceIds.itemZh);
                TextView scoreView = (TextView) convertView.findViewById(ResourceIds.itemScore);
                viewHolder = new RoleViewHolder(enView, zhView, scoreView);
                // 缓存ViewHolder，方便再利用
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RoleViewHolder) convertView.getTag();
            }

            SentenceRole item = (SentenceRole) datas.get(position);
            viewHolder.enView.setText(item.getEn());
            viewHolder.scoreView.setText(item.getZh());
            // 返回convertView 视图
            return convertView;
        }

        /**
         * Ids are the list positions themselves, so an id names a slot, not a particular role.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early when the base activity reports itself invalid, which skips the video
        // sizing.
        if (!isActivityValid()) {
            return;
        }

        // Posting to the view defers the resize until the view is attached and laid out. The
        // height becomes a quarter of the stored screen width, e.g. 270 pixels for a width of
        // 1080.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                final float scale = getResources().getDisplayMetrics().density;
                // 视频高度设为屏幕宽度的四分之一
                int mh = MyApplication.getInstance().screenWidth / 4;
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                lp.height = mh;
                videoView.setLayoutParams(lp);
            }
        });
    }

    // 语句评测
    public void stt(File recordFile, String sentence) {
        // Shows the wait dialog that handler later dismisses, then posts the file and sentence for
        // scoring with handler as the result target, and reveals the replay button.
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(handler).audioscore(recordFile, sentence, "pcm");
        replayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static player is released and cleared here too, so a later instance creates a new
        // one.
        if (sharedPlayer != null) {
            sharedPlayer.release();
            sharedPlayer = null;
        }
        if (localPlayer != null) {
            localPlayer.release();
            localPlayer = null;
        }
        if (audioPlayer != null) {
            // audioPlayer exists only in the long-audio case; its timer is cancelled before its
            // media player is released.
            audioPlayer.timer.cancel();
            audioPlayer.mediaPlayer.release();
        }
        // Recording cleanup runs only while the base activity still reports itself valid.
        if (!isActivityValid()) {
            return;
        }

        resetRecording();
    }
}
