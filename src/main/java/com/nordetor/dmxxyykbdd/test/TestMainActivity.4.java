package com.nordetor.dmxxyykbdd.test;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.nordetor.dmxxyykbdd.test.CheckedList;

public class TestMainActivity extends BaseActivity {
    public TextView questionText;
    public TextView authorText;
    public TextView analysisText;
    public UserProfile currentQuestion;
    public LinearLayout actionLayout;
    public LinearLayout analysisLayout;
    public LinearLayout contentLayout;
    public LinearLayout answerPanel;
    public FlowLayout answerFlow3;
    public TextView blankContainer;
    public ListViewForScrollView answerListView;
    public List checkIconList;
    public List answerList;
    public String[] binding;
    public String backLayout;
    public String userAnswer;
    public TextView correctAnswerText;
    public ListView answerListView2;
    public TextView correctIndexText;
    public FlowLayout flowTags;
    public TextView infoText;
    public LinearLayout headerBar;
    public Button buttonRight;
    public Button buttonConfirm;
    public CheckedList answerAdapter;
    public AnswerAdapter answerAdapter2;
    public List itemList;
    public FlowLayout answerFlow2;
    public AnswerAdapter2 choiceAdapter;
    /**
     * Shows one fill-in-the-blanks question: one empty blank per "^"-separated part of
     * getOptions(), and one chip per distinct part, sorted. For a question already answered, each
     * blank is filled from getEmail() and coloured right or wrong.
     */
    public void showQuestion(UserProfile item) {
        currentQuestion = item;
        analysisLayout.setVisibility(View.GONE);
        correctAnswerText.setVisibility(View.GONE);
        buttonConfirm.setVisibility(View.VISIBLE);
        flowTags.removeAllViews();
        answerFlow2.removeAllViews();
        questionText.setText(item.getCacheKey());
        // Full correct answer with separators turned to spaces, e.g. "a^b^c" gives "a b c"; it is
        // shown under the blanks once a stored answer is replayed.
        backLayout=item.getOptions().replace("^"," ");
        binding=item.getOptions().split("\\^");
        String[] answerTags = new String[]{};
        if (currentQuestion.isAnswered()) {
            // The stored answer holds one option index per blank, e.g. "2^0^1". It must have at
            // least as many parts as binding, or the loop below throws when it reads
            // answerTags[index].
            answerTags=item.getEmail().split("\\^");
        }
        answerList = new ArrayList();
        List newTagList = new ArrayList();
        for (int index = 0; index < binding.length; index++) {
            // Parallel to the children of flowTags: false means the blank at that position is
            // empty. The chip handler fills the first false slot, so this list and the view order
            // must stay in step.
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
            label.setTag(index);
            label.setText("  ");
            // An empty part in the stored answer leaves that blank unfilled. Any non-empty part
            // must parse as an int within binding's range.
            if (currentQuestion.isAnswered()&&!answerTags[index].equals("")){
                buttonConfirm.setVisibility(View.GONE);
                label.setText(binding[Integer.parseInt(answerTags[index])]);
                // Compares text, not index, so a repeated option placed in either of its positions
                // still counts as correct.
                if (!binding[Integer.parseInt(answerTags[index])].equals(binding[index])){
                    label.setTextColor(getResources().getColor(ColorIds.colorWrong));
                }else {
                    label.setTextColor(getResources().getColor(ColorIds.colorCorrect));
                }
                correctAnswerText.setVisibility(View.VISIBLE);
                correctAnswerText.setText(backLayout);
            }
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank always holds at least the two-space placeholder, so this check
                    // always passes. Tapping a blank clears it and frees its slot for the next
                    // chip.
                    if(label.getText().length()>0){
                        label.setText("  ");
                        label.setTextColor(getResources().getColor(ColorIds.colorText));
                        TestMainActivity.getOptionList(TestMainActivity.this).set((Integer) label.getTag(), Boolean.FALSE);
                    }
                }
            });
            flowTags.addView(label);
            // Duplicate parts give only one chip. Chips are not used up, so the same chip can fill
            // several blanks.
            if (!newTagList.contains(binding[index])) {
                newTagList.add(binding[index]);
            }
        }
        String[] choiceOptions=(String[])newTagList.toArray(new String[newTagList.size()]);
        // Sorting keeps the chip order from giving away the answer order.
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
            choiceLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int index = 0; index <TestMainActivity.getOptionList(TestMainActivity.this).size(); index++) {
                        // Places the tapped chip's text into the leftmost empty blank. The break
                        // at the end stops after one blank is filled.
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
                            // Grading runs only when the last empty blank is filled. Clearing a
                            // blank and filling it again grades the whole question again.
                            if(allFilled){
                                Boolean correct = true;
                                String userAnswer="";
                                // Marks each blank and records the option index it holds, joined by "^"
                                for (int index0 = 0; index0 <TestMainActivity.getOptionLabels(TestMainActivity.this).length; index0++) {
                                    TextView label=(TextView)TestMainActivity.getTagFlow(TestMainActivity.this).getChildAt(index0);
                                    // getText() returns a CharSequence. This equals works only
                                    // while the TextView hands back a String; a Spannable would
                                    // never match.
                                    if (!label.getText().equals(TestMainActivity.getOptionLabels(TestMainActivity.this)[index0])) {
                                        label.setTextColor(getResources().getColor(ColorIds.colorWrong));
                                        correct=false;
                                    }else {
                                        label.setTextColor(getResources().getColor(ColorIds.colorCorrect));
                                    }
                                    for (int index1 = 0; index1 <TestMainActivity.getOptionLabels(TestMainActivity.this).length; index1++) {
                                        // Records the first option index whose text matches, but
                                        // does not stop there. With duplicate options, every
                                        // matching index is appended, so the stored answer can
                                        // have more parts than there are blanks.
                                        if(label.getText().equals(TestMainActivity.getOptionLabels(TestMainActivity.this)[index1])){
                                            // The separator is left off only after the last blank,
                                            // e.g. blanks holding options 2, 0 and 1 give "2^0^1".
                                            if(index0<TestMainActivity.getOptionLabels(TestMainActivity.this).length-1){
                                                userAnswer=userAnswer+index1+"^";
                                            }else {
                                                userAnswer=userAnswer+index1;
                                            }

                                        }
                                    }
                                }
                                //set answer
                                TestMainActivity.getPageSelector(TestMainActivity.this).setEmail(userAnswer);
                                if (correct){
                                    playRightAudio();
                                    TestMainActivity.getPageSelector(TestMainActivity.this).setActive(true);
                                }else {
                                    playErrorAudio();
                                    TestMainActivity.getPageSelector(TestMainActivity.this).setActive(false);
                                }
                                // Marks the question as answered, which is the flag that
                                // showQuestion checks to replay the answer.
                                TestMainActivity.getPageSelector(TestMainActivity.this).setVip(true);
                                TestMainActivity.getPageLabel(TestMainActivity.this).setVisibility(View.VISIBLE);
                                TestMainActivity.getPageLabel(TestMainActivity.this).setText(TestMainActivity.getUserRole(TestMainActivity.this));
                                TestMainActivity.getSubmitButton(TestMainActivity.this).setVisibility(View.GONE);
                                // Opens the analysis only if the question has one; this mirrors
                                // the getCity() check at the end of showQuestion.
                                if (TestMainActivity.getPageSelector(TestMainActivity.this).getCity() != null && !TestMainActivity.getPageSelector(TestMainActivity.this).getCity().equals("")) {
                                    TestMainActivity.getHeaderLayout(TestMainActivity.this).setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        }
                    }
                }
            });
            answerFlow2.addView(choiceLabel);
        }
        // The author panel is hidden whenever there is no author text, so a previous question's
        // panel never stays showing.
        if (item.getCountry() != null && !item.getCountry().equals("")) {
            authorText.setText(item.getCountry());
            answerPanel.setVisibility(View.VISIBLE);
        } else {
            authorText.setText("");
            answerPanel.setVisibility(View.GONE);
        }
        if (item.getCity() != null && !item.getCity().equals("")) {
            analysisText.setText(item.getCity());
            // Before an answer, the analysis text is set but kept hidden; the chip handler reveals
            // it once grading is done.
            if(item.isAnswered()){
                analysisLayout.setVisibility(View.VISIBLE);
            }
        } else {
            analysisText.setText("");
            analysisLayout.setVisibility(View.GONE);
        }
    }

}
