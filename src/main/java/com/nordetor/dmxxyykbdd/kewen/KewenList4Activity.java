/*
 * Shows one unit's lesson text as an expandable list, with one group per lesson section and one
 * row per sentence. Each sentence is played as a time slice of a shared audio track, and the user
 * can record a sentence and have it scored. onCreate requests the sentence rows, and
 * sentenceHandler groups consecutive rows by lesson id into sections and binds them through
 * SentenceAdapter. currentGroupIndex, currentSentences and currentSentenceIndex are the shared
 * playback cursor that the buttons, row clicks, ProgressTicker and the completion callbacks read
 * and advance. playSentence seeks to a sentence's start, and ProgressTicker polls the position to
 * stop or move on once the sentence's end time passes. childViewMap lets the code recolour the
 * highlighted row without rebinding the list.
 */
package com.nordetor.dmxxyykbdd.kewen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.MipmapIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;
import com.nordetor.dmxxyykbdd.word.WordTimer;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import app.ui.binding.ExpandableListLayoutBinding;
import app.dialog.ToastUtil;

import immersion.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class KewenList4Activity extends BaseActivity {
    /**
     * Read from the "book_id" extra; sentenceHandler parses it with Integer.parseInt and copies it
     * into every annotation's category.
     */
    public String bookId;
    public String unitId;
    public String unitName;
    public ExpandableListLayoutBinding binding;
    /**
     * Holds Exercise.Section objects in server order; it is null until the first reply with what
     * 134 arrives, which is why several buttons test it first.
     */
    public ArrayList sectionList;
    public LinearLayout backButton;
    public TextView titleText;
    public TextView timerText;
    public TextView subtitleView;
    public Button playButton;
    public Button translateButton;
    public Button listButton;
    public Button readModeButton;
    public Button recordButton;
    public ExpandableListView sentenceList;
    public MediaPlayer mediaPlayer;
    /**
     * A value of -1 means no sentence is selected yet; playSentence treats any negative value as a
     * request to start at the first sentence of the first section.
     */
    public int currentSentenceIndex = -1;
    public int currentGroupIndex = -1;
    /**
     * Always the items list of the section at currentGroupIndex; the completion callback compares
     * it by reference to detect that the user switched sections during the pause.
     */
    public List currentSentences;
    public SentenceAdapter sentenceAdapter;
    /**
     * Gap in milliseconds between the end of one sentence and the start of the next when the
     * completion listener drives the advance.
     */
    public final long pauseMillis = 1000;
    /**
     * Phonetic value of the audio file now loaded in mediaPlayer; when the next sentence has the
     * same value, playSentence only seeks instead of resetting and reloading.
     */
    public String lastAudioKey = "";
    /**
     * Created in onCreate on the main looper; ProgressTicker and the delayed advance runnables are
     * all posted here, so they run on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Set when a sentence starts and cleared on every pause; the delayed runnables re-check it, so
     * pausing during the gap cancels the pending advance.
     */
    public boolean isPlayingSentence = false;
    /**
     * Read by getChildView to show or hide each row's answerText; it starts true to match the
     * initial button state.
     */
    public boolean showTranslation = true;
    /**
     * In read mode rows show translations and annotation lists, and playback stops after each
     * sentence instead of advancing; sentenceHandler turns it on after loading.
     */
    public boolean isReadMode = false;
    /**
     * When true, finishing the last sentence of a section moves to the next section and wraps from
     * the last section back to the first.
     */
    public boolean loopPlayback = true;
    public LinearLayout readingPanel;
    public LinearLayout innerLayout;
    public LinearLayout currentGroupView;
    public ImageView tipIcon;
    public ImageView closeIcon;
    public ImageView playIcon;
    public ImageView recordIcon;
    public ImageView listIcon;
    public ImageView backIcon;
    public ImageView sentenceIcon;
    public ImageView leftIcon;
    /**
     * Only read and written through the static accessors below; no code in this class changes it
     * directly.
     */
    public int remainingSeconds;
    public TextView statusText;
    /**
     * Separate player for the user's own recording, so the lesson audio in mediaPlayer keeps its
     * loaded track and position.
     */
    public MediaPlayer tipPlayer;
    /**
     * Non-null exactly while a recording is in progress; the record icon click handler decides
     * between start and stop by testing it.
     */
    public PcmAudioRecorder recorder;
    /**
     * Timer that writes elapsed time into timerText while recording; it is cancelled and cleared
     * whenever recording ends.
     */
    public WordTimer wordRecorder;
    public RepeatTimer countdownTimer;
    /**
     * Keys are flat list positions and values are the ChildHolder bound there most recently; rows
     * that have never been bound have no entry, so lookups return null.
     */
    public SparseArray childViewMap = new SparseArray();


    /**
     * Pads the title bar for the status bar; it reads binding, so injectView must already have
     * inflated the layout.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this,binding.includedBinding.titleBarLayout);
    }
    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Inflates the layout, installs it as the content view and caches each view in a field; every
     * later handler and onCreate's body rely on these fields.
     */
    @Override
    public void injectView() {
        super.injectView();
        binding= ExpandableListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        sentenceList = binding.expandableList;
        titleText = binding.includedBinding.secondTextView;
        playButton = binding.firstButton;
        translateButton = binding.secondButton;
        listButton = binding.thirdButton;
        recordButton = binding.fourthButton;
        readModeButton = binding.footerButton;
        timerText = binding.titleView;
        recordIcon = binding.imageView4;
        playIcon = binding.imageView8;
        subtitleView = binding.subtitleView;
        statusText = binding.footerTextView;
        readingPanel = binding.secondLayout;
        innerLayout = binding.innerLayout;
        currentGroupView = binding.trailingLayout;
        tipIcon = binding.imageView1;
        closeIcon = binding.imageView2;
        listIcon = binding.imageView3;
        backIcon = binding.imageView5;
        sentenceIcon = binding.imageView6;
        leftIcon = binding.imageView7;
        backButton = binding.includedBinding.firstLayout;
    }

    // 从SparseArray中获取对应子项的ChildHolder
    public SentenceAdapter.ChildHolder findChildHolder(int groupPosition, int childPosition) {
        // 获取子项的packed位置
        long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        // Uses the same packed-to-flat conversion as getChildView, so the key matches the one
        // stored there; callers must handle null for unbound rows, and each of them does.
        int flatPosition = sentenceList.getFlatListPosition(packedPosition);
        return (SentenceAdapter.ChildHolder) childViewMap.get(flatPosition);
    }

    /**
     * Reads the unit from the intent and the loop preference, sends the sentence list request, and
     * creates the lesson player and the main-thread handler.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the base class reports the activity as not usable, nothing is requested and the
        // players and handler are not created.
        if (!isActivityValid()) {
            return;
        }
        titleText.setText("课文朗读");
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        unitName = intent.getStringExtra("unit_name");
        // Any stored value other than "0" enables looping; for example "1" gives loopPlayback
        // true, and "0" makes playback stop after the last sentence of a section.
        String xh = AppPreferences.getAppTextXunhuan(this);
        loopPlayback = !xh.equals("0");
        // The unit name replaces the default title only when it is non-empty.
        if (!TextUtils.isEmpty(unitName)) {
            titleText.setText(unitName);
        }
        // The reply arrives later in sentenceHandler; until then sectionList stays null and the
        // play, translate and read-mode buttons only show a wait toast.
        AsyncHttpPost.getInstance(sentenceHandler).sentancelist(unitId);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // ProgressTicker and the pause-gap runnables need this handler, so it must exist before
        // playSentence is first called.
        mainHandler = new Handler(Looper.getMainLooper());
        statusText.setText("请选择需要跟读的句子。");
    }

    /**
     * Stops the position poll, pauses and releases the lesson player, discards any recording and
     * releases the recording player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isActivityValid()) {
            return;
        }
        // Removing the pending callback stops the ticker from rescheduling itself; clearing the
        // field lets a later playSentence create a fresh one.
        if (mainHandler != null && progressTicker != null) {
            mainHandler.removeCallbacks(progressTicker);
            progressTicker = null;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlayingSentence = false;
        }
        // Cancels the timer and releases the recorder if a recording was still running when the
        // screen closed.
        resetRecording();
        mediaPlayer.release();
        if (tipPlayer != null) {
            tipPlayer.release();
            tipPlayer = null;
        }
    }

    /**
     * Returns recording to its idle state: the timer and recorder are dropped if present, and the
     * timer text and icon are reset; null members are simply skipped.
     */
    public final void resetRecording() {
        if (wordRecorder != null) {
            wordRecorder.cancel();
            wordRecorder = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        timerText.setText("00:00");
        recordIcon.setImageResource(DrawableIds.ic_record);
    }

    /**
     * The static accessors give code outside this class access to private state; some names differ
     * from their fields, for example getPlayToggleText and getPlayButton both return playButton,
     * and getStatusView returns subtitleView.
     */
    public static int getCurrentGroupIndex(KewenList4Activity a) {
        return a.currentGroupIndex;
    }

    public static int getCurrentSentenceIndex(KewenList4Activity a) {
        return a.currentSentenceIndex;
    }

    public static MediaPlayer getPlayer(KewenList4Activity a) {
        return a.mediaPlayer;
    }

    public static TextView getPlayToggleText(KewenList4Activity a) {
        return a.playButton;
    }

    public static void setPlaying(KewenList4Activity a, boolean playing) {
        a.isPlayingSentence = playing;
    }

    public static MediaPlayer getReadModePlayer(KewenList4Activity a) {
        return a.tipPlayer;
    }

    public static ImageView getPlayIcon(KewenList4Activity a) {
        return a.playIcon;
    }

    public static List getSentences(KewenList4Activity a) {
        return a.currentSentences;
    }

    public static PcmAudioRecorder getRecorder(KewenList4Activity a) {
        return a.recorder;
    }

    public static void setRecorder(KewenList4Activity a, PcmAudioRecorder recorder) {
        a.recorder = recorder;
    }

    public static TextView getStatusView(KewenList4Activity a) {
        return a.subtitleView;
    }

    /**
     * timerText shows the recording timer that resetRecording sets back to "00:00".
     */
    public static TextView getCountdownText(KewenList4Activity a) {
        return a.timerText;
    }

    public static RepeatTimer getCountdownTimer(KewenList4Activity a) {
        return a.countdownTimer;
    }

    public static void setCountdownTimer(KewenList4Activity a, RepeatTimer timer) {
        a.countdownTimer = timer;
    }

    public static int getRemainingSeconds(KewenList4Activity a) {
        return a.remainingSeconds;
    }

    public static void setRemainingSeconds(KewenList4Activity a, int seconds) {
        a.remainingSeconds = seconds;
    }

    public static View getScoreView(KewenList4Activity a) {
        return a.currentGroupView;
    }

    public static View getListButton(KewenList4Activity a) {
        return a.listButton;
    }

    public static View getActionView(KewenList4Activity a) {
        return a.readModeButton;
    }

    public static ExpandableListView getSentenceList(KewenList4Activity a) {
        return a.sentenceList;
    }

    public static TextView getTitleText(KewenList4Activity a) {
        return a.titleText;
    }

    public static Button getPlayButton(KewenList4Activity a) {
        return a.playButton;
    }

    public static Button getTranslateButton(KewenList4Activity a) {
        return a.translateButton;
    }

    public static ImageView getRecordIcon(KewenList4Activity a) {
        return a.recordIcon;
    }

    /**
     * Plays an existing recording file through playRecording, which replaces any current
     * tipPlayer.
     */
    public static void showRecordedFile(KewenList4Activity a, String path) {
        a.playRecording(path);
    }

    /**
     * Wires the play, translate, read-mode, list, record and back buttons plus the record and
     * playback icons; each handler works on the shared playback cursor and mode flags.
     */
    @Override
    public void setListener() {
        super.setListener();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the lesson player is idle the click starts or resumes playback; while it
                // is playing, the else branch pauses it and restores the start label.
                if (!mediaPlayer.isPlaying()) {
                    // Until sentenceHandler has filled sectionList there is nothing to play, so
                    // the click only shows a wait toast.
                    if (sectionList == null || sectionList.size() <= 0) {
                        ToastUtil.show("请等待读入课文列表！");
                        return;
                    }
                    // Playing leaves read mode, so ProgressTicker and the completion listener
                    // advance through sentences instead of stopping after each one.
                    if (isReadMode) {
                        isReadMode = false;
                        readModeButton.setText("学习模式");
                        sentenceAdapter.notifyAdapter();
                    }
                    if (currentGroupIndex >= 0) {
                        if (!sentenceList.isGroupExpanded(currentGroupIndex)) {
                            sentenceList.expandGroup(currentGroupIndex);
                        }
                        // A position above zero means a track is loaded and was paused, so the
                        // sentence is resumed rather than reloaded.
                        if (mediaPlayer.getCurrentPosition() > 0) {
                            // The first sentence goes through playSentence; a later one seeks to
                            // its start, for example weight 12.5 seconds gives seekTo(12500), and
                            // resumes on the loaded track.
                            if (currentSentenceIndex == 0) {
                                playSentence(mediaPlayer);
                            } else {
                                int start = (int) (((Exercise.Section.Item)currentSentences.get(currentSentenceIndex)).weight * 1000);
                                mediaPlayer.seekTo(start);
                                mediaPlayer.start();
                                playButton.setText("暂停播放");
                                isPlayingSentence = true;
                            }
                            return;
                        }
                        playSentence(mediaPlayer);
                    } else {
                        // With no section selected the first group is opened; playSentence then
                        // sets both indices to 0 because they are still negative.
                        sentenceList.expandGroup(0);
                        playSentence(mediaPlayer);
                    }
                } else {
                    // Clearing isPlayingSentence also cancels any pending pause-gap advance,
                    // because those runnables re-check the flag.
                    mediaPlayer.pause();
                    isPlayingSentence = false;
                    playButton.setText("开始播放");
                }
            }
        });

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionList == null || sectionList.size() <= 0) {
                    ToastUtil.show("请等待读入课文列表！");
                    return;
                }
                // The flag flips and the label shows the action the next click will perform;
                // notifyAdapter rebinds rows so getChildView applies the new visibility.
                if (showTranslation) {
                    showTranslation = false;
                    translateButton.setText("显示翻译");
                } else {
                    showTranslation = true;
                    translateButton.setText("关闭翻译");
                }
                sentenceAdapter.notifyAdapter();
            }
        });

        readModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionList == null || sectionList.size() <= 0) {
                    ToastUtil.show("请等待读入课文列表！");
                    return;
                }
                // Turning read mode off lets playback advance again; turning it on also opens the
                // current section so its translations and annotations are visible.
                if (isReadMode) {
                    isReadMode = false;
                    readModeButton.setText("学习模式");
                } else {
                    isReadMode = true;
                    readModeButton.setText("阅读模式");
                    if (currentGroupIndex >= 0 && !sentenceList.isGroupExpanded(currentGroupIndex)) {
                        sentenceList.expandGroup(currentGroupIndex);
                    }
                }
                sentenceAdapter.notifyAdapter();
            }
        });

        // Switches to the reading panel, hides every score icon and shows the playback icon for
        // the user's recording.
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerLayout.setVisibility(View.GONE);
                readingPanel.setVisibility(View.VISIBLE);
                currentGroupView.setVisibility(View.GONE);
                tipIcon.setVisibility(View.GONE);
                closeIcon.setVisibility(View.GONE);
                listIcon.setVisibility(View.GONE);
                backIcon.setVisibility(View.GONE);
                sentenceIcon.setVisibility(View.GONE);
                leftIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
                // Any lesson playback is paused here, and read mode is cleared so rows stop
                // showing translations and annotation lists.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlayingSentence = false;
                    playButton.setText("开始播放");
                }
                isReadMode = false;
                readModeButton.setText("学习模式");
                sentenceAdapter.notifyAdapter();
            }
        });

        // Switches back to the inner layout and discards any recording in progress through
        // resetRecording.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerLayout.setVisibility(View.VISIBLE);
                readingPanel.setVisibility(View.GONE);
                resetRecording();
            }
        });

        // 开始录音；再次点击结束录音并提交评分
        recordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null recorder means idle, so recording starts; for sentence id 57 the file is
                // <files dir>/kewen_stt/textrecord_57.wav, because getWord holds the row's
                // sentence id.
                if (recorder == null) {
                    recordIcon.setImageResource(DrawableIds.ic_recording);
                    timerText.setText("00:00");
                    // The playback icon handler rebuilds this same path, so the naming here and
                    // there must stay identical for the recording to be found.
                    String outputFile = getFilesDir().getAbsolutePath() + "/kewen_stt/textrecord_" + ((Exercise.Section.Item)currentSentences.get(currentSentenceIndex)).getWord() + ".wav";
                    recorder = new PcmAudioRecorder(new File(outputFile));
                    recorder.start();
                    // The timer starts only after the recorder, and both are stopped together on
                    // the next click.
                    wordRecorder = new WordTimer(timerText);
                    wordRecorder.start();
                } else {
                    // Second click: the timer is cancelled and the recorder is stopped and
                    // released before stt reads the finished file.
                    recordIcon.setImageResource(DrawableIds.ic_record);
                    wordRecorder.cancel();
                    wordRecorder = null;
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                    // Scoring is sent with the recorded file and the sentence text, and
                    // "pcm" as the format.
                    stt(new File(getFilesDir().getAbsolutePath() + "/kewen_stt/textrecord_" + ((Exercise.Section.Item)currentSentences.get(currentSentenceIndex)).getWord() + ".wav"),
                            ((Exercise.Section.Item)currentSentences.get(currentSentenceIndex)).getPrompt());
                }
            }
        });

        // Toggles playback of the user's recording for the current sentence, using the same file
        // path the record icon writes.
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recording that is already playing is paused and the icon goes back to play.
                if (tipPlayer != null && tipPlayer.isPlaying()) {
                    tipPlayer.pause();
                    playIcon.setImageResource(DrawableIds.ic_play);
                } else if (currentSentences != null && currentSentenceIndex < currentSentences.size()) {
                    String key = "textrecord_" + ((Exercise.Section.Item)currentSentences.get(currentSentenceIndex)).getWord();
                    File file = new File(MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/kewen_stt/" + key + ".wav");
                    if (file.exists()) {
                        // A positive position means a paused recording, so it resumes in place;
                        // otherwise playRecording loads the file and plays it from the start.
                        if (tipPlayer != null && tipPlayer.getCurrentPosition() > 0) {
                            tipPlayer.start();
                            playIcon.setVisibility(View.VISIBLE);
                            playIcon.setImageResource(DrawableIds.ic_pause);
                        } else {
                            playRecording(file.getAbsolutePath());
                        }
                    }
                }
            }
        });

        // The back button only finishes the activity; onDestroy then releases the players and
        // recorder.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles the scoring reply on the main thread: it closes the wait dialog and then shows a set
     * of result icons chosen by the score band.
     */
    public Handler scoreHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            // Dismisses the wait dialog that stt opened before sending the request.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // All five icons are hidden first, so only the set for the chosen band remains
            // visible.
            backIcon.setVisibility(View.GONE);
            sentenceIcon.setVisibility(View.GONE);
            leftIcon.setVisibility(View.GONE);
            tipIcon.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            switch (message.what) {
            // Code 129 carries a JSONArray whose first element is the score; any other code falls
            // through to the default branch.
            case 129:
                JSONArray result = (JSONArray) message.obj;
                // A missing first element gives "-1", so the score becomes -1 and lands in the
                // lowest band.
                float f = Float.parseFloat(result.optString(0, "-1"));
                // The score is floored to an integer, so 79.9 becomes 79 and falls in the middle
                // band, not the top one.
                int score = (int) Math.floor((double) f);
                // Bands are 80 and above, 60 to 79, and below 60, and each band shows three of the
                // five icons; for example 85.7 floors to 85 and shows the top set.
                if (score >= 80) {
                    backIcon.setVisibility(View.VISIBLE);
                    sentenceIcon.setVisibility(View.VISIBLE);
                    leftIcon.setVisibility(View.VISIBLE);
                } else if (score >= 60) {
                    backIcon.setVisibility(View.VISIBLE);
                    sentenceIcon.setVisibility(View.VISIBLE);
                    tipIcon.setVisibility(View.VISIBLE);
                } else {
                    backIcon.setVisibility(View.VISIBLE);
                    tipIcon.setVisibility(View.VISIBLE);
                    closeIcon.setVisibility(View.VISIBLE);
                }
                currentGroupView.setVisibility(View.VISIBLE);
                break;
            // Any reply other than 129 shows the same three icons as the lowest score band.
            default:
                backIcon.setVisibility(View.VISIBLE);
                tipIcon.setVisibility(View.VISIBLE);
                closeIcon.setVisibility(View.VISIBLE);
                currentGroupView.setVisibility(View.VISIBLE);
                break;
            }
        }
    };

    /**
     * Opens a cancelable wait dialog and posts the recording and the sentence text for scoring;
     * scoreHandler receives the reply and closes the dialog.
     */
    public void stt(File file, String text) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(scoreHandler).audioscore(file, text, "pcm");
    }

    /**
     * Releases any previous recording player, builds a new one for the path and starts it right
     * after a synchronous prepare.
     */
    public final void playRecording(String path) {
        if (tipPlayer != null) tipPlayer.release();
        tipPlayer = new MediaPlayer();
        try {
            tipPlayer.setDataSource(path);
            tipPlayer.prepare();
            tipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(DrawableIds.ic_pause);
                }
            });
            tipPlayer.start();
            // When playback ends the icon switches back to play, unless the activity is no longer
            // alive.
            tipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!AppUtils.isActivityAlive(KewenList4Activity.this)) {
                        return;
                    }
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(DrawableIds.ic_play);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single poll loop instance; playSentence creates and posts it only when null, and onDestroy
     * removes it and clears the field.
     */
    public ProgressTicker progressTicker;

    // 轮询播放进度：到达当前句子的结束时间后切换或暂停
    public class ProgressTicker implements Runnable {
        /**
         * Each run checks the lesson player's position against the current sentence's end and then
         * reschedules itself, so one post keeps the loop running.
         */
        public void run() {
            // Once the activity is gone the run returns without rescheduling, which ends the loop.
            if (!AppUtils.isActivityAlive(KewenList4Activity.this)) {
                return;
            }
            // In read mode, or while the reading panel is visible, the poll only stops playback at
            // the sentence end and repeats every 200 ms.
            if (isReadMode || readingPanel.isShown()) {
                if (mediaPlayer.isPlaying()) {
                    Exercise.Section.Item sentence = (Exercise.Section.Item) currentSentences.get(currentSentenceIndex);
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // duration is in seconds and is compared with the absolute track position, so
                    // it acts as an end time; for example 7.25 gives 7250 ms.
                    int duration = (int) (sentence.duration * 1000);
                    // A duration of 100 ms or less is treated as having no end mark, so the track
                    // keeps playing past the sentence.
                    if (duration > 100 && currentPosition > duration) {
                        mediaPlayer.pause();
                        isPlayingSentence = false;
                        playButton.setText("开始播放");
                    }
                }
                mainHandler.postDelayed(this, 200);
            } else {
                // In study mode the poll runs every 77 ms and advances the cursor when the current
                // sentence's end time has passed.
                if (mediaPlayer.isPlaying()) {
                    Exercise.Section.Item sentence = (Exercise.Section.Item) currentSentences.get(currentSentenceIndex);
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int duration = (int) (sentence.duration * 1000);
                    if (duration > 100 && currentPosition > duration) {
                        // The current sentence is the last one in its section, so the next step
                        // depends on loopPlayback.
                        if (currentSentenceIndex >= currentSentences.size() - 1) {
                            if (loopPlayback) {
                                // Before the last section the cursor moves to the first sentence
                                // of the next one; after the last section it wraps back to section
                                // 0.
                                if (currentGroupIndex < sectionList.size() - 1) {
                                    if (isPlayingSentence) {
                                        currentGroupIndex++;
                                        List nextSentences = ((Exercise.Section)sectionList.get(currentGroupIndex)).getItems();
                                        currentSentences = nextSentences;
                                        currentSentenceIndex = 0;
                                        sentenceList.expandGroup(currentGroupIndex);
                                        sentenceAdapter.notifyAdapter();
                                        // enabled is true when the next row uses a different audio
                                        // file; if it uses the same file the track simply plays on
                                        // into the next sentence, so no pause or reload is needed.
                                        if (sentence.enabled) {
                                            mediaPlayer.pause();
                                            playSentence(mediaPlayer);
                                        }
                                        // Scrolls the list smoothly so the target row sits 200
                                        // pixels from the top, over 300 ms.
                                        sentenceList.smoothScrollToPositionFromTop(currentGroupIndex + currentSentenceIndex, 200, 300);
                                    }
                                } else if (isPlayingSentence) {
                                    currentGroupIndex = 0;
                                    List firstGroupSentences = ((Exercise.Section)sectionList.get(currentGroupIndex)).getItems();
                                    currentSentences = firstGroupSentences;
                                    currentSentenceIndex = 0;
                                    sentenceList.expandGroup(currentGroupIndex);
                                    sentenceAdapter.notifyAdapter();
                                    mediaPlayer.pause();
                                    playSentence(mediaPlayer);
                                    sentenceList.smoothScrollToPositionFromTop(currentGroupIndex + currentSentenceIndex, 200, 300);
                                }
                            } else {
                                mediaPlayer.pause();
                                isPlayingSentence = false;
                                playButton.setText("开始播放");
                            }
                        } else {
                            SentenceAdapter.ChildHolder childHolder;
                            int prevIndex = currentSentenceIndex;
                            currentSentenceIndex++;
                            childHolder = findChildHolder(currentGroupIndex, prevIndex);
                            if (childHolder != null) {
                                childHolder.promptText.setTextColor(Color.BLACK);
                            }
                            childHolder = findChildHolder(currentGroupIndex, currentSentenceIndex);
                            if (childHolder != null) {
                                childHolder.promptText.setTextColor(Color.RED);
                            }
                            // Reloading only happens when the next sentence uses a different audio
                            // file and playback has not been paused meanwhile.
                            if (sentence.enabled && isPlayingSentence) {
                                mediaPlayer.pause();
                                playSentence(mediaPlayer);
                            }
                            sentenceList.smoothScrollToPositionFromTop(currentGroupIndex + currentSentenceIndex, 200, 300);
                        }
                    }
                }
                // The shorter 77 ms period keeps the overshoot past a sentence's end small when
                // the next sentence shares the same track.
                mainHandler.postDelayed(this, 77);
            }
        }
    }

    /**
     * Plays the sentence under the cursor on the given player: it reuses a loaded track when the
     * phonetic matches, otherwise it loads the cached file or a proxy URL asynchronously.
     */
    public final void playSentence(MediaPlayer mediaPlayer) {
        try {
            // A negative index selects the first sentence of section 0; this requires sectionList
            // to already be non-empty.
            if (currentGroupIndex <= -1 || currentSentenceIndex <= -1) {
                currentGroupIndex = 0;
                currentSentences = ((Exercise.Section)sectionList.get(0)).getItems();
                currentSentenceIndex = 0;
            }
            // The ticker is started once and then shared by all later calls, because it
            // reschedules itself.
            if (progressTicker == null) {
                progressTicker = new ProgressTicker();
                mainHandler.postDelayed(progressTicker, 0);
            }
            // The sentence under the cursor is fixed here; the prepared listener below captures
            // it, so later cursor changes do not alter the seek target.
            Exercise.Section.Item currentSentence = (Exercise.Section.Item) currentSentences.get(currentSentenceIndex);
            // The sentence's prompt text is shown in the status line whenever it is non-null.
            if (currentSentence.getPrompt() != null) {
                statusText.setText(currentSentence.getPrompt());
            }
            String phonetic = currentSentence.getPhonetic();
            String audioSource;
            // The same phonetic means the same file is already loaded; for example a second
            // sentence on that file with weight 4.2 only seeks to 4200 ms and resumes.
            if (lastAudioKey.equals(phonetic)) {
                mediaPlayer.seekTo((int) (currentSentence.weight * 1000));
                mediaPlayer.start();
            } else {
                // The key is recorded before loading, so the next sentence on the same file takes
                // the seek-only path.
                lastAudioKey = phonetic;
                // reset returns the player to its idle state, which is required before
                // setDataSource can take a new source.
                mediaPlayer.reset();
                // 优先使用本地缓存的音频文件，否则走代理地址
                audioSource = MyApplication.audioCachePath + myuser.userId + "_" + phonetic;
                File localFile = new File(audioSource);
                if (!localFile.exists()) {
                    // The proxy URL is built from the note field plus "&filename=" and the
                    // phonetic, and only when both are non-empty.
                    if (!TextUtils.isEmpty(phonetic) && !TextUtils.isEmpty(currentSentence.note)) {
                        audioSource = MyApplication.getProxy().getProxyUrl(currentSentence.note + "&filename=" + phonetic);
                    } else {
                        audioSource = "";
                    }
                }
                mediaPlayer.setDataSource(audioSource);
                // prepareAsync returns at once; the prepared listener below performs the seek and
                // the start when loading finishes.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int startTime = (int) (currentSentence.weight * 1000);
                        // Start offsets of 100 ms or less are skipped, so such sentences play from
                        // the beginning of the track.
                        if (startTime > 100) {
                            mp.seekTo(startTime);
                        }
                        mp.start();
                        isPlayingSentence = true;
                        playButton.setText("暂停播放");
                    }
                });
                // Fires when the whole track ends and moves the cursor on after a pause of
                // pauseMillis.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    private SentenceAdapter.ChildHolder childHolder;

                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(KewenList4Activity.this)) {
                            return;
                        }
                        // In read mode, or while the reading panel is visible, playback simply
                        // stops at the end of the track.
                        if (readingPanel.isShown() || isReadMode) {
                            isPlayingSentence = false;
                            playButton.setText("开始播放");
                            return;
                        }
                        // More sentences remain in this section, so the next one is scheduled
                        // after pauseMillis as long as playback is still running.
                        if (currentSentenceIndex < currentSentences.size() - 1) {
                            if (isPlayingSentence) {
                                // The list and index are captured so the delayed run can tell
                                // whether the user picked another sentence or section during the
                                // pause; if so, it does nothing.
                                final List completedSentences = currentSentences;
                                final int completedIndex = currentSentenceIndex;
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!AppUtils.isActivityAlive(KewenList4Activity.this)) {
                                            return;
                                        }
                                        // The advance happens only if playback is still running
                                        // and the cursor still points at the sentence that just
                                        // finished.
                                        if (isPlayingSentence && currentSentences == completedSentences && currentSentenceIndex == completedIndex) {
                                            int prevSentenceIndex = currentSentenceIndex;
                                            currentSentenceIndex++;
                                            childHolder = findChildHolder(currentGroupIndex, prevSentenceIndex);
                                            if (childHolder != null) {
                                                childHolder.promptText.setTextColor(Color.BLACK);
                                            }
                                            childHolder = findChildHolder(currentGroupIndex, currentSentenceIndex);
                                            if (childHolder != null) {
                                                childHolder.promptText.setTextColor(Color.RED);
                                            }
                                            playSentence(mediaPlayer);
                                            sentenceList.smoothScrollToPositionFromTop(currentGroupIndex + currentSentenceIndex, 200, 300);
                                        }
                                    }
                                }, pauseMillis);
                            }
                        } else if (currentSentenceIndex == currentSentences.size() - 1) {
                            // This was the section's last sentence, so after the pause the code
                            // moves to the next section, wraps to the first, or stops, depending
                            // on loopPlayback.
                            if (isPlayingSentence) {
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!AppUtils.isActivityAlive(KewenList4Activity.this)) {
                                            return;
                                        }
                                        if (loopPlayback) {
                                            if (currentGroupIndex < sectionList.size() - 1) {
                                                if (isPlayingSentence) {
                                                    currentGroupIndex++;
                                                    List nextSentences = ((Exercise.Section)sectionList.get(currentGroupIndex)).getItems();
                                                    currentSentences = nextSentences;
                                                    currentSentenceIndex = 0;
                                                    sentenceList.expandGroup(currentGroupIndex);
                                                    sentenceAdapter.notifyAdapter();
                                                    playSentence(mediaPlayer);
                                                    sentenceList.smoothScrollToPositionFromTop(currentGroupIndex + currentSentenceIndex, 200, 300);
                                                }
                                            } else if (isPlayingSentence) {
                                                currentGroupIndex = 0;
                                                List firstGroupSentences = ((Exercise.Section)sectionList.get(currentGroupIndex)).getItems();
                                                currentSentences = firstGroupSentences;
                                                currentSentenceIndex = 0;
                                                sentenceList.expandGroup(currentGroupIndex);
                                                sentenceAdapter.notifyAdapter();
                                                playSentence(mediaPlayer);
                                                sentenceList.smoothScrollToPositionFromTop(currentGroupIndex + currentSentenceIndex, 200, 300);
                                            }
                                        } else if (isPlayingSentence) {
                                            // Without looping, the cursor goes back to the
                                            // section's first sentence and the rows are rebound to
                                            // move the highlight.
                                            isPlayingSentence = false;
                                            playButton.setText("开始播放");
                                            currentSentenceIndex = 0;
                                            sentenceAdapter.notifyAdapter();
                                        }
                                    }
                                }, pauseMillis);
                            }
                        } else {
                            // An index beyond the end of the list just stops playback.
                            isPlayingSentence = false;
                            playButton.setText("开始播放");
                        }
                    }
                });
            }
            // The flag and label are set before the asynchronous prepare finishes, so the pause
            // label shows immediately.
            isPlayingSentence = true;
            playButton.setText("暂停播放");
        } catch (IOException e) {
            // Clearing the key makes the next call reload the file instead of seeking in a player
            // that has no source.
            lastAudioKey = "";
            e.printStackTrace();
        }
    }

    /**
     * Builds the section and sentence model from the server rows and installs the adapter and the
     * group listeners.
     */
    public Handler sentenceHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                switch (message.what) {
                // Code 134 carries a JSONArray of rows; a null array shows a toast and leaves any
                // earlier sectionList unchanged.
                case 134:
                    JSONArray rows;
                    rows = (JSONArray) message.obj;
                    if (rows == null) {
                        ToastUtil.show("数据整理中....");
                        return;
                    }
                    // Integer.parseInt is applied to bookId and unitId here, so both extras must
                    // hold numeric strings.
                    Exercise lesson1 = new Exercise();
                    lesson1.setLevel(Integer.parseInt(bookId));
                    lesson1.setScore(Integer.parseInt(unitId));
                    lesson1.setTitle(unitName);
                    // Each reply builds a new list, so sections from an earlier reply are replaced
                    // rather than appended to.
                    sectionList = new ArrayList();
                    // lastPhonetic and lastLessonId carry state from row to row, so rows of one
                    // lesson must be adjacent; lesson ids 3, 3, 4, 3 produce three sections.
                    String lastPhonetic = "";
                    int lastLessonId = -1;
                    Exercise.Section currentSection = null;
                    Exercise.Section.Item currentSentence = null;
                    // Each row is a positional array, and the columns read with bare optString
                    // calls are skipped on purpose.
                    for (int i = 0; i < rows.length(); i++) {
                        JSONArray row = rows.optJSONArray(i);
                        // Columns 0 to 8 hold the sentence id, lesson id, section title, audio
                        // file key, audio URL part, prompt, answer, start seconds and end seconds.
                        int sentenceId = row.optInt(0, 0);
                        int lessonId = row.optInt(1, 0);
                        String sectionTitle = row.optString(2, "");
                        String phonetic = row.optString(3, "");
                        String note = row.optString(4, "");
                        String prompt = row.optString(5, "");
                        String answer = row.optString(6, "");
                        // weight and duration are in seconds; playback code multiplies them by
                        // 1000 to get milliseconds.
                        double weight = row.optDouble(7, 0);
                        double duration = row.optDouble(8, 0);
                        row.optString(9, "");
                        row.optString(10, "");
                        String translation = row.optString(11, "");
                        int learned = row.optInt(12, 0);
                        // Columns 13 to 15 hold the user answer for annotation slots 1 to 3.
                        String userAnswer1 = row.optString(13, "");
                        String userAnswer2 = row.optString(14, "");
                        String userAnswer3 = row.optString(15, "");
                        // The text fields of the three slots are in blocks of ten columns starting
                        // at 16, 26 and 36.
                        String explanation1 = row.optString(16, "");
                        String note1 = row.optString(17, "");
                        row.optString(18, "");
                        String hint1 = row.optString(19, "");
                        String extra1 = row.optString(20, "");
                        String comment1 = row.optString(21, "");
                        String pinyin1 = row.optString(22, "");
                        String expected1 = row.optString(23, "");
                        String status1 = row.optString(24, "");
                        row.optString(25, "");
                        String explanation2 = row.optString(26, "");
                        String note2 = row.optString(27, "");
                        row.optString(28, "");
                        String hint2 = row.optString(29, "");
                        String extra2 = row.optString(30, "");
                        String comment2 = row.optString(31, "");
                        String pinyin2 = row.optString(32, "");
                        String expected2 = row.optString(33, "");
                        String status2 = row.optString(34, "");
                        row.optString(35, "");
                        String explanation3 = row.optString(36, "");
                        String note3 = row.optString(37, "");
                        row.optString(38, "");
                        String hint3 = row.optString(39, "");
                        String extra3 = row.optString(40, "");
                        String comment3 = row.optString(41, "");
                        String pinyin3 = row.optString(42, "");
                        String expected3 = row.optString(43, "");
                        String status3 = row.optString(44, "");
                        row.optString(45, "");
                        row.optString(46, "");
                        // The ids, checked values, examples and sources of the three slots are in
                        // blocks of six columns starting at 47, 53 and 59.
                        int annotationId1 = row.optInt(47, 0);
                        String checked1 = row.optString(48, "");
                        row.optString(49, "");
                        String example1 = row.optString(50, "");
                        row.optString(51, "");
                        int source1 = row.optInt(52, 0);
                        int annotationId2 = row.optInt(53, 0);
                        String checked2 = row.optString(54, "");
                        row.optString(55, "");
                        String example2 = row.optString(56, "");
                        row.optString(57, "");
                        int source2 = row.optInt(58, 0);
                        int annotationId3 = row.optInt(59, 0);
                        String checked3 = row.optString(60, "");
                        row.optString(61, "");
                        String example3 = row.optString(62, "");
                        row.optString(63, "");
                        int source3 = row.optInt(64, 0);
                        // Column 65 defaults to -1 when missing, and only values of 0 or more are
                        // stored on the section and the sentence.
                        int flag = row.optInt(65, -1);
                        String remark1 = row.optString(66, "");
                        String remark2 = row.optString(67, "");
                        String remark3 = row.optString(68, "");

                        // True when this row's audio file differs from the previous row's; the
                        // first row counts as new unless its phonetic is empty.
                        boolean isNewSentence = !phonetic.equals(lastPhonetic);
                        // A change of lesson id starts a new section; because lastLessonId starts
                        // at -1, the first row always opens one unless its lesson id is -1.
                        if (lastLessonId != lessonId) {
                            currentSection = new Exercise.Section();
                            currentSection.setSubtitle(String.valueOf(lessonId));
                            // The flag becomes the section description, which getGroupView shows
                            // as "page " followed by that number.
                            if (flag >= 0) {
                                currentSection.setDescription(String.valueOf(flag));
                            }
                            // A blank title becomes 第N节 built from the lesson id, and lesson id 0
                            // is shown as 第1节; for example lesson 5 gives 第5节.
                            if (TextUtils.isEmpty(sectionTitle.trim())) {
                                if (lessonId == 0) {
                                    sectionTitle = "第1节";
                                } else {
                                    sectionTitle = "第" + lessonId + "节";
                                }
                            }
                            currentSection.setLabel(sectionTitle);
                            currentSection.setItems(new ArrayList());
                            sectionList.add(currentSection);
                            lastLessonId = lessonId;
                        }
                        // A row that opened no section, such as a first row with lesson id -1, is
                        // skipped.
                        if (currentSection != null) {
                            Exercise.Section.Item sentence = new Exercise.Section.Item();
                            sentence.setWord(String.valueOf(sentenceId));
                            sentence.setPhonetic(phonetic);
                            sentence.note = note;
                            sentence.weight = weight;
                            sentence.duration = duration;
                            // The previous sentence's enabled flag looks ahead to whether this row
                            // changes the audio file; the last sentence of the reply never gets it
                            // set here.
                            if (currentSentence != null) {
                                currentSentence.enabled = isNewSentence;
                            }
                            // active records whether this sentence starts a new audio file, judged
                            // against the row before it.
                            sentence.active = isNewSentence;
                            sentence.setPrompt(prompt);
                            sentence.setAnswer(answer);
                            // Any learned value above 0 marks the sentence as correct.
                            sentence.setCorrect(learned > 0);
                            if (flag >= 0) {
                                sentence.setHint(String.valueOf(flag));
                            }
                            sentence.setTranslation(translation);
                            ArrayList options = new ArrayList();
                            // A slot becomes an annotation only when its id is above 0, so a
                            // sentence has between zero and three annotations.
                            if (annotationId1 > 0) {
                                Exercise.Section.Item.Detail annotation1 = new Exercise.Section.Item.Detail();
                                annotation1.setMeaning(String.valueOf(annotationId1));
                                annotation1.setCategory(bookId);
                                annotation1.setQuestion(unitId);
                                annotation1.setUserAnswer(userAnswer1);
                                annotation1.setExplanation(explanation1);
                                annotation1.setNote(note1);
                                annotation1.setHint(hint1);
                                annotation1.extra = extra1;
                                annotation1.setPinyin(pinyin1);
                                annotation1.setExpected(expected1);
                                annotation1.setChecked(checked1);
                                // The "##" markers are dropped from the status text, while the
                                // comment turns them into &nbsp; instead.
                                annotation1.setStatus(status1.replace("##", ""));
                                annotation1.setExample(example1);
                                // The order matters. Pipes become CRLF and backslashes are
                                // removed, then runs of three and two CRLF collapse to one, and
                                // only then CRLF becomes <br>. For example, "a||b" gives "a<br>b".
                                // Markers ## become &nbsp;, and underlined text gets a coloured
                                // font.
                                annotation1.setComment(comment1.replace("|", "\r\n").replace("\\", "").replace("\r\n\r\n\r\n", "\r\n").replace("\r\n\r\n", "\r\n").replace("\r\n", "<br>").replace("##", "&nbsp;").replace("<u>", "<u><font color=\"#F96037\">").replace("</u>", "</font></u>"));
                                annotation1.setSource(String.valueOf(source1));
                                annotation1.comment = remark1;
                                options.add(annotation1);
                            }
                            if (annotationId2 > 0) {
                                Exercise.Section.Item.Detail annotation2 = new Exercise.Section.Item.Detail();
                                annotation2.setMeaning(String.valueOf(annotationId2));
                                annotation2.setCategory(bookId);
                                annotation2.setQuestion(unitId);
                                annotation2.setUserAnswer(userAnswer2);
                                annotation2.setExplanation(explanation2);
                                annotation2.setNote(note2);
                                annotation2.setHint(hint2);
                                annotation2.extra = extra2;
                                annotation2.setPinyin(pinyin2);
                                annotation2.setExpected(expected2);
                                annotation2.setChecked(checked2);
                                annotation2.setStatus(status2.replace("##", ""));
                                annotation2.setExample(example2);
                                // Same comment clean-up as the first annotation slot.
                                annotation2.setComment(comment2.replace("|", "\r\n").replace("\\", "").replace("\r\n\r\n\r\n", "\r\n").replace("\r\n\r\n", "\r\n").replace("\r\n", "<br>").replace("##", "&nbsp;").replace("<u>", "<u><font color=\"#F96037\">").replace("</u>", "</font></u>"));
                                annotation2.setSource(String.valueOf(source2));
                                annotation2.comment = remark2;
                                options.add(annotation2);
                            }
                            if (annotationId3 > 0) {
                                Exercise.Section.Item.Detail annotation3 = new Exercise.Section.Item.Detail();
                                annotation3.setMeaning(String.valueOf(annotationId3));
                                annotation3.setCategory(bookId);
                                annotation3.setQuestion(unitId);
                                annotation3.setUserAnswer(userAnswer3);
                                annotation3.setExplanation(explanation3);
                                annotation3.setNote(note3);
                                annotation3.setHint(hint3);
                                annotation3.extra = extra3;
                                annotation3.setPinyin(pinyin3);
                                annotation3.setExpected(expected3);
                                annotation3.setChecked(checked3);
                                annotation3.setStatus(status3.replace("##", ""));
                                annotation3.setExample(example3);
                                // Same comment clean-up as the first annotation slot.
                                annotation3.setComment(comment3.replace("|", "\r\n").replace("\\", "").replace("\r\n\r\n\r\n", "\r\n").replace("\r\n\r\n", "\r\n").replace("\r\n", "<br>").replace("##", "&nbsp;").replace("<u>", "<u><font color=\"#F96037\">").replace("</u>", "</font></u>"));
                                annotation3.setSource(String.valueOf(source3));
                                annotation3.comment = remark3;
                                options.add(annotation3);
                            }
                            sentence.setOptions(options);
                            currentSection.getItems().add(sentence);
                            currentSentence = sentence;
                        }
                        // lastPhonetic moves on even for skipped rows, so the next row is compared
                        // with this one.
                        lastPhonetic = phonetic;
                    }
                    // With at least one section loaded, the screen starts in read mode with the
                    // cursor on the first sentence of section 0.
                    if (!sectionList.isEmpty()) {
                        isReadMode = true;
                        readModeButton.setText("阅读模式");
                        currentGroupIndex = 0;
                        currentSentences = ((Exercise.Section)sectionList.get(currentGroupIndex)).getItems();
                        currentSentenceIndex = 0;
                        // The adapter is created on the first reply; on later replies the existing
                        // adapter is only refreshed.
                        if (sentenceAdapter == null) {
                            sentenceAdapter = new SentenceAdapter(KewenList4Activity.this, sectionList);
                            sentenceList.setAdapter(sentenceAdapter);
                        } else {
                            sentenceAdapter.notifyAdapter();
                        }
                        sentenceList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                // Tapping the open group pauses playback when that group is the
                                // current one, and the list then collapses it.
                                if (parent.isGroupExpanded(groupPosition)) {
                                    if (mediaPlayer.isPlaying() && groupPosition == currentGroupIndex) {
                                        mediaPlayer.pause();
                                        isPlayingSentence = false;
                                        playButton.setText("开始播放");
                                    }
                                } else {
                                    // Tapping a closed group moves the cursor to its first
                                    // sentence; the following check then always holds, so any
                                    // playback is paused.
                                    currentGroupIndex = groupPosition;
                                    currentSentences = ((Exercise.Section)sectionList.get(currentGroupIndex)).getItems();
                                    currentSentenceIndex = 0;
                                    if (mediaPlayer.isPlaying() && groupPosition == currentGroupIndex) {
                                        mediaPlayer.pause();
                                        isPlayingSentence = false;
                                        playButton.setText("开始播放");
                                    }
                                    sentenceAdapter.notifyAdapter();
                                }
                                // Returning false lets the list perform its own expand or collapse
                                // after this code runs.
                                return false;
                            }
                        });
                        // Opening a group collapses every other one, so at most one section is
                        // open at a time.
                        sentenceList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {
                                int groupCount = sentenceList.getExpandableListAdapter().getGroupCount();
                                for (int i = 0; i < groupCount; i++) {
                                    if (i != groupPosition) {
                                        sentenceList.collapseGroup(i);
                                    }
                                }
                            }
                        });
                        // Hides the default group indicator; getGroupView draws its own arrow icon
                        // instead.
                        sentenceList.setGroupIndicator(null);
                        innerLayout.setVisibility(View.VISIBLE);
                        // Opens the first section so the selected sentence is visible right after
                        // loading.
                        if (!sentenceList.isGroupExpanded(0)) {
                            sentenceList.expandGroup(0);
                        }
                    }
                    break;
                // Any other message code shows a load-error toast and hides the inner layout.
                default:
                    ToastUtil.show("读取课文数据出错");
                    innerLayout.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };

    /**
     * Groups are sections and children are sentences; binding reads the activity's cursor and mode
     * flags, so notifyAdapter is enough to restyle every row.
     */
    public class SentenceAdapter extends BaseExpandableListAdapter {
        /**
         * View cache for one sentence row, stored as the view's tag and in childViewMap for
         * recolouring.
         */
        public class ChildHolder {
            public LinearLayout rowLayout;
            public TextView indexText;
            public TextView promptText;
            public TextView answerText;
            public LinearLayout translationLayout;
            public TextView translationText;
            public ListViewForScrollView optionsList;
        }

        public final LayoutInflater layoutInflater;
        /**
         * The same list object as sectionList when the adapter was created.
         */
        public final ArrayList sections;

        public SentenceAdapter(Context context, ArrayList sections) {
            this.layoutInflater = LayoutInflater.from(context);
            this.sections = sections;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return ((Exercise.Section)this.sections.get(groupPosition)).getItems().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public class GroupHolder {
            public ImageView arrowIcon;
            public TextView groupTitle;
            public TextView pageText;
        }

        /**
         * Reuses the recycled view's holder when possible, then refreshes text, click handling,
         * colours, translation and annotations from the activity's current state.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            View childView;
            if (convertView == null) {
                childHolder = new ChildHolder();
                childView = this.layoutInflater.inflate(LayoutIds.kewen_child_item, parent, false);
                childHolder.rowLayout = childView.findViewById(ResourceIds.row_layout);
                childHolder.promptText = childView.findViewById(ResourceIds.prompt_text);
                childHolder.indexText = childView.findViewById(ResourceIds.sub_text);
                childHolder.answerText = childView.findViewById(ResourceIds.answer_text);
                childHolder.translationText = childView.findViewById(ResourceIds.translation_text);
                childHolder.translationLayout = childView.findViewById(ResourceIds.translation_layout);
                childHolder.optionsList = childView.findViewById(ResourceIds.options_list);
                childView.setTag(childHolder);
            } else {
                childView = convertView;
                childHolder = (ChildHolder) convertView.getTag();
            }
            Exercise.Section.Item sentence = (Exercise.Section.Item) ((Exercise.Section)this.sections.get(groupPosition)).getItems().get(childPosition);
            childHolder.promptText.setText(sentence.getPrompt());
            childHolder.answerText.setText(sentence.getAnswer());
            // A new listener is attached on every bind, so it always holds this row's current
            // group and child positions.
            childHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old position is saved first so that row's highlight can be reset after
                    // the cursor moves.
                    int prevGroupIndex = currentGroupIndex;
                    int prevSentenceIndex = currentSentenceIndex;
                    // The section list changes only when a row of another section is tapped.
                    if (currentGroupIndex != groupPosition) {
                        currentGroupIndex = groupPosition;
                        currentSentences = ((Exercise.Section)sectionList.get(currentGroupIndex)).getItems();
                    }
                    currentSentenceIndex = childPosition;
                    ChildHolder prevHolder = findChildHolder(prevGroupIndex, prevSentenceIndex);
                    if (prevHolder != null) {
                        prevHolder.promptText.setTextColor(Color.BLACK);
                    }
                    ChildHolder currentHolder = findChildHolder(currentGroupIndex, currentSentenceIndex);
                    if (currentHolder != null) {
                        currentHolder.promptText.setTextColor(Color.RED);
                    }
                    // Pausing first and clearing the flag makes playSentence start the tapped
                    // sentence rather than continue the previous one.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        isPlayingSentence = false;
                    }
                    playSentence(mediaPlayer);
                }
            });
            // answerText follows showTranslation, which the translate button toggles.
            if (showTranslation) {
                childHolder.answerText.setVisibility(View.VISIBLE);
            } else {
                childHolder.answerText.setVisibility(View.GONE);
            }
            // Only the row under the cursor is red; every other row is reset to black, because
            // recycled views keep their old colour.
            if (currentSentenceIndex != -1 && currentSentenceIndex == childPosition && currentGroupIndex == groupPosition) {
                childHolder.promptText.setTextColor(Color.RED);
            } else {
                childHolder.promptText.setTextColor(Color.BLACK);
            }
            String translation = sentence.getTranslation();
            // The translation panel appears only in read mode and only for non-empty text; text
            // containing "<" is parsed as HTML.
            if (!isReadMode || TextUtils.isEmpty(translation)) {
                childHolder.translationLayout.setVisibility(View.GONE);
            } else {
                if (translation.contains("<")) {
                    childHolder.translationText.setText(AppConfig.fromHtml(translation));
                } else {
                    childHolder.translationText.setText(translation);
                }
                childHolder.translationLayout.setVisibility(View.VISIBLE);
            }
            // Annotations are shown in read mode whenever the list is non-null, even if it is
            // empty.
            boolean hasOptions = isReadMode && sentence.getOptions() != null;
            if (hasOptions) {
                childHolder.optionsList.setAdapter(new ExampleAdapter(KewenList4Activity.this, sentence.getOptions()));
                childHolder.optionsList.setVisibility(View.VISIBLE);
            } else {
                childHolder.optionsList.setVisibility(View.GONE);
            }
            // 将ChildHolder存入SparseArray中，键值为子项的平坦位置
            long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            int flatPosition = sentenceList.getFlatListPosition(packedPosition);
            // Later binds at the same flat position overwrite the entry, so the map keeps the
            // holder bound there most recently.
            childViewMap.put(flatPosition, childHolder);
            return childView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return ((Exercise.Section)this.sections.get(groupPosition)).getItems().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this.sections.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this.sections.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Binds a section header: an arrow that follows the expanded state, the label, and the
         * page number when one is present.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            View groupView;
            if (convertView == null) {
                groupHolder = new GroupHolder();
                groupView = this.layoutInflater.inflate(LayoutIds.kewen_group_item, parent, false);
                groupHolder.groupTitle = groupView.findViewById(ResourceIds.group_title);
                groupHolder.pageText = groupView.findViewById(ResourceIds.page_text);
                groupHolder.arrowIcon = groupView.findViewById(ResourceIds.arrow_icon);
                groupView.setTag(groupHolder);
            } else {
                groupView = convertView;
                groupHolder = (GroupHolder) convertView.getTag();
            }
            if (isExpanded) {
                groupHolder.arrowIcon.setImageResource(MipmapIds.ic_fold);
            } else {
                groupHolder.arrowIcon.setImageResource(MipmapIds.ic_unfold);
            }
            groupHolder.pageText.setVisibility(View.VISIBLE);
            // A description exists only when the row flag was 0 or more, and in that case the page
            // marker is removed from the label.
            if (((Exercise.Section)this.sections.get(groupPosition)).getDescription() != null) {
                // The pattern strips "(第" with at most one digit, an optional hyphen and one more
                // digit, then "页)"; "(第3-4页)" is removed, but "(第12-13页)" stays because each digit
                // slot matches only one digit.
                String cleanLabel = ((Exercise.Section)this.sections.get(groupPosition)).getLabel().replaceAll("\\(第\\d?-?\\d?页\\)", "");
                groupHolder.groupTitle.setText(cleanLabel);
                groupHolder.pageText.setText("page " + ((Exercise.Section)this.sections.get(groupPosition)).getDescription());
            } else {
                // Without a description the page text is cleared, which resets recycled headers,
                // and the label is shown unchanged.
                groupHolder.pageText.setText("");
                groupHolder.groupTitle.setText(((Exercise.Section)this.sections.get(groupPosition)).getLabel());
            }
            return groupView;
        }

        /**
         * Ids are the positions themselves, as returned by getGroupId and getChildId.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Public wrapper that the activity's handlers call to rebind every group and row.
         */
        public void notifyAdapter() {
            notifyDataSetChanged();
        }
    }

    /**
     * Renders a sentence's annotation details inside its row; datas and layoutInflater come from
     * BaseListAdapter.
     */
    public class ExampleAdapter extends BaseListAdapter {
        public ExampleAdapter(Context context, ArrayList list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            View view;
            // All views are looked up once per inflated row and kept in an ItemHolder on the
            // view's tag.
            if (convertView == null) {
                view = this.layoutInflater.inflate(LayoutIds.kewen_word_item, parent, false);
                TextView explanationView = view.findViewById(ResourceIds.explanation_text);
                TextView noteView = view.findViewById(ResourceIds.sub_text);
                TextView feedbackView = view.findViewById(ResourceIds.answer_text);
                TextView starView = view.findViewById(ResourceIds.translation_text);
                LinearLayout feedbackLayout = view.findViewById(ResourceIds.feedback_layout);
                LinearLayout extraLayout = view.findViewById(ResourceIds.extra_layout);
                LinearLayout expectedLayout = view.findViewById(ResourceIds.expected_layout);
                LinearLayout statusLayout = view.findViewById(ResourceIds.status_layout);
                LinearLayout exampleLayout = view.findViewById(ResourceIds.example_layout);
                LinearLayout ratingLayout = view.findViewById(ResourceIds.rating_layout);
                LinearLayout tipLayout = view.findViewById(ResourceIds.tip_layout);
                LinearLayout commentLayout = view.findViewById(ResourceIds.comment_layout);
                TextView extraView = view.findViewById(ResourceIds.extra_text);
                TextView expectedView = view.findViewById(ResourceIds.expected_text);
                TextView statusView = view.findViewById(ResourceIds.status_text);
                TextView exampleView = view.findViewById(ResourceIds.example_text);
                TextView ratingView = view.findViewById(ResourceIds.rating_text);
                TextView tipView = view.findViewById(ResourceIds.tip_text);
                TextView commentView = view.findViewById(ResourceIds.comment_text);
                TextView hintView = view.findViewById(ResourceIds.hint_text);
                TextView importantView = view.findViewById(ResourceIds.important_text);
                itemHolder = new ItemHolder(explanationView, noteView, feedbackView, starView, feedbackLayout, extraLayout, expectedLayout, statusLayout, exampleLayout, ratingLayout, tipLayout, commentLayout, extraView, expectedView, statusView, exampleView, ratingView, tipView, commentView, hintView, importantView);
                view.setTag(itemHolder);
            } else {
                view = convertView;
                itemHolder = (ItemHolder) convertView.getTag();
            }
            // Each field is shown only when non-empty and its layout is hidden otherwise, so
            // recycled rows never keep stale sections.
            Exercise.Section.Item.Detail wordTip1 = (Exercise.Section.Item.Detail) this.datas.get(position);
            // Explanation, note, feedback, extra, expected and rating are parsed as HTML, while
            // status, example, pinyin and comment are set as plain text.
            if (!TextUtils.isEmpty(wordTip1.getExplanation())) {
                itemHolder.explanationView.setText(AppConfig.fromHtml(wordTip1.getExplanation()));
                itemHolder.explanationView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.explanationView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wordTip1.getNote())) {
                itemHolder.noteView.setText(AppConfig.fromHtml(wordTip1.getNote()));
                itemHolder.noteView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.noteView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wordTip1.getFeedback())) {
                itemHolder.feedbackView.setText(AppConfig.fromHtml(wordTip1.getFeedback()));
                itemHolder.feedbackLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.feedbackLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wordTip1.getExtra())) {
                itemHolder.extraView.setText(AppConfig.fromHtml(wordTip1.getExtra()));
                itemHolder.extraLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.extraLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wordTip1.getExpected())) {
                itemHolder.expectedView.setText(AppConfig.fromHtml(wordTip1.getExpected()));
                itemHolder.expectedLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.expectedLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wordTip1.getStatus())) {
                itemHolder.statusView.setText(wordTip1.getStatus());
                itemHolder.statusLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.statusLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wordTip1.getExample())) {
                itemHolder.exampleView.setText(wordTip1.getExample());
                itemHolder.exampleLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.exampleLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(wordTip1.getRating())) {
                itemHolder.ratingView.setText(AppConfig.fromHtml(wordTip1.getRating()));
                itemHolder.ratingLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ratingLayout.setVisibility(View.GONE);
            }
            // The pinyin value goes into tipView and controls tipLayout.
            if (!TextUtils.isEmpty(wordTip1.getPinyin())) {
                itemHolder.tipView.setText(wordTip1.getPinyin());
                itemHolder.tipLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tipLayout.setVisibility(View.GONE);
            }
            // The public comment field is shown here, separately from the text set with
            // setComment.
            if (!TextUtils.isEmpty(wordTip1.comment)) {
                itemHolder.commentView.setText(wordTip1.comment);
                itemHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.commentLayout.setVisibility(View.GONE);
            }

            // A source of exactly "1" shows the important marker.
            if (wordTip1.getSource() != null && wordTip1.getSource().equals("1")) {
                itemHolder.importantView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.importantView.setVisibility(View.GONE);
            }
            // A tip of "1" gives three stars and anything else gives two; the longer label is used
            // only when the activity's current section is 0, not the section this row belongs to.
            if (wordTip1.getTip() != null && wordTip1.getTip().equals("1")) {
                if (currentGroupIndex == 0) {
                    itemHolder.starView.setText(" ★★★(重点单词)");
                } else {
                    itemHolder.starView.setText(" ★★★");
                }
            } else if (currentGroupIndex == 0) {
                itemHolder.starView.setText(" ★★(推荐学习单词)");
            } else {
                itemHolder.starView.setText("★★");
            }
            return view;
        }
    }

    /**
     * Plain holder for the views of one annotation row; the constructor only stores its arguments.
     */
    public static class ItemHolder {
        public LinearLayout tipLayout;
        public LinearLayout statusLayout;
        public LinearLayout exampleLayout;
        public LinearLayout ratingLayout;
        public LinearLayout commentLayout;
        public LinearLayout extraLayout;
        public LinearLayout expectedLayout;
        public LinearLayout feedbackLayout;
        public TextView explanationView;
        public TextView noteView;
        public TextView feedbackView;
        public TextView starView;
        public TextView hintView;
        public TextView commentView;
        public TextView extraView;
        public TextView expectedView;
        public TextView ratingView;
        public TextView exampleView;
        public TextView statusView;
        public TextView tipView;
        public TextView importantView;

        public ItemHolder(TextView explanationView, TextView noteView, TextView feedbackView, TextView starView, LinearLayout feedbackLayout, LinearLayout extraLayout, LinearLayout expectedLayout, LinearLayout statusLayout, LinearLayout exampleLayout, LinearLayout ratingLayout, LinearLayout tipLayout, LinearLayout commentLayout, TextView extraView, TextView expectedView, TextView statusView, TextView exampleView, TextView ratingView, TextView tipView, TextView commentView, TextView hintView, TextView importantView) {
            this.explanationView = explanationView;
            this.noteView = noteView;
            this.feedbackView = feedbackView;
            this.starView = starView;
            this.feedbackLayout = feedbackLayout;
            this.extraLayout = extraLayout;
            this.expectedLayout = expectedLayout;
            this.statusLayout = statusLayout;
            this.exampleLayout = exampleLayout;
            this.ratingLayout = ratingLayout;
            this.tipLayout = tipLayout;
            this.commentLayout = commentLayout;
            this.extraView = extraView;
            this.expectedView = expectedView;
            this.statusView = statusView;
            this.exampleView = exampleView;
            this.ratingView = ratingView;
            this.tipView = tipView;
            this.commentView = commentView;
            this.hintView = hintView;
            this.importantView = importantView;
        }
    }
}
