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

import dialog.DialogBuilder;
import app.dialog.ToastUtil;
import com.nordetor.dmxxyykbdd.test.DataHelper;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;

/**
 * Quiz screen. Three main-thread handlers load the question rows, show a submitted result and
 * offer the purchase, and a timer ends the free trial. The static accessors read and write its
 * fields from the anonymous handlers.
 */
public class TestMainActivity extends BaseActivity {
    public static MediaPlayer mediaPlayer;
    public LinearLayout headerLayout;
    public List optionList;
    public DataHelper dataHelper;
    public TextView questionText;
    public FlowLayout answerFlow;
    public MyGridView answerGrid;
    public ArrayList bookList;
    public TextView scoreText;
    public ImageView coverImage;
    public TextView correctAnswerText;
    public ScrollView bodyScroll;
    public LinearLayout answerHint;
    public TextView analysisText;
    public ListViewForScrollView listPanel;
    public LinearLayout choiceLayout;
    public FlowLayout wordFlow;
    public LinearLayout resultLayout;
    public ImageView avatarImage;
    public Button buttonOk;
    public TextView timeText;
    public TextView pointsText;
    public Button buttonRetry;
    public ArrayList historyList;
    public LinearLayout actionLayout;
    public Button buttonRight;
    public RelativeLayout rootLayout;
    public TextView messageText;
    public Button buttonConfirm;
    public List answers;
    public GridView blankGrid;
    public LinearLayout headerBar;
    public LinearLayout headerBar2;
    public TextView authorText;
    public MyGridView pictureGrid;
    public TextView authorText2;
    public AnswerAdapter answerAdapter;
    public Button buttonPrimary;
    public UserProfile currentQuestion;
    public Button buttonExtra;
    public LinearLayout optionLayout;
    public PictureGridAdapter gridAdapter;
    public TextView accuracyText;
    public ArrayList listItems;
    public LinearLayout footerLayout;
    public UserProfile currentExercise;
    public TextView accuracyText2;
    public ListView chapterList;
    public LinearLayout layoutBody;
    public LinearLayout layoutWrap;
    public LinearLayout layoutLeft;
    public TextView durationText2;
    public LinearLayout scoreLayout;
    public TextView dateText;
    public ArrayList selectedItems;
    public FlowLayout tagFlow;
    public TextView answerText;
    public Button backButton;
    public long currentTime;
    public ArrayList wrongList;
    public TextView hintText;
    public long elapsedMillis;
    public LinearLayout choices;
    public TextView questionText2;
    public LinearLayout signs;
    public TextView titleText;
    public ScrollView contentScroll;
    public Button examButton;
    public ChoiceAdapter pageAdapter;
    public boolean finished;
    public TextView infoText;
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
    public TextView durationView;
    public RecordAdapter resultAdapter;
    public TextView progressText;
    public TextView unitText;
    public TextView typeText;
    public ImageView closeImage;
    public String pageTitle;
    public String[] answerOptions;
    public LinearLayout answerSheetLayout;
    public TextView resultText;
    public TextView rightCountText;
    public TextView wrongCountText;
    public String answerDisplay;
    public TextView explainText;
    public TextView tipText;
    public BlankAdapter blankAdapter;
    public Button buttonSubmit;
    public TextView questionIndexText;
    /**
     * -1 means no question has been shown yet. It becomes 0 once the question rows load.
     */
    public int currentIndex = -1;
    /**
     * Stays 0 until something records a save time.
     */
    public long lastSaveTime = 0L;
    /**
     * Stays "0" unless changed elsewhere.
     */
    public String type = "0";
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                // Message 136 carries the question rows as a JSONArray. Each row is a positional
                // array: id, type, content, options, answer, analysis, picture, audio, an unused
                // column 8, blank, tip.
                if (message.what == 136) {
                    JSONArray rows = (JSONArray) message.obj;
                    if (rows != null) {
                        // Giving bookList a fresh list on every load stops a repeated message from
                        // appending to questions already shown.
                        TestMainActivity.setBookList(TestMainActivity.this, new ArrayList<>());
                        for (int i = 0; i < rows.length(); i++) {
                            // optJSONArray returns null for an element that is not an array, and
                            // the next line would then throw NullPointerException.
                            JSONArray row = rows.optJSONArray(i);
                            int id = row.optInt(0, 0);
                            int questionType = row.optInt(1, 0);
                            String content = row.optString(2, "");
                            String options = row.optString(3, "");
                            String answer = row.optString(4, "");
                            String analysis = row.optString(5, "");
                            String picture = row.optString(6, "");
                            String audio = row.optString(7, "");
                            // Column 8 is read but its value is dropped.
                            row.optString(8, "");
                            String blank = row.optString(9, "");
                            String tip = row.optString(10, "");
                            // type 4 carries its blank after a '^', type 5 uses "##" as line breaks
                            if (questionType == 4) {
                                // Appending the blank after '^' means anything that later splits
                                // the content on '^' finds the blank in the second part. This only
                                // holds if the stem itself has no '^'.
                                content = content + "^" + blank;
                            } else if (questionType == 5) {
                                // Replacing "##" with CRLF shows each option of a type 5 question
                                // on its own line.
                                options = options.replace("##", "\r\n");
                            }
                            UserProfile question = new UserProfile();
                            question.setPhone(String.valueOf(id));
                            question.setProvince(String.valueOf(questionType));
                            question.setCacheKey(content);
                            question.setUserId(options);
                            question.nickname = answer;
                            question.setPassword(analysis);
                            question.setToken(picture);
                            question.avatarUrl = audio;
                            question.setCountry(tip);
                            question.setCity(blank);
                            // Every freshly loaded question starts with vip set to false.
                            question.setVip(Boolean.FALSE);
                            TestMainActivity.getBookList(TestMainActivity.this)
                                    .add(question);
                        }
                        // Only a non-empty load resets the index to 0, starts the clock and shows
                        // the first question. With zero rows or a null obj the method returns and
                        // shows nothing.
                        if (TestMainActivity.getBookList(TestMainActivity.this) != null
                                && TestMainActivity.getBookList(TestMainActivity.this).size() > 0) {
                            TestMainActivity.setCurrentIndex(TestMainActivity.this, 0);
                            TestMainActivity.setCurrentTime(TestMainActivity.this, System.currentTimeMillis());
                            TestMainActivity.this.showExercise(0);
                            return;
                        }
                    }
                } else {
                    ToastUtil.show("\u6570\u636e\u6574\u7406\u4e2d\uff01");
                    TestMainActivity.getRootLayout(TestMainActivity.this).setVisibility(8);
                }
            }
        }
    };
    public Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                // Message 138 carries the submitted result rows. Column 1 is the title, column 2
                // the time used in seconds, column 3 the score and column 4 the answer string.
                if (message.what == 138) {
                    JSONArray rows = (JSONArray) message.obj;
                    if (rows != null) {
                        // selectedItems is reset only when rows is non-null. With a null obj the
                        // older list is kept, and the size check below can still pass on it.
                        TestMainActivity.setSelectedItems(TestMainActivity.this, new ArrayList<>());
                        for (int i = 0; i < rows.length(); i++) {
                            JSONArray row = rows.optJSONArray(i);
                            int id = row.optInt(0, 0);
                            String title = row.optString(1, "");
                            int bid = row.optInt(2, 0);
                            int score = row.optInt(3, 0);
                            String answer = row.optString(4, "");
                            MessageInfo info = new MessageInfo();
                            info.setId(String.valueOf(id));
                            // The title field holds the user id and the url field holds the row
                            // title.
                            info.setTitle(String.valueOf(TestMainActivity.this.myuser.userId));
                            info.setMessage(TestMainActivity.getCode(TestMainActivity.this));
                            info.setData(String.valueOf(score));
                            info.setDetail(String.valueOf(bid));
                            info.setHint(answer);
                            info.setUrl(title);
                            TestMainActivity.getSelectedItems(TestMainActivity.this).add(info);
                        }
                    }
                    if (TestMainActivity.getSelectedItems(TestMainActivity.this) != null
                            && TestMainActivity.getSelectedItems(TestMainActivity.this).size() > 0) {
                        // Marking the test finished and hiding the exam button with GONE (8) stops
                        // a second submission from this screen.
                        TestMainActivity.setFinished(TestMainActivity.this, true);
                        TestMainActivity.getExamButton(TestMainActivity.this).setVisibility(8);
                        MessageInfo info = (MessageInfo) TestMainActivity.getSelectedItems(TestMainActivity.this)
                                .get(0);
                        TestMainActivity.getDurationText(TestMainActivity.this)
                                .setText(info.getData());
                        TestMainActivity.getCountdownText(TestMainActivity.this)
                                .setText("\u7b54\u9898\u7528\u65f6\uff1a"
                                + TestMainActivity.formatDuration(Integer.parseInt(info.getDetail())));
                        TestMainActivity.getInfoText(TestMainActivity.this)
                                .setText("\u5b8c\u6210\u65f6\u95f4\uff1a"
                                + info.getFinishTime().substring(0, 16));
                        TestMainActivity.setResultAdapter(TestMainActivity.this,
                                new RecordAdapter(TestMainActivity.this,
                                TestMainActivity.getSelectedItems(TestMainActivity.this)));
                        TestMainActivity.getChapterList(TestMainActivity.this)
                                .setAdapter(TestMainActivity.getResultAdapter(TestMainActivity.this));
                        // VISIBLE (0) shows the result scroll. The question grid is then refilled
                        // with the same questions through ChoiceAdapter.
                        TestMainActivity.getContentScroll(TestMainActivity.this).setVisibility(0);
                        TestMainActivity.setPageAdapter(TestMainActivity.this,
                                new ChoiceAdapter(TestMainActivity.this,
                                TestMainActivity.getBookList(TestMainActivity.this)));
                        TestMainActivity.getBookGrid(TestMainActivity.this)
                                .setAdapter(TestMainActivity.getPageAdapter(TestMainActivity.this));
                        return;
                    }
                    // Code 138 arrived but no result rows are held, so the submission is reported
                    // as failed.
                    ToastUtil.show("\u63d0\u4ea4\u5931\u8d25\uff01");
                    return;
                }
                // Any other code means the submit request went wrong, so the user is asked to test
                // again.
                ToastUtil.show("\u63d0\u4ea4\u505a\u9898\u7ed3\u679c\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u6d4b\u8bd5\uff01");
            }
        }
    };
    public Handler trialHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Code 1 comes only from trialTask. The handler then cancels refreshTimer, so the
            // purchase dialog is shown once.
            if (message.what == 1) {
                // sale price is stored in cents
                DialogBuilder.create(TestMainActivity.this, "",
                        "\u60a8\u53ef\u4ee5\u7ee7\u7eed\u4f53\u9a8c\u672c\u514d\u8d39\u5355\u5143",
                        "\u6216 \u4f7f\u7528\u672c\u518c\u4e66\u6240\u6709\u8bfe\u7a0b\u5185\u5bb9\uff0c\u53ea\u9700\u652f\u4ed8",
                        Integer.parseInt(TestMainActivity.getCurrentBook(TestMainActivity.this).getSale_price()) / 100
                        + "."
                        + Integer.parseInt(TestMainActivity.getCurrentBook(TestMainActivity.this).getSale_price()) % 100,
                        null, "\u524d\u5f80\u652f\u4ed8", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent is built from the application context, but it is started
                        // through the activity, so no new-task flag is needed.
                        Intent intent = new Intent(TestMainActivity.this.getApplicationContext(), PayDemoActivity.class);
                        TestMainActivity.this.startActivity(intent);
                    }
                }, "\u7ee7\u7eed\u4f53\u9a8c", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // Cancelling the shared timer stops trialTask for good. A cancelled
                // java.util.Timer cannot be scheduled again, so a later trial needs a new Timer.
                TestMainActivity.this.refreshTimer.cancel();
            }
            super.handleMessage(message);
        }
    };
    public Timer refreshTimer = new Timer();
    // after three minutes of trial use, asks the main thread to offer the purchase
    public TimerTask trialTask = new TimerTask() {
        @Override
        public void run() {
            // currentTime is set when the first question is shown, so the three minutes (180000
            // ms) count from then. Until message 136 has set it, it is 0 and the difference is the
            // full epoch time, so the check already passes.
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

    public static void setBookList(TestMainActivity activity, ArrayList list) {
        activity.bookList = list;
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
}
