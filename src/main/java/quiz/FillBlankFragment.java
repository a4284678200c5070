/*
 * Shows one fill-in-the-blank question taken from a list. The answer is cut into tokens, which
 * become one blank per token in answerFlow and one sorted, de-duplicated option chip per distinct
 * token in optionFlow. Tapping a chip fills the first empty blank and tapping a blank clears it,
 * with `filled` tracking which blanks hold text by the same index as answerFlow's children. Submit
 * grades every blank, stores the chosen tokens joined with "^" and marks the question answered,
 * and initData later rebuilds an answered question from that stored string. setExerciseList and
 * onCreateView must run before initData and setListener, which read the list and the bound views.
 */
package quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.download.util.DensityUtil2;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.TagDialogBinding;
import app.dialog.ToastUtil;
import app.quiz.QuestionItem;

public class FillBlankFragment extends BaseFragment {
    public TagDialogBinding binding;
    /**
     * Tokens of the answer, built exactly like answers in initData.
     */
    public String[] words;
    /**
     * Expected tokens in order, where index i matches the i-th child of answerFlow and the i-th
     * entry of filled.
     */
    public String[] answers;
    public Button submitButton;
    public Button clearButton;
    public TextView titleView;
    public FlowLayout answerFlow;
    public FlowLayout optionFlow;
    public ArrayList exercises;
    public QuestionItem exercise;
    public TextView hintView;
    public Button hintButton;
    /**
     * Holds the whole answer string, shown as the hint and after submitting.
     */
    public String hintText;
    /**
     * One Boolean per blank, true once a chip's text was placed there; entries are only added when
     * the question is still unanswered.
     */
    public List filled;

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        //获取要显示的题目，
        exercise = ((QuestionItem) exercises.get(ex_index));
        titleView.setText(exercise.getEntry());
        hintText = exercise.getAnswer();
        // Answers with a space split into words, others into single characters: "red apple" gives
        // ["red","apple"], "cat" gives ["c","a","t"].
        if (exercise.getAnswer().indexOf(" ") >= 0) {
            words = exercise.getAnswer().split(" ");
            answers = exercise.getAnswer().split(" ");
        } else {
            words = new String[exercise.getAnswer().length()];
            answers = new String[exercise.getAnswer().length()];
            for (int i = 0; i < exercise.getAnswer().length(); i++) {
                words[i] = exercise.getAnswer().substring(i, i + 1);
                answers[i] = exercise.getAnswer().substring(i, i + 1);
            }
        }
        // Recreated on each call so it always has the same length as the blanks just built.
        filled=new ArrayList<>();
        if(!exercise.isAnswered()) {
            final List<String> buffer = new ArrayList<>();
            for (int i = 0; i < answers.length; i++) {
                // Each blank starts empty; the list is empty before the loop, so add(i, …)
                // appends.
                filled.add(i,false);
                final TextView blank = new TextView(getActivity());
                blank.setTextColor(getResources().getColor(ColorIds.blankText));
                blank.setHeight(DensityUtil2.dp2px(getContext(), 38));
                blank.setTextSize(DensityUtil2.dp2px(getContext(), 7));
                // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1), so the
                // text sits at the bottom centre of the blank.
                blank.setGravity(81);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(5, 0, 5, 0);
                blank.setLayoutParams(params);
                blank.setBackgroundResource(DrawableIds.blankBackground);
                blank.setPadding(0, 0, 0, 5);
                blank.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                // The tag is the blank's index, letting its click handler clear the matching
                // filled entry.
                blank.setTag(i);
                // Two spaces keep an empty blank visible; clearing resets to this same
                // placeholder.
                blank.setText("  ");
                blank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!exercise.isAnswered()) {
                            // The placeholder also has length 2, so tapping an empty blank just
                            // resets it to the placeholder again.
                            if (blank.getText().length() > 0) {
                                blank.setText("  ");
                                blank.setTextColor(getResources().getColor(ColorIds.blankText));
                                filled.set((int) blank.getTag(),false);
                            }
                        }
                    }
                });
                answerFlow.addView(blank);
                // Repeated tokens yield one chip that can be tapped several times: "moon" gives
                // blanks m,o,o,n and chips m,n,o.
                if (!buffer.contains(answers[i])) {
                    buffer.add(answers[i]);
                }
            }
            String[] str = buffer.toArray(new String[buffer.size()]);//生成答案集
            // Chips appear in natural String order instead of answer order.
            Arrays.sort(str);//对答案集进行排序
            for (int i = 0; i < str.length; i++) {
                final TextView tv = new TextView(getContext());
                // This tag indexes the sorted chip array, not answers.
                tv.setTag(i);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setHeight(DensityUtil2.dp2px(getContext(), 38));
                tv.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                tv.setText("" + str[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4),
                        DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4));
                tv.setLayoutParams(params);
                tv.setBackgroundResource(DrawableIds2.optionBackground);
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth(DensityUtil2.dp2px(getContext(), 50));
                tv.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                tv.setPadding(DensityUtil2.dp2px(getContext(), 4), 0, DensityUtil2.dp2px(getContext(), 4), 0);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!exercise.isAnswered()) {
                            for (int i = 0; i < filled.size(); i++) {
                                // Scans from the left, so a chip goes into the first unfilled
                                // blank; if every blank is filled the tap does nothing.
                                if((boolean) filled.get(i)==false){//插入第一个未填空
                                    ((TextView) answerFlow.getChildAt(i)).setText(tv.getText());
                                    filled.set(i,true);
                                    break;
                                }
                            }
                        }
                    }
                });
                optionFlow.addView(tv);
            }
        }else{
            // An already answered question shows the full answer at once.
            hintView.setText(hintText);
            hintView.setVisibility(View.VISIBLE);
            String[] selAnswers;
            // The stored answer was joined with "^" on submit; the caret is escaped because split
            // takes a regular expression, so "c^a^t" yields c, a, t.
            selAnswers = exercise.getSelectedIndex().split("\\^");
            final List<String> buffer = new ArrayList<>();
            for (int i=0;i<answers.length;i++){
                final TextView blank = new TextView(getActivity());
                blank.setTextColor(getResources().getColor(ColorIds.blankText));
                blank.setHeight(DensityUtil2.dp2px(getContext(), 40));
                blank.setTextSize(DensityUtil2.dp2px(getContext(), 10));
                blank.setGravity(81);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                blank.setLayoutParams(params);
                blank.setBackgroundResource(DrawableIds.blankBackground);
                blank.setPadding(0, 0, 0, 5);
                blank.setMinHeight(DensityUtil2.dp2px(getContext(), 50));
                blank.setTag(i);
                blank.setText(selAnswers[i]);
                // Each stored token is coloured by comparing it with the expected token at the
                // same position.
                if (selAnswers[i].equals(answers[i])) {
                    blank.setTextColor(getResources().getColor(ColorIds.rightText));
                } else {
                    blank.setTextColor(getResources().getColor(ColorIds.wrongText));
                }
                answerFlow.addView(blank);
                if (!buffer.contains(answers[i])) {
                    buffer.add(answers[i]);
                }
            }
            String[] str = buffer.toArray(new String[buffer.size()]);//生成答案集
            Arrays.sort(str);//对答案集进行排序
            // Chips are rebuilt for display only and get no click listener, so nothing can change.
            for (int i = 0; i < str.length; i++) {
                TextView tv = new TextView(getContext());
                tv.setTag(i);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setHeight(DensityUtil2.dp2px(getContext(), 38));
                tv.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                tv.setText("" + str[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4),
                        DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4));
                tv.setLayoutParams(params);
                tv.setBackgroundResource(DrawableIds2.optionBackground);
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth(DensityUtil2.dp2px(getContext(), 50));
                tv.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                tv.setPadding(DensityUtil2.dp2px(getContext(), 4), 0, DensityUtil2.dp2px(getContext(), 4), 0);
                optionFlow.addView(tv);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared layout's generic names are mapped to this screen's roles: actionButton
        // clears, cancelButton shows the hint, confirmButton submits.
        binding = TagDialogBinding.inflate(inflater, container, false);
        clearButton = binding.actionButton;
        hintButton = binding.cancelButton;
        submitButton = binding.confirmButton;
        titleView = binding.messageView;
        hintView = binding.hintView;
        answerFlow = binding.flowLayout;
        optionFlow = binding.tagLayout;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding tells the pending hint-hiding runnable that the view is gone.
        binding = null;
    }

    @Override
    public void setListener() {
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(hintText);
                // A Handler made without a Looper uses the calling thread's, here the UI thread,
                // and hides the hint after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Skips touching hintView when the view was destroyed during the delay.
                        if (binding == null) {
                            return;
                        }
                        hintView.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exercise.isAnswered()) {
                    // Resets every blank and its flag, so the next chip tap starts from the first
                    // blank again.
                    for (int i = 0; i < answers.length; i++) {
                        filled.set(i,false);
                        TextView element = (TextView) answerFlow.getChildAt(i);
                        element.setText("  ");
                        element.setTextColor(getResources().getColor(ColorIds.blankText));
                    }
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once answered, submitting again is ignored.
                if (!exercise.isAnswered()) {
                    for (int i = 0; i < filled.size(); i++) {
                        // Any empty blank shows a toast and returns before anything is recorded.
                        if((boolean) filled.get(i)==false){//还有未填空
                            ToastUtil.show("还未完成！");
                            return;
                        }
                    }
                    // Marking answered first also makes chip and blank taps ignore input from now
                    // on.
                    exercise.setAnswered(true);
                    // Stays true only if every blank matches its expected token.
                    Boolean last_result = true;
                    String selAnswer="";
                    for (int i = 0; i < answers.length; i++) {
                        TextView element = (TextView) answerFlow.getChildAt(i);
                        // No "^" after the last token, so blanks "c","a","t" produce "c^a^t", the
                        // format initData splits on.
                        if (i < answers.length - 1) {
                            selAnswer += element.getText().toString() + "^";
                        } else {
                            selAnswer += element.getText().toString();
                        }
                        if (!element.getText().equals(answers[i])) {//错误
                            element.setTextColor(getResources().getColor(ColorIds.wrongText));
                            last_result = false;
                        } else {
                            element.setTextColor(getResources().getColor(ColorIds.rightText));
                        }
                    }
                    // Saving the selection lets initData redraw this result when the question is
                    // shown again.
                    exercise.setSelectedIndex(selAnswer);
                    // Records the outcome on the question and plays the matching sound from the
                    // base class.
                    if (last_result) {
                        exercise.setLastCorrect(true);
                        playRightAudio();
                    } else {
                        exercise.setLastCorrect(false);
                        playErrorAudio();
                    }
                    // After submitting, the answer stays visible with no timeout, unlike the hint
                    // button.
                    hintView.setText(hintText);
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Must be called before initData, which reads exercises.get(ex_index); ex_index is a field not
     * declared in this class.
     */
    public void setExerciseList(ArrayList exercise_list, int ex_index, int ex_size) {
        this.exercises = exercise_list;
        this.ex_index = ex_index;
    }
}
