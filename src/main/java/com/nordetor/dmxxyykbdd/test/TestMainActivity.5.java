package com.nordetor.dmxxyykbdd.test;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import app.dialog.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.TagOptionAdapter;
import json.JsonUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Quiz screen for one unit: shows each question in turn, takes the answer, and submits every
 * answer together at the end. The unit id and unit name are passed in as intent extras.
 */
public class TestMainActivity extends BaseActivity {

    public TagOptionAdapter tagOptionAdapter;
    public TextView questionText;
    public ArrayList dataList;
    public TextView typeText;
    public ScrollView contentScroll;
    public ListViewForScrollView resultListView;
    public LinearLayout choiceLayout;
    public FlowLayout answerFlow;
    public ImageView previewIcon;
    public Button resetSortButton;
    public TextView scoreText;
    public Button prevButton;
    public ArrayList sortList;
    public Button resetMatchButton;
    public Button finishButton;
    public MyGridView optionGrid;
    public SortAdapter sortAdapter;
    public Button submitMatchButton;
    public Button resetTagsButton;
    public LinearLayout fillLayout;
    public UserProfile currentQuestion;
    public ListView questionListView;
    public TextView timeText;
    public Button retestButton;
    public ArrayList matchList;
    public long elapsedMillis;
    public LinearLayout matchLayout;
    public TextView historyText;
    public LinearLayout secondAudioLayout;
    public Button submitButton;
    public MatchAdapter matchAdapter;
    public boolean submitted;
    public TextView resultText;
    public LinearLayout firstAudioLayout;
    public ResultAdapter resultAdapter;
    public ImageView loadImageIcon;
    public ScrollView resultScroll;
    public FlowLayout optionFlow;
    public ImageOptions imageOptions;
    public LinearLayout backLayout;
    public Button nextButton;
    public Button hintButton;
    public ListView matchListView;
    public TextView rightCountText;
    public TextView wrongCountText;
    public TextView accuracyText;
    public ImageView questionImage;
    public String unitId;
    public String[] answerOptions;
    public TextView durationText;
    public String unitName;
    public TextView analysisText;
    public Button submitSortButton;
    public TextView indexText;
    public int currentIndex = -1; // 记录当前显示的题目索引
    public long lastSaveTime = 0L;

    @Override
    public void setListener() {

        // The load icon is hidden and replaced by the image bound into the question image view.
        loadImageIcon.setOnClickListener(v -> {
            v.setVisibility(View.GONE);

            // 本地缓存不存在时使用代理地址
            String filePath = MyApplication.cachePath + myuser.userId + "_" + getCurrentItem(this).getToken();
            File imageFile = new File(filePath);
            if (!imageFile.exists()) {
                filePath = MyApplication.getInstance().getProxyUrl(getCurrentItem(this).avatarUrl + "&filename=" + getCurrentItem(this).getToken());
            }

            x.image().bind(getQuestionImage(this), filePath, getImageOptions(this), null);
            getQuestionImage(this).setVisibility(View.VISIBLE);
        });

        previewIcon.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            getPreviewView(this).setVisibility(View.VISIBLE);
        });

        nextButton.setOnClickListener(v -> {
            // The user cannot move forward until the current question is done. Nothing happens on
            // the last question because the index is already size - 1.
            if (!getCurrentItem(this).isDone()) {
                ToastUtil.show("题目还未完成！");
                return;
            }

            if (getCurrentIndex(this) < getQuestionList(this).size() - 1) {

                // The layout for the current question type is hidden before the index changes.
                // showExercise then shows the layout for the new question. Without this step, both
                // layouts would stay visible. Type strings outside "1" to "6" hide nothing.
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

                setCurrentIndex(this, getCurrentIndex(this) + 1);
                showExercise(getCurrentIndex(this));
            }
        });

        prevButton.setOnClickListener(v -> {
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
                // Going back to index 0 hides the previous button. Stepping back from any later
                // question shows next again.
                if (getCurrentIndex(this) == 0) {
                    getPrevButton(this).setVisibility(View.GONE);
                }

                if (getCurrentIndex(this) < getQuestionList(this).size() - 1) {
                    getNextButton(this).setVisibility(View.VISIBLE);
                }
            }
        });

        firstAudioLayout.setOnClickListener(v -> {
            // Both audio buttons look up the same cached file first, then fall back to the proxy
            // URL. They differ only in which icon playAudio animates.
            String filePath = MyApplication.cachePath + myuser.userId + "_" + getCurrentItem(this).getToken();
            File audioFile = new File(filePath);
            if (!audioFile.exists()) {
                filePath = MyApplication.getInstance().getProxyUrl(getCurrentItem(this).avatarUrl + "&filename=" + getCurrentItem(this).getToken());
            }

            playAudio(this, filePath, getFirstAudioIcon(this));
        });

        resetTagsButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                ToastUtil.show("已经提交不能修改！");
                return;
            }

            // Clearing the answer and the correctness flag before clearing the blanks means a
            // reset leaves no stale answer behind to be submitted.
            getCurrentItem(this).setActive(false);
            getCurrentItem(this).setEmail("");

            // The loop covers one selected-state entry and one flow child per answer option. Each
            // blank is shown again as two spaces in the blank color.
            for (int j = 0; j < getAnswerOptions(this).length; j++) {
                getSelectedStates(this).set(j, false);
                TextView textView = (TextView) getTagFlow(this).getChildAt(j);
                textView.setText("  ");
                textView.setTextColor(getResources().getColor(R.color.colorBlank));
            }
        });

        hintButton.setOnClickListener(v -> {
            getHintText(this).setVisibility(View.VISIBLE);
            getHintText(this).setText(getHintContent(this));
            // The hint hides itself after 3 seconds. The activity check keeps the delayed task
            // from touching views after the screen has finished.
            new Handler().postDelayed(() -> {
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

            playAudio(this, filePath, getSecondAudioIcon(this));
        });

        resetSortButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                ToastUtil.show("已经提交不能修改！");
                return;
            }

            getCurrentItem(this).setEmail("");
            getCurrentItem(this).setActive(false);

            // Reset shows every option view again and clears each slot's placed text. The index j
            // is used for both the layout children and the sort items, so their counts must match.
            for (int j = 0; j < getSortLayout(this).getChildCount(); j++) {
                getSortLayout(this).getChildAt(j).setVisibility(View.VISIBLE);
                ((OptionData) getSortItems(this).get(j)).setHint("");
                getSortAdapter(this).notifyDataSetChanged();
            }
        });

        submitSortButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                return;
            }
            boolean allCompleted = true;
            for (int i = 0; i < getSortItems(this).size(); i++) {
                // A slot whose placed text is still empty means the question is unfinished, so
                // grading does not start.
                if (((OptionData) getSortItems(this).get(i)).getHint().equals("")) {
                    allCompleted = false;
                    break;
                }
            }

            if (!allCompleted) {
                ToastUtil.show("未作答完毕！");
                return;
            }

            // setVip(true) runs before grading and hides the submit and reset views. After that, a
            // second press of submit does nothing.
            getCurrentItem(this).setVip(true);
            getSortSubmitView(this).setVisibility(View.GONE);
            getSortResetView(this).setVisibility(View.GONE);

            StringBuilder studentAnswer = new StringBuilder(); // 学生答案
            boolean isCorrect = true; // 标记答案是否正确

            // A single slot whose placed text differs from its own text2 marks the whole question
            // wrong. The loop still finishes because the answer string needs every slot.
            for (int j = 0; j < getSortItems(this).size(); j++) {
                if (!((OptionData) getSortItems(this).get(j)).getHint().equals(((OptionData) getSortItems(this).get(j)).getText2())) {
                    isCorrect = false;
                }

                // The answer string lists, for each slot j in order, the index k of every item
                // whose correct text (getText2) equals the text placed in slot j. Items are joined
                // by "^" with no trailing separator. For example, three slots filled with the
                // texts belonging to items 2, 0 and 1 give "2^0^1". If two items share the same
                // text2, both indexes are appended for that slot.
                for (int k = 0; k < getSortItems(this).size(); k++) {
                    if (((OptionData) getSortItems(this).get(j)).getHint().equals(((OptionData) getSortItems(this).get(k)).getText2())) {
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
            getSortAdapter(this).notifyDataSetChanged();
        });

        resetMatchButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                ToastUtil.show("已经提交不能修改！");
                return;
            }

            getCurrentItem(this).setActive(false);
            getCurrentItem(this).setEmail("");

            // As with the sort reset, layout child j and match item j are treated as the same
            // entry.
            for (int j = 0; j < getMatchLayout(this).getChildCount(); j++) {
                getMatchLayout(this).getChildAt(j).setVisibility(View.VISIBLE);
                ((OptionData) getMatchItems(this).get(j)).setHint("");
                getMatchAdapter(this).notifyDataSetChanged();
            }
        });

        submitMatchButton.setOnClickListener(v -> {
            if (getCurrentItem(this).isDone()) {
                return;
            }
            boolean allCompleted = true;
            for (int i = 0; i < getMatchItems(this).size(); i++) {
                if (((OptionData) getMatchItems(this).get(i)).getHint().equals("")) {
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
                if (!((OptionData) getMatchItems(this).get(j)).getHint().equals(((OptionData) getMatchItems(this).get(j)).getText2())) {
                    isCorrect = false;
                }

                // Same encoding as the sort question: the index of every matching item, in slot
                // order, joined by "^". For example, "1^0^2".
                for (int k = 0; k < getMatchItems(this).size(); k++) {
                    if (((OptionData) getMatchItems(this).get(j)).getHint().equals(((OptionData) getMatchItems(this).get(k)).getText2())) {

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

        // Retesting closes this screen and opens a fresh one for the same unit, so all answers and
        // timing start over.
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

            // Once the test has been submitted, this button only shows the result screen again. It
            // does not re-submit.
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
            // The current question must be done, and so must every other question in the list. The
            // first unfinished one stops the submit and shows a toast.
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

            List<SubmitItem> questionsList = new ArrayList<>();
            int correctCount = 0; // 答对题目数
            for (int i = 0; i < getQuestionList(this).size(); i++) {
                SubmitItem question = new SubmitItem();
                // Each submitted item carries getPhone() as its label and getEmail() as its value.
                // The handlers store the student's answer string through setEmail().
                question.setLabel(((UserProfile) getQuestionList(this).get(i)).getPhone());
                question.setValue(((UserProfile) getQuestionList(this).get(i)).getEmail());
                // The per-question flag is 1 for a correct answer and 0 for a wrong one. It is
                // taken from getActive(), which the grading handlers set.
                question.setCount(((UserProfile) getQuestionList(this).get(i)).getActive() ? 1 : 0); // 0为答错
                questionsList.add(question);
                if (((UserProfile) getQuestionList(this).get(i)).getActive()) {
                    correctCount++;
                }
            }

            // Score and correct rate are built the same way. formatRatio's text is parsed back to
            // a double, scaled by 100 and rounded. For example, 7 right out of 9 gives a ratio
            // near 0.78, which becomes "78". Both values are sent as strings.
            String score = String.valueOf((int) Math.round(Double.parseDouble(formatRatio(correctCount, getQuestionList(this).size())) * 100.0));

            // 计算答题时间，单位秒
            setEndTime(this, System.currentTimeMillis());
            // The duration is in whole seconds, and integer division drops the remainder. For
            // example, a span of 125,900 ms is reported as 125.
            long answerDuration = (getEndTime(this) - getStartTime(this)) / 1000L;

            // 正确率
            String correctRate = String.valueOf((int) Math.round(Double.parseDouble(formatRatio(correctCount, getQuestionList(this).size())) * 100.0));

            // 提交答案到服务器
            AsyncHttpPost.getInstance(mContext).submittest(String.valueOf(myuser.userId), getUnitId(this), JsonUtils.toJson(questionsList), score, String.valueOf(answerDuration), correctRate);
        });

    }

}
