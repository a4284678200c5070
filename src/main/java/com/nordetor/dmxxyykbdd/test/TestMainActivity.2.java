package com.nordetor.dmxxyykbdd.test;

import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.AudioPlayer;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import json.JsonUtils;
import org.xutils.image.ImageOptions;
import app.dialog.ToastUtil;

public class TestMainActivity extends BaseActivity {
    public static MediaPlayer mediaPlayer;
    public List questionList;
    public TextView questionTitleText;
    public FlowLayout blankFlow;
    public MyGridView optionGrid;
    public ArrayList answerList;
    public ImageView questionImage;
    public TextView questionIndexText;
    public ScrollView resultScroll;
    public LinearLayout choiceLayout;
    public LinearLayout judgeLayout;
    public FlowLayout answerFlow;
    public LinearLayout blankLayout;
    public Button submitButton;
    public TextView scoreText;
    public TextView totalText;
    public Button nextButton;
    public LinearLayout audioLayout;
    public Button prevButton;
    public RelativeLayout answerCardLayout;
    public TextView accuracyText;
    public Button retryButton;
    public GridView answerCardGrid;
    public LinearLayout analysisLayout;
    public LinearLayout resultLayout;
    public TextView correctCountText;
    public MyGridView pictureGrid;
    public TextView wrongCountText;
    public AnswerCardAdapter answerCardAdapter;
    public Button confirmButton;
    public Button backButton;
    public ChoiceGridAdapter choiceGridAdapter;
    public TextView timeText;
    public ArrayList optionList;
    public LinearLayout headerLayout;
    public UserProfile userProfile;
    public TextView analysisText;
    public ListView questionListView;
    public LinearLayout pictureLayout;
    public LinearLayout matchLayout;
    public LinearLayout sortLayout;
    public TextView correctAnswerText;
    public ArrayList selectedItems;
    public FlowLayout wordFlow;
    public TextView selectedText;
    public Button answerCardButton;
    public long elapsedSeconds;
    public ArrayList resultList;
    public long totalSeconds;
    public LinearLayout bottomLayout;
    public LinearLayout topLayout;
    public ScrollView contentScroll;
    public Button playButton;
    public ResultAdapter resultAdapter;
    public boolean finished;
    public TextView tipText;
    public Book currentBook;
    public LinearLayout optionLayout;
    public LinearLayout readingLayout;
    public AnswerAdapter answerAdapter;
    public ImageView resultImage;
    public ScrollView questionScroll;
    public FlowLayout tagFlow;
    public ListViewForScrollView listPanel;
    public ImageOptions imageOptions;
    public String unitName;
    public Button finishButton;
    public Button closeButton;
    public ListView resultListView;
    public LinearLayout explainLayout;
    public TextView explainText;
    public PictureGridAdapter pictureGridAdapter;
    public TextView durationText;
    public TextView pageTitle;
    public TextView questionText;
    public ImageView audioImage;
    public String paperName;
    public String[] optionLabels;
    public LinearLayout fillLayout;
    public TextView progressText;
    public TextView noteText;
    public TextView userAnswerText;
    public String unitId;
    public TextView answerText;
    public TextView statusText;
    public OptionAdapter optionAdapter;
    public Button startButton;
    /**
     * Starts at -1, before any question index has been set.
     */
    public int currentIndex = -1;
    public long lastTickTime = 0L;
    public String currentType = "0";
    /**
     * The timer is created with the activity, but it only gets work when initData schedules
     * trialTask.
     */
    public Timer refreshTimer = new Timer();

    /**
     * These static helpers let code outside this class read and write the activity's fields and
     * call its private playAudio.
     */
    public static void callPlayAudio(TestMainActivity activity, String str, ImageView imageView) {
        activity.playAudio(str, imageView);
    }

    public static ScrollView getContentScroll(TestMainActivity activity) {
        return activity.contentScroll;
    }

    public static TextView getNoteText(TestMainActivity activity) {
        return activity.noteText;
    }

    public static ImageView getQuestionImage(TestMainActivity activity) {
        return activity.questionImage;
    }

    public static TextView getQuestionText(TestMainActivity activity) {
        return activity.questionText;
    }

    public static String getUnitId(TestMainActivity activity) {
        return activity.unitId;
    }

    public static OptionAdapter getOptionAdapter(TestMainActivity activity) {
        return activity.optionAdapter;
    }

    public static LinearLayout getPictureLayout(TestMainActivity activity) {
        return activity.pictureLayout;
    }

    public static ArrayList getSelectedItems(TestMainActivity activity) {
        return activity.selectedItems;
    }

    public static Button getConfirmButton(TestMainActivity activity) {
        return activity.confirmButton;
    }

    public static ListView getQuestionListView(TestMainActivity activity) {
        return activity.questionListView;
    }

    public static LinearLayout getExplainLayout(TestMainActivity activity) {
        return activity.explainLayout;
    }

    public static ChoiceGridAdapter getChoiceGridAdapter(TestMainActivity activity) {
        return activity.choiceGridAdapter;
    }

    public static void setSelectedItems(TestMainActivity activity, ArrayList arrayList) {
        activity.selectedItems = arrayList;
    }

    public static TextView getSelectedText(TestMainActivity activity) {
        return activity.selectedText;
    }

    public static TextView getQuestionTitleText(TestMainActivity activity) {
        return activity.questionTitleText;
    }

    public static LinearLayout getAudioLayout(TestMainActivity activity) {
        return activity.audioLayout;
    }

    public static LinearLayout getAnalysisLayout(TestMainActivity activity) {
        return activity.analysisLayout;
    }

    /**
     * Formats a second count as "mm:ss" under one hour and "hh:mm:ss" from one hour on, with each
     * part passed through AudioPlayer.twoDigits. Zero or negative input gives "00:00". For
     * example, 125 gives "02:05" and 3725 gives "01:02:05".
     */
    public static String formatDuration(int durationSeconds) {
        if (durationSeconds <= 0) {
            return "00:00";
        }
        int durationMinutes2 = durationSeconds / 60;
        if (durationMinutes2 < 60) {
            int durationSeconds3 = durationSeconds % 60;
            return AudioPlayer.twoDigits(durationMinutes2) + ":" + AudioPlayer.twoDigits(durationSeconds3);
        }
        // At this point the minute count is 60 or more, so the hour part is at least 1.
        int durationHours2 = durationMinutes2 / 60;
        // Anything over 99 hours is shown as the fixed text "99:59:59" so the hour part never
        // needs more than two digits.
        if (durationHours2 > 99) {
            return "99:59:59";
        }
        int durationMinutesRemainder2 = durationMinutes2 % 60;
        // These are the seconds left after whole hours. For 3725 that is 3725 - 3600 = 125, and
        // subtracting 2 * 60 below leaves 5.
        int durationSecondsRemainder = durationSeconds - (durationHours2 * 3600);
        return AudioPlayer.twoDigits(durationHours2) + ":" + AudioPlayer.twoDigits(durationMinutesRemainder2) + ":" + AudioPlayer.twoDigits(durationSecondsRemainder - (durationMinutesRemainder2 * 60));
    }

    public static TextView getTimeText(TestMainActivity activity) {
        return activity.timeText;
    }

    public static TextView getUserAnswerText(TestMainActivity activity) {
        return activity.userAnswerText;
    }

    public static Book getCurrentBook(TestMainActivity activity) {
        return activity.currentBook;
    }

    public static AnswerAdapter getAnswerAdapter(TestMainActivity activity) {
        return activity.answerAdapter;
    }

    public static RelativeLayout getAnswerCardLayout(TestMainActivity activity) {
        return activity.answerCardLayout;
    }

    public static ScrollView getQuestionScroll(TestMainActivity activity) {
        return activity.questionScroll;
    }

    public static void setNoteText(TestMainActivity activity, TextView textView) {
        activity.noteText = textView;
    }

    public static boolean isFinished(TestMainActivity activity) {
        return activity.finished;
    }

    public static LinearLayout getChoiceLayout(TestMainActivity activity) {
        return activity.choiceLayout;
    }

    public static LinearLayout getReadingLayout(TestMainActivity activity) {
        return activity.readingLayout;
    }

    public static LinearLayout getBottomLayout(TestMainActivity activity) {
        return activity.bottomLayout;
    }

    public static TextView getAnalysisText(TestMainActivity activity) {
        return activity.analysisText;
    }

    public static void setPictureGridAdapter(TestMainActivity activity, PictureGridAdapter pictureGridAdapter) {
        activity.pictureGridAdapter = pictureGridAdapter;
    }

    public static Button getFinishButton(TestMainActivity activity) {
        return activity.finishButton;
    }

    public static ImageView getResultImage(TestMainActivity activity) {
        return activity.resultImage;
    }

    public static long getLastTickTime(TestMainActivity activity) {
        return activity.lastTickTime;
    }

    public static Button getNextButton(TestMainActivity activity) {
        return activity.nextButton;
    }

    public static FlowLayout getAnswerFlow(TestMainActivity activity) {
        return activity.answerFlow;
    }

    public static Button getPrevButton(TestMainActivity activity) {
        return activity.prevButton;
    }

    public static ScrollView getResultScroll(TestMainActivity activity) {
        return activity.resultScroll;
    }

    public static AnswerCardAdapter getAnswerCardAdapter(TestMainActivity activity) {
        return activity.answerCardAdapter;
    }

    public static LinearLayout getBlankLayout(TestMainActivity activity) {
        return activity.blankLayout;
    }

    public static ArrayList getAnswerList(TestMainActivity activity) {
        return activity.answerList;
    }

    public static FlowLayout getTagFlow(TestMainActivity activity) {
        return activity.tagFlow;
    }

    public static Button getStartButton(TestMainActivity activity) {
        return activity.startButton;
    }

    public static MyGridView getOptionGrid(TestMainActivity activity) {
        return activity.optionGrid;
    }

    public static void setCurrentIndex(TestMainActivity activity, int i) {
        activity.currentIndex = i;
    }

    public static String getCurrentType(TestMainActivity activity) {
        return activity.currentType;
    }

    public static UserProfile getUserProfile(TestMainActivity activity) {
        return activity.userProfile;
    }

    /**
     * Plays audioUrl on the single static MediaPlayer shared by every instance of this activity,
     * and swaps the given button between the pause and play icons.
     */
    private void playAudio(String audioUrl, final ImageView playButton) {
        // The player is created lazily on the first call and then reused for later calls.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            if (mediaPlayer != null) {
                // reset() returns the player to the idle state. setDataSource is only valid in
                // that state, so a second call while a clip is playing or finished still works.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(audioUrl);
            // Preparation is asynchronous, so playback and the icon change happen later in
            // onPrepared rather than on this line.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer2) {
                    mediaPlayer2.start();
                    playButton.setImageResource(DrawableIds.pauseIcon);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer2) {
                    // The clip can finish after the activity has gone away, so the icon is only
                    // touched while the activity is still alive.
                    if (!AppUtils.isActivityAlive(TestMainActivity.this)) {
                        return;
                    }
                    playButton.setImageResource(DrawableIds.playIcon);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer2, int i, int i2) {
                    // Returning false tells MediaPlayer the error was not handled. MediaPlayer
                    // then calls the completion listener, which puts the play icon back.
                    return false;
                }
            });
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public static ArrayList getOptionList(TestMainActivity activity) {
        return activity.optionList;
    }

    public static ResultAdapter getResultAdapter(TestMainActivity activity) {
        return activity.resultAdapter;
    }

    public static LinearLayout getSortLayout(TestMainActivity activity) {
        return activity.sortLayout;
    }

    public static String getPaperName(TestMainActivity activity) {
        return activity.paperName;
    }

    public static String[] getOptionLabels(TestMainActivity activity) {
        return activity.optionLabels;
    }

    public static TextView getAnswerText(TestMainActivity activity) {
        return activity.answerText;
    }

    public static long getElapsedSeconds(TestMainActivity activity) {
        return activity.elapsedSeconds;
    }

    public static FlowLayout getBlankFlow(TestMainActivity activity) {
        return activity.blankFlow;
    }

    public static ImageOptions getImageOptions(TestMainActivity activity) {
        return activity.imageOptions;
    }

    public static void setTotalSeconds(TestMainActivity activity, long j) {
        activity.totalSeconds = j;
    }

    public static Button getPlayButton(TestMainActivity activity) {
        return activity.playButton;
    }

    /**
     * Returns correctCount / totalCount as a fraction with two decimals, not a percentage. For
     * example, 7 of 10 gives "0.70".
     */
    public static String formatRatio(int correctCount, int totalCount) {
        // The cast to float comes before the division. Without it, integer division would turn
        // every ratio below 1 into 0.
        return new DecimalFormat("0.00").format((float) correctCount / totalCount);
    }

    public static long getTotalSeconds(TestMainActivity activity) {
        return activity.totalSeconds;
    }

    public static void setSelectedText(TestMainActivity activity, TextView textView) {
        activity.selectedText = textView;
    }

    public static Button getSubmitButton(TestMainActivity activity) {
        return activity.submitButton;
    }

    public static TextView getQuestionIndexText(TestMainActivity activity) {
        return activity.questionIndexText;
    }

    public static ImageView getAudioImage(TestMainActivity activity) {
        return activity.audioImage;
    }

    @Override
    public void initData() {
        // The extras bundle is read without a null check, so this activity must be started with
        // "unit_id" and "unit_name" extras.
        BaseBundle bundle = getIntent().getExtras();
        this.unitId = bundle.getString("unit_id");
        String string = bundle.getString("unit_name");
        this.unitName = string;
        // The title is set before the id check, so the unit name still shows when the id is
        // missing and the toast appears.
        this.pageTitle.setText(string);
        String str = this.unitId;
        // An empty or missing unit id stops loading here. No question list is requested and no
        // trial timer is started.
        if (str == null || str.equals("")) {
            ToastUtil.show("数据错误！");
            return;
        }
        // The question list arrives later through questionHandler. Nothing after this line in
        // initData depends on that reply.
        AsyncHttpPost.getInstance(this.questionHandler).get_testlist(this.unitId);
        // The current book comes from the JSON stored in preferences, not from the intent extras.
        this.currentBook = (Book) JsonUtils.fromJson(AppPreferences.getBook(this), Book.class);
        // Start the trial check only for paid books that are not yet unlocked
        if (AppPreferences.getIfFree(this) != 1 && !AppPreferences.getBookStatus(this).equals("1")) {
            // The first check runs after 1 second and then repeats every 5 seconds on
            // refreshTimer's background thread until the timer is cancelled.
            this.refreshTimer.schedule(this.trialTask, 1000L, 5000L);
        }
    }
}
