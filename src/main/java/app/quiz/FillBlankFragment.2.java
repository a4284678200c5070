package app.quiz;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dialog.ToastUtil;
import app.ui.binding.FlowTagsBinding;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.HtmlUtil;
import com.nordetor.dmxxyykbdd.fragment.BaseExerciseFragment;
import com.nordetor.download.util.DensityUtil2;

public class FillBlankFragment extends BaseExerciseFragment {
    public FlowLayout questionFlow;    //回答题目的布局
    public FlowLayout optionFlow;      //备选项布局
    public Button clearButton;     //清除按钮
    public Button hintButton;   //提示按钮
    public Button submitButton;   //完成按钮
    public QuestionItem currentQuestion;
    public TextView questionText;
    public TextView hintText;
    public FlowTagsBinding binding;

    public ArrayList blankIndexes; //要填词的下标数组

    public String answerLine;  //答案原始数据
    public String[] answers;   //按空格分开的所有答案

    public ArrayList questions;    //所有的题目

    /**
     * currentListIndex is accepted but not stored.
     */
    public void setQuestionData(ArrayList questions, int index, int currentListIndex) {
        this.questions = questions;
        ex_index = index;
    }

    //获取题目数据
    @Override
    public void initData() {
        // ex_index must be a valid index into questions. A null item shows an error toast instead
        // of building the question.
        if ((currentQuestion = (QuestionItem) questions.get(ex_index)) != null) {
            buildQuestion();
        } else {
            ToastUtil.showError("数据错误！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FlowTagsBinding.inflate(inflater, container, false);
        questionFlow = binding.secondFlowLayout;
        optionFlow = binding.firstFlowLayout;
        clearButton = binding.firstButton;
        hintButton = binding.thirdButton;
        submitButton = binding.secondButton;
        questionText = binding.secondTextView;
        hintText = binding.firstTextView;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view. Delayed callbacks test it to tell whether the view
        // still exists.
        binding = null;
    }

    @Override
    public void setListener() {
        //清除按钮
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties every blank tile and restores the blank text colour. It works
                // only before the answer is submitted.
                if (!currentQuestion.isAnswered()) {
                    if (questionFlow == null) {
                        return;
                    }
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        if (questionFlow.getChildAt(i) != null) {
                            TextView tile = (TextView) questionFlow.getChildAt((int) blankIndexes.get(i));
                            tile.setText("");
                            tile.setTextColor(getResources().getColor(ColorIds.blankText));
                        }
                    }
                }
            }
        });

        //提示按钮
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintText.setVisibility(View.VISIBLE);

                // Each "^"-separated group is shown inside its own 【】 pair. For example, "cat^ice
                // cream" is shown as 【cat】【ice cream】.
                String temp = answerLine.replace("^", "】【");
                temp = "【" + temp + "】";
                hintText.setText(temp);

                // The hint hides itself after 3000 ms. The binding check skips the hide step if
                // the view was destroyed in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) {
                            return;
                        }
                        hintText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });

        //完成按钮
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentQuestion.isAnswered()) {
                    //判断是否填满所有空格
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        TextView tile = (TextView) questionFlow.getChildAt((int) blankIndexes.get(i));
                        // A blank counts as finished once its text is at least as long as its
                        // answer word. A wrong word of the right length still passes this check.
                        if (tile.getText().length() < answers[i].length()) {
                            ToastUtil.showMessage("还未完成！");
                            return;
                        }
                    }

                    // The question is marked answered before the tiles are coloured. From this
                    // point the clear button, the letter tiles and the blank taps all ignore
                    // input.
                    currentQuestion.setAnswered(true);

                    String selectedIndex = "";
                    Boolean isRight = true; //是否全对
                    //根据正误修改空格颜色
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        TextView tile = (TextView) questionFlow.getChildAt((int) blankIndexes.get(i));
                        if (i < blankIndexes.size() - 1) {
                            // The filled words are joined with "^" in blank order. The answered
                            // branch of buildQuestion splits on "^" to restore them.
                            selectedIndex += tile.getText().toString() + "^";
                        } else {
                            selectedIndex += tile.getText().toString();
                        }
                        // The comparison is exact and case-sensitive against answers[i].
                        if (tile.getText().equals(answers[i])) {
                            tile.setTextColor(getResources().getColor(ColorIds.correct));
                        } else {
                            tile.setTextColor(getResources().getColor(ColorIds.wrong));
                            isRight = false;
                        }
                    }
                    currentQuestion.setSelectedIndex(selectedIndex);

                    //播放对错音效
                    if (isRight) {
                        currentQuestion.setLastCorrect(true);
                        playRightAudio();
                    } else {
                        currentQuestion.setLastCorrect(false);
                        playErrorAudio();
                    }

                    //显示答案提示
                    hintText.setVisibility(View.VISIBLE);

                    String temp = answerLine.replace("^", "】【");
                    temp = "【" + temp + "】";
                    hintText.setText(temp);
                }
            }
        });
    }

    //拿数据后生成题目
    public final void buildQuestion() {
        // Both layouts are emptied first, so calling this again rebuilds the question rather than
        // adding tiles a second time.
        questionFlow.removeAllViews();
        optionFlow.removeAllViews();


        if (currentQuestion.getSubtitle() != null && !currentQuestion.getSubtitle().equals("")) {
            questionText.setText(HtmlUtil.fromHtml(currentQuestion.getSubtitle()));
        } else {
            // When there is no subtitle, an entry of the form "subtitle<br>sentence" is split once
            // and written back to the question. Later builds then take the subtitle branch. Only
            // the text right after the first "<br>" is kept as the entry.
            if (currentQuestion.getEntry().contains("<br>")) {
                currentQuestion.setSubtitle(currentQuestion.getEntry().split("<br>")[0]);
                currentQuestion.setEntry(currentQuestion.getEntry().split("<br>")[1]);
                questionText.setText(HtmlUtil.fromHtml(currentQuestion.getSubtitle()));
            }
        }

        //答案只取“/”前面的部分
        String fillValue = currentQuestion.getAnswer();
        if (TextUtils.isEmpty(fillValue)) {
            answerLine = "";
        } else {
            // Only the text before the first "/" is used. An empty or null answer gives answerLine
            // "", which still yields one group holding one empty word.
            answerLine = fillValue.split("/")[0].trim();
        }

        //按“^”分开每个空，每个空再按空格分词
        ArrayList<String[]> answerCount = new ArrayList<>();
        // For example, "cat^ice cream/..." gives answerLine "cat^ice cream", answerCount [[cat],
        // [ice, cream]], and later answers [cat, ice, cream].
        for (int i = 0; i < answerLine.split("\\^").length; i++) {
            String[] answerStringArr = answerLine.split("\\^")[i].split(" ");
            answerCount.add(answerStringArr);
        }
        //每个空按答案的词数拆成多段下划线
        currentQuestion.setEntry(currentQuestion.getEntry().replaceAll("_________", "________"));
        for (int i = 0; i < answerCount.size(); i++) {
            if (currentQuestion.getEntry().contains("________")) {
                String underNum = "";
                for (int j = 0; j < answerCount.get(i).length; j++) {
                    if (answerCount.get(i).length > 1) {
                        if (j < answerCount.get(i).length - 1) {
                            underNum += "____ ";
                        } else {
                            underNum += "____";
                        }
                    } else {
                        underNum += "____";
                    }
                }
                currentQuestion.setEntry(currentQuestion.getEntry().replaceFirst("________", underNum));
            }
        }

        //替换下划线情况 答案后添加空格
        currentQuestion.setEntry(currentQuestion.getEntry().replace("____,", "____ ,").replace("____.", "____ .").replace("____?", "____ ?").replace("____!", "____ !"));


        List<String> letters = new ArrayList<String>();

        // Each token becomes one tile in questionFlow, so a tile's child index equals its token
        // index. blankIndexes stores those indexes for the blank tiles.
        String[] originSentence = currentQuestion.getEntry().split(" ");

        //答案字符串放入题目索引 answerCount为题目数据的合集 如 A B C D 合集在list中第一层
        int count = 0;
        // Every "____" token in the entry must line up with one entry of answers, in order. Blank
        // tile j is checked against answers[j], so a mismatch in counts shifts or overruns the
        // comparison.
        for (int i = 0; i < answerCount.size(); i++) {
            //count为获取题目对应的答案个数
            count += answerCount.get(i).length;
        }
        answers = new String[count];
        int counts = 0;
        for (int i = 0; i < answerCount.size(); i++) {
            for (int j = 0; j < answerCount.get(i).length; j++) {
                answers[counts] = answerCount.get(i)[j];
                counts++;
            }
        }

        blankIndexes = new ArrayList();

        // An unanswered question gets interactive tiles. An answered question is rebuilt read-only
        // from the saved selection, with the answer hint already shown.
        if (!currentQuestion.isAnswered()) {
            //未答过题的处理
            if (originSentence.length > 0) {
                for (int i = 0; i < originSentence.length; i++) {
                    if (!originSentence[i].contains("____")) {
                        //非下划线的语句段落
                        TextView temp = new TextView(getContext());
                        temp.setHeight(DensityUtil2.dp2px(getContext(), 38));
                        temp.setTextSize(DensityUtil2.dp2px(getContext(), 7));
                        temp.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        margin.setMargins(10, 0, 10, 0);
                        temp.setLayoutParams(margin);
                        temp.setPadding(0, 0, 0, 5);
                        temp.setMinWidth(DensityUtil2.dp2px(getContext(), 20));
                        temp.setTag(i);
                        temp.setText(originSentence[i]);
                        temp.setTypeface(Typeface.MONOSPACE);
                        questionFlow.addView(temp);
                    } else {
                        //下划线的语句段落
                        blankIndexes.add(i);
                        TextView temp = new TextView(getContext());
                        temp.setTextColor(getResources().getColor(ColorIds.blankText));
                        temp.setHeight(DensityUtil2.dp2px(getContext(), 40));
                        temp.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                        temp.setMinWidth(DensityUtil2.dp2px(getContext(), 38));
                        temp.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        margin.setMargins(10, 0, 10, 0);
                        temp.setLayoutParams(margin);
                        temp.setBackgroundResource(DrawableIds.blankBackground);
                        temp.setPadding(0, 0, 0, 5);
                        temp.setMinHeight(DensityUtil2.dp2px(getContext(), 40));
                        temp.setTag(i);
                        temp.setText("");
                        // Tapping a filled blank empties it only while the question is unanswered.
                        temp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!currentQuestion.isAnswered()) {
                                    if (temp.getText().length() > 0) {
                                        temp.setText("");
                                        temp.setTextColor(getResources().getColor(ColorIds.blankText));
                                    }
                                }
                            }
                        });
                        temp.setTypeface(Typeface.MONOSPACE);
                        questionFlow.addView(temp);
                    }
                }
            }


            //将题目的字母放入数组
            for (int i = 0; i < currentQuestion.getAnswer().length(); i++) {
                if (!letters.contains(currentQuestion.getAnswer().substring(i, i + 1)) &&
                        !currentQuestion.getAnswer().substring(i, i + 1).equals(" ") &&
                        !currentQuestion.getAnswer().substring(i, i + 1).equals("^")) {
                    letters.add(currentQuestion.getAnswer().substring(i, i + 1));
                }
            }

            List<Character> radomLetter = new ArrayList<>();
            for (char ch : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                radomLetter.add(ch);
            }
            //打乱字段
            Collections.shuffle(radomLetter);

            // A pool of up to 10 letters is padded to 10 and a pool of 11 to 15 is padded to 15.
            // Padding uses shuffled a to z letters not already present, so no letter appears
            // twice. A pool larger than 15 is left as it is.
            List<String> letterLists = new ArrayList<>(letters);
            //用打乱的字母补充备选项：不超过10个补足到10个，不超过15个补足到15个，超过15个则不补
            //备选字母的长度在10个以内的情况
            if (letters.size() <= 10) {
                for (int i = 0; i < radomLetter.size(); i++) {
                    if (!letterLists.contains(String.valueOf(radomLetter.get(i)))) {
                        //补足到10个备选项
                        if (letterLists.size() >= 10) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(radomLetter.get(i)));
                        }
                    }
                }
            } else if (letters.size() <= 15) {
                for (int i = 0; i < radomLetter.size(); i++) {
                    if (!letterLists.contains(String.valueOf(radomLetter.get(i)))) {
                        //补足到15个备选项
                        if (letterLists.size() >= 15) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(radomLetter.get(i)));
                        }
                    }
                }
            }
            //排序后生成备选字母
            String[] letterStrings = letterLists.toArray(new String[letterLists.size()]);
            // The tiles are sorted so their position does not reveal the order of the letters in
            // the answer.
            Arrays.sort(letterStrings);
            for (int i = 0; i < letterStrings.length; i++) {
                final TextView textView = new TextView(getContext());
                textView.setTag(i);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dp2px(getContext(), 40));
                textView.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                textView.setText(letterStrings[i] + "");
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil2.dp2px(getContext(), 5),
                        DensityUtil2.dp2px(getContext(), 5),
                        DensityUtil2.dp2px(getContext(), 5),
                        DensityUtil2.dp2px(getContext(), 5));
                textView.setLayoutParams(params);
                textView.setBackgroundResource(DrawableIds2.letterBackground);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.dp2px(getContext(), 44));
                textView.setMinHeight(DensityUtil2.dp2px(getContext(), 40));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!currentQuestion.isAnswered()) {
                            // A tapped letter goes into the first blank, in blankIndexes order,
                            // that is still shorter than its answer word. Once every blank is
                            // full, taps do nothing.
                            for (int j = 0; j < blankIndexes.size(); j++) {
                                TextView tile = (TextView) questionFlow.getChildAt((int) blankIndexes.get(j));
                                if (tile.getText().length() < answers[j].length()) {
                                    //最后一个空只差一个字母的情况
                                    if (j == blankIndexes.size() - 1 && (answers[j].length() - tile.getText().length()) == 1) {
                                        if (tile.getText() != null && tile.getText().length() > 0) {
                                            tile.setText(tile.getText() + "" + textView.getText());
                                        } else {
                                            tile.setText("" + textView.getText());
                                        }
                                    } else {
                                        if (tile.getText() != null && tile.getText().length() > 0) {
                                            tile.setText(tile.getText() + "" + textView.getText());
                                        } else {
                                            tile.setText("" + textView.getText());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
                textView.setTypeface(Typeface.MONOSPACE);
                optionFlow.addView(textView);
            }
        } else {
            //答过题的处理
            String temp = answerLine.replace("^", "】【");
            temp = "【" + temp + "】";
            hintText.setText(temp);
            hintText.setVisibility(View.VISIBLE);


            // sel must hold at least one part per blank, because sel[i] is read for every blank
            // below.
            String[] sel = currentQuestion.getSelectedIndex().split("\\^");

            if (originSentence != null && originSentence.length > 0) {
                for (int i = 0; i < originSentence.length; i++) {
                    if (!originSentence[i].contains("____")) {
                        //非下划线的语句段落
                        TextView temp1 = new TextView(getContext());
                        temp1.setHeight(DensityUtil2.dp2px(getContext(), 40));
                        temp1.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                        temp1.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        margin.setMargins(10, 0, 10, 0);
                        temp1.setLayoutParams(margin);
                        temp1.setPadding(0, 0, 0, 5);
                        temp1.setMinWidth(DensityUtil2.dp2px(getContext(), 20));
                        temp1.setTag(i);
                        temp1.setText(originSentence[i]);
                        temp1.setTypeface(Typeface.MONOSPACE);
                        questionFlow.addView(temp1);
                    } else {
                        //下划线的语句段落
                        blankIndexes.add(i);
                        TextView temp1 = new TextView(getContext());
                        temp1.setTextColor(getResources().getColor(ColorIds.blankText));
                        temp1.setHeight(DensityUtil2.dp2px(getContext(), 40));
                        temp1.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                        temp1.setMinWidth(DensityUtil2.dp2px(getContext(), 40));
                        temp1.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        margin.setMargins(10, 0, 10, 0);
                        temp1.setLayoutParams(margin);
                        temp1.setBackgroundResource(DrawableIds.blankBackground);
                        temp1.setPadding(0, 0, 0, 5);
                        temp1.setMinHeight(DensityUtil2.dp2px(getContext(), 40));
                        temp1.setTag(i);
                        temp1.setText("");
                        temp1.setTypeface(Typeface.MONOSPACE);
                        questionFlow.addView(temp1);
                    }
                }

                //选定并显示答案
                for (int i = 0; i < blankIndexes.size(); i++) {
                    TextView temp1 = (TextView) questionFlow.getChildAt((int) blankIndexes.get(i));
                    temp1.setText(sel[i]);
                    if (temp1.getText().equals(answers[i])) {
                        temp1.setTextColor(getResources().getColor(ColorIds.correct));
                    } else {
                        temp1.setTextColor(getResources().getColor(ColorIds.wrong));
                    }
                }
            }


            //将题目的字母放入数组
            for (int i = 0; i < currentQuestion.getAnswer().length(); i++) {
                if (!letters.contains(currentQuestion.getAnswer().substring(i, i + 1)) &&
                        !currentQuestion.getAnswer().substring(i, i + 1).equals(" ") &&
                        !currentQuestion.getAnswer().substring(i, i + 1).equals("^")) {
                    letters.add(currentQuestion.getAnswer().substring(i, i + 1));
                }
            }

            List<Character> radomLetter = new ArrayList<>();
            for (char ch : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                radomLetter.add(ch);
            }
            //打乱字段
            Collections.shuffle(radomLetter);

            List<String> letterLists = new ArrayList<>(letters);
            //用打乱的字母补充备选项：不超过10个补足到10个，不超过15个补足到15个，超过15个则不补
            //备选字母的长度在10个以内的情况
            if (letters.size() <= 10) {
                for (int i = 0; i < radomLetter.size(); i++) {
                    if (!letterLists.contains(String.valueOf(radomLetter.get(i)))) {
                        //补足到10个备选项
                        if (letterLists.size() >= 10) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(radomLetter.get(i)));
                        }
                    }
                }
            } else if (letters.size() <= 15) {
                for (int i = 0; i < radomLetter.size(); i++) {
                    if (!letterLists.contains(String.valueOf(radomLetter.get(i)))) {
                        //补足到15个备选项
                        if (letterLists.size() >= 15) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(radomLetter.get(i)));
                        }
                    }
                }
            }
            //排序后生成备选字母
            String[] letterStrings = letterLists.toArray(new String[letterLists.size()]);
            Arrays.sort(letterStrings);
            for (int i = 0; i < letterStrings.length; i++) {
                final TextView textView = new TextView(getContext());
                textView.setTag(i);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dp2px(getContext(), 40));
                textView.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                textView.setText(letterStrings[i] + "");
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil2.dp2px(getContext(), 5),
                        DensityUtil2.dp2px(getContext(), 5),
                        DensityUtil2.dp2px(getContext(), 5),
                        DensityUtil2.dp2px(getContext(), 5));
                textView.setLayoutParams(params);
                textView.setBackgroundResource(DrawableIds2.letterBackground);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.dp2px(getContext(), 44));
                textView.setMinHeight(DensityUtil2.dp2px(getContext(), 40));
                // After answering, the letter tiles are shown without click listeners.
                textView.setTypeface(Typeface.MONOSPACE);
                optionFlow.addView(textView);
            }
        }
    }

}
