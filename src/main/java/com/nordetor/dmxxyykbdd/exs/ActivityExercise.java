/*
 * Runs one exercise paper as a swipeable set of question pages, one fragment per QuestionItem,
 * then scores it and shows a result panel with a numbered answer card. initData reads the mode and
 * the shared AppConfig.exerciseQuestions list, and initFragments builds parallel fragment and tag
 * lists that ExercisePagerAdapter uses to choose and feed each page. setListener wires submit,
 * history-or-delete, back and retry. In mode 0 a submit posts the answers and submitHandler fills
 * the score, history list and answer card from the reply. Retry asks for a past paper through
 * oldExerHandler, which turns the rows into QuestionItems, replaces the shared list and calls
 * initData again. Mode 1 scores the paper locally. Both handlers run on the main looper and share
 * the review, submitted, timing and id fields with the click listeners.
 */
package com.nordetor.dmxxyykbdd.exs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.dmxxyykbdd.view.CustomViewPager;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.view.MyGridView;

import app.dialog.ToastUtil;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.binding.GridPagerBinding;

import json.JsonUtils;

import app.quiz.AudioQuestionFragment;
import app.quiz.ClozeFragment;
import app.quiz.DragFillFragment;
import app.quiz.FillBlankFragment;
import app.quiz.FillBlankFragment2;
import app.quiz.FillBlankFragment3;
import app.quiz.FillBlankFragment4;
import app.quiz.HistoryRecord;
import app.quiz.PictureAudioFragment;
import app.quiz.QuestionItem;
import app.quiz.QuizFragment;
import app.quiz.SentenceOrderFragment;

import org.json.JSONArray;

import immersion.StatusBarUtil;

/**
 * Exercise screen for a list of QuestionItem pages taken from AppConfig.exerciseQuestions. DoExerType 0
 * submits the result to the server and then shows the 刷题记录 history; DoExerType 1 (错题本) scores the
 * paper locally and lets the current question be removed from the wrong-answer book.
 */
public class ActivityExercise extends BaseActivity {

    public int exerciseType;      // DoExerType 0 刷题记录    1 错题本
    public String bookName;         // 试卷名称
    public ArrayList fragmentList;  // fragment集合
    /**
     * True while the result panel is shown. It is set on submit and after a history reply, and
     * cleared when an answer-card cell is tapped or a new paper loads; in mode 1 the delete button
     * acts only while it is false.
     */
    public boolean review = false;  // 是否处于查看结果状态
    public ExercisePagerAdapter pagerAdapter;
    public GridPagerBinding binding;
    public RelativeLayout progressLayout;
    public TextView bookNameView;          // 试题名称
    public MyGridView questionGrid;    // 答题卡
    public TextView scoreView;             // 得分
    public Button actionButton;            // 再刷一遍或返回
    public ListViewForScrollView questionListView; // 刷题记录列表
    public TextView durationView;          // 做题用时

    public TextView finishTimeView;        // 完成时间
    public LinearLayout bottomLayout;
    public CustomViewPager viewPager;      // 题目内容区域
    public LinearLayout scoreLayout;       // 成绩、用时和完成时间
    public LinearLayout resultTextView;    // 刷题记录/删除错题
    public TextView titleView;
    public TextView positionView;          // 题型和题号
    public LinearLayout backButton;        // 返回
    public Button submitButton;            // 交卷
    public ArrayList questionList;         // 历史记录列表
    public ArrayList questions;
    // 课本ID
    public String selectedBookId;
    /**
     * Set at the end of the first complete submit, whatever the mode; later submit taps only
     * reopen the result panel, and onPageSelected keeps progressLayout visible on every page once
     * it is set.
     */
    public boolean submitted;
    /**
     * Reset by each initData call, so loading a paper again through retry restarts the timer; the
     * submit handler subtracts it from endTime to get whole seconds.
     */
    public long startTime;
    public long endTime;
    // 最近一次测验记录的Id
    public int currentIndex;

    /**
     * currentIndex is set to 0 and then to the id in the first row of each history reply; the
     * retry button sends it to getoldexer together with selectedBookId.
     */
    public static int getCurrentIndex(ActivityExercise instance) {
        return instance.currentIndex;
    }
    /**
     * One tag per page in the form position_typeN, for example "3_type11"; cleared in initData and
     * filled in initFragments, and getItem chooses the fragment class by matching on it.
     */
    public final List typeTags = new ArrayList();

    public static List getTypeTags(ActivityExercise instance) {
        return instance.typeTags;
    }

    public static void setSelectedBookId(ActivityExercise instance, String selectedBookId) {
        instance.selectedBookId = selectedBookId;
    }

    public static long getStartTime(ActivityExercise instance) {
        return instance.startTime;
    }

    public static String getBookName(ActivityExercise instance) {
        return instance.bookName;
    }

    public static ExercisePagerAdapter getPagerAdapter(ActivityExercise instance) {
        return instance.pagerAdapter;
    }

    public static void setReview(ActivityExercise instance, boolean review) {
        instance.review = review;
    }

    public static void setEndTime(ActivityExercise instance, long endTime) {
        instance.endTime = endTime;
    }

    /**
     * US symbols keep the decimal point a '.', which the submit handler needs because it feeds the
     * result to Double.parseDouble. DecimalFormat rounds half-even to two places, so 2 of 3 gives
     * 0.6666667f and then "0.67".
     */
    public static String formatRatio(int x, int y) {
        return new DecimalFormat("0.00", java.text.DecimalFormatSymbols.getInstance(Locale.US)).format((float) x / y);
    }

    public static TextView getPositionView(ActivityExercise instance) {
        return instance.positionView;
    }

    /**
     * Returns finishTimeView, the text that shows the finish time.
     */
    public static TextView getTimeView(ActivityExercise instance) {
        return instance.finishTimeView;
    }

    public static CustomViewPager getViewPager(ActivityExercise instance) {
        return instance.viewPager;
    }

    public static int getExerciseType(ActivityExercise instance) {
        return instance.exerciseType;
    }

    public static ArrayList getQuestionList(ActivityExercise instance) {
        return instance.questionList;
    }

    /**
     * Returns mm:ss under an hour and hh:mm:ss from one hour on, for example 75 gives "01:15" and
     * 3725 gives "01:02:05"; zero or negative input gives "00:00".
     */
    public static String formatDuration(int totalSeconds) {
        if (totalSeconds <= 0) {
            return "00:00";
        } else {
            int totalMinutes = totalSeconds / 60;
            if (totalMinutes < 60) {
                int seconds = totalSeconds % 60;
                return String.format("%02d", totalMinutes) + ":" + String.format("%02d", seconds);
            } else {
                int totalHours = totalMinutes / 60;
                // Durations of 100 hours or more are shown as "99:59:59", which keeps the hour
                // field to two digits; exactly 99 hours is still formatted normally.
                if (totalHours > 99) {
                    return "99:59:59";
                } else {
                    int minutes = totalMinutes % 60;
                    // Seconds come from what is left after whole hours and minutes: 3725 - 3600 -
                    // 2*60 = 5.
                    int seconds = totalSeconds - (totalHours * 3600) - (minutes * 60);
                    return String.format("%02d", totalHours) + ":" + String.format("%02d", minutes) + ":"
                            + String.format("%02d", seconds);
                }
            }
        }
    }

    public static String getSelectedBookId(ActivityExercise instance) {
        return instance.selectedBookId;
    }

    public static TextView getDurationView(ActivityExercise instance) {
        return instance.durationView;
    }

    public static boolean isSubmitted(ActivityExercise instance) {
        return instance.submitted;
    }

    public static RelativeLayout getProgressLayout(ActivityExercise instance) {
        return instance.progressLayout;
    }

    public static boolean isReview(ActivityExercise instance) {
        return instance.review;
    }

    public static void setCurrentIndex(ActivityExercise instance, int currentIndex) {
        instance.currentIndex = currentIndex;
    }

    public static void setQuestionList(ActivityExercise instance, ArrayList questionList) {
        instance.questionList = questionList;
    }

    public static LinearLayout getScoreLayout(ActivityExercise instance) {
        return instance.scoreLayout;
    }

    public static ListViewForScrollView getQuestionListView(ActivityExercise instance) {
        return instance.questionListView;
    }

    /**
     * Returns bookNameView, the text that the submit and history paths fill with the paper name.
     */
    public static TextView getResultTextView(ActivityExercise instance) {
        return instance.bookNameView;
    }

    public static ArrayList getQuestions(ActivityExercise instance) {
        return instance.questions;
    }

    public static LinearLayout getBottomLayout(ActivityExercise instance) {
        return instance.bottomLayout;
    }

    public static void setSubmitted(ActivityExercise instance, boolean submitted) {
        instance.submitted = submitted;
    }

    public static TextView getTitleView(ActivityExercise instance) {
        return instance.titleView;
    }

    public static TextView getScoreView(ActivityExercise instance) {
        return instance.scoreView;
    }

    /**
     * Returns questionGrid, the grid that holds the numbered answer card.
     */
    public static MyGridView getQuestionGrid(ActivityExercise instance) {
        return instance.questionGrid;
    }

    public static long getEndTime(ActivityExercise instance) {
        return instance.endTime;
    }

    /**
     * Reads the mode and paper name from the launching intent and builds the pages only when the
     * shared question list has items; on an empty or null list every field keeps its previous
     * value. oldExerHandler calls this again after a retry, which makes a fresh fragment list,
     * clears the tags and resets the timer and submitted flag.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        exerciseType = intent.getIntExtra("DoExerType", 0);
        bookName = intent.getStringExtra("ExerBookName");
        ArrayList list = AppConfig.exerciseQuestions;
        if (list != null && list.size() > 0) {
            fragmentList = new ArrayList();
            typeTags.clear();
            // questions points at the same list object as AppConfig.exerciseQuestions, so answers
            // recorded on its items are what the submit handler and the answer card later read.
            questions = AppConfig.exerciseQuestions;
            initFragments(questions);
            startTime = System.currentTimeMillis();
            resultTextView.setVisibility(View.VISIBLE);
            if (exerciseType == 0) {
                titleView.setText("刷题记录");
                actionButton.setText("再刷一遍");
            } else if (exerciseType == 1) {
                // On the first load review is false, so mode 1 shows 删除错题 in the title and that
                // title acts as the delete button.
                if (review) {
                    titleView.setText("");
                } else {
                    titleView.setText("删除错题");
                }
                actionButton.setText("返回");
            }
            // Cleared after the pages exist, so a reloaded paper needs a full submit again before
            // its results can be reopened.
            submitted = false;
        }
    }

    /**
     * binding is assigned only in injectView, so this needs injectView to have run first.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // 更改状态栏颜色
        StatusBarUtil.setColor(ActivityExercise.this, binding.titleBar.rootLayout);
    }

    /**
     * Inflates the layout and copies the binding's views into named fields. Every other method
     * works through these fields, so this must run before initData and setListener touch them.
     */
    @Override
    public void injectView() {
        super.injectView();
        binding = GridPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Binding names do not match the roles: the header holds progressLayout, leftButton
        // becomes the retry-or-back action and rightButton becomes submit.
        progressLayout = binding.headerLayout;
        bookNameView = binding.infoText;
        actionButton = binding.leftButton;
        questionListView = binding.listView;
        durationView = binding.countText;
        finishTimeView = binding.subtitle;
        positionView = binding.titleBar.secondTextView;
        submitButton = binding.rightButton;
        bottomLayout = binding.footerLayout;
        scoreLayout = binding.resultLayout;
        questionGrid = binding.gridView;
        scoreView = binding.statusText;
        resultTextView = binding.titleBar.secondLayout;
        titleView = binding.titleBar.firstTextView;
        backButton = binding.titleBar.firstLayout;
        viewPager = binding.viewPager;

    }

    /**
     * Needs fragmentList to be a fresh list and typeTags to be empty, which initData ensures just
     * before calling it; otherwise the new pages would be appended after the old ones.
     */
    public void initFragments(ArrayList questions) {
        // Each question adds exactly one fragment and one tag; a type outside 1 to 13 is tagged
        // and shown as type 1. The adapter takes fragmentList.size() as its page count and indexes
        // questions and typeTags by page position, so the three lists line up.
        for (int i = 0; i < questions.size(); i++) {
            String type = ((QuestionItem) questions.get(i)).getType();
            // The position prefix sits before "_type", so its digits never join the type number
            // that getItem matches on.
            typeTags.add(i + "_type" + type);

            if (type.equals("1")) {
                // 1-选择题
                QuizFragment quizFragment = new QuizFragment();
                fragmentList.add(quizFragment);
            } else if (type.equals("2")) {
                // 2-图片选择题
                PictureAudioFragment pictureAudioFragment = new PictureAudioFragment();
                fragmentList.add(pictureAudioFragment);
            } else if (type.equals("3")) {
                // 3-排序题
                SentenceOrderFragment sentenceOrderFragment = new SentenceOrderFragment();
                fragmentList.add(sentenceOrderFragment);
            } else if (type.equals("4")) {
                // 4-听力选择题
                AudioQuestionFragment audioQuestionFragment = new AudioQuestionFragment();
                fragmentList.add(audioQuestionFragment);
            } else if (type.equals("5")) {
                // 5-匹配题
                FillBlankFragment4 fillBlankFragment4 = new FillBlankFragment4();
                fragmentList.add(fillBlankFragment4);
            } else if (type.equals("6")) {
                // 6-图片匹配题
                DragFillFragment dragFillFragment = new DragFillFragment();
                fragmentList.add(dragFillFragment);
            } else if (type.equals("7")) {
                // 7-单空格填空
                FillBlankFragment2 fillBlankFragment2 = new FillBlankFragment2();
                fragmentList.add(fillBlankFragment2);
            } else if (type.equals("8")) {
                // 8-完形填空题
                ClozeFragment clozeFragment = new ClozeFragment();
                fragmentList.add(clozeFragment);
            } else if (type.equals("9")) {
                // 9-填空题
                FillBlankFragment fillBlankFragment = new FillBlankFragment();
                fragmentList.add(fillBlankFragment);
            } else if (type.equals("10") || type.equals("12")) {
                // 10-翻译题 12-改写句子题
                quiz.FillBlankFragment wordBankFragment = new quiz.FillBlankFragment();
                fragmentList.add(wordBankFragment);
            } else if (type.equals("11")) {
                // 11-提示填空题
                FillBlankFragment3 fillBlankFragment3 = new FillBlankFragment3();
                fragmentList.add(fillBlankFragment3);
            } else if (type.equals("13")) {
                // 13-完成句子
                FillBlankFragment answerLineFragment = new FillBlankFragment();
                fragmentList.add(answerLineFragment);
            } else {
                // Overwrites the tag just added at index i, so typeTags stays the same length as
                // fragmentList.
                typeTags.set(i, i + "_type1");
                fragmentList.add(new QuizFragment());
            }

        }

        // The page count is fixed here from the list size; a later change to questions does not
        // change getCount until initFragments builds a new adapter.
        pagerAdapter = new ExercisePagerAdapter(questions, getSupportFragmentManager(), fragmentList, fragmentList.size());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager自带的滑动监听事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // 滚动到某个位置回调
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 按手指动态滑动改变
            }

            // 当页面滑动完成后回调
            @Override
            public void onPageSelected(int position) {
                // Shows the type name from the item's prompt and a 1-based position, for example
                // "填空题 3/10" on the third of ten pages.
                positionView.setText(String.format(Locale.getDefault(), "%s %d/%d",
                        ((QuestionItem) questions.get(position)).getPrompt(),
                        position + 1, questions.size()));
                // The header becomes visible on the last page, or on any page once the paper is
                // submitted, and is hidden on every other page.
                if (position == questions.size() - 1 || isSubmitted(ActivityExercise.this)) {
                    progressLayout.setVisibility(View.VISIBLE);
                } else {
                    progressLayout.setVisibility(View.GONE);
                }
            }

            // 页面滑动状态改变回调
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected is not called for the first page when the adapter is set, so page 1 is
        // labelled here. questions is non-empty, because initData calls this only when exerciseQuestions
        // has items.
        positionView.setText(String.format(Locale.getDefault(), "%s 1/%d",
                ((QuestionItem) questions.get(0)).getPrompt(), questions.size()));

    }

    @Override
    public void setListener() {
        // 交卷事件
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a completed submit, a tap only switches back to the result view; nothing
                // is scored or sent again.
                if (isSubmitted(ActivityExercise.this)) {
                    positionView.setText("测验结果");
                    review = true;
                    if (exerciseType == 0) {
                        titleView.setText("刷题记录");
                    } else if (exerciseType == 1) {
                        titleView.setText("");
                    }
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // 判断是否存在题目未答
                    for (int i = 0; i < questions.size(); i++) {
                        if (!((QuestionItem) questions.get(i)).isAnswered()) {
                            ToastUtil.show("还有题目没有完成！");
                            return;
                        }
                    }

                    // These view changes come before scoring, so the panel opens even when the
                    // server reply has not arrived yet in mode 0.
                    positionView.setText("测验结果");
                    review = true;
                    if (exerciseType == 0) {
                        titleView.setText("刷题记录");
                    } else if (exerciseType == 1) {
                        titleView.setText("");
                    }
                    bottomLayout.setVisibility(View.VISIBLE);


                    // 计算正确率
                    int correctCount = 0;
                    // Builds one record per question with its id, the chosen answer from
                    // getSelectedIndex and if_right as 1 or 0; in mode 0 the whole list is sent as
                    // JSON.
                    List answerTests = new ArrayList();
                    for (int i = 0; i < questions.size(); i++) {
                        AnswerTest answerTest = new AnswerTest();
                        answerTest.setId(((QuestionItem) questions.get(i)).getId());
                        answerTest.setAnswer(((QuestionItem) questions.get(i)).getSelectedIndex());
                        answerTest.setIf_right(((QuestionItem) questions.get(i)).isLastCorrect() ? 1 : 0);
                        answerTests.add(answerTest);
                        if (((QuestionItem) questions.get(i)).isLastCorrect()) {
                            ++correctCount;
                        }
                    }
                    // The rounded ratio is scaled to a percentage in double arithmetic, so 3 of 4
                    // gives "0.75" and then 75.0, while 4 of 7 gives "0.57" and then
                    // 56.99999999999999.
                    double allcorrectPercent = Double.parseDouble(formatRatio(correctCount, questions.size())) * 100;
                    String correctPercent = String.valueOf(allcorrectPercent);
                    // Keeps at most four characters of the text: 75.0 stays "75.0",
                    // 56.99999999999999 becomes "56.9" and 100.0 becomes "100.".
                    if (correctPercent.length() > 4) {
                        correctPercent = correctPercent.substring(0, 4);
                    }

                    // 计算用时
                    endTime = System.currentTimeMillis();
                    // Whole seconds from startTime; milliseconds are dropped by the integer
                    // division.
                    long usedSeconds = (endTime - startTime) / 1000;
                    double allCorrect = Double.parseDouble(formatRatio(correctCount, questions.size())) * 100;
                    // The score sent to the server is the same percentage rounded to an integer,
                    // so 56.99999999999999 becomes "57" even though correctPercent reads "56.9".
                    String scores = String.valueOf((int) Math.round(allCorrect)); // 四舍五入

                    // Mode 0 only posts the results; the score panel and answer card are filled
                    // later when submitHandler receives message 138.
                    if (exerciseType == 0) {
                        // 提交刷题记录
                        AsyncHttpPost.getInstance(submitHandler).submittest(String.valueOf(myuser.userId),
                                AppConfig.currentInfo.getTitle(), JsonUtils.toJson(answerTests),
                                correctPercent, String.valueOf(usedSeconds), scores);
                    } else if (exerciseType == 1) {
                        // 测验结果头部
                        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // Mode 1 fills the header locally: the untruncated percentage, the
                        // formatted duration and endTime as yyyy-MM-dd HH:mm:ss.
                        getResultTextView(ActivityExercise.this).setText(bookName);
                        getScoreView(ActivityExercise.this).setText(String.valueOf(allcorrectPercent));
                        getDurationView(ActivityExercise.this).setText(String.format(Locale.getDefault(),
                                "答题用时：%s", formatDuration((int) usedSeconds)));
                        getTimeView(ActivityExercise.this).setText(String.format(Locale.getDefault(),
                                "完成时间：%s", formatter.format(getEndTime(ActivityExercise.this))));
                        // In mode 1 scoreLayout is hidden right after being filled, so only the
                        // answer card and the rest of the bottom panel are shown.
                        getScoreLayout(ActivityExercise.this).setVisibility(View.GONE);
                        review = true;
                        bottomLayout.setVisibility(View.VISIBLE);

                        // 答题卡
                        QuestionNumberAdapter questionNumberAdapter = new QuestionNumberAdapter(
                                ActivityExercise.this, getQuestions(ActivityExercise.this));
                        // The card colours each cell from the answered and correct flags on the
                        // same QuestionItem objects that were just scored.
                        getQuestionGrid(ActivityExercise.this).setAdapter(questionNumberAdapter);
                    }
                    // Set in both modes before any server reply, so a later submit tap reopens the
                    // results even if the mode 0 post failed.
                    submitted = true;
                }
            }
        });
        // One button with two jobs: in mode 0 it opens ActivityTestHistory; in mode 1 it asks the
        // server to remove the question currently on screen.
        resultTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exerciseType == 0) {
                    // 刷题记录跳转ActivityTestHistory
                    Intent intent = new Intent(ActivityExercise.this, ActivityTestHistory.class);
                    startActivity(intent);
                } else if (exerciseType == 1) {
                    // 错题本：删除当前题
                    if (!isReview(ActivityExercise.this) && getQuestions(ActivityExercise.this) != null && getPagerAdapter(ActivityExercise.this) != null) {
                        if (getPagerAdapter(ActivityExercise.this).currentFragment != null) {
                            // ex_index comes from the fragment the pager last made primary, and is
                            // checked against the list size before it is used to look up the
                            // question id.
                            if (getPagerAdapter(ActivityExercise.this).currentFragment.ex_index >= 0 && getPagerAdapter(ActivityExercise.this).currentFragment.ex_index < getQuestions(ActivityExercise.this).size()) {
                                // The reply comes back to submitHandler, where message 146 shows a
                                // toast; the current page and list are left unchanged here.
                                AsyncHttpPost.getInstance(submitHandler).Addexercise(
                                        String.valueOf(myuser.userId), "-1",
                                        ((QuestionItem) getQuestions(ActivityExercise.this).get(getPagerAdapter(ActivityExercise.this).currentFragment.ex_index)).getId()
                                );
                            }
                        }
                    }

                }
            }
        });

        // 返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 再刷一遍(刷题记录)或返回(错题本)
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 刷题记录
                if (exerciseType == 0) {
                    // The book id is taken from the current info's title and kept, because
                    // oldExerHandler copies it into every QuestionItem it builds.
                    selectedBookId = AppConfig.currentInfo.getTitle();
                    // Asks for the paper with the id taken from the first history row; the reply
                    // goes to oldExerHandler as message 139, which replaces the pages.
                    AsyncHttpPost.getInstance(oldExerHandler).getoldexer(selectedBookId, String.valueOf(currentIndex));
                } else if (exerciseType == 1) {
                    finish();
                }
            }
        });
    }

    // 题目内容区域
    public class ExercisePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * The same list object as the activity's fragmentList, holding one pre-built fragment per
         * position in question order.
         */
        public final List fragmentList;
        /**
         * The fragment last passed to setPrimaryItem, or null until the pager has shown a page;
         * the delete button reads its ex_index.
         */
        public BaseFragment currentFragment;
        public ArrayList questions;
        public FragmentManager fragmentManager;
        public final int count;

        public ExercisePagerAdapter(ArrayList question, FragmentManager fm, List fragments, int count) {
            super(fm);
            fragmentManager = fm;
            this.count = count;
            fragmentList = fragments;
            questions = question;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // Picks the branch by tag text. "type1" is also a substring of type10 to type13, so
            // those tags are excluded from the first branch and fall to their own branches further
            // down.
            if (((String) typeTags.get(position)).contains("type1") && !((String) typeTags.get(position)).contains("type10") &&
                    !((String) typeTags.get(position)).contains("type11") && !((String) typeTags.get(position)).contains("type12")
                    && !((String) typeTags.get(position)).contains("type13")) {
                // 选择题
                QuizFragment quizFragment = (QuizFragment) fragmentList.get(position);
                // Each fragment gets the full question list, its own position and the page count,
                // rather than a single item.
                quizFragment.setItems(questions, position, count);
                return quizFragment;
            } else if (((String) typeTags.get(position)).contains("type2")) {
                // 图片选择题
                PictureAudioFragment pictureAudioFragment = (PictureAudioFragment) fragmentList.get(position);
                pictureAudioFragment.setData(questions, position, count);
                return pictureAudioFragment;
            } else if (((String) typeTags.get(position)).contains("type3")) {
                // 排序题
                SentenceOrderFragment sentenceOrderFragment = (SentenceOrderFragment) fragmentList.get(position);
                sentenceOrderFragment.setQuestionList(questions, position, count);
                return sentenceOrderFragment;
            } else if (((String) typeTags.get(position)).contains("type4")) {
                // 听力选择题
                AudioQuestionFragment audioQuestionFragment = (AudioQuestionFragment) fragmentList.get(position);
                audioQuestionFragment.setQuestions(questions, position, count);
                return audioQuestionFragment;
            } else if (((String) typeTags.get(position)).contains("type5")) {
                // 匹配题
                FillBlankFragment4 fillBlankFragment4 = (FillBlankFragment4) fragmentList.get(position);
                fillBlankFragment4.setData(questions, position, count);
                return fillBlankFragment4;
            } else if (((String) typeTags.get(position)).contains("type6")) {
                // 图片匹配题
                DragFillFragment dragFillFragment = (DragFillFragment) fragmentList.get(position);
                dragFillFragment.setExerciseList(questions, position, count);
                return dragFillFragment;
            } else if (((String) typeTags.get(position)).contains("type7")) {
                // 单空格填空
                FillBlankFragment2 fillBlankFragment2 = (FillBlankFragment2) fragmentList.get(position);
                fillBlankFragment2.setQuestionData(questions, position, count);
                return fillBlankFragment2;
            } else if (((String) typeTags.get(position)).contains("type8")) {
                // 完形填空
                ClozeFragment clozeFragment = (ClozeFragment) fragmentList.get(position);
                clozeFragment.setData(questions, position, count);
                return clozeFragment;
            } else if (((String) typeTags.get(position)).contains("type9")) {
                // 填空题
                FillBlankFragment fillBlankFragment = (FillBlankFragment) fragmentList.get(position);
                fillBlankFragment.setData(questions, position, count);
                return fillBlankFragment;
            } else if (((String) typeTags.get(position)).contains("type10") || ((String) typeTags.get(position)).contains("type12")) {
                // 翻译题 改写句子题
                quiz.FillBlankFragment wordBankFragment = (quiz.FillBlankFragment) fragmentList.get(position);
                wordBankFragment.setExerciseList(questions, position, count);
                return wordBankFragment;
            } else if (((String) typeTags.get(position)).contains("type11")) {
                // 提示填空
                FillBlankFragment3 fillBlankFragment3 = (FillBlankFragment3) fragmentList.get(position);
                fillBlankFragment3.setQuestions(questions, position, count);
                return fillBlankFragment3;
            } else if (((String) typeTags.get(position)).contains("type13")) {
                // 完成句子
                FillBlankFragment answerLineFragment = (FillBlankFragment) fragmentList.get(position);
                answerLineFragment.setQuestionData(questions, position, count);
                return answerLineFragment;
            }
            // Reached only if a tag matches none of the branches; initFragments writes no such
            // tag, because it tags any unknown type as type1.
            return null;
        }

        /**
         * The pager calls this for the page on screen, so currentFragment follows swipes and jumps
         * from the answer card; the cast requires every page fragment to extend BaseFragment.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // 当滑到的页面发生变化的时候回调
            // 记录当前显示的题目页面
            currentFragment = (BaseFragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Holds the numbered RadioButton of one answer-card cell, so a recycled view skips
     * findViewById.
     */
    public static class QuestionNumberViewHolder {

        public RadioButton button;

        public QuestionNumberViewHolder(RadioButton button) {
            this.button = button;
        }
    }

    /**
     * An inner class, because a cell tap writes to the activity's positionView, review,
     * bottomLayout and viewPager.
     */
    public class QuestionNumberAdapter extends BaseListAdapter {

        public QuestionNumberAdapter(Context context, ArrayList list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QuestionNumberViewHolder holder;
            // A new row is inflated only when there is no view to reuse; a reused row brings its
            // holder back through its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.questionNumberItem, parent, false);
                RadioButton button = convertView.findViewById(ResourceIds.numberButton);
                holder = new QuestionNumberViewHolder(button);
                convertView.setTag(holder);
            } else {
                holder = (QuestionNumberViewHolder) convertView.getTag();
            }
            QuestionItem questionItem = (QuestionItem) datas.get(position);
            // Answered cells are green or red from isLastCorrect with white text; unanswered cells
            // get the default background and dark grey text.
            if (questionItem.isAnswered()) {
                // 完成部分背景色
                if (questionItem.isLastCorrect()) {
                    holder.button.setBackgroundResource(DrawableIds.correctBackground);
                } else {
                    holder.button.setBackgroundResource(DrawableIds.wrongBackground);
                }
                holder.button.setTextColor(Color.WHITE);
            } else {
                holder.button.setBackgroundResource(DrawableIds.defaultBackground);
                holder.button.setTextColor(Color.DKGRAY);
            }
            // Cells are numbered from 1 in list order, matching the page positions shown as
            // n/total.
            holder.button.setText(String.valueOf(position + 1));
            // 设置题目方块点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 顶部更新
                    positionView.setText(String.format(Locale.getDefault(), "%s %d/%d",
                            ((QuestionItem) getQuestions(ActivityExercise.this).get(position)).getPrompt(),
                            position + 1, getQuestions(ActivityExercise.this).size()));
                    // Leaves the result view and shows that question; in mode 1 this makes the
                    // delete button active again.
                    review = false;
                    bottomLayout.setVisibility(View.GONE);
                    // A new listener is set on each getView call, so a reused row always jumps to
                    // the position it now shows.
                    getViewPager(ActivityExercise.this).setCurrentItem(position);
                }
            });
            return convertView;
        }
    }

    public static class HistoryViewHolder {

        public TextView scoreView;
        public TextView timeView;

        public HistoryViewHolder(TextView time, TextView score) {
            timeView = time;
            scoreView = score;
        }
    }

    /**
     * Static, unlike the answer-card adapter, because it reads only its own rows of HistoryRecord.
     */
    public static class HistoryAdapter extends BaseListAdapter {

        public HistoryAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.historyItem, parent, false);
                TextView timeText = convertView.findViewById(ResourceIds.timeText);
                TextView scoreText = convertView.findViewById(ResourceIds.scoreText);
                holder = new HistoryViewHolder(timeText, scoreText);
                convertView.setTag(holder);
            } else {
                holder = (HistoryViewHolder) convertView.getTag();
            }
            HistoryRecord record = (HistoryRecord) datas.get(position);
            // Needs a time string of at least 16 characters; a value such as yyyy-MM-dd HH:mm:ss
            // is cut to date, hours and minutes.
            holder.timeView.setText(record.getTime().substring(0, 16));
            // 成绩显示整数
            if (record.getScore().contains(".")) {
                holder.scoreView.setText(record.getScore().split("\\.")[0]);
            } else {
                holder.scoreView.setText(record.getScore());
            }
            return convertView;
        }
    }

    /**
     * Handles the retry reply. Only message 139 builds a paper; any other code shows a toast and
     * leaves the paper as it is.
     */
    public Handler oldExerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 139:
                    // Each element is an array: id, type, entry, options, tip, correct index, file
                    // name, url, source, explanation, answer. Missing slots fall back to 0 or "".
                    JSONArray array = (JSONArray) msg.obj;
                    // A null payload ends handling without a toast or any change to the view.
                    if (array == null) {
                        return;
                    }
                    ArrayList questions = new ArrayList();
                    QuestionItem questionItem;
                    JSONArray jsonArray;
                    // 遍历数组填充数据
                    for (int i = 0; i < array.length(); i++) {
                        // The slot order read here is not the storage order: slot 9 is the
                        // explanation, slot 10 the answer and slot 8 the source.
                        jsonArray = array.optJSONArray(i);
                        int id = jsonArray.optInt(0, 0);
                        int type = jsonArray.optInt(1, 0);
                        String entry = jsonArray.optString(2, "");
                        String options = jsonArray.optString(3, "");
                        String tip = jsonArray.optString(4, "");
                        String correctIndex = jsonArray.optString(5, "");
                        String fileName = jsonArray.optString(6, "");
                        String url = jsonArray.optString(7, "");
                        String explain = jsonArray.optString(9, "");
                        String answer = jsonArray.optString(10, "");
                        String source = jsonArray.optString(8, "");
                        // Type 16 is stored as 8, so it becomes a ClozeFragment page and gets the
                        // 完型填空 prompt.
                        if (type == 16) {
                            type = 8;
                        }
                        // Text is rewritten by type: listening items append the explanation after
                        // a '^', matching options turn "##" into line breaks, and blanks made of
                        // three underscores are widened to four for type 9 and to eight for types
                        // 11 and 13.
                        if (type == 4) {
                            //听力选择题
                            entry = entry + "^" + explain;
                        } else if (type == 5) {
                            //匹配
                            options = options.replace("##", "\r\n");
                        } else if (type == 9) {
                            //填空
                            entry = entry.replace("___", "____");
                        } else if (type == 10) {
                            //翻译
                            entry = entry.replace("^", " ");
                        } else if (type == 11 || type == 13) {
                            // Types 11 and 13 share the widest blank, while type 10 only has its
                            // carets turned into spaces.
                            entry = entry.replace("___", "________");
                        }
                        // The ids are written as strings, and the book id is copied from
                        // selectedBookId, which the retry button set just before the request.
                        questionItem = new QuestionItem();
                        questionItem.setId(String.valueOf(id)); // 题目Id
                        questionItem.setUserId(String.valueOf(myuser.userId)); // 学生Id
                        questionItem.setBookId(getSelectedBookId(ActivityExercise.this)); // 课本Id
                        questionItem.setFileName(fileName);
                        // The type is stored as text, and initFragments compares that text; the
                        // prompt chosen below is the label shown in the page header.
                        questionItem.setType(String.valueOf(type)); // 题目类型Type

                        // 题型名称，显示在页面上
                        switch (type) {
                            case 1:
                                questionItem.setPrompt("选择题");
                                break;
                            case 2:
                                questionItem.setPrompt("图片选择题");
                                break;
                            case 3:
                                questionItem.setPrompt("排序题");
                                break;
                            case 4:
                                questionItem.setPrompt("听力选择题");
                                break;
                            case 5:
                                questionItem.setPrompt("匹配题");
                                break;
                            case 6:
                                questionItem.setPrompt("图片匹配题");
                                break;
                            case 7:
                                questionItem.setPrompt("单空格填空");
                                break;
                            case 8:
                                questionItem.setPrompt("完型填空");
                                break;
                            case 9:
                                questionItem.setPrompt("填空题");
                                break;
                            case 10:
                                questionItem.setPrompt("翻译题");
                                break;
                            case 11:
                                questionItem.setPrompt("提示填空题");
                                break;
                            case 12:
                                questionItem.setPrompt("改写句子题");
                                break;
                            case 13:
                                questionItem.setPrompt("完成句子题");
                                break;
                            // Types outside 1 to 13 get a generic label here and are shown as
                            // choice questions by initFragments.
                            default:
                                questionItem.setPrompt("其他题");
                                break;
                        }
                        questionItem.setExplanation(explain); // 解析
                        questionItem.setSource(source);
                        questionItem.setEntry(entry);
                        questionItem.setOptions(options); // 选项
                        questionItem.tip = tip; // 提示内容
                        questionItem.setCorrectIndex(correctIndex);
                        // The correct-answer slot feeds both setCorrectIndex and setAnswer, while
                        // slot 10 goes to setQuestion.
                        questionItem.setAnswer(correctIndex);
                        questionItem.setResource(fileName);
                        questionItem.url = url;
                        questionItem.setQuestion(answer);
                        // Every loaded item starts unanswered, so the submit check needs every
                        // question answered again.
                        questionItem.setAnswered(false); // 是否已写入答案
                        questions.add(questionItem);
                    }
                    // An empty reply leaves the current paper and view unchanged. Otherwise the
                    // new list replaces exerciseQuestions, and initData rebuilds the pages from it.
                    if (questions.size() > 0) {
                        // Replaces the shared list before initData, which reads
                        // AppConfig.exerciseQuestions and rebuilds fragments, tags and adapter;
                        // review is cleared and both panels hidden so the new paper opens on its
                        // question pages.
                        AppConfig.exerciseQuestions = questions;
                        review = false;
                        bottomLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        initData();
                    }
                    break;
                default:
                    // Any reply code other than 139 only shows this toast.
                    ToastUtil.show("数据整理中！");
                    break;
            }
        }
    };
    /**
     * Handles replies to both posts: 138 after a mode 0 submit, and 146 after a mode 1 delete.
     */
    public Handler submitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 138:
                    // 提交做题结果
                    JSONArray array = (JSONArray) msg.obj;
                    // Each row is one history record, and its fields are copied into a
                    // HistoryRecord that the history list and score header use.
                    HistoryRecord jsondata;
                    if (array != null) {
                        // A non-null reply replaces the whole history list, and currentIndex is
                        // reset before the rows are read.
                        setQuestionList(ActivityExercise.this, new ArrayList());
                        JSONArray jsonArray;
                        setCurrentIndex(ActivityExercise.this, 0);
                        for (int i = 0; i < array.length(); i++) {
                            jsonArray = array.optJSONArray(i);
                            int id = jsonArray.optInt(0, 0);
                            // Field order differs from the question arrays: id, title, duration,
                            // score, then the finish time.
                            int duration = jsonArray.optInt(2, 0);
                            int score = jsonArray.optInt(3, 0);
                            String title = jsonArray.optString(1, "");
                            String content = jsonArray.optString(4, "");
                            // The first row's id becomes currentIndex, the paper that retry asks
                            // for.
                            if (i == 0) {
                                setCurrentIndex(ActivityExercise.this, id);
                            }
                            jsondata = new HistoryRecord();
                            jsondata.setId(String.valueOf(id));
                            jsondata.setStudentId(String.valueOf(myuser.userId));
                            // setUserId receives the current info's title, and the student id is
                            // the signed-in user's id.
                            jsondata.setUserId(AppConfig.currentInfo.getTitle());
                            jsondata.setDuration(String.valueOf(duration));
                            // The numeric score is stored through setType, and the whole record is
                            // appended to the new list.
                            jsondata.setType(String.valueOf(score));
                            jsondata.setContent(content);
                            jsondata.setTitle(title);
                            // Slot 4 feeds both content and time; time is later cut to 16
                            // characters in the header and in the history rows.
                            jsondata.setTime(jsonArray.optString(4, ""));
                            getQuestionList(ActivityExercise.this).add(jsondata);
                        }
                    }
                    // With a null array the previous questionList, if any, is kept and shown; with
                    // an empty reply and no earlier list the toast appears instead.
                    if (getQuestionList(ActivityExercise.this) != null && getQuestionList(ActivityExercise.this).size() > 0) {
                        // 试卷名称
                        getScoreLayout(ActivityExercise.this).setVisibility(View.VISIBLE);
                        getResultTextView(ActivityExercise.this).setText(bookName);
                        // The header uses the first record; the duration text was written from an
                        // int, so Integer.parseInt reads it back.
                        jsondata = (HistoryRecord) getQuestionList(ActivityExercise.this).get(0);
                        // 得分
                        getScoreView(ActivityExercise.this).setText(jsondata.getScore());
                        // 做题用时
                        getDurationView(ActivityExercise.this).setText(String.format(Locale.getDefault(),
                                "答题用时：%s", formatDuration(Integer.parseInt(jsondata.getDuration()))));
                        // 完成时间
                        getTimeView(ActivityExercise.this).setText(String.format(Locale.getDefault(),
                                "完成时间：%s", jsondata.getTime().substring(0, 16)));

                        //填写刷题记录列表
                        HistoryAdapter historyAdapter = new HistoryAdapter(ActivityExercise.this,
                                getQuestionList(ActivityExercise.this));
                        // The history rows are shown through HistoryAdapter, and each row shows
                        // the time to the minute and the score as a whole number.
                        getQuestionListView(ActivityExercise.this).setAdapter(historyAdapter);

                        // Opens the result panel and fills the answer card from the same items the
                        // user just answered.
                        review = true;
                        bottomLayout.setVisibility(View.VISIBLE);
                        // 下方答题卡(题目编号,背景色)，点击显示具体题目
                        QuestionNumberAdapter answerAdapter = new QuestionNumberAdapter(ActivityExercise.this,
                                getQuestions(ActivityExercise.this));
                        getQuestionGrid(ActivityExercise.this).setAdapter(answerAdapter);
                    } else {
                        // Shown when the reply has no history rows and there is no earlier list to
                        // show.
                        ToastUtil.show("提交失败！");
                    }
                    break;
                case 146:
                    // The reply to the delete request; only a toast is shown, and the question
                    // stays in the current paper.
                    ToastUtil.show("已从错题本删除此题！");
                    break;
                default:
                    // Any other reply code ends up here, including failures from either request.
                    ToastUtil.show("提交做题结果出错，请重新测试！");
                    break;
            }
        }
    };


}
