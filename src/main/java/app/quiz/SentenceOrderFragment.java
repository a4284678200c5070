/*
 * Builds a sentence-ordering exercise in which the learner rebuilds a caret-separated sentence by
 * tapping word chips into a row of blank slots. setQuestionList supplies the question list and
 * index, and onCreateView binds the views; initData reads the chosen QuestionItem and fills the
 * slot and option FlowLayouts; initView wires the reset, hint and submit buttons. The slot and
 * option listeners share the slotFilled list, whose entry i mirrors whether the i-th child of
 * answerFlow holds a word. Submitting stores the learner's words joined by carets on the
 * QuestionItem, so an answered question is rebuilt read-only from that string with each slot
 * coloured by correctness.
 */
package app.quiz;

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

import app.ui.binding.FlowDialogBinding;
import app.dialog.ToastUtil;

public class SentenceOrderFragment extends BaseFragment {
    /**
     * Raw list of QuestionItem objects; initData casts the element at ex_index.
     */
    public ArrayList questionList;
    public QuestionItem currentQuestion;
    public String hintText;
    public TextView hintView;
    /**
     * The sentence split on carets, in correct order; its length sets how many slots are built and
     * checked.
     */
    public String[] correctWords;
    public Button resetButton,hintButton,submitButton;
    public TextView titleView;
    public FlowLayout optionFlow;
    /**
     * Boolean flags parallel to the slot children of answerFlow, created only in the unanswered
     * branch of initData.
     */
    public List slotFilled;
    public FlowLayout answerFlow;

    @Override
    public void initData() {
        // Needs setQuestionList to have run first, and needs the views bound in onCreateView,
        // since both are read below.
        currentQuestion = (QuestionItem) questionList.get(ex_index);
        titleView.setText(currentQuestion.getEntry());
        hintText = currentQuestion.getSentence().replace("^", " ");
        // The caret is escaped because split takes a regex, where a bare ^ is an anchor.
        correctWords = currentQuestion.getSentence().split("\\^");

        slotFilled = new ArrayList();
        List tmpWords = new ArrayList();
        if(!currentQuestion.isAnswered()) {
            for (int i = 0; i < correctWords.length; i++) {

                // Each slot starts empty, so flag i stays aligned with child i of answerFlow; this
                // assumes answerFlow had no children before.
                slotFilled.add(i, false);
                final TextView textView = new TextView(getActivity());
                textView.setTextColor(getResources().getColor(ColorIds.defaultText));
                textView.setHeight(DensityUtil2.dip(getContext(), 40));
                textView.setTextSize(DensityUtil2.dip(getContext(), 10));
                textView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(DrawableIds.slotBackground);
                textView.setPadding(0, 0, 0, 5);
                textView.setMinHeight(DensityUtil2.dip(getContext(), 50));
                // The tag is the slot's position, used by its click listener to clear the matching
                // flag.
                textView.setTag(i);
                textView.setText("  ");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a slot on an unanswered question empties it and frees its flag,
                        // so the next option tap can refill that position.
                        if (!getCurrentQuestion(SentenceOrderFragment.this).isAnswered() && textView.getText().length() > 0) {
                            final int tag = (int) textView.getTag();
                            textView.setText("  ");
                            textView.setTextColor(getResources().getColor(ColorIds.defaultText));
                            slotFilled.set(tag, false);
                        }

                    }
                });

                answerFlow.addView(textView);

                // Repeated words appear once as options; one chip can be tapped several times to
                // fill several slots. For "I^am^here^I" the options are "I", "am", "here".
                if (tmpWords.contains(correctWords[i]) == false) {
                    tmpWords.add(correctWords[i]);
                }
            }


            String options[] = (String[]) tmpWords.toArray(new String[tmpWords.size()]);

            // Natural String order hides the sentence order; uppercase sorts before lowercase, so
            // "I" precedes "am".
            Arrays.sort(options);


            for (int i = 0; i < options.length; i++) {
                //option i
                TextView textView = new TextView(getContext());
                // This tag is the option's position in the sorted array; the click listener below
                // reads the chip's text, not this tag.
                textView.setTag(i);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dip(getContext(), 38));
                textView.setTextSize(DensityUtil2.dip(getContext(), 8));
                textView.setText("" + options[i]);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dip(getContext(), 4), DensityUtil2.dip(getContext(), 4), DensityUtil2.dip(getContext(), 4), DensityUtil2.dip(getContext(), 4));
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(DrawableIds2.wordBackground);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.dip(getContext(), 50));
                textView.setMinHeight(DensityUtil2.dip(getContext(), 38));
                textView.setPadding(DensityUtil2.dip(getContext(), 4), 0, DensityUtil2.dip(getContext(), 4), 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!getCurrentQuestion(SentenceOrderFragment.this).isAnswered()) {
                            // Scans for the first free slot from the left and puts this chip's
                            // word there. Example: flags [true,false,false] fill slot 1; with
                            // every flag true the tap does nothing.
                            for (int i = 0; i < getSlotFilled(SentenceOrderFragment.this).size(); i++) {
                                if (!(boolean) getSlotFilled(SentenceOrderFragment.this).get(i)) {
                                    TextView slot = ((TextView) getAnswerFlow(SentenceOrderFragment.this).getChildAt(i));
                                    slot.setText(textView.getText());
                                    getSlotFilled(SentenceOrderFragment.this).set(i, true);
                                    break;
                                }
                            }
                        }

                    }
                });
                optionFlow.addView(textView);
            }
        }else {
            // An answered question shows the full sentence at once and builds slots with no click
            // listeners, so nothing can change.
            hintView.setText(hintText);
            hintView.setVisibility(View.VISIBLE);
            String userAnswerSentence=currentQuestion.getSelectedIndex();
            // The stored answer uses the same caret format that submit writes, so index i lines up
            // with correctWords[i].
            String [] userAnswerChars=userAnswerSentence.split("\\^");
            for(int i=0;i<correctWords.length;i++)
            {
                TextView textView=new TextView(getActivity());
                textView.setHeight(DensityUtil2.dip(getContext(),40));
                textView.setTextSize(DensityUtil2.dip(getContext(),10));
                textView.setGravity(Gravity.BOTTOM|Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5,0,5,0);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(DrawableIds.slotBackground);
                textView.setPadding(0,0,0,5);
                textView.setMinHeight(DensityUtil2.dip(getContext(),50));
                textView.setTag(i);
                textView.setText(userAnswerChars[i]);
                //set colors according to correctness
                if(userAnswerChars[i].equals(correctWords[i])) {
                    textView.setTextColor(getResources().getColor(ColorIds.correct));
                }else {
                    textView.setTextColor(getResources().getColor(ColorIds.wrong));
                }
                answerFlow.addView(textView);


            }
        }

    }

    @Override
    public void initView() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only acts before submission; it clears every slot and flag by position,
                // relying on answerFlow children matching correctWords order.
                if(!getCurrentQuestion(SentenceOrderFragment.this).isAnswered()) {
                    for (int i = 0; i < getCorrectWords(SentenceOrderFragment.this).length; i++) {
                        getSlotFilled(SentenceOrderFragment.this).set(i, false);
                        TextView textView = ((TextView) getAnswerFlow(SentenceOrderFragment.this).getChildAt(i));
                        textView.setText("  ");
                        textView.setTextColor(getResources().getColor(ColorIds.defaultText));
                    }
                }
            }
        });
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHintView(SentenceOrderFragment.this).setVisibility(View.VISIBLE);
                getHintView(SentenceOrderFragment.this).setText(getHintText(SentenceOrderFragment.this));
                // Handler() with no argument posts to the clicking thread's looper, so the hint is
                // hidden on the UI thread 3000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //3 seconds later, check if it's already destroyed
                        if (getBinding(SentenceOrderFragment.this) == null) {
                            return;
                        } else {
                            getHintView(SentenceOrderFragment.this).setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored once answered, so a second submit neither rescores nor replays audio.
                if(!getCurrentQuestion(SentenceOrderFragment.this).isAnswered()) {
                    for (int i = 0; i < getSlotFilled(SentenceOrderFragment.this).size(); i++) {
                        if (!(boolean) getSlotFilled(SentenceOrderFragment.this).get(i)) {
                            // Any free slot stops submission with a toast and leaves the question
                            // unanswered.
                            ToastUtil.show("还未完成！");
                            return;
                        }
                    }
                    // Marked answered before scoring, so the slot and option listeners stop
                    // accepting taps from here on.
                    getCurrentQuestion(SentenceOrderFragment.this).setAnswered(true);
                    Boolean isRight = true;
                    String answerSentence = "";

                    for (int i = 0; i < getCorrectWords(SentenceOrderFragment.this).length; i++) {
                        TextView textView = ((TextView) getAnswerFlow(SentenceOrderFragment.this).getChildAt(i));
                        // Joins words with carets and no trailing one. Example: slots "a","b","c"
                        // give "a^b^c", the form initData splits again.
                        if (i < getCorrectWords(SentenceOrderFragment.this).length - 1) {
                            answerSentence += textView.getText().toString() + "^";
                        } else {
                            answerSentence += textView.getText().toString();
                        }
                        // Each slot is coloured by its own comparison; one mismatch makes the
                        // whole answer wrong.
                        if (!textView.getText().equals(getCorrectWords(SentenceOrderFragment.this)[i])) {
                            textView.setTextColor(getResources().getColor(ColorIds.wrong));
                            isRight = false;
                        } else {
                            textView.setTextColor(getResources().getColor(ColorIds.correct));
                        }
                    }
                    // The answer string goes through setSelectedIndex and is read back by
                    // getSelectedIndex in initData.
                    getCurrentQuestion(SentenceOrderFragment.this).setSelectedIndex(answerSentence);
                    if (isRight) {
                        getCurrentQuestion(SentenceOrderFragment.this).setLastCorrect(true);
                        playRightAudio();
                    } else {
                        getCurrentQuestion(SentenceOrderFragment.this).setLastCorrect(false);
                        playErrorAudio();
                    }
                    // After submitting, the correct sentence stays visible with no timed hide.
                    getHintView(SentenceOrderFragment.this).setText(getHintText(SentenceOrderFragment.this));

                    getHintView(SentenceOrderFragment.this).setVisibility(View.VISIBLE);


                }
            }
        });
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the delayed hint task uses it as a
     * liveness check.
     */
    public FlowDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= FlowDialogBinding.inflate(inflater,container,false);
        resetButton=binding.resetButton;
        hintButton=binding.hintButton;
        submitButton=binding.submitButton;
        // The question's entry text from initData is shown in the backLayout view.
        titleView=binding.backLayout;

        hintView=binding.hintView;

        answerFlow=binding.answerFlow;
        optionFlow=binding.optionFlow;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets pending hint tasks detect the destroyed view.
        binding = null;
    }

    public void setQuestionList(ArrayList questionList,int exIndex,int partIndex) {
        // Stores the list and position that initData later reads; partIndex is not stored.
        this.questionList = questionList;
        this.ex_index = exIndex;
    }
    /**
     * The static getters hand the anonymous listeners the fragment's current fields at click time,
     * so values assigned in initData are seen even though the listeners are set up in initView.
     */
    public static QuestionItem getCurrentQuestion(SentenceOrderFragment fragment) {
        return fragment.currentQuestion;
    }



    public static String[] getCorrectWords(SentenceOrderFragment fragment) {
        return fragment.correctWords;
    }

    public static TextView getHintView(SentenceOrderFragment fragment) {
        return fragment.hintView;
    }

    public static FlowDialogBinding getBinding(SentenceOrderFragment fragment) {
        return fragment.binding;
    }

    public static String getHintText(SentenceOrderFragment fragment) {
        return fragment.hintText;
    }

    public static FlowLayout getAnswerFlow(SentenceOrderFragment fragment) {
        return fragment.answerFlow;
    }

    public static List getSlotFilled(SentenceOrderFragment fragment) {
        return fragment.slotFilled;
    }


}
