/*
 * Runs one unit test of mixed question types. initData reads the unit id from the intent and asks
 * AsyncHttpPost for the question list. handler turns the reply rows into UserProfile objects in
 * listItems and shows the first one through showExercise. showExercise dispatches on the type
 * string "1" to "6" to one bind method, which fills that type's panel and wires option, picture or
 * drag listeners; those listeners record the user's answer on currentExercise, reached through
 * getCurrentItem or getPageSelector. The submit button grades every question and posts the
 * results, and resultHandler shows the returned record. A Timer polls the time since loading and,
 * for paid books, trialHandler offers purchase.
 */
package com.nordetor.dmxxyykbdd.test;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import app.dialog.MessageDialog;
import app.dialog.ToastUtil;
import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import android.os.BaseBundle;
import com.nordetor.resources.AudioPlayer;
import com.nordetor.resources.DrawableIds;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import java.io.IOException;
import java.text.DecimalFormat;
import json.JsonUtils;
import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.download.util.DensityUtil2;
import app.ui.binding.TimetableBinding;
import immersion.StatusBarUtil;
import java.util.Arrays;
import java.util.Collections;
import org.xutils.common.util.DensityUtil;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import java.io.File;
import org.xutils.x;
import android.content.ClipDescription;
import com.nordetor.resources.AppConfig;
import android.content.Context;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.AppConfig;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import com.nordetor.resources.ViewIds;
import android.widget.RadioButton;

public class TestMainActivity extends BaseActivity {
    /**
     * Being static, one player is shared by every instance of the activity, including the fresh
     * instance that retestButton starts. playAudio creates it on first use and resets it before
     * each new source, so starting one clip stops whatever clip was playing.
     */
    public static MediaPlayer mediaPlayer;
    public LinearLayout headerLayout;
    public List optionList;
    public AnswerListAdapter dataHelper;
    public ArrayList bookList;
    public TextView scoreText;
    public TextView analysisText;
    public FlowLayout wordFlow;
    public LinearLayout resultLayout;
    public TextView timeText;
    public TextView pointsText;
    public ArrayList historyList;
    public RelativeLayout rootLayout;
    public List answers;
    public GridView blankGrid;
    public MyGridView pictureGrid;
    public UserProfile currentQuestion;
    public LinearLayout optionLayout;
    public PictureGridAdapter gridAdapter;
    public ArrayList listItems;
    public LinearLayout footerLayout;
    public UserProfile currentExercise;
    public ListView chapterList;
    public LinearLayout layoutBody;
    public LinearLayout layoutLeft;
    public LinearLayout scoreLayout;
    public ArrayList selectedItems;
    public FlowLayout tagFlow;
    /**
     * Set to the wall-clock time when the question list finishes loading. trialTask measures the
     * trial period from it, and getStartTime returns it as the start of the answering time sent on
     * submission.
     */
    public long currentTime;
    public ArrayList wrongList;
    public TextView hintText;
    public long elapsedMillis;
    public LinearLayout choices;
    public TextView questionText2;
    public LinearLayout signs;
    public Button examButton;
    public ChoiceAdapter pageAdapter;
    /**
     * Set to true by resultHandler once a submission returns records. isSubmitted reads it, so the
     * submit button then only reopens the result view. showExercise also keeps buttonOk visible on
     * every question while it is true.
     */
    public boolean finished;
    public Book currentBook;
    public LinearLayout chaps;
    public LinearLayout choice3;
    public OptionAdapter optionAdapter;
    public ImageView giftImage;
    public ScrollView analysisScroll;
    public FlowLayout resultFlow;
    public ListViewForScrollView recordList;
    public ImageOptions imageOptions;
    public LinearLayout bottomLayout;
    public String cardCode;
    public Button buttonNext;
    public Button buttonPrevious;
    public ListView choiceList;
    public LinearLayout blankLayout;
    public List blankList;
    public RecordAdapter resultAdapter;
    public TextView progressText;
    public TextView unitText;
    public TextView typeText;
    public String[] answerOptions;
    public LinearLayout answerSheetLayout;
    public TextView resultText;
    public TextView rightCountText;
    public TextView wrongCountText;
    public String answerDisplay;
    public TextView explainText;
    public Button buttonSubmit;
    public TextView questionIndexText;
    /**
     * Stays -1 until handler loads the questions and sets it to 0. The next and previous buttons
     * and ChoiceAdapter update it before calling showExercise, whose button logic reads this field
     * rather than its argument.
     */
    public int currentIndex = -1;
    /**
     * Receives the submission time through setEndTime. getEndTime reads it back, and the answering
     * time is (lastSaveTime - currentTime) / 1000 seconds.
     */
    public long lastSaveTime = 0L;
    public String type = "0";
    /**
     * Bound to the main looper so handleMessage may update views, even though the network reply is
     * produced elsewhere. initData passes this handler to AsyncHttpPost.get_testlist.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // A null message is ignored. A message whose what is 136 but whose obj is null also
            // leaves the screen unchanged, because neither branch below acts on it.
            if (message != null) {
                // Message 136 carries the question rows as a JSONArray. Each row is a positional
                // array: id, type, content, options, image urls, answer, picture, audio, an unused
                // column 8, analysis, tip.
                if (message.what == 136) {
                    JSONArray rows = (JSONArray) message.obj;
                    if (rows != null) {
                        // Giving listItems a fresh list on every load stops a repeated message from
                        // appending to questions already shown.
                        TestMainActivity.setQuestionList(TestMainActivity.this, new ArrayList<>());
                        for (int i = 0; i < rows.length(); i++) {
                            JSONArray row = rows.optJSONArray(i);
                            int id = row.optInt(0, 0);
                            int questionType = row.optInt(1, 0);
                            String content = row.optString(2, "");
                            String options = row.optString(3, "");
                            String imageUrls = row.optString(4, "");
                            String answer = row.optString(5, "");
                            String picture = row.optString(6, "");
                            String audio = row.optString(7, "");
                            row.optString(8, "");
                            String analysis = row.optString(9, "");
                            String tip = row.optString(10, "");
                            // type 4 carries its analysis after a '^', type 5 uses "##" as line breaks
                            if (questionType == 4) {
                                // Appending the analysis after '^' means anything that later splits
                                // the content on '^' finds the analysis in the second part. This only
                                // holds if the stem itself has no '^'.
                                content = content + "^" + analysis;
                            } else if (questionType == 5) {
                                options = options.replace("##", "\r\n");
                            }
                            // Each row's columns map onto UserProfile setters that every bind
                            // method reads back: id to setPhone, type to setProvince, content to
                            // setCacheKey, options to setUserId, image urls to nickname, answer to
                            // setPassword, picture to setToken, audio to avatarUrl, tip to
                            // setCountry and analysis to setCity.
                            UserProfile question = new UserProfile();
                            // The id is kept as text. The submit button reads it back with
                            // getPhone as the label of each SubmitItem.
                            question.setPhone(String.valueOf(id));
                            // Stored as a string because showExercise and the navigation buttons
                            // compare it with "1" to "6". A type outside that range shows no
                            // panel, since showExercise hides every panel first.
                            question.setProvince(String.valueOf(questionType));
                            question.setCacheKey(content);
                            question.setUserId(options);
                            question.nickname = imageUrls;
                            question.setPassword(answer);
                            question.setToken(picture);
                            question.avatarUrl = audio;
                            question.setCountry(tip);
                            question.setCity(analysis);
                            // Each question starts unanswered. The answer handlers call
                            // setVip(true) once an answer is committed, and ChoiceAdapter colours
                            // a question number only when isVip is true.
                            question.setVip(Boolean.FALSE);
                            TestMainActivity.getQuestionList(TestMainActivity.this)
                                    .add(question);
                        }
                        // With zero rows nothing is shown and currentIndex stays -1. With at least
                        // one row the start time is recorded before showExercise(0), so both the
                        // trial timer and the answering time count from the moment the first
                        // question appears.
                        if (TestMainActivity.getQuestionList(TestMainActivity.this) != null
                                && TestMainActivity.getQuestionList(TestMainActivity.this).size() > 0) {
                            TestMainActivity.setCurrentIndex(TestMainActivity.this, 0);
                            TestMainActivity.setCurrentTime(TestMainActivity.this, System.currentTimeMillis());
                            TestMainActivity.this.showExercise(0);
                            return;
                        }
                    }
                } else {
                    // Any reply code other than 136 shows a toast and hides the whole root layout,
                    // so the user sees no questions.
                    ToastUtil.show("\u6570\u636e\u6574\u7406\u4e2d\uff01");
                    TestMainActivity.getRootLayout(TestMainActivity.this).setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Receives the reply to submittest from the submit button. Code 138 carries the saved test
     * records as positional rows; any other code shows an error toast.
     */
    public Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                if (message.what == 138) {
                    JSONArray rows = (JSONArray) message.obj;
                    if (rows != null) {
                        // Replacing the list on each reply keeps a repeated reply from appending
                        // records twice.
                        TestMainActivity.setSelectedItems(TestMainActivity.this, new ArrayList<>());
                        for (int i = 0; i < rows.length(); i++) {
                            JSONArray row = rows.optJSONArray(i);
                            // Record columns are id, title, used seconds, score and answer. They
                            // go into MessageInfo as id to setId, score to setData, seconds to
                            // setDetail, answer to setHint and title to setUrl. setTitle receives
                            // the current user id and setMessage receives cardCode through
                            // getCode.
                            int id = row.optInt(0, 0);
                            String title = row.optString(1, "");
                            int usedSeconds = row.optInt(2, 0);
                            int score = row.optInt(3, 0);
                            String answer = row.optString(4, "");
                            MessageInfo info = new MessageInfo();
                            info.setId(String.valueOf(id));
                            info.setTitle(String.valueOf(TestMainActivity.this.myuser.userId));
                            info.setMessage(TestMainActivity.getCode(TestMainActivity.this));
                            info.setData(String.valueOf(score));
                            info.setDetail(String.valueOf(usedSeconds));
                            info.setHint(answer);
                            info.setUrl(title);
                            TestMainActivity.getSelectedItems(TestMainActivity.this).add(info);
                        }
                    }
                    // Only a reply with at least one record switches the screen to the result
                    // view. An empty reply falls through to the failure toast further down.
                    if (TestMainActivity.getSelectedItems(TestMainActivity.this) != null
                            && TestMainActivity.getSelectedItems(TestMainActivity.this).size() > 0) {
                        // Marking the test finished and hiding the exam button with GONE stops
                        // a second submission from this screen.
                        TestMainActivity.setFinished(TestMainActivity.this, true);
                        TestMainActivity.getExamButton(TestMainActivity.this).setVisibility(View.GONE);
                        MessageInfo info = (MessageInfo) TestMainActivity.getSelectedItems(TestMainActivity.this)
                                .get(0);
                        // getDurationText returns answerCountText, which shows the score text of
                        // the first record.
                        TestMainActivity.getDurationText(TestMainActivity.this)
                                .setText(info.getData());
                        // getCountdownText returns authorText2. The seconds stored by setDetail
                        // are parsed and formatted; for example "75" gives 1 minute and 15
                        // seconds. Integer.parseInt throws if the text is not an integer.
                        TestMainActivity.getCountdownText(TestMainActivity.this)
                                .setText("\u7b54\u9898\u7528\u65f6\uff1a"
                                + TestMainActivity.formatDuration(Integer.parseInt(info.getDetail())));
                        // substring(0, 16) keeps the first 16 characters of the finish time, so
                        // getFinishTime has to return at least 16 characters.
                        TestMainActivity.getInfoText(TestMainActivity.this)
                                .setText("\u5b8c\u6210\u65f6\u95f4\uff1a"
                                + info.getFinishTime().substring(0, 16));
                        TestMainActivity.setResultAdapter(TestMainActivity.this,
                                new RecordAdapter(TestMainActivity.this,
                                TestMainActivity.getSelectedItems(TestMainActivity.this)));
                        // chapterList lists every returned record through RecordAdapter, one row
                        // per MessageInfo.
                        TestMainActivity.getChapterList(TestMainActivity.this)
                                .setAdapter(TestMainActivity.getResultAdapter(TestMainActivity.this));
                        // VISIBLE shows the result scroll. The question grid is then refilled
                        // with the same questions through ChoiceAdapter.
                        TestMainActivity.getContentScroll(TestMainActivity.this).setVisibility(View.VISIBLE);
                        // The answer card is rebuilt over listItems so its numbers show each
                        // question's committed state and right-or-wrong colour. Tapping a number
                        // jumps to that question through showExercise.
                        TestMainActivity.setPageAdapter(TestMainActivity.this,
                                new ChoiceAdapter(TestMainActivity.this,
                                TestMainActivity.getQuestionList(TestMainActivity.this)));
                        TestMainActivity.getBookGrid(TestMainActivity.this)
                                .setAdapter(TestMainActivity.getPageAdapter(TestMainActivity.this));
                        return;
                    }
                    // The submission reply had code 138 but carried no records, so the screen
                    // stays as it was and only a toast is shown.
                    ToastUtil.show("\u63d0\u4ea4\u5931\u8d25\uff01");
                    return;
                }
                // Reached for any reply code other than 138.
                ToastUtil.show("\u63d0\u4ea4\u505a\u9898\u7ed3\u679c\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u6d4b\u8bd5\uff01");
            }
        }
    };
    /**
     * Handles the single message kind that trialTask posts. It runs on the main looper, so it can
     * show a dialog.
     */
    public Handler trialHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // What 1 means trialTask found the trial period over. The price shown is the integer
            // sale price split into quotient and remainder by 100; for example "1990" gives 19 and
            // 90, shown as "19.90". getCurrentBook must be non-null and getSale_price must parse
            // as an integer, or this throws on the main thread.
            if (message.what == 1) {
                // sale price is stored in cents
                MessageDialog.createDialog(TestMainActivity.this, "",
                        "\u60a8\u53ef\u4ee5\u7ee7\u7eed\u4f53\u9a8c\u672c\u514d\u8d39\u5355\u5143",
                        "\u6216 \u4f7f\u7528\u672c\u518c\u4e66\u6240\u6709\u8bfe\u7a0b\u5185\u5bb9\uff0c\u53ea\u9700\u652f\u4ed8",
                        Integer.parseInt(TestMainActivity.getCurrentBook(TestMainActivity.this).getSale_price()) / 100
                        + "."
                        + Integer.parseInt(TestMainActivity.getCurrentBook(TestMainActivity.this).getSale_price()) % 100,
                        null, "\u524d\u5f80\u652f\u4ed8", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pay screen is started from the application context, and this
                        // activity stays underneath it.
                        Intent intent = new Intent(TestMainActivity.this.getApplicationContext(), PayDemoActivity.class);
                        TestMainActivity.this.startActivity(intent);
                    }
                }, "\u7ee7\u7eed\u4f53\u9a8c", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second button only closes the dialog. The test goes on, and no
                        // further dialog follows because the Timer is cancelled just below.
                        dialog.dismiss();
                    }
                }).show();
                // Cancelling the Timer stops trialTask, so the dialog appears once per activity
                // instance. A cancelled Timer cannot schedule tasks again.
                TestMainActivity.this.refreshTimer.cancel();
            }
            super.handleMessage(message);
        }
    };
    /**
     * One background thread runs trialTask. initData schedules it, and both trialHandler and
     * onDestroy cancel it.
     */
    public Timer refreshTimer = new Timer();
    // after three minutes of trial use, asks the main thread to offer the purchase
    public TimerTask trialTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's thread, so it only posts a Message and never touches views. Once
            // 180000 ms (3 minutes) have passed since currentTime, it posts on every 5-second tick
            // until trialHandler cancels the Timer.
            if (System.currentTimeMillis() - TestMainActivity.getCurrentTime(TestMainActivity.this) > 180000L) {
                Message message = new Message();
                message.what = 1;
                TestMainActivity.this.trialHandler.sendMessage(message);
            }
        }
    };

    public static TextView getResultText(TestMainActivity activity) {
        return activity.resultText;
    }

    /**
     * Returns buttonExtra, which injectView takes from the binding's buttonFive.
     */
    public static Button getButtonExtra(TestMainActivity activity) {
        return activity.buttonExtra;
    }

    public static List getAnswers(TestMainActivity activity) {
        return activity.answers;
    }

    public static String getCardCode(TestMainActivity activity) {
        return activity.cardCode;
    }

    public static void setFinished(TestMainActivity activity, boolean finished) {
        activity.finished = finished;
    }

    public static RecordAdapter getResultAdapter(TestMainActivity activity) {
        return activity.resultAdapter;
    }

    public static void setQuestionList(TestMainActivity activity, ArrayList list) {
        activity.listItems = list;
    }

    public static void setCurrentTime(TestMainActivity activity, long time) {
        activity.currentTime = time;
    }

    public static ImageView getAvatarImage(TestMainActivity activity) {
        return activity.avatarImage;
    }

    public static ArrayList getWrongList(TestMainActivity activity) {
        return activity.wrongList;
    }

    public static int getCurrentIndex(TestMainActivity activity) {
        return activity.currentIndex;
    }

    public static LinearLayout getHeaderBar2(TestMainActivity activity) {
        return activity.headerBar2;
    }

    public static void setPageAdapter(TestMainActivity activity, ChoiceAdapter adapter) {
        activity.pageAdapter = adapter;
    }

    public static TextView getAnalysisText(TestMainActivity activity) {
        return activity.analysisText;
    }

    public List questionList;
    public TextView questionTitleText;
    public FlowLayout blankFlow;
    public MyGridView optionGrid;
    public ArrayList answerList;
    public ImageView questionImage;
    public ScrollView resultScroll;
    public LinearLayout judgeLayout;
    public Button submitButton;
    public TextView totalText;
    public LinearLayout audioLayout;
    public Button prevButton;
    public RelativeLayout answerCardLayout;
    public Button retryButton;
    public GridView answerCardGrid;
    public TextView correctCountText;
    public ChoiceAdapter answerCardAdapter;
    public Button confirmButton;
    public ChoiceAdapter choiceGridAdapter;
    public UserProfile userProfile;
    public ListView questionListView;
    public LinearLayout pictureLayout;
    public LinearLayout matchLayout;
    public LinearLayout sortLayout;
    public Button answerCardButton;
    public long elapsedSeconds;
    public ArrayList resultList;
    public long totalSeconds;
    public LinearLayout topLayout;
    public Button playButton;
    public LinearLayout readingLayout;
    public ImageView resultImage;
    public ScrollView questionScroll;
    public String unitName;
    public Button finishButton;
    public Button closeButton;
    public ListView resultListView;
    public LinearLayout explainLayout;
    public PictureGridAdapter pictureGridAdapter;
    public ImageView audioImage;
    public String paperName;
    public String[] optionLabels;
    public LinearLayout fillLayout;
    public TextView userAnswerText;
    public String unitId;
    public TextView statusText;
    public Button startButton;
    public long lastTickTime = 0L;
    public String currentType = "0";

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

    public static ChoiceAdapter getChoiceGridAdapter(TestMainActivity activity) {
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
     * Formats a number of seconds as minutes and seconds, or as hours, minutes and seconds once it
     * reaches an hour. Zero and negative input return "00:00" straight away.
     */
    public static String formatDuration(int durationSeconds) {
        if (durationSeconds <= 0) {
            return "00:00";
        }
        // Below one hour only minutes and seconds are shown. For example, 75 seconds gives minutes
        // 1 and seconds 15, each passed through AudioPlayer.twoDigits.
        int durationMinutes2 = durationSeconds / 60;
        if (durationMinutes2 < 60) {
            int durationSeconds3 = durationSeconds % 60;
            return AudioPlayer.twoDigits(durationMinutes2) + ":" + AudioPlayer.twoDigits(durationSeconds3);
        }
        // From 60 minutes on the hour part is taken. 3725 seconds gives 62 minutes, which is 1
        // hour.
        int durationHours2 = durationMinutes2 / 60;
        // 100 hours or more (360000 seconds and up) collapses to a fixed cap string instead of a
        // wider hour field.
        if (durationHours2 > 99) {
            return "99:59:59";
        }
        int durationMinutesRemainder2 = durationMinutes2 % 60;
        // Seconds left after removing whole hours; for 3725 this is 3725 - 3600 = 125. The return
        // then removes 2 whole minutes (120), leaving 5, so the parts are 1, 2 and 5.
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

    public static TimetableBinding getAnswerAdapter(TestMainActivity activity) {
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

    public static ChoiceAdapter getAnswerCardAdapter(TestMainActivity activity) {
        return activity.answerCardAdapter;
    }

    public static LinearLayout getBlankLayout(TestMainActivity activity) {
        return activity.blankLayout;
    }

    public static ArrayList getAnswerList(TestMainActivity activity) {
        return activity.answerList;
    }

    /**
     * Returns flowTags, the container of blank labels that showQuestion builds, not tagFlow.
     */
    public static FlowLayout getTagFlow(TestMainActivity activity) {
        return activity.flowTags;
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
     * Plays one audio source through the shared static player and swaps the given icon between
     * pause and play as playback starts and ends.
     */
    private void playAudio(String audioUrl, final ImageView playButton) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            if (mediaPlayer != null) {
                // Resetting returns a used player to its idle state. Without it, setDataSource on
                // a player that already has a source throws IllegalStateException.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(audioUrl);
            // Preparation is asynchronous, so playback starts only in onPrepared. That is also
            // where the icon changes to pause.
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
                    // Completion can arrive after the activity has gone, so the icon is only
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
                    // Returning false lets MediaPlayer go on to call the completion listener, so
                    // an error also resets the icon to play.
                    return false;
                }
            });
        } catch (IOException e2) {
            // A failed setDataSource is only logged. The icon keeps its previous image and nothing
            // plays.
            e2.printStackTrace();
        }
    }

    /**
     * Returns answerList, the same list as getSelectedStates: one Boolean per blank of the chip
     * question, true while the blank holds a chip.
     */
    public static ArrayList getOptionList(TestMainActivity activity) {
        return activity.answerList;
    }

    /**
     * Returns answerFlow3, the chip container of the picture-blank question that bindDetail
     * builds.
     */
    public static FlowLayout getSortLayout(TestMainActivity activity) {
        return activity.answerFlow3;
    }

    public static String getPaperName(TestMainActivity activity) {
        return activity.paperName;
    }

    /**
     * Returns binding, the expected option for each blank of the chip question in blank order.
     */
    public static String[] getOptionLabels(TestMainActivity activity) {
        return activity.binding;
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
     * The ratio correct/total as text with two decimals, for example 7 of 9 gives "0.78". US
     * symbols keep '.' as the decimal separator, which the submit button depends on when it parses
     * the text back with Double.parseDouble.
     */
    public static String formatRatio(int correctCount, int totalCount) {
        return new DecimalFormat("0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format((float) correctCount / totalCount);
    }

    public static long getTotalSeconds(TestMainActivity activity) {
        return activity.totalSeconds;
    }

    public static void setSelectedText(TestMainActivity activity, TextView textView) {
        activity.selectedText = textView;
    }

    /**
     * Returns buttonConfirm, which injectView takes from resetTagsButton, so callers hide the chip
     * question's reset button rather than a submit button.
     */
    public static Button getSubmitButton(TestMainActivity activity) {
        return activity.buttonConfirm;
    }

    public static TextView getQuestionIndexText(TestMainActivity activity) {
        return activity.questionIndexText;
    }

    public static ImageView getAudioImage(TestMainActivity activity) {
        return activity.audioImage;
    }

    @Override
    public void initData() {
        // getExtras must not be null here: the intent has to carry extras, as retestButton's
        // intent does with unit_id and unit_name.
        BaseBundle bundle = getIntent().getExtras();
        this.unitId = bundle.getString("unit_id");
        String string = bundle.getString("unit_name");
        this.unitName = string;
        // The page title comes from unit_name and is set before the unit id is checked.
        this.pageTitle.setText(string);
        String str = this.unitId;
        // A missing or empty unit id shows a toast and returns, so no request is sent and the
        // trial timer is never scheduled.
        if (str == null || str.equals("")) {
            ToastUtil.show("数据错误！");
            return;
        }
        // The question list arrives later through handler. Nothing after this line in
        // initData depends on that reply.
        AsyncHttpPost.getInstance(this.handler).get_testlist(this.unitId);
        // The stored book JSON is parsed once here. trialHandler reads this book's sale price when
        // it offers purchase.
        this.currentBook = JsonUtils.fromJson(AppPreferences.getBook(this), Book.class);
        // Start the trial check only for paid books that are not yet unlocked
        if (AppPreferences.getIfFree(this) != 1 && !AppPreferences.getBookStatus(this).equals("1")) {
            // First run after 1 second, then every 5 seconds, on the Timer's own thread.
            this.refreshTimer.schedule(this.trialTask, 1000L, 5000L);
        }
    }
    public ImageListAdapter adapterLu;
    public ArrayList answerSheet;
    public ArrayList listRecords;
    public TimetableBinding answerAdapter;
    public AnswerAdapter blankAdapter;
    public List itemList;
    public ImageView closeImage, avatarImage, coverImage, closeIcon;
    public TextView countText, messageText, tipText, titleText, infoText, countdownText, durationText, answerCountText, durationText2, accuracyText, accuracyText2, tagText, dateText, durationView, correctAnswerText, authorText, authorText2, questionText, answerText, pageTitle, hintLabel, blankContainer, analysisText3, historyLink, analysisText5, noteText, selectedText;
    public LinearLayout choiceLayout, audioWrapLayout, answerHintLayout, contentLayout, answerHint, extraPanel, headerBar2, analysisLayout, blankSixLayout, explainPanel, layoutSide, explanationContainer, layoutWrap, sectionThree, answerPanel, actionLayout, actionRow, actionLayout2, headerBar;
    public ListView listView, answerListView2;
    public ListViewForScrollView answerListView, listPanel;
    public MyGridView bookGrid, answerGrid;
    public GridView gridList;
    public RelativeLayout answerListLayout;
    public FlowLayout flowTags, answerFlow, answerFlow2, answerFlow3;
    public Button backButton, buttonPrimary, buttonConfirm, nextButton, backButton3, backButton2, buttonExtra, answerButton, buttonRetry, buttonOk, buttonRight;
    public LinearLayout layoutLeft2;
    public ScrollView contentScroll, scrollView, bodyScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isActivityValid is false the image options are not built, and later image binds get
        // a null imageOptions.
        if (!isActivityValid()) return;
        // Every picture in this screen is loaded with these options: a 120 dp square stretched
        // with FIT_XY, with placeholderImage shown if loading fails.
        imageOptions = new ImageOptions.Builder().setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120)).setImageScaleType(ImageView.ScaleType.FIT_XY).setFailureDrawableId(DrawableIds.placeholderImage).build();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // answerAdapter.toolbar is read here, so injectView must already have inflated the binding
        // when this runs.
        StatusBarUtil.setStatusBarPadding(this, answerAdapter.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // The whole screen comes from one generated binding. Every field below is a reference
        // copied out of it, and several fields point at the same view.
        answerAdapter = TimetableBinding.inflate(getLayoutInflater());
        setContentView(answerAdapter.getRootView());
        listView = answerAdapter.listFour;
        blankContainer = answerAdapter.textTwo;
        authorText2 = answerAdapter.textSixteen;
        infoText = answerAdapter.textOne;
        buttonExtra = answerAdapter.buttonFive;
        backButton2 = answerAdapter.buttonOne;
        answerCountText = answerAdapter.textFifteen;
        contentScroll = answerAdapter.scrollOne;
        bookGrid = answerAdapter.gridOne;
        answerListLayout = answerAdapter.answerListLayout;
        answerButton = answerAdapter.buttonTwo;
        // answerButton and nextButton are the same view. When showExercise hides or shows
        // answerButton, it hides or shows the button whose listener moves to the next question.
        nextButton = answerAdapter.buttonTwo;
        // buttonOk and submitButton are the same view, so showExercise's buttonOk visibility rules
        // decide when the final submit can be tapped.
        buttonOk = answerAdapter.submitButton;
        answerGrid = answerAdapter.gridThree;
        explainPanel = answerAdapter.layoutTwenty;
        tagText = answerAdapter.textFourteen;
        headerBar = answerAdapter.layoutFourteen;
        durationText = answerAdapter.textEight;
        answerHint = answerAdapter.layoutFive;
        contentLayout = answerAdapter.layoutSix;
        actionRow = answerAdapter.layoutSeven;
        headerBar2 = answerAdapter.layoutEight;
        scrollView = answerAdapter.scrollTwo;
        bodyScroll = answerAdapter.bodyScroll;
        answerFlow3 = answerAdapter.flowThree;
        answerListView2 = answerAdapter.listThree;
        // buttonPrimary and buttonRetry are the submit and reset buttons of the word-bank
        // question; bindWordBank shows and hides them under these names.
        buttonPrimary = answerAdapter.submitMatchButton;
        buttonRetry = answerAdapter.resetMatchButton;
        layoutLeft2 = answerAdapter.layoutNineteen;
        dateText = answerAdapter.textThirteen;
        layoutSide = answerAdapter.layoutThirteen;
        countdownText = answerAdapter.textSeven;
        // backButton and backButton3 are the reset and submit buttons of the picture-blank
        // question; bindDetail toggles them under these names.
        backButton = answerAdapter.resetSortButton;
        backButton3 = answerAdapter.submitSortButton;
        answerFlow = answerAdapter.flowTwo;
        sectionThree = answerAdapter.layoutThree;
        blankSixLayout = answerAdapter.layoutEighteen;
        durationView = answerAdapter.textTwelve;
        explanationContainer = answerAdapter.layoutTwelve;
        noteText = answerAdapter.textFour;
        answerListView = answerAdapter.listTwo;
        buttonRight = answerAdapter.buttonEleven;
        // buttonConfirm is the reset button of the chip question. showQuestion hides it once the
        // blanks have been graded.
        buttonConfirm = answerAdapter.resetTagsButton;
        answerPanel = answerAdapter.layoutSeventeen;
        authorText = answerAdapter.textEleven;
        analysisLayout = answerAdapter.layoutEleven;
        analysisText3 = answerAdapter.textFive;
        pageTitle = answerAdapter.textTwentyOne;
        titleText = answerAdapter.textTwentyFour;
        avatarImage = answerAdapter.imageFour;
        questionText = answerAdapter.textTwentySix;
        correctAnswerText = answerAdapter.textSeventeen;
        flowTags = answerAdapter.flowFour;
        answerFlow2 = answerAdapter.flowOne;
        accuracyText = answerAdapter.textTwentyThree;
        answerText = answerAdapter.textTwentyFive;
        answerHintLayout = answerAdapter.layoutTwo;
        coverImage = answerAdapter.imageThree;
        gridList = answerAdapter.gridTwo;
        audioWrapLayout = answerAdapter.layoutSixteen;
        countText = answerAdapter.textTen;
        choiceLayout = answerAdapter.layoutTen;
        // tipText takes the binding's gridFour view, and bindDetail2 writes the analysis text into
        // it.
        tipText = answerAdapter.gridFour;
        actionLayout = answerAdapter.actionLayout;
        hintLabel = answerAdapter.textNine;
        extraPanel = answerAdapter.layoutNine;
        messageText = answerAdapter.textThree;
        listPanel = answerAdapter.listOne;
        durationText2 = answerAdapter.textTwenty;
        accuracyText2 = answerAdapter.textTwentyTwo;
        layoutWrap = answerAdapter.layoutOne;
        closeImage = answerAdapter.imageTwo;
        closeIcon = answerAdapter.imageOne;
        analysisText5 = answerAdapter.textNineteen;
        historyLink = answerAdapter.textEighteen;
        actionLayout2 = answerAdapter.layoutFour;
        analysisText = answerAdapter.analysisText;
        audioPanel = answerAdapter.audioPanel;
        backLayout = answerAdapter.backLayout;
        chapterList = answerAdapter.chapterList;
        examButton = answerAdapter.examButton;
        explanationView = answerAdapter.explanationView;
        finishButton = answerAdapter.finishButton;
        firstAudioIcon = answerAdapter.firstAudioIcon;
        firstAudioLayout = answerAdapter.firstAudioLayout;
        hintButton = answerAdapter.hintButton;
        hintText = answerAdapter.hintText;
        historyText = answerAdapter.historyText;
        layoutLeft = answerAdapter.layoutLeft;
        loadImageIcon = answerAdapter.loadImageIcon;
        matchLayout = answerAdapter.matchLayout;
        pointsText = answerAdapter.pointsText;
        prevButton = answerAdapter.prevButton;
        previewIcon = answerAdapter.previewIcon;
        previewView = answerAdapter.previewView;
        questionImage = answerAdapter.questionImage;
        resetMatchButton = answerAdapter.resetMatchButton;
        resetSortButton = answerAdapter.resetSortButton;
        resetTagsButton = answerAdapter.resetTagsButton;
        resultLayout = answerAdapter.resultLayout;
        retestButton = answerAdapter.retestButton;
        rootLayout = answerAdapter.rootLayout;
        secondAudioIcon = answerAdapter.secondAudioIcon;
        secondAudioLayout = answerAdapter.secondAudioLayout;
        sortLayout = answerAdapter.sortLayout;
        submitButton = answerAdapter.submitButton;
        submitMatchButton = answerAdapter.submitMatchButton;
        submitSortButton = answerAdapter.submitSortButton;
        tipPanel = answerAdapter.tipPanel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Timer is cancelled only when isActivityValid holds. Cancelling stops trialTask from
        // posting after the activity is destroyed.
        if (isActivityValid()) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        }
    }

    /**
     * Shows the given item: builds the draggable option chips and the answer grid.
     */
    public void bindDetail(UserProfile item) {
        // Fills the picture-blank question (type 6): one draggable chip per option and a grid with
        // one picture blank per line of getUserId.
        userProfile = item;
        headerBar.setVisibility(View.GONE);
        // The reset and submit buttons start visible and are hidden again below if the question
        // was already answered.
        backButton.setVisibility(View.VISIBLE);
        backButton3.setVisibility(View.VISIBLE);
        // Clearing first keeps chips from an earlier showing of this question from piling up.
        answerFlow3.removeAllViews();
        // The same options string is split twice. The sorted copy orders the chips, and the
        // unsorted copy keeps each blank's expected option in place. For example, "cat^apple^bird"
        // gives chips apple, bird and cat, while the blanks expect cat, apple and bird.
        String[] optonsTmp = item.getOptions().split("\\^");
        String[] userTmp = item.getOptions().split("\\^");
        Arrays.sort(optonsTmp);
        itemList = Arrays.asList(optonsTmp);
        // There must be exactly one line of getUserId per option. On a mismatch a toast is shown
        // and the method returns with no chips and no grid adapter.
        String[] userIds = item.getUserId().split("\r\n");
        if (userTmp.length != userIds.length) {
            ToastUtil.show("数据初始化失败!");
            return;
        }
        // BlankItem label is the line of getUserId, which getValue returns and ImageListAdapter
        // uses as the picture file name. value is the expected option, which getText2 returns
        // because answer is left null here. hint starts empty and later holds the option the user
        // dropped.
        answerSheet = new ArrayList();
        for (int i = 0; i < userTmp.length; i++) {
            BlankItem blankItem = new BlankItem();
            blankItem.setLabel(userIds[i]);
            blankItem.setHint("");
            blankItem.setValue(userTmp[i]);
            answerSheet.add(blankItem);
        }
        // Each chip's tag is its option text. The long-press drag carries that tag, and a drop
        // that replaces a chip shows the chip again by matching this tag.
        for (int i = 0; i < itemList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setTag(itemList.get(i));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setHeight(DensityUtil2.dp2px(this, 40));
            textView.setTextSize(DensityUtil2.dp2px(this, 7));
            textView.setText("" + itemList.get(i));
            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5));
            textView.setLayoutParams(marginLayoutParams);
            textView.setBackgroundResource(DrawableIds2.itemBackground);
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth(DensityUtil2.dp2px(this, 40));
            textView.setMinHeight(DensityUtil2.dp2px(this, 40));
            textView.setPadding(DensityUtil2.dp2px(this, 5), 0, DensityUtil2.dp2px(this, 5), 0);
            // A long press marks the chip through setSelectedText and then starts a drag. The
            // chip's tag, which is its option string, is carried as plain-text clip data, so a
            // drop target can read which option was dragged.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    TestMainActivity.setSelectedText(TestMainActivity.this, (TextView) view);
                    ClipData.Item dataItem = new ClipData.Item((String) view.getTag());
                    ClipData dragData = new ClipData("", new String[]{"text/plain"}, dataItem);
                    View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
                    view.startDrag(dragData, dragShadow, null, 0);
                    return true;
                }
            });
            answerFlow3.addView(textView);
        }
        // An answered question is shown read-only: both buttons and every chip are hidden. Each
        // blank's hint is rebuilt from the stored answer, whose parts are indexes into
        // answerSheet.
        if (item.isVip()) {
            backButton.setVisibility(View.GONE);
            backButton3.setVisibility(View.GONE);
            String[] userIndexs = item.getEmail().split("\\^");
            for (int i = 0; i < answerSheet.size(); i++) {
                // Chip i is hidden for every i below answerSheet.size(). Chips and blanks come
                // from the same split, so their counts match.
                answerFlow3.getChildAt(i).setVisibility(View.GONE);
                BlankItem blankItem = (BlankItem) answerSheet.get(i);
                // Mirrors the encoding used by submitSortButton: a stored index k stands for blank
                // k's expected option. For example, stored "2^0^1" puts the expectations of blanks
                // 2, 0 and 1 into blanks 0, 1 and 2.
                BlankItem blankItemTw = (BlankItem) answerSheet.get(Integer.parseInt(userIndexs[i]));
                blankItem.setHint(blankItemTw.getText2());
            }
        }
        // Image URLs, one per line of nickname, lined up by position with answerSheet.
        // ImageListAdapter uses them when a picture is not in the local cache.
        String[] strA = item.nickname.split("\r\n");
        ArrayList arrayList2 = new ArrayList();
        Collections.addAll(arrayList2, strA);
        adapterLu = new ImageListAdapter(this, answerSheet, arrayList2);
        answerGrid.setAdapter(adapterLu);
        // The tip (getCountry) fills tagText, and its panel is shown only when the tip is
        // non-empty.
        if (item.getCountry() == null || item.getCountry().equals("")) {
            tagText.setText("");
            explainPanel.setVisibility(View.GONE);
        } else {
            tagText.setText(item.getCountry());
            explainPanel.setVisibility(View.VISIBLE);
        }
        // The analysis (getCity) goes into durationText. headerBar is shown here only for an
        // answered question; ImageListAdapter also shows it in answer mode.
        if (item.getCity() == null || item.getCity().equals("")) {
            durationText.setText("");
            headerBar.setVisibility(View.GONE);
        } else {
            durationText.setText(item.getCity());
            if (item.isVip()) {
                headerBar.setVisibility(View.VISIBLE);
            }
        }
    }
    public List checkIconList;
    public String[] binding;
    public String userAnswer;
    public TextView correctIndexText;
    public AnswerAdapter answerAdapter2;
    /**
     * Fills the chip question (type 3): one empty blank label per expected option, and one
     * tappable chip per distinct option. Tapping chips fills the blanks in order, and filling the
     * last blank grades the question.
     */
    public void showQuestion(UserProfile item) {
        currentQuestion = item;
        analysisLayout.setVisibility(View.GONE);
        correctAnswerText.setVisibility(View.GONE);
        buttonConfirm.setVisibility(View.VISIBLE);
        flowTags.removeAllViews();
        answerFlow2.removeAllViews();
        questionText.setText(item.getCacheKey());
        answerDisplay=item.getOptions().replace("^"," ");
        binding=item.getOptions().split("\\^");
        String[] answerTags = new String[]{};
        // For an answered question the stored answer gives, for each blank, the index into binding
        // of the option the user placed there.
        if (currentQuestion.isAnswered()) {
            answerTags=item.getEmail().split("\\^");
        }
        // One Boolean per blank, false while the blank is empty. A chip tap fills the first false
        // slot.
        answerList = new ArrayList();
        List newTagList = new ArrayList();
        for (int index = 0; index < binding.length; index++) {
            answerList.add(index, false);
            TextView label = new TextView(TestMainActivity.this);
            label.setTextColor(getResources().getColor(ColorIds.colorText));
            label.setHeight(DensityUtil2.dpToPx(TestMainActivity.this, 40));
            label.setTextSize(DensityUtil2.dpToPx(TestMainActivity.this,10));
            label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            label.setLayoutParams(params);
            label.setBackgroundResource(DrawableIds.optionBackground);
            label.setPadding(0, 0,0, 5);
            label.setMinHeight(DensityUtil2.dpToPx(TestMainActivity.this, 40));
            // The tag is the blank's position. The tap listener uses it to clear this blank's flag
            // in answerList.
            label.setTag(index);
            // The empty placeholder is two spaces, so the length check in the tap listener also
            // holds for an empty blank; tapping it just writes the placeholder back and sets its
            // flag false again.
            label.setText("  ");
            // For an answered blank the label shows the option the user placed, coloured wrong or
            // correct by comparison with the expected option. For example, with binding
            // ["I","am","here"] and a stored "0^2^1", blank 1 shows "here" against the expected
            // "am" and is coloured wrong. The stored answer needs one part per blank.
            if (currentQuestion.isAnswered()&&!answerTags[index].equals("")){
                buttonConfirm.setVisibility(View.GONE);
                label.setText(binding[Integer.parseInt(answerTags[index])]);
                if (!binding[Integer.parseInt(answerTags[index])].equals(binding[index])){
                    label.setTextColor(getResources().getColor(ColorIds.colorWrong));
                }else {
                    label.setTextColor(getResources().getColor(ColorIds.colorCorrect));
                }
                correctAnswerText.setVisibility(View.VISIBLE);
                correctAnswerText.setText(answerDisplay);
            }
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(label.getText().length()>0){
                        label.setText("  ");
                        label.setTextColor(getResources().getColor(ColorIds.colorText));
                        TestMainActivity.getOptionList(TestMainActivity.this).set((Integer) label.getTag(), Boolean.FALSE);
                    }
                }
            });
            flowTags.addView(label);
            // Duplicate options get a single chip. Chips stay in the flow after use, so the same
            // chip can fill several blanks; for example ["the","cat","the"] gives chips "cat" and
            // "the".
            if (!newTagList.contains(binding[index])) {
                newTagList.add(binding[index]);
            }
        }
        String[] choiceOptions=(String[])newTagList.toArray(new String[newTagList.size()]);
        // Sorting the distinct options keeps the chip order from revealing the blank order.
        Arrays.sort(choiceOptions);
        for (int index = 0; index < choiceOptions.length; index++) {
            TextView choiceLabel = new TextView(TestMainActivity.this);
            choiceLabel.setTag(index);
            choiceLabel.setTextColor(Color.parseColor("#ffffff"));
            choiceLabel.setHeight(DensityUtil2.dpToPx(TestMainActivity.this, 40));
            choiceLabel.setTextSize(DensityUtil2.dpToPx(TestMainActivity.this, 7));
            choiceLabel.setText(""+choiceOptions[index]);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil2.dpToPx(TestMainActivity.this, 5), DensityUtil2.dpToPx(TestMainActivity.this, 5), DensityUtil2.dpToPx(TestMainActivity.this, 5), DensityUtil2.dpToPx(TestMainActivity.this, 5));
            choiceLabel.setLayoutParams(params);
            choiceLabel.setBackgroundResource(com.nordetor.dmxxyykbdd.chipIds.chipBackground);
            choiceLabel.setGravity(Gravity.CENTER);
            choiceLabel.setMinWidth(DensityUtil2.dpToPx(TestMainActivity.this, 40));
            choiceLabel.setMinHeight(DensityUtil2.dpToPx(TestMainActivity.this, 40));
            choiceLabel.setPadding(DensityUtil2.dpToPx(TestMainActivity.this, 5),  0,DensityUtil2.dpToPx(TestMainActivity.this, 5), 0);
            // Puts this chip's text into the first empty blank and marks the blank filled. When no
            // blank is left empty, every blank is graded and the answer is committed on the
            // current exercise.
            choiceLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int index = 0; index <TestMainActivity.getOptionList(TestMainActivity.this).size(); index++) {
                        if (!(boolean)TestMainActivity.getOptionList(TestMainActivity.this).get(index)) {
                            ((TextView) TestMainActivity.getTagFlow(TestMainActivity.this).getChildAt(index)).setText(choiceLabel.getText());
                            TestMainActivity.getOptionList(TestMainActivity.this).set(index, true);
                            Boolean allFilled=true;
                            for (int index2 = 0; index2 <TestMainActivity.getOptionList(TestMainActivity.this).size(); index2++) {
                                if (!(boolean) TestMainActivity.getOptionList(TestMainActivity.this).get(index2)){
                                    allFilled=false;
                                    break;
                                }
                            }
                            if(allFilled){
                                Boolean correct = true;
                                String userAnswer="";
                                // Marks each blank and records the option index it holds, joined by "^"
                                for (int index0 = 0; index0 <TestMainActivity.getOptionLabels(TestMainActivity.this).length; index0++) {
                                    TextView label=(TextView)TestMainActivity.getTagFlow(TestMainActivity.this).getChildAt(index0);
                                    if (!label.getText().equals(TestMainActivity.getOptionLabels(TestMainActivity.this)[index0])) {
                                        label.setTextColor(getResources().getColor(ColorIds.colorWrong));
                                        correct=false;
                                    }else {
                                        label.setTextColor(getResources().getColor(ColorIds.colorCorrect));
                                    }
                                    for (int index1 = 0; index1 <TestMainActivity.getOptionLabels(TestMainActivity.this).length; index1++) {
                                        // Records the first option index whose text matches and
                                        // stops there, so the stored answer has one part per
                                        // blank even with duplicate options.
                                        if(label.getText().equals(TestMainActivity.getOptionLabels(TestMainActivity.this)[index1])){
                                            // A '^' follows every part except the last. For
                                            // example, three blanks filled "the", "cat", "the"
                                            // against ["the","cat","the"] give "0^1^0".
                                            if(index0<TestMainActivity.getOptionLabels(TestMainActivity.this).length-1){
                                                userAnswer=userAnswer+index1+"^";
                                            }else {
                                                userAnswer=userAnswer+index1;
                                            }
                                            break;
                                        }
                                    }
                                }
                                //set answer
                                TestMainActivity.getPageSelector(TestMainActivity.this).setEmail(userAnswer);
                                // getActive is what the submit button counts as a correct question
                                // and what ChoiceAdapter uses for its colour.
                                if (correct){
                                    playRightAudio();
                                    TestMainActivity.getPageSelector(TestMainActivity.this).setActive(true);
                                }else {
                                    playErrorAudio();
                                    TestMainActivity.getPageSelector(TestMainActivity.this).setActive(false);
                                }
                                // setVip(true) marks the question as committed, which the answer
                                // card and the navigation checks depend on.
                                TestMainActivity.getPageSelector(TestMainActivity.this).setVip(true);
                                TestMainActivity.getPageLabel(TestMainActivity.this).setVisibility(View.VISIBLE);
                                // getPageLabel returns correctAnswerText, and getUserRole returns
                                // answerDisplay, the options joined with spaces.
                                TestMainActivity.getPageLabel(TestMainActivity.this).setText(TestMainActivity.getUserRole(TestMainActivity.this));
                                // getSubmitButton returns buttonConfirm, so grading hides this
                                // question's reset button.
                                TestMainActivity.getSubmitButton(TestMainActivity.this).setVisibility(View.GONE);
                                // getHeaderLayout returns analysisLayout. It is shown only when
                                // the question has an analysis text.
                                if (TestMainActivity.getPageSelector(TestMainActivity.this).getCity() != null && !TestMainActivity.getPageSelector(TestMainActivity.this).getCity().equals("")) {
                                    TestMainActivity.getHeaderLayout(TestMainActivity.this).setVisibility(View.VISIBLE);
                                }
                            }
                            // One chip tap fills at most one blank.
                            break;
                        }
                    }
                }
            });
            answerFlow2.addView(choiceLabel);
        }
        if (item.getCountry() != null && !item.getCountry().equals("")) {
            authorText.setText(item.getCountry());
            answerPanel.setVisibility(View.VISIBLE);
        } else {
            authorText.setText("");
            answerPanel.setVisibility(View.GONE);
        }
        // The analysis text is always filled in when present, but its layout becomes visible only
        // for a question that is already answered.
        if (item.getCity() != null && !item.getCity().equals("")) {
            analysisText.setText(item.getCity());
            if(item.isAnswered()){
                analysisLayout.setVisibility(View.VISIBLE);
            }
        } else {
            analysisText.setText("");
            analysisLayout.setVisibility(View.GONE);
        }
    }



    public BaseListAdapter tagOptionAdapter;
    public ArrayList dataList;
    public ImageView previewIcon;
    public Button resetSortButton;
    public ArrayList sortList;
    public Button resetMatchButton;
    public BaseListAdapter sortAdapter;
    public Button submitMatchButton;
    public Button resetTagsButton;
    public Button retestButton;
    public ArrayList matchList;
    public TextView historyText;
    public LinearLayout secondAudioLayout;
    public BaseListAdapter matchAdapter;
    public boolean submitted;
    public LinearLayout firstAudioLayout;
    public ImageView loadImageIcon;
    public FlowLayout optionFlow;
    public LinearLayout backLayout;
    public Button hintButton;
    public ListView matchListView;
    public Button submitSortButton;
    public TextView indexText;

    /**
     * Each listener reads the current question through getCurrentItem when tapped, so one set of
     * listeners serves whichever question showExercise has shown.
     */
    @Override
    public void setListener() {

        loadImageIcon.setOnClickListener(v -> {
            v.setVisibility(View.GONE);

            // 本地缓存不存在时使用代理地址
            String filePath = MyApplication.cachePath + myuser.userId + "_" + getCurrentItem(this).getToken();
            File imageFile = new File(filePath);
            if (!imageFile.exists()) {
                filePath = MyApplication.getInstance().getProxyUrl(getCurrentItem(this).avatarUrl + "&filename=" + getCurrentItem(this).getToken());
            }

            // The tap first hides the load icon, then binds the picture and shows the image view.
            x.image().bind(getQuestionImage(this), filePath, getImageOptions(this), null);
            getQuestionImage(this).setVisibility(View.VISIBLE);
        });

        previewIcon.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            getPreviewView(this).setVisibility(View.VISIBLE);
        });

        nextButton.setOnClickListener(v -> {
            // A question must be done before moving on. On the last question the tap does nothing
            // further.
            if (!getCurrentItem(this).isDone()) {
                ToastUtil.show("题目还未完成！");
                return;
            }

            if (getCurrentIndex(this) < getQuestionList(this).size() - 1) {

                // The panel of the current type is hidden before the index moves, because
                // getQuestionType still holds the old question's type at this point.
                if (getQuestionType(this).equals("1")) {
                    getTypeOneLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("2")) {
                    getTypeTwoLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("3")) {
                    getTypeThreeLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("4")) {
                    getTypeFourLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("5")) {
                    getTypeFiveLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("6")) {
                    getTypeSixLayout(this).setVisibility(View.GONE);
                }

                // The index is updated before showExercise, whose button logic reads currentIndex.
                setCurrentIndex(this, getCurrentIndex(this) + 1);
                showExercise(getCurrentIndex(this));
            }
        });

        prevButton.setOnClickListener(v -> {
            // Mirrors the next button without the done check, so going back is allowed from an
            // unanswered question.
            if (getCurrentIndex(this) > 0) {
                if (getQuestionType(this).equals("1")) {
                    getTypeOneLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("2")) {
                    getTypeTwoLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("3")) {
                    getTypeThreeLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("4")) {
                    getTypeFourLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("5")) {
                    getTypeFiveLayout(this).setVisibility(View.GONE);
                } else if (getQuestionType(this).equals("6")) {
                    getTypeSixLayout(this).setVisibility(View.GONE);
                }
                setCurrentIndex(this, getCurrentIndex(this) - 1);
                showExercise(getCurrentIndex(this));
                if (getCurrentIndex(this) == 0) {
                    getPrevButton(this).setVisibility(View.GONE);
                }

                if (getCurrentIndex(this) < getQuestionList(this).size() - 1) {
                    getNextButton(this).setVisibility(View.VISIBLE);
                }
            }
        });

        firstAudioLayout.setOnClickListener(v -> {
            // The same local-file-or-proxy rule as the picture: a cached file named from the user
            // id and token, otherwise a proxy URL from avatarUrl and the token.
            String filePath = MyApplication.cachePath + myuser.userId + "_" + getCurrentItem(this).getToken();
            File audioFile = new File(filePath);
            if (!audioFile.exists()) {
                filePath = MyApplication.getInstance().getProxyUrl(getCurrentItem(this).avatarUrl + "&filename=" + getCurrentItem(this).getToken());
            }

            // The icon passed in is the one playAudio swaps between pause and play.
            callPlayAudio(this, filePath, getFirstAudioIcon(this));
        });

        resetTagsButton.setOnClickListener(v -> {
            // A committed question cannot be reset. Otherwise the stored answer, the correct flag,
            // every blank flag and every blank label are cleared.
            if (getCurrentItem(this).isDone()) {
                ToastUtil.show("已经提交不能修改！");
                return;
            }

            getCurrentItem(this).setActive(false);
            getCurrentItem(this).setEmail("");

            // The loop covers every entry of binding, which is one per blank label in flowTags.
            for (int j = 0; j < getAnswerOptions(this).length; j++) {
                getSelectedStates(this).set(j, false);
                TextView textView = (TextView) getTagFlow(this).getChildAt(j);
                textView.setText("  ");
                textView.setTextColor(getResources().getColor(R.color.colorBlank));
            }
        });

        hintButton.setOnClickListener(v -> {
            getHintText(this).setVisibility(View.VISIBLE);
            // getHintContent returns the current question's tip (getCountry). It stays on screen
            // for 3000 ms.
            getHintText(this).setText(getHintContent(this));
            new Handler().postDelayed(() -> {
                // The delayed hide may run after the activity has closed, so it checks first.
                if (!AppUtils.isActivityAlive(this)) {
                    return;
                }
                getHintText(this).setVisibility(View.GONE);
            }, 3000L);
        });

        secondAudioLayout.setOnClickListener(v -> {
            String filePath = MyApplication.cachePath + myuser.userId + "_" + getCurrentItem(this).getToken();
            File audioFile = new File(filePath);
            if (!audioFile.exists()) {
                filePath = MyApplication.getInstance().getProxyUrl(getCurrentItem(this).avatarUrl + "&filename=" + getCurrentItem(this).getToken());
            }

            callPlayAudio(this, filePath, getSecondAudioIcon(this));
        });

        // getSortLayout, getSortItems and getSortAdapter serve the picture-blank question (type 6)
        // that bindDetail builds. Reset shows every chip again and empties every blank.
        resetSortButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                ToastUtil.show("已经提交不能修改！");
                return;
            }

            getCurrentItem(this).setEmail("");
            getCurrentItem(this).setActive(false);

            // Chip j and blank j are paired by index; bindDetail creates both from the same option
            // split.
            for (int j = 0; j < getSortLayout(this).getChildCount(); j++) {
                getSortLayout(this).getChildAt(j).setVisibility(View.VISIBLE);
                ((BlankItem) getSortItems(this).get(j)).setHint("");
                getSortAdapter(this).notifyDataSetChanged();
            }
        });

        submitSortButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                return;
            }
            boolean allCompleted = true;
            // Every blank must hold an option before grading; otherwise a toast is shown and
            // nothing is committed.
            for (int i = 0; i < getSortItems(this).size(); i++) {
                if (((BlankItem) getSortItems(this).get(i)).getHint().equals("")) {
                    allCompleted = false;
                    break;
                }
            }

            if (!allCompleted) {
                ToastUtil.show("未作答完毕！");
                return;
            }

            // Committing hides both buttons, so the question cannot be changed after this point.
            getCurrentItem(this).setVip(true);
            getSortSubmitView(this).setVisibility(View.GONE);
            getSortResetView(this).setVisibility(View.GONE);

            StringBuilder studentAnswer = new StringBuilder(); // 学生答案
            boolean isCorrect = true; // 标记答案是否正确

            for (int j = 0; j < getSortItems(this).size(); j++) {
                // A blank is right when the option it holds equals its expected option (getText2).
                if (!((BlankItem) getSortItems(this).get(j)).getHint().equals(((BlankItem) getSortItems(this).get(j)).getText2())) {
                    isCorrect = false;
                }

                // Stores, for each blank, the index of the blank whose expected option it holds.
                // For example, expected ["cat","apple","bird"] holding ["cat","bird","apple"]
                // gives "0^2^1". bindDetail reverses this encoding when the question is shown
                // again.
                for (int k = 0; k < getSortItems(this).size(); k++) {
                    if (((BlankItem) getSortItems(this).get(j)).getHint().equals(((BlankItem) getSortItems(this).get(k)).getText2())) {
                        if (j < getSortItems(this).size() - 1) {
                            studentAnswer.append(k).append("^");
                        } else {
                            studentAnswer.append(k);
                        }
                    }
                }

            }

            getCurrentItem(this).setEmail(studentAnswer.toString());
            if (isCorrect) {
                getCurrentItem(this).setActive(true);
                playRightAudio();
            } else {
                getCurrentItem(this).setActive(false);
                playErrorAudio();
            }
            // Redraws the picture blanks after the stored answer and result have been set.
            getSortAdapter(this).notifyDataSetChanged();
        });

        // getMatchLayout, getMatchItems and getMatchAdapter serve the word-bank question (type 5)
        // that bindWordBank builds.
        resetMatchButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                ToastUtil.show("已经提交不能修改！");
                return;
            }

            getCurrentItem(this).setActive(false);
            getCurrentItem(this).setEmail("");

            for (int j = 0; j < getMatchLayout(this).getChildCount(); j++) {
                getMatchLayout(this).getChildAt(j).setVisibility(View.VISIBLE);
                ((BlankItem) getMatchItems(this).get(j)).setHint("");
                getMatchAdapter(this).notifyDataSetChanged();
            }
        });

        submitMatchButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                return;
            }
            boolean allCompleted = true;
            // Every sentence blank must hold a word before grading.
            for (int i = 0; i < getMatchItems(this).size(); i++) {
                if (((BlankItem) getMatchItems(this).get(i)).getHint().equals("")) {
                    allCompleted = false;
                    break;
                }
            }

            if (!allCompleted) {
                ToastUtil.show("未作答完毕！");
                return;
            }

            getCurrentItem(this).setVip(true);
            getMatchSubmitView(this).setVisibility(View.GONE);
            getMatchResetView(this).setVisibility(View.GONE);

            boolean isCorrect = true; // 标记答案是否正确
            StringBuilder studentAnswer = new StringBuilder();
            for (int j = 0; j < getMatchItems(this).size(); j++) {
                // Expected words here come from getExtraInfo, trimmed by bindWordBank; the
                // comparison is against the dropped word as it was dragged.
                if (!((BlankItem) getMatchItems(this).get(j)).getHint().equals(((BlankItem) getMatchItems(this).get(j)).getText2())) {
                    isCorrect = false;
                }

                // Same index encoding as the picture-blank submit. bindWordBank restores hints
                // from it for an answered question.
                for (int k = 0; k < getMatchItems(this).size(); k++) {
                    if (((BlankItem) getMatchItems(this).get(j)).getHint().equals(((BlankItem) getMatchItems(this).get(k)).getText2())) {

                        if (j < getMatchItems(this).size() - 1) {
                            studentAnswer.append(k).append("^");
                        } else {
                            studentAnswer.append(k);
                        }

                    }
                }

            }

            getCurrentItem(this).setEmail(studentAnswer.toString());
            if (isCorrect) {
                getCurrentItem(this).setActive(true);
                playRightAudio();
            } else {
                getCurrentItem(this).setActive(false);
                playErrorAudio();
            }
            getMatchAdapter(this).notifyDataSetChanged();
        });

        backLayout.setOnClickListener(v -> finish());

        finishButton.setOnClickListener(v -> finish());

        // The current screen closes and a new instance starts with the same unit id and name. The
        // new instance loads the questions again from the start.
        retestButton.setOnClickListener(v -> {
            finish();
            Intent intent = new Intent(getApplicationContext(), TestMainActivity.class);
            intent.putExtra("unit_id", getUnitId(this));
            intent.putExtra("unit_name", getUnitName(this));
            startActivity(intent);
        });

        historyText.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), TestHistoryActivity.class);
            intent.putExtra("unit_id", getUnitId(this));
            startActivity(intent);
        });

        submitButton.setOnClickListener(v -> {

            // After a successful submission this button only reopens the result view;
            // getResultLayout returns contentScroll.
            if (isSubmitted(this)) {
                getTitleText(this).setText("测验结果");
                getResultLayout(this).setVisibility(View.VISIBLE);
                return;
            }

            if (!getCurrentItem(this).isDone()) {
                ToastUtil.show("题目还未完成！");
                return;
            }

            boolean isValid = true;
            // Every question must be done; an unfinished one stops the submission with a toast.
            for (int j = 0; j < getQuestionList(this).size(); j++) {
                if (!((UserProfile) getQuestionList(this).get(j)).isDone()) {
                    isValid = false;
                    break;
                }
            }

            if (!isValid) {
                ToastUtil.show("还有题目没有完成！");
                return;
            }

            // One SubmitItem per question: its id from getPhone, the stored answer from getEmail,
            // and if_right 1 when getActive is true.
            List<SubmitItem> questionsList = new ArrayList<>();
            int correctCount = 0; // 答对题目数
            for (int i = 0; i < getQuestionList(this).size(); i++) {
                SubmitItem question = new SubmitItem();
                question.setLabel(((UserProfile) getQuestionList(this).get(i)).getPhone());
                question.setValue(((UserProfile) getQuestionList(this).get(i)).getEmail());
                question.setCount(((UserProfile) getQuestionList(this).get(i)).getActive() ? 1 : 0); // 0为答错
                questionsList.add(question);
                if (((UserProfile) getQuestionList(this).get(i)).getActive()) {
                    correctCount++;
                }
            }

            // The score is the rounded two-decimal ratio times 100. For example, 7 of 9 gives
            // "0.78", then 78.0, then 78.
            String score = String.valueOf((int) Math.round(Double.parseDouble(formatRatio(correctCount, getQuestionList(this).size())) * 100.0));

            // 计算答题时间，单位秒
            setEndTime(this, System.currentTimeMillis());
            // getStartTime returns currentTime, set when the questions loaded. For example, 125400
            // ms between load and submit gives 125 seconds.
            long answerDuration = (getEndTime(this) - getStartTime(this)) / 1000L;

            // 正确率
            String correctRate = String.valueOf((int) Math.round(Double.parseDouble(formatRatio(correctCount, getQuestionList(this).size())) * 100.0));

            // 提交答案到服务器
            AsyncHttpPost.getInstance(resultHandler).submittest(String.valueOf(myuser.userId), getUnitId(this), JsonUtils.toJson(questionsList), score, String.valueOf(answerDuration), correctRate);
        });

    }



    public TextView explanationView         = null;
    public LinearLayout tipPanel       = null;
    public LinearLayout audioPanel         = null;
    /**
     * The option list adapter of the type 4 question; getDetailsPanel returns it.
     */
    public AnswerAdapter choiceAdapter;


    /**
     * Fills the single-choice question (type 4), whose content holds the stem, then '^', then the
     * analysis.
     */
    public void bindQuestion(UserProfile userProfile) {
        this.userProfile = userProfile;
        explanationContainer.setVisibility(View.GONE);

        if (userProfile.getCacheKey().contains("^") == true) {
            // String.split drops trailing empty parts, so "Stem^" with an empty analysis gives one
            // part and goes to the second branch with an empty zip code.
            String tempGeCiArr[] = userProfile.getCacheKey().split("\\^");
            if (tempGeCiArr.length == 2) {
                userProfile.setRealName(tempGeCiArr[0]);
                userProfile.setZipCode(tempGeCiArr[1]);

                questionText.setText(AppConfig.fromHtml(userProfile.getRealName()));
                titleText.setText(AppConfig.fromHtml(userProfile.getZipCode()));
            } else {
                if (tempGeCiArr.length > 0) {
                    userProfile.setRealName(tempGeCiArr[0]);
                    userProfile.setZipCode("");

                    questionText.setText(AppConfig.fromHtml(userProfile.getRealName()));
                    titleText.setText(AppConfig.fromHtml(userProfile.getZipCode()));
                }
            }
        } else {
            questionText.setText(userProfile.getCacheKey());
        }

        String answerArr[] = userProfile.getUserId().split("\r\n");
        // getExtraInfo must be an integer string. The option at that index is marked selected; in
        // the adapters, "selected" marks the expected option.
        int selectIndex = Integer.parseInt(userProfile.getExtraInfo());

        if (answerArr.length > 0) {
            listRecords = new ArrayList();
            for (int i = 0; i < answerArr.length; i++) {
                ExerciseOption optionItem = new ExerciseOption();
                optionItem.setText(answerArr[i]);
                // Every row starts not correct. AnswerAdapter sets the correct flag on the row the
                // user picked.
                optionItem.setCorrect(false);
                if (i == selectIndex) {
                    optionItem.setSelected(true);
                } else {
                    optionItem.setSelected(false);
                }
                listRecords.add(optionItem);
            }

            // A new adapter each time keeps rows from a previous question from being reused.
            choiceAdapter = new AnswerAdapter(this, listRecords);
            answerListView.setAdapter(choiceAdapter);
        }

        if (userProfile.getCountry() != null && !userProfile.getCountry().equals("")) {

            durationView.setText(userProfile.getCountry());
            blankSixLayout.setVisibility(View.VISIBLE);
        } else {
            durationView.setText("");
            blankSixLayout.setVisibility(View.GONE);
        }

        if (userProfile.getCity() != null && !userProfile.getCity().equals("")) {

            explanationView.setText(userProfile.getCity());

            if (userProfile.isShowExplain() == true) {
                explanationContainer.setVisibility(View.VISIBLE);
            }
        } else {
            explanationView.setText("");
            explanationContainer.setVisibility(View.GONE);
        }

        // tipPanel appears only when the question has a picture token.
        if (userProfile.getToken() != null && !userProfile.getToken().equals("")) {

            tipPanel.setVisibility(View.VISIBLE);
        } else {
            tipPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the picture-choice question (type 2): a stem with a blank, a grid of pictures, and the
     * index and word of the right picture.
     */
    public void bindDetail2(UserProfile userProfile) {
        this.userProfile = userProfile;

        choiceLayout.setVisibility(View.GONE);

        String geCiArr[] = userProfile.getCacheKey().split("\\^");

        userProfile.setRealName(geCiArr[0]);

        if (userProfile.getRealName().indexOf("___") >= 0) {
            userProfile.setRealName(userProfile.getRealName().replace("___", "_?_"));
        }

        if (geCiArr.length >= 2) {
            userProfile.setZipCode(geCiArr[1]);
        }

        if (userProfile.getExtraInfo() != null && !userProfile.getExtraInfo().equals("")) {
            // A non-empty getExtraInfo must have the form "index^word". For example, "2^cat" gives
            // level 2, the right picture's index, and note "cat".
            userProfile.setLevel(Integer.parseInt(userProfile.getExtraInfo().split("\\^")[0]));

            userProfile.setNote(userProfile.getExtraInfo().split("\\^")[1]);
        }

        // getSubtitleText returns accuracyText, so the "_?_" replacement after a pick acts on this
        // text.
        accuracyText.setText(AppConfig.fromHtml(userProfile.getRealName()));

        if (userProfile.getZipCode() != null) {
            answerText.setText(AppConfig.fromHtml(userProfile.getZipCode()));
        }

        if (userProfile.getToken() != null && !userProfile.getToken().equals("")) {

            answerHintLayout.setVisibility(View.VISIBLE);
        }

        String[] arrImgPaths = userProfile.getUserId().split("\r\n");
        String[] arrImgUrls = userProfile.nickname.split("\r\n");
        // Picture names and URLs must have the same number of lines; on a mismatch the grid keeps
        // whatever adapter it had.
        if (arrImgPaths.length > 0 && arrImgPaths.length == arrImgUrls.length) {
            ArrayList<String> imagePaths = new ArrayList<>();
            Collections.addAll(imagePaths, arrImgPaths);

            ArrayList<String> imageUrls = new ArrayList<>();
            Collections.addAll(imageUrls, arrImgUrls);

            PictureGridAdapter imageAdapter = new PictureGridAdapter(this, imagePaths, imageUrls);
            gridList.setAdapter(imageAdapter);
        }

        if (userProfile.getCountry() != null && !userProfile.getCountry().equals("")) {

            countText.setText(userProfile.getCountry());
            audioPanel.setVisibility(View.VISIBLE);
        } else {
            countText.setText("");
            audioPanel.setVisibility(View.GONE);
        }

        // choiceLayout is the panel that getExplainPanel returns. PictureGridAdapter shows it
        // after a pick when an analysis exists.
        if (userProfile.getCity() != null && !userProfile.getCity().equals("")) {

            tipText.setText(userProfile.getCity());

            if (userProfile.isShowExplain() == true) {
                choiceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tipText.setText("");
            choiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the word-bank question (type 5): one sentence row per line of getUserId, and one
     * draggable chip per word in getExtraInfo.
     */
    public void bindWordBank(UserProfile userProfile)
    {
        this.userProfile = userProfile;

        layoutSide.setVisibility(View.GONE);
        buttonPrimary.setVisibility(View.VISIBLE);
        buttonRetry.setVisibility(View.VISIBLE);

        answerFlow.removeAllViews();

        // Split twice: the sorted copy orders the chips, and the unsorted copy gives each sentence
        // its expected word.
        String[] wordBankOpts = userProfile.getExtraInfo().split("\\^");
        String answersStr[] = userProfile.getExtraInfo().split("\\^");

        Arrays.sort(wordBankOpts);
        checkIconList = Arrays.asList(wordBankOpts);

        String answerOptions[] = userProfile.getUserId().split("\r\n");
        // There must be one expected word per sentence line; otherwise a toast is shown and no
        // rows or chips are built.
        if (answersStr.length == answerOptions.length) {

            historyList = new ArrayList();
            for (int i = 0; i < answersStr.length; i++) {
                BlankItem blankItem = new BlankItem();
                if (answerOptions[i].contains("^")) {
                    // Each line is "sentence^value" or just "sentence". A sentence without "___"
                    // gets " ___" appended, so every row has a blank; for example, "Hello" becomes
                    // "Hello ___".
                    blankItem.setLabel(answerOptions[i].split("\\^")[0]);
                    if (answerOptions[i].split("\\^")[0].contains("___") == false) {
                        blankItem.setLabel(answerOptions[i].split("\\^")[0] + " ___");
                    }
                    // The limit of -1 keeps a trailing empty part, so a line like "label^" gives
                    // an empty value.
                    if (answerOptions[i].split("\\^", -1)[1] != null) {
                        blankItem.setValue(answerOptions[i].split("\\^", -1)[1]);
                    }
                } else {

                    blankItem.setLabel(answerOptions[i]);

                    if (answerOptions[i].contains("___") == false) {

                        blankItem.setLabel(answerOptions[i].split("\\^")[0] + " ___");
                    }

                    blankItem.setValue("");
                }

                blankItem.setHint("");
                // The trimmed expected word is what getText2 returns, since answer takes
                // precedence over value.
                blankItem.setAnswer(answersStr[i].trim());
                historyList.add(blankItem);
            }

            for (int cp = 0; cp < checkIconList.size(); cp++) {
                // Chip text is trimmed in place. Arrays.asList gives a fixed-size list, but set is
                // allowed.
                checkIconList.set(cp, checkIconList.get(cp).toString().trim());
                TextView textView = new TextView(this);
                textView.setTag(checkIconList.get(cp));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dp2px(this, 40.0F));
                textView.setTextSize(DensityUtil2.dp2px(this, 7.0F));
                String name = checkIconList.get(cp).toString();
                textView.setText(name);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F));
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(DrawableIds2.chipBackground);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.dp2px(this, 40.0F));
                textView.setMinHeight(DensityUtil2.dp2px(this, 40.0F));
                textView.setPadding(DensityUtil2.dp2px(this, 5.0F), 0, DensityUtil2.dp2px(this, 5.0F), 0);
                // A long press starts dragging the word chip, carrying its text.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        TextView textView = (TextView) view;
                        // Records the chip being dragged. After a drop, AnswerListAdapter hides
                        // the view returned by getNoteText, so a used chip leaves the bank.
                        TestMainActivity.setNoteText(TestMainActivity.this, textView);
                        ClipData.Item item = new ClipData.Item((String) view.getTag());
                        ClipData dragData = new ClipData(""
                                , new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        view.startDrag(dragData, shadowBuilder, null, 0);
                        return true;
                    }
                });

                answerFlow.addView(textView);
            }

            // With explanations shown, the chips are hidden and each blank gets its stored answer.
            if (userProfile.isShowExplain() == true) {
                buttonPrimary.setVisibility(View.GONE);
                buttonRetry.setVisibility(View.GONE);

                // One stored index per sentence. Hint i becomes the expected word of the indexed
                // sentence, the reverse of submitMatchButton's encoding.
                String tempWordBank[] = userProfile.getEmail().split("\\^");
                for (int i = 0; i < historyList.size(); i++) {
                    answerFlow.getChildAt(i).setVisibility(View.GONE);
                    ((BlankItem) historyList.get(i)).setHint(((BlankItem) historyList.get(Integer.parseInt(tempWordBank[i]))).getText2());
                }
            }

            // getMatchAdapter returns this adapter, so the reset and submit buttons refresh these
            // rows.
            dataHelper = new AnswerListAdapter(this, historyList);

            answerListView2.setAdapter(dataHelper);

            if (userProfile.getCountry() != null && !userProfile.getCountry().equals("")) {
                dateText.setText(userProfile.getCountry());

                layoutLeft.setVisibility(View.VISIBLE);
            } else {
                dateText.setText("");
                layoutLeft.setVisibility(View.GONE);
            }

            // getNavPanel returns layoutSide. AnswerListAdapter also shows it in answer mode when
            // an analysis exists.
            if (userProfile.getCity() != null && !userProfile.getCity().equals("")) {

                countdownText.setText(userProfile.getCity());

                if (userProfile.isShowExplain() == true) {
                    layoutSide.setVisibility(View.VISIBLE);
                }
            } else {
                countdownText.setText("");

                layoutSide.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show("数据初始化失败!");
        }

    }























    public BaseListAdapter itemListAdapter;






    public LinearLayout listAnswer;





    /**
     * The question last bound by showSentencePractice; its token names the picture file to show.
     */
    public UserProfile boundProfile;//当前绑定的练习实体


    @Override
    public void initView() {




    }



    // Define a helper class to store label and icon references
    public class LabelIconHolder {
        public TextView label;
        public ImageView icon;

        public LabelIconHolder( TextView label, ImageView icon) {
            this.label = label;
            this.icon = icon;
        }


    }

    /**
     * One option row. isSelected marks the expected option, set from the bind method's correct
     * index. isCorrect marks the row the user picked, set by the adapters from the stored answer.
     * Both are boxed and stay null until set.
     */
    public class ExerciseOption{
        public String text;
        public Boolean isSelected;

        public Boolean isCorrect;

        public String getText3() {
            return text;
        }

        public void setSelected(Boolean selected) {
            this.isSelected = selected;
        }

        public Boolean isSelected() {
            return isSelected;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setCorrect(Boolean isCorrect) {

            this.isCorrect = isCorrect;
        }

        public Boolean isCorrect() {
            return isCorrect;
        }


    }

    /**
     * 绑定选项练习
     *
     * @param exercise 练习实体
     */
    public void showSentencePractice(UserProfile exercise) {
        // Fills the option question (type 1): stem and second text from the content, tip,
        // analysis, an optional picture, and one row per option.
        boundProfile=exercise;

        extraPanel.setVisibility(View.GONE);
        layoutWrap.setVisibility(View.GONE);


        // With no content both texts are cleared, and the zip code is set empty so later reads get
        // "".
        if(exercise.getCacheKey()==null){
            exercise.setRealName("");
            exercise.setZipCode("");
            durationText2.setText("");
            accuracyText2.setText("");

        }else{
            String[] cacheParts = exercise.getCacheKey().split("\\^");
            // 使用^分割后应该得到2个部分
            if (cacheParts.length == 2) {
                exercise.setRealName(cacheParts[0]);
                exercise.setZipCode(cacheParts[1]);
                durationText2.setText(AppConfig.fromHtml(exercise.getRealName()));
                accuracyText2.setText(AppConfig.fromHtml(exercise.getZipCode()));
            } else if (cacheParts.length > 0) {
                // 否则只取第一个部分，第二个部分设为空
                exercise.setRealName(cacheParts[0]);
                exercise.setZipCode("");
                durationText2.setText(AppConfig.fromHtml(exercise.getRealName()));
                accuracyText2.setText(AppConfig.fromHtml(exercise.getZipCode()));
            }
        }




        if(exercise.getCountry()==null||exercise.getCountry().equals("")){
            hintLabel.setText("");
            actionLayout.setVisibility(View.GONE);
        }else{
            hintLabel.setText(exercise.getCountry());
            actionLayout.setVisibility(View.VISIBLE);
        }

        // The analysis panel opens here only when isFeedbackShown is true; OptionAdapter also
        // opens it after a pick.
        if(exercise.getCity()==null||exercise.getCity().equals("")){
            messageText.setText("");
            extraPanel.setVisibility(View.GONE);
        }else{
            messageText.setText(exercise.getCity());
            if(exercise.isFeedbackShown()){
                extraPanel.setVisibility(View.VISIBLE);
            }

        }


        // Without a picture token, layoutWrap stays hidden from the start of this method.
        if((exercise.getToken()==null||exercise.getToken().equals(""))){

        }else{
            layoutWrap.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.GONE);

            // Uses the cached file named from the user id and token when it exists; otherwise a
            // proxy URL is built from avatarUrl and the token.
            String AbsolutePath = MyApplication.cachePath+myuser.userId+"_"+boundProfile.getToken();
            File file = new File(AbsolutePath);
            String token= "";
            if(!file.exists()){//如果文件不存在的情况下
                token= MyApplication.getProxy().getProxyUrl(boundProfile.avatarUrl+"&filename="+boundProfile.getToken());
            }else{
                token =AbsolutePath;
            }
            x.image().bind(closeImage, token,imageOptions,null);
        }

        String options = exercise.getUserId();
        String answer = exercise.getCorrectIndex();

        // 使用"\r\n"分割选项
        String[] optionlist = options.split("\r\n");
        // getCorrectIndex must be an integer string. The row at that index is marked as the
        // expected option.
        int answerIndex =Integer.parseInt(answer);

        if (optionlist.length > 0) {
            // 创建并初始化选项列表
            listRecords = new ArrayList<>();

            // 将每个选项添加到列表
            for (int i = 0; i < optionlist.length; i++) {
                ExerciseOption tea=new ExerciseOption();
                tea.setText(optionlist[i]);
                tea.setCorrect(false);
                if(i==answerIndex){
                    tea.setSelected(true);
                }else{
                    tea.setSelected(false);
                }
                listRecords.add(tea);
            }

            // 创建适配器，并传入初始化的选项列表
            optionAdapter = new OptionAdapter(this, listRecords);

            // getQuestionPanel returns optionAdapter, so the click handler redraws these rows.
            listPanel.setAdapter(optionAdapter);

        }
    }

    /**
     * 切换到指定练习
     * @param idx 练习序号
     */
    public void showExercise(int idx) {
        // The counter shows idx+1 over the total; for example, the third of ten questions reads
        // 3/10. ChoiceAdapter writes its own counter text first, and this line then replaces it.
        pointsText.setText("练习" + (idx + 1) + "/" + listItems.size());


        // idx must be within listItems. The callers keep it inside 0 to size-1.
        currentExercise = (UserProfile) listItems.get(idx);
        // currentType is updated here so the navigation buttons later hide this question's panel.
        currentType=currentExercise.getProvince();
        answerHint.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        actionRow.setVisibility(View.GONE);
        headerBar2.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        bodyScroll.setVisibility(View.GONE);
        // contentScroll, the result view, is hidden too, so any question switch closes the
        // results.
        contentScroll.setVisibility(View.GONE);

        if(currentType.equals("1")){
            showSentencePractice(currentExercise);
            answerHint.setVisibility(View.VISIBLE);
        }else if(currentType.equals("2")){
                    bindDetail2(currentExercise);
                    contentLayout.setVisibility(View.VISIBLE);
        }else if(currentType.equals("3")){
            showQuestion(currentExercise);
            actionRow.setVisibility(View.VISIBLE);
        }else if(currentType.equals("4")){
            bindQuestion(currentExercise);
            headerBar2.setVisibility(View.VISIBLE);
        }else if(currentType.equals("5")){
            bindWordBank(currentExercise);
            scrollView.setVisibility(View.VISIBLE);
        }else if(currentType.equals("6")){
            bindDetail(currentExercise);
            bodyScroll.setVisibility(View.VISIBLE);
        }

        // Button state follows currentIndex, not idx, so the caller must update currentIndex
        // before calling this. The last exercise shows buttonOk. Middle exercises show both
        // navigation buttons, and the first one has no prevButton.
        if(currentIndex==listItems.size()-1){
            buttonOk.setVisibility(View.VISIBLE);
            answerButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.VISIBLE);
        }else if(currentIndex>0&& currentIndex<listItems.size()-1){
            buttonOk.setVisibility(View.GONE);
            answerButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }else{
            buttonOk.setVisibility(View.GONE);
            answerButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.GONE);
        }

        if(finished){
            // After submission buttonOk (the submit button) stays visible on every question so the
            // results can be reopened.
            buttonOk.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Option list of the type 1 question. Before a pick, tapping a row commits it. Afterwards rows
     * show icons from the stored pick and the expected option.
     */
    public class OptionAdapter extends BaseListAdapter {
        public OptionAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LabelIconHolder holder;
            final ExerciseOption option;
            if (convertView == null) {
                // Inflate a new view and create a new holder
                convertView = layoutInflater.inflate(LayoutIds.item_option, null);
                TextView label = convertView.findViewById(ResourceIds.option_text);
                ImageView icon = convertView.findViewById(ResourceIds.option_icon);
                holder = new LabelIconHolder(label, icon);
                convertView.setTag(holder);
            } else {
                // Reuse the existing holder
                holder = (LabelIconHolder) convertView.getTag();
            }

            option = (ExerciseOption) datas.get(position);
            final String labelText = option.getText3();
            holder.label.setText(AppConfig.fromHtml(labelText));

            // For example, with expected row 2 and the user picking row 0: row 0 is picked but not
            // expected and gets icon_wrong, row 2 is expected and gets icon_right, and the other
            // rows hide their icon.
            if (getPageSelector(TestMainActivity.this).isFeedbackShown()) {

                // Parses the stored pick, so getEmail must be an integer string while feedback is
                // shown; the click handler stores the position as text.
                if(position==Integer.parseInt(getPageSelector(TestMainActivity.this).getEmail())){
                    option.setCorrect(true);
                }else{
                    option.setCorrect(false);
                }

                if (option.isCorrect()) {
                    if (option.isSelected()) {
                        holder.icon.setImageResource(DrawableIds.icon_right);
                    } else {
                        holder.icon.setImageResource(DrawableIds.icon_wrong);
                    }
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    if (option.isSelected()) {
                        holder.icon.setImageResource(DrawableIds.icon_right);
                        holder.icon.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first tap counts. It marks the question committed, marks this row
                    // as picked, shows the hint text, plays the right or wrong sound, opens the
                    // analysis panel if one exists and stores the row position as the answer.
                    if (!getPageSelector(TestMainActivity.this).isFeedbackShown()) {
                        getPageSelector(TestMainActivity.this).setVip(true);
                        option.setCorrect(true);
                        getQuestionPanel(TestMainActivity.this).notifyDataSetChanged();
                        getHintText(TestMainActivity.this).setVisibility(View.VISIBLE);
                        if (option.isSelected()) {
                            getPageSelector(TestMainActivity.this).setActive(true);
                            TestMainActivity.this.playRightAudio();
                        } else {
                            getPageSelector(TestMainActivity.this).setActive(false);
                            TestMainActivity.this.playErrorAudio();
                        }
                        if (getPageSelector(TestMainActivity.this).getCity()!=null&&!getPageSelector(TestMainActivity.this).getCity().equals("")){
                            getExtraPanel(TestMainActivity.this).setVisibility(View.VISIBLE);
                        }
                        getPageSelector(TestMainActivity.this).setEmail(position+"");


                    }
                }
            });

            return convertView;
        }
    }



    public LinearLayout optionPanel;

    public class OptionHolder {

        public TextView textView;
        public ImageView iconView;

        public OptionHolder(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.iconView = imageView;
        }
    }

    public class ImageHolder {

        public ImageView imageView;

        public ImageHolder(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Picture grid of the type 2 question. datas holds the picture file names, and selectedPaths
     * holds the matching URLs at the same positions.
     */
    public class PictureGridAdapter extends BaseListAdapter {

        public final ArrayList selectedPaths;

        public PictureGridAdapter(Context context, ArrayList datas, ArrayList selectedPaths) {
            super(context, datas);
            this.selectedPaths = selectedPaths;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ImageHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.gridAdapter, null);
                ImageView imageView = convertView.findViewById(ResourceIds.pictureImage);
                holder = new ImageHolder(imageView);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            // The local file name joins the cache dir, the user's book id, "_" and the item
            // name; when no such file exists the picture is fetched through the proxy instead.
            String path = MyApplication.cacheDir + myuser.bookId + "_" + datas.get(position);

            // Use the locally cached picture when present, otherwise load it through the proxy
            boolean b = new File(path).exists();
            // Used when the cached file is missing: the URL at this position plus "&filename=" and
            // the name.
            String urlToCheck = path;
            if (!b) {
                urlToCheck = MyApplication.getProxy().getProxyUrl(selectedPaths.get(position) + "&filename=" + datas.get(position));

            }
            x.image().bind(holder.imageView, urlToCheck, TestMainActivity.getImageOptions(TestMainActivity.this), null);

            // score is the picked index (-1 before any pick) and level is the right index. For
            // example, with pick 1 and right picture 3, cell 1 turns green and then red because
            // they differ, and cell 3 turns green. With pick 3 and right picture 3, only cell 3
            // turns green.
            if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != -1 && position == TestMainActivity.getPageSelector(TestMainActivity.this).getScore()) {
                convertView.setBackgroundColor(Color.parseColor("#008000"));
            }
            if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != -1 && position == TestMainActivity.getPageSelector(TestMainActivity.this).getScore() && TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != TestMainActivity.getPageSelector(TestMainActivity.this).getLevel()) {
                convertView.setBackgroundColor(Color.parseColor("#d83b36"));
            }
            if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != -1 && position == TestMainActivity.getPageSelector(TestMainActivity.this).getLevel()) {
                convertView.setBackgroundColor(Color.parseColor("#008000"));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first pick counts
                    if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() == -1) {
                        // The pick is stored as score and as address text, and the question is
                        // marked committed before the grid redraws with the colours.
                        TestMainActivity.getPageSelector(TestMainActivity.this).setScore(position);
                        TestMainActivity.getPageSelector(TestMainActivity.this).setVip(true);
                        TestMainActivity.getPageSelector(TestMainActivity.this).setAddress(TestMainActivity.getPageSelector(TestMainActivity.this).getScore() + "");
                        notifyDataSetChanged();

                        TestMainActivity.getAnswerText(TestMainActivity.this).setVisibility(View.VISIBLE);
                        // Swaps "_?_" in the stem shown by getSubtitleText for the right word from
                        // getNote.
                        TestMainActivity.getSubtitleText(TestMainActivity.this).setText(TestMainActivity.getSubtitleText(TestMainActivity.this).getText().toString().replace("_?_", TestMainActivity.getPageSelector(TestMainActivity.this).getNote()));
                        if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() == TestMainActivity.getPageSelector(TestMainActivity.this).getLevel()) {

                            TestMainActivity.getPageSelector(TestMainActivity.this).setActive(true);

                            playRightAudio();

                        } else {
                            TestMainActivity.getPageSelector(TestMainActivity.this).setActive(false);
                            playErrorAudio();
                        }
                        // The level index is stored as text in the email field; in review mode
                        // AnswerAdapter parses it back with Integer.parseInt, so it must stay a
                        // plain integer string.
                        TestMainActivity.getPageSelector(TestMainActivity.this).setEmail(TestMainActivity.getPageSelector(TestMainActivity.this).getScore() + "");
                        if (TestMainActivity.getPageSelector(TestMainActivity.this).getCity() != null && !TestMainActivity.getPageSelector(TestMainActivity.this).getCity().equals("")) {
                            TestMainActivity.getExplainPanel(TestMainActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
            );
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Option list of the type 4 question. It works like OptionAdapter but keys on isReviewMode and
     * uses the words and pageKeys icons.
     */
    public class AnswerAdapter extends BaseListAdapter {

        public AnswerAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            OptionHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.optionItem, null);
                TextView textView = convertView.findViewById(ResourceIds.optionText);
                ImageView imageView = convertView.findViewById(ResourceIds.optionIcon);
                holder = new OptionHolder(textView, imageView);
                convertView.setTag(holder);
            } else {
                holder = (OptionHolder) convertView.getTag();
            }
            final ExerciseOption optionItem = (ExerciseOption) datas.get(position);
            holder.textView.setText(AppConfig.fromHtml(optionItem.getText3()));

            // Picked and expected rows get the words icon, a picked row that is not expected gets
            // pageKeys, and other rows hide the icon. getLeftPanel returns explanationContainer,
            // opened when an analysis exists.
            if (getPageSelector(TestMainActivity.this).isReviewMode()) {

                int i = Integer.parseInt(getPageSelector(TestMainActivity.this).getEmail());
                if (position == i) {
                    optionItem.setCorrect(true);
                } else {
                    optionItem.setCorrect(false);
                }
                if (optionItem.isCorrect()) {
                    if (optionItem.isSelected()) {
                        holder.iconView.setImageResource(DrawableIds.words);

                    } else {
                        holder.iconView.setImageResource(DrawableIds.pageKeys);
                    }
                    holder.iconView.setVisibility(View.VISIBLE);

                } else {
                    if (optionItem.isSelected()) {
                        holder.iconView.setImageResource(DrawableIds.words);
                        holder.iconView.setVisibility(View.VISIBLE);
                    } else {
                        holder.iconView.setVisibility(View.INVISIBLE);
                    }

                }
                if (getPageSelector(TestMainActivity.this).getCity() != null && !getPageSelector(TestMainActivity.this).getCity().equals("")) {
                    getLeftPanel(TestMainActivity.this).setVisibility(View.VISIBLE);

                }
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap before review commits the pick. getTitleText returns
                    // titleText, which holds the second part of the content that bindQuestion
                    // split off, and it is shown at this point.
                    if (!getPageSelector(TestMainActivity.this).isReviewMode()) {
                        optionItem.setCorrect(true);
                        getPageSelector(TestMainActivity.this).setVip(true);
                        getDetailsPanel(TestMainActivity.this).notifyDataSetChanged();

                        getTitleText(TestMainActivity.this).setVisibility(View.VISIBLE);
                        if (optionItem.isSelected()) {
                            playRightAudio();
                            getPageSelector(TestMainActivity.this).setActive(true);
                        } else {
                            playErrorAudio();
                            getPageSelector(TestMainActivity.this).setActive(false);
                        }
                        getPageSelector(TestMainActivity.this).setEmail(position + "");
                    }
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public class OptionData {

        public String text;
        public String hint;
        public String label;
        public String value;

        public String getText2() {
            return text;
        }

        public void setLabel(String text) {
            label = text;
        }

        public String getLabel() {
            return label;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setHint(String text) {
            hint = text;
        }

        public String getHint() {
            return hint;
        }

        public void setValue(String text) {
            value = text;
        }

        public OptionData() {}

    }



    public long startTimeMillis;
    public boolean isFinished;
    public List answerBeansList;
    public FlowLayout choiceFlow;
    public List iconList2;
    public String[] chooseFuncList;
    public ArrayList htmlTextList;

    public class IconSubtitleHolder{
        public IconSubtitleHolder(TextView title, TextView subtitle, ImageView iconImg) {
            this.title = title;
            this.subtitle = subtitle;
            this.iconView = iconImg;
        }
        public TextView title;
        public TextView subtitle;
        public ImageView iconView;

    }public class TextItemHolder{
        public TextItemHolder(TextView title, TextView answer) {
            this.text = title;
            this.answer = answer;
        }
        public TextView text;
        public TextView answer;

    }
    public class DragTextHolder{
        public DragTextHolder(TextView title, TextView answer) {
            this.text = title;
            this.answer = answer;
        }
        public TextView text;
        public TextView answer;

    }
    /**
     * Picture-blank grid of the type 6 question. Each cell shows a picture, the option the user
     * dropped (title, from hint) and, in answer mode, the expected option (subtitle, from
     * getText2).
     */
    public class ImageListAdapter extends BaseListAdapter {
        public final ArrayList<String> imgUrlList;


        public ImageListAdapter(Context context, ArrayList<String> boards, ArrayList<String> imgUrlList) {
            super(context, boards);
            this.imgUrlList = imgUrlList;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            IconSubtitleHolder iconSubtitle;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_test_text_image_pic, null);
                ImageView iconImg = convertView.findViewById(ViewIds.test_item_image_icon);
                TextView textLeft = convertView.findViewById(ViewIds.test_item_text_subject);
                TextView textRight = convertView.findViewById(ViewIds.test_item_text_question);
                iconSubtitle = new IconSubtitleHolder(textLeft, textRight, iconImg);
                convertView.setTag(iconSubtitle);
            } else {
                iconSubtitle = (IconSubtitleHolder) convertView.getTag();
            }


            final BlankItem blankItem = (BlankItem) datas.get(position);
            iconSubtitle.title.setText(blankItem.getHint());
            iconSubtitle.subtitle.setText(blankItem.getText2());
            // use the cached picture when present, else load it through the proxy
            String url = MyApplication.cacheDir + myuser.bookId+"_" + blankItem.getValue();

            if (!new File(url).exists()) {
                url = (MyApplication.getProxy().getProxyUrl(imgUrlList.get(position) + "&filename=" + blankItem.getValue()));
            }
            x.image().bind(iconSubtitle.iconView, url, getImageOptions(TestMainActivity.this), null);
            if (getPageSelector(TestMainActivity.this).isShowAnswer()) {
                // Colours are set only when both the dropped and the expected option are
                // non-empty: one colour when they match, the other when they differ.
                if (!TextUtils.isEmpty(blankItem.getHint()) && !TextUtils.isEmpty(blankItem.getText2())) {
                    if (blankItem.getHint().equals(blankItem.getText2())) {

                        iconSubtitle.title.setTextColor(getResources().getColor(ColorIds.color_1EBCF78));
                    } else {
                        iconSubtitle.title.setTextColor(getResources().getColor(ColorIds.color_DD4736));

                    }
                }
                iconSubtitle.subtitle.setVisibility(View.VISIBLE);
                if (getPageSelector(TestMainActivity.this).getCity() != null && !getPageSelector(TestMainActivity.this).getCity().equals("")) {
                    getHeaderBar(TestMainActivity.this).setVisibility(View.VISIBLE);
                }

            } else {
                iconSubtitle.title.setTextColor(Color.BLACK);
                iconSubtitle.subtitle.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
            final IconSubtitleHolder finalIconSubtitle = iconSubtitle;
            // The drop target for chips dragged from answerFlow3. It accepts only plain-text
            // drags, greys itself while a drag hovers over it and turns white again on exit or
            // drop.
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    final int action = event.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 确定是否要接收数据
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        case DragEvent.ACTION_DRAG_ENDED:
                            // 拖拽事件结束
                            return true;

                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 拖拽事件进入View
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;

                        case DragEvent.ACTION_DRAG_LOCATION:
                            // 拖拽事件正在View内移动
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // 拖拽事件离开View
                            v.setBackgroundColor(Color.WHITE);
                            return true;

                        case DragEvent.ACTION_DROP:
                            // View处理拖拽移动来的数据
                            // 获取数据
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String dragData = item.getText().toString();
                            // show the option that was in this blank again
                            if (!finalIconSubtitle.title.getText().toString().equals("")) {
                                for (int i = 0; i < getTagsFlow(TestMainActivity.this).getChildCount(); i++) {
                                    if (getTagsFlow(TestMainActivity.this).getChildAt(i).getTag().equals(finalIconSubtitle.title.getText().toString())) {
                                        getTagsFlow(TestMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // The dropped text replaces the title and hint. getSelectedText, the
                            // chip recorded on long press in bindDetail, is hidden, so each chip
                            // sits in at most one blank.
                            finalIconSubtitle.title.setText(dragData);
                            blankItem.setHint(dragData);
                            v.setBackgroundColor(Color.WHITE);

                            getSelectedText(TestMainActivity.this).setVisibility(View.GONE);
                            return true;

                        default:
                            return false;
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Sentence rows of the type 5 question. Each row shows its sentence, the dropped word in place
     * of "___", and in answer mode the expected word under a wrong answer.
     */
    public class AnswerListAdapter extends BaseListAdapter {

        public AnswerListAdapter(Context context, List beans) {
            super(context, beans);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextItemHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.text_item, null);
                TextView textLeft = convertView.findViewById(ViewIds.test_item_text_subject);
                TextView textRight = convertView.findViewById(ViewIds.test_item_text_answer);
                viewHolder = new TextItemHolder(textLeft, textRight);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TextItemHolder) convertView.getTag();
            }
            final BlankItem blankItem = (BlankItem) datas.get(position);
            if (!getPageSelector(TestMainActivity.this).isShowAnswer()) {
                // getValue returns the label, the sentence with "___" that bindWordBank built.
                viewHolder.text.setText(blankItem.getValue());
            } else {
                viewHolder.text.setText(blankItem.getValue().replaceAll("___", blankItem.getHint()));

            }
            viewHolder.answer.setText("答案：" + blankItem.getText2().trim());
            if (getPageSelector(TestMainActivity.this).isShowAnswer()) {
                SpannableString ss = new SpannableString(viewHolder.text.getText().toString());
                int startIndex = viewHolder.text.getText().toString().indexOf(blankItem.getHint());
                int endIndex = startIndex + blankItem.getHint().length();
                // A wrong, non-empty word is coloured and underlined and the expected-word line is
                // shown. An empty or right word is coloured differently and the expected-word line
                // is hidden.
                if (!blankItem.getHint().equals("") && !blankItem.getHint().equals(blankItem.getText2())) {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.color_DD4736)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                    viewHolder.answer.setVisibility(View.VISIBLE);

                } else {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.color_1EBCF78)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                    viewHolder.answer.setVisibility(View.GONE);
                }
                viewHolder.text.setText(ss);
                if (getPageSelector(TestMainActivity.this).getCity() != null && !getPageSelector(TestMainActivity.this).getCity().equals("")) {
                    getNavPanel(TestMainActivity.this).setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.answer.setVisibility(View.GONE);
            }
            final TextItemHolder finalViewHolder = viewHolder;
            // tapping a filled blank clears it and shows its option again
            viewHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!blankItem.getHint().equals("")) {
                        for (int i = 0; i < getFlowLayout(TestMainActivity.this).getChildCount(); i++) {
                            if (getFlowLayout(TestMainActivity.this).getChildAt(i).getTag().equals(blankItem.getHint())) {
                                getFlowLayout(TestMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                blankItem.setHint("");
                                finalViewHolder.text.setText(blankItem.getValue());
                            }

                        }

                    }
                }
            });
            // The drop target for chips from answerFlow. Dropping onto a filled sentence first
            // shows its old chip again, then writes the new word into the sentence and underlines
            // it.
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    final int action = event.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 确定是否要接收数据
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        case DragEvent.ACTION_DRAG_ENDED:
                            // 拖拽事件结束
                            return true;

                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 拖拽事件进入View
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;

                        case DragEvent.ACTION_DRAG_LOCATION:
                            // 拖拽事件正在View内移动
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // 拖拽事件离开View
                            v.setBackgroundColor(Color.WHITE);
                            return true;

                        case DragEvent.ACTION_DROP:
                            // View处理拖拽移动来的数据
                            // 获取数据
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String dragData = item.getText().toString();
                            // show the option that was in this blank again
                            if (!blankItem.getHint().equals("")) {
                                for (int i = 0; i < getFlowLayout(TestMainActivity.this).getChildCount(); i++) {
                                    if (getFlowLayout(TestMainActivity.this).getChildAt(i).getTag().equals(blankItem.getHint())) {
                                        getFlowLayout(TestMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            blankItem.setHint(dragData);
                            // The sentence is rebuilt from the label each time, so a second drop
                            // replaces the earlier word rather than the already-filled text.
                            finalViewHolder.text.setText(blankItem.getValue().replaceAll("___", dragData));
                            v.setBackgroundColor(Color.WHITE);
                            SpannableString ss = new SpannableString(finalViewHolder.text.getText().toString());
                            int startIndex = finalViewHolder.text.getText().toString().indexOf(blankItem.getHint());
                            int endIndex = startIndex + blankItem.getHint().length();
                            ss.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                            finalViewHolder.text.setText(ss);
                            // getNoteText is the chip recorded on long press in bindWordBank, now
                            // placed, so it leaves the bank.
                            getNoteText(TestMainActivity.this).setVisibility(View.GONE);
                            return true;

                        default:
                            return false;
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


    }






    public TextView questionTitle;






    public class IconTextHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView iconView;

        public IconTextHolder(TextView title, TextView subtitle, ImageView iconView) {
            this.title = title;
            this.subtitle = subtitle;
            this.iconView = iconView;
        }
    }

    /**
     * Numbered answer card. A committed question is coloured by getActive, an uncommitted one gets
     * the default style, and tapping a number jumps to that question.
     */
    public class ChoiceAdapter extends BaseListAdapter {

        public ChoiceAdapter(Context ctx, ArrayList datas) {
            super(ctx, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RadioHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_number, null);
                RadioButton radioButton = (RadioButton) convertView.findViewById(com.nordetor.resources.ResourceIds.number_button);
                holder = new RadioHolder(radioButton);
                convertView.setTag(holder);
            } else {
                holder = (RadioHolder) convertView.getTag();
            }

            com.nordetor.dmxxyykbdd.test.UserProfile vip = (com.nordetor.dmxxyykbdd.test.UserProfile) datas.get(position);
            if (vip.isVip()) {
                if (vip.getActive()) {
                    holder.radioButton.setBackgroundResource(DrawableIds.number_active);
                    holder.radioButton.setTextColor(Color.WHITE);
                } else {
                    holder.radioButton.setBackgroundResource(DrawableIds.number_inactive);
                    holder.radioButton.setTextColor(Color.WHITE);
                }
            } else {
                holder.radioButton.setBackgroundResource(DrawableIds.number_default);
                holder.radioButton.setTextColor(Color.DKGRAY);
            }
            holder.radioButton.setText("" + (position + 1));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置当前进度：
                    TestMainActivity.setCurrentIndex(TestMainActivity.this, position);
                    TestMainActivity.getPointsText(TestMainActivity.this)
                            .setText("测验" + (TestMainActivity.getCurrentIndex(TestMainActivity.this) + 1) + "/"
                            + TestMainActivity.getQuestionList(TestMainActivity.this).size());
                    TestMainActivity activity = TestMainActivity.this;
                    activity.showExercise(TestMainActivity.getCurrentIndex(activity));
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public class RadioHolder {
        public RadioButton radioButton;

        public RadioHolder(RadioButton radioButton) {
            this.radioButton = radioButton;
        }
    }

    /**
     * Saved test records returned on submission: the time cut to 16 characters and the score.
     */
    public class RecordAdapter extends BaseListAdapter {

        public RecordAdapter(Context ctx, List datas) {
            super(ctx, datas);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DragTextHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_record, null);
                TextView optionText = (android.widget.TextView) convertView.findViewById(com.nordetor.resources.ResourceIds.record_time);
                TextView answerText = (android.widget.TextView) convertView.findViewById(com.nordetor.resources.ResourceIds.record_value);
                holder = new DragTextHolder(optionText, answerText);
                convertView.setTag(holder);
            } else {
                holder = (DragTextHolder) convertView.getTag();
            }

            MessageInfo order = (MessageInfo) datas.get(position);

            // getTime must be at least 16 characters long, or substring throws.
            holder.text.setText(order.getTime().substring(0,16));
            // Show only the part before the decimal point
            if (order.getData().contains(".")) {
                // For example, "85.5" shows as "85".
                holder.answer.setText(order.getData().split("\\.")[0]);
            } else {
            holder.answer.setText(order.getData());
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public View previewView;
    public ImageView firstAudioIcon;
    public ImageView secondAudioIcon;

    public static ArrayList getQuestionList(TestMainActivity activity) {
        // Returns listItems, the list handler fills, not questionList.
        return activity.listItems;
    }

    public static MyGridView getBookGrid(TestMainActivity activity) {
        return activity.bookGrid;
    }

    public static ListView getChapterList(TestMainActivity activity) {
        return activity.chapterList;
    }

    public static String getCode(TestMainActivity activity) {
        return activity.cardCode;
    }

    public static TextView getCountdownText(TestMainActivity activity) {
        // Returns authorText2, which resultHandler uses for the answering time.
        return activity.authorText2;
    }

    public static long getCurrentTime(TestMainActivity activity) {
        return activity.currentTime;
    }

    public static long getStartTime(TestMainActivity activity) {
        // Returns currentTime, the same value as getCurrentTime: the moment the questions loaded.
        return activity.currentTime;
    }

    public static void setEndTime(TestMainActivity activity, long time) {
        // Stores the end time in lastSaveTime.
        activity.lastSaveTime = time;
    }

    public static long getEndTime(TestMainActivity activity) {
        return activity.lastSaveTime;
    }

    public static TextView getDurationText(TestMainActivity activity) {
        return activity.answerCountText;
    }

    public static Button getExamButton(TestMainActivity activity) {
        return activity.examButton;
    }

    public static TextView getInfoText(TestMainActivity activity) {
        return activity.infoText;
    }

    public static ChoiceAdapter getPageAdapter(TestMainActivity activity) {
        return activity.pageAdapter;
    }

    public static void setResultAdapter(TestMainActivity activity, RecordAdapter adapter) {
        activity.resultAdapter = adapter;
    }

    public static RelativeLayout getRootLayout(TestMainActivity activity) {
        return activity.rootLayout;
    }

    public static TextView getPointsText(TestMainActivity activity) {
        return activity.pointsText;
    }

    public static UserProfile getCurrentItem(TestMainActivity activity) {
        // getCurrentItem and getPageSelector both return currentExercise, the question
        // showExercise last chose.
        return activity.currentExercise;
    }

    public static UserProfile getPageSelector(TestMainActivity activity) {
        return activity.currentExercise;
    }

    public static String getQuestionType(TestMainActivity activity) {
        return activity.currentType;
    }

    public static String getUnitName(TestMainActivity activity) {
        return activity.unitName;
    }

    public static boolean isSubmitted(TestMainActivity activity) {
        // Returns finished, the same flag setFinished and isFinished use.
        return activity.finished;
    }

    public static TextView getTitleText(TestMainActivity activity) {
        return activity.titleText;
    }

    public static ScrollView getResultLayout(TestMainActivity activity) {
        // Returns contentScroll, the same view getContentScroll returns.
        return activity.contentScroll;
    }

    public static View getPreviewView(TestMainActivity activity) {
        return activity.previewView;
    }

    public static ImageView getFirstAudioIcon(TestMainActivity activity) {
        return activity.firstAudioIcon;
    }

    public static ImageView getSecondAudioIcon(TestMainActivity activity) {
        return activity.secondAudioIcon;
    }

    public static TextView getHintText(TestMainActivity activity) {
        return activity.hintText;
    }

    public static String getHintContent(TestMainActivity activity) {
        // The tip of the current question. It needs a current exercise, so it is only valid after
        // the first showExercise.
        return activity.currentExercise.getCountry();
    }

    /**
     * The panels that showExercise shows for question types 1 to 6.
     */
    public static LinearLayout getTypeOneLayout(TestMainActivity activity) {
        return activity.answerHint;
    }

    public static LinearLayout getTypeTwoLayout(TestMainActivity activity) {
        return activity.contentLayout;
    }

    public static LinearLayout getTypeThreeLayout(TestMainActivity activity) {
        return activity.actionRow;
    }

    public static LinearLayout getTypeFourLayout(TestMainActivity activity) {
        return activity.headerBar2;
    }

    public static ScrollView getTypeFiveLayout(TestMainActivity activity) {
        return activity.scrollView;
    }

    public static ScrollView getTypeSixLayout(TestMainActivity activity) {
        return activity.bodyScroll;
    }

    /**
     * The blanks of the chip question (showQuestion): options, filled flags and blank views.
     */
    public static String[] getAnswerOptions(TestMainActivity activity) {
        return activity.binding;
    }

    public static ArrayList getSelectedStates(TestMainActivity activity) {
        return activity.answerList;
    }

    public static String getUserRole(TestMainActivity activity) {
        return activity.answerDisplay;
    }

    public static TextView getPageLabel(TestMainActivity activity) {
        return activity.correctAnswerText;
    }

    public static LinearLayout getHeaderLayout(TestMainActivity activity) {
        return activity.analysisLayout;
    }

    public static ArrayList getSortItems(TestMainActivity activity) {
        // The blanks of the type 6 picture-blank question; getSortAdapter returns its grid
        // adapter.
        return activity.answerSheet;
    }

    public static BaseListAdapter getSortAdapter(TestMainActivity activity) {
        return activity.adapterLu;
    }

    public static Button getSortSubmitView(TestMainActivity activity) {
        return activity.submitSortButton;
    }

    public static Button getSortResetView(TestMainActivity activity) {
        return activity.resetSortButton;
    }

    public static ArrayList getMatchItems(TestMainActivity activity) {
        // The sentence rows of the type 5 word-bank question; getMatchAdapter returns their list
        // adapter.
        return activity.historyList;
    }

    public static BaseListAdapter getMatchAdapter(TestMainActivity activity) {
        return activity.dataHelper;
    }

    public static FlowLayout getMatchLayout(TestMainActivity activity) {
        return activity.answerFlow;
    }

    public static Button getMatchSubmitView(TestMainActivity activity) {
        return activity.submitMatchButton;
    }

    public static Button getMatchResetView(TestMainActivity activity) {
        return activity.resetMatchButton;
    }

    public static LinearLayout getExtraPanel(TestMainActivity activity) {
        return activity.extraPanel;
    }

    public static OptionAdapter getQuestionPanel(TestMainActivity activity) {
        return activity.optionAdapter;
    }

    public static TextView getSubtitleText(TestMainActivity activity) {
        return activity.accuracyText;
    }

    public static LinearLayout getExplainPanel(TestMainActivity activity) {
        return activity.choiceLayout;
    }

    public static LinearLayout getLeftPanel(TestMainActivity activity) {
        return activity.explanationContainer;
    }

    public static AnswerAdapter getDetailsPanel(TestMainActivity activity) {
        return activity.choiceAdapter;
    }

    public static FlowLayout getTagsFlow(TestMainActivity activity) {
        return activity.answerFlow3;
    }

    public static LinearLayout getHeaderBar(TestMainActivity activity) {
        return activity.headerBar;
    }

    public static FlowLayout getFlowLayout(TestMainActivity activity) {
        return activity.answerFlow;
    }

    public static LinearLayout getNavPanel(TestMainActivity activity) {
        // Returns layoutSide, the analysis panel of the word-bank question.
        return activity.layoutSide;
    }

    /**
     * One blank of a drag question: the shown text (sentence with "___" or picture file name),
     * the expected word and the word the user placed (hint).
     */
    public static class BlankItem {
        public String label;
        public String value;
        public String answer;
        public String hint;

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            // Returns label. The sentence rows and the picture file names both read it through
            // here.
            return label;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getText2() {
            // answer is set only by bindWordBank. bindDetail leaves it null, so for the picture
            // blanks this returns value, the expected option in original order.
            return answer != null ? answer : value;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getHint() {
            return hint;
        }
    }

    /**
     * One submitted answer, sent as {id, answer, if_right}.
     */
    public static class SubmitItem {
        public String id;
        public String answer;
        /**
         * 1 when the question's getActive was true at submission, otherwise 0.
         */
        public int if_right;

        public void setLabel(String id) {
            this.id = id;
        }

        public void setValue(String answer) {
            this.answer = answer;
        }

        public void setCount(int ifRight) {
            this.if_right = ifRight;
        }
    }
}
