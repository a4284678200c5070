package app.quiz;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.FlowListPanelBinding;
import app.dialog.ToastUtil;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.ColorIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;

/*
 选填单词
 */
public class FillBlankFragment extends BaseFragment {
    public FlowListPanelBinding binding;
    public ArrayList exercises;
    public Button resetButton, submitButton;
    public FlowLayout optionsLayout;
    public QuestionItem exercise;
    public TextView draggedView;
    public ArrayList<Answer> answers;
    public AnswerAdapter adapter;
    public ListViewForScrollView listView;
    // blank offsets per sentence: "start" for one blank, "start_end" for two
    public ArrayList positions;

    /**
     * One row of the list: one sentence, the chosen input and its answer, plus a second input and
     * answer used only for two-blank sentences. secondAnswer stays null for single-blank rows, and
     * that null is how the rest of the class tells the two kinds apart.
     */
    public static class Answer {
        public String input;
        public String correctAnswer, secondAnswer;
        public String sentence, hint, secondInput;

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public String getSecondInput() {
            return secondInput;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setSecondInput(String secondInput) {
            this.secondInput = secondInput;
        }

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getSecondAnswer() {
            return secondAnswer;
        }

        public void setSecondAnswer(String secondAnswer) {
            this.secondAnswer = secondAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }

        public String getInput() {
            return input;
        }

        public void setInput(String input) {
            this.input = input;
        }

    }

    @Override
    public void initData() {
        exercise = (QuestionItem) exercises.get(ex_index);
        // Blanks of nine or eight underscores are first brought to eight, then each eight becomes
        // four, so every blank is matched as "____" and counts as four characters in the offset
        // math.
        exercise.setEntry(exercise.getEntry().replace("_________", "________"));
        exercise.setEntry(exercise.getEntry().replace("________", "____"));
        String[] choiceArray = exercise.getAnswers().split("\\^");
        // This array keeps the source order for matching answers to blanks; the copy above is
        // sorted only to order the draggable choices.
        String[] correctArray = exercise.getAnswers().split("\\^");
        // The choices are sorted so the options do not appear in answer order.
        Arrays.sort(choiceArray);
        List choiceList = Arrays.asList(choiceArray);
        String[] sentences = exercise.getEntry().split("\\^");
        positions = new ArrayList();
        for (String sentence : sentences) {
            // A single blank has the same first and last index and is stored as a plain number.
            // Two blanks are stored as "first_last". A sentence with three or more blanks records
            // only its first and last.
            if (sentence.indexOf("____") == sentence.lastIndexOf("____")) {
                positions.add(sentence.indexOf("____") + "");
            } else
                positions.add(sentence.indexOf("____") + "_" + sentence.lastIndexOf("____"));
        }
        if (!exercise.isAnswered()) {
            // A shorter answer list cannot cover one entry per sentence, so the lists are only
            // built when there are at least as many answers as sentences.
            if (correctArray.length >= sentences.length) {
                answers = new ArrayList<>();
                // offset counts the two-blank sentences seen so far; each one takes two entries
                // from the answer list, so later sentences read their answer at i + offset.
                // Example: sentences with 1, 2 and 1 blanks take entries 0, 1-2 and 3.
                for (int i = 0, offset = 0; i < sentences.length; i++) {
                    // Only two-blank positions contain "_", because a single-blank position is
                    // just a number.
                    if (!((String) positions.get(i)).contains("_")) {
                        Answer answer = new Answer();
                        answer.setSentence(sentences[i]);
                        answer.setHint("");
                        answer.setInput("");
                        answer.setSecondInput("");
                        if (offset == 0) {
                            answer.setCorrectAnswer(correctArray[i]);
                        } else answer.setCorrectAnswer(correctArray[i + offset]);
                        answers.add(answer);
                    } else {
                        Answer answer = new Answer();
                        answer.setSentence(sentences[i]);
                        answer.setInput("");
                        answer.setSecondInput("");
                        answer.setHint("");
                        if (offset == 0) {
                            answer.setCorrectAnswer(correctArray[i]);
                            answer.setSecondAnswer(correctArray[i + 1]);
                        } else {
                            answer.setCorrectAnswer(correctArray[i + offset]);
                            answer.setSecondAnswer(correctArray[i + 1 + offset]);
                        }
                        offset = offset + 1;
                        answers.add(answer);
                    }
                }
                for (int i = 0; i < choiceList.size(); i++) {
                    TextView textView = new TextView(getContext());
                    // The tag holds the choice text. Drops, clears and resets find the option view
                    // by comparing tags with the stored input.
                    textView.setTag(choiceList.get(i));
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(DensityUtil2.dpToPx(getContext(), 38f));
                    if (BaseFragment.isChinese(choiceList.get(i) + ""))
                        textView.setTextSize(DensityUtil2.dpToPx(getContext(), 6f));
                    else textView.setTextSize(DensityUtil2.dpToPx(getContext(), 7f));
                    textView.setText(choiceList.get(i) + "");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f));
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(DrawableIds2.optionBackground);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinWidth(DensityUtil2.dpToPx(getContext(), 40));
                    textView.setMinHeight(DensityUtil2.dpToPx(getContext(), 38));
                    textView.setPadding(DensityUtil2.dpToPx(getContext(), 5), 0, DensityUtil2.dpToPx(getContext(), 5), 0);
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Dragging is blocked once the exercise is submitted.
                            if (!exercise.isAnswered()) {
                                draggedView = (TextView) v;
                                ClipData.Item item = new ClipData.Item((String) v.getTag());
                                String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                                ClipData dragData = new ClipData("", mimeTypes, item);
                                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                                v.startDrag(dragData, myShadow, null, 0);
                                return true;
                            }
                            return false;
                        }
                    });
                    optionsLayout.addView(textView);
                }
                adapter = new AnswerAdapter(getContext(), answers);
                listView.setAdapter(adapter);
            } else ToastUtil.show("数据初始化失败!");
        } else {
            // Saved inputs are joined the same way as the correct answers, one entry per blank, so
            // they are read with the same offset walk as below.
            String[] selectedIndexArray = exercise.getSelectedIndex().split("\\^");
            if (correctArray.length >= sentences.length) {
                answers = new ArrayList<>();
                for (int i = 0, offset = 0; i < sentences.length; i++) {
                    if (!((String) positions.get(i)).contains("_")) {
                        Answer answer = new Answer();
                        answer.setSentence(sentences[i]);
                        answer.setHint("");
                        answer.setInput(selectedIndexArray[i]);
                        answer.setSecondInput("");
                        if (offset == 0) {
                            answer.setCorrectAnswer(correctArray[i]);
                        } else answer.setCorrectAnswer(correctArray[i + offset]);
                        answers.add(answer);
                    } else {
                        Answer answer = new Answer();
                        answer.setSentence(sentences[i]);
                        answer.setHint("");
                        if (offset == 0) {
                            answer.setInput(selectedIndexArray[i]);
                            answer.setSecondInput(selectedIndexArray[i + 1]);
                            answer.setCorrectAnswer(correctArray[i]);
                            answer.setSecondAnswer(correctArray[i + 1]);
                        } else {
                            answer.setInput(selectedIndexArray[i + offset]);
                            answer.setSecondInput(selectedIndexArray[i + 1 + offset]);
                            answer.setCorrectAnswer(correctArray[i + offset]);
                            answer.setSecondAnswer(correctArray[i + 1 + offset]);
                        }
                        offset = offset + 1;
                        answers.add(answer);
                    }
                }
                adapter = new AnswerAdapter(getContext(), answers);
                listView.setAdapter(adapter);
            } else ToastUtil.show("数据初始化失败!");
        }
    }

    public static class ViewHolder {
        public TextView sentenceView, inputView, answerView;

        public ViewHolder(TextView sentenceView, TextView inputView, TextView answerView) {
            this.sentenceView = sentenceView;
            this.inputView = inputView;
            this.answerView = answerView;
        }
    }

    /**
     * Draws each sentence row. Before submission a row takes drops and taps; after submission it
     * shows the filled sentence coloured by correctness.
     */
    public class AnswerAdapter extends BaseListAdapter {

        public AnswerAdapter(Context context, List objects) {
            super(context, objects);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view;
            final ViewHolder viewHolder;
            if (convertView == null) {
                view = layoutInflater.inflate(LayoutIds.blankItem, parent, false);
                TextView sentenceView = (TextView) view.findViewById(ResourceIds.sentenceView);
                TextView inputView = view.findViewById(ResourceIds.inputView);
                TextView answerView = view.findViewById(ResourceIds.answerView);
                viewHolder = new ViewHolder(sentenceView, inputView, answerView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            final Answer answer = (Answer) datas.get(position);
            viewHolder.sentenceView.setText(answer.getSentence());
            viewHolder.inputView.setText(answer.getInput());
            // This answer text is overwritten further down with the "答案：" form.
            if (answer.getSecondAnswer() != null)
                viewHolder.answerView.setText(answer.getCorrectAnswer() + "  " + answer.getSecondAnswer());
            else
                viewHolder.answerView.setText(answer.getCorrectAnswer());
            // The sentence text is reset to the raw sentence even while unanswered, so a recycled
            // row does not keep another row's text.
            if (!exercise.isAnswered()) {
                viewHolder.sentenceView.setText(answer.getSentence());
            } else {
                // Two-blank rows fill the first blank with the first input, then fill the
                // remaining blank with the second.
                if (!answer.getSecondInput().equals(""))
                    viewHolder.sentenceView.setText(answer.getSentence().replaceFirst("____", answer.getInput()).replace("____", answer.getSecondInput()));
                else
                    viewHolder.sentenceView.setText(answer.getSentence().replace("____", answer.getInput()));
            }
            if (answer.getSecondAnswer() == null)
                viewHolder.answerView.setText("答案：" + answer.getCorrectAnswer().trim());
            else {
                viewHolder.answerView.setText("答案：" + answer.getCorrectAnswer().trim() + "  " + answer.getSecondAnswer());
            }
            if (exercise.isAnswered()) {
                if (answer.getSecondAnswer() == null) {
                    SpannableString spannableString = new SpannableString(viewHolder.sentenceView.getText().toString());
                    // With one blank the stored position is the blank's start; the span covers the
                    // input as it appears after replacement.
                    int startIndex = Integer.parseInt((String) positions.get(position));
                    int endIndex = startIndex + answer.getInput().length();
                    // An empty input is coloured as correct, and the answer line stays hidden.
                    if (answer.getInput().equals("") || answer.getInput().equals(answer.getCorrectAnswer())) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.correctColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                        viewHolder.answerView.setVisibility(View.GONE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.wrongColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                        viewHolder.answerView.setVisibility(View.VISIBLE);
                    }
                    viewHolder.sentenceView.setText(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString(viewHolder.sentenceView.getText().toString());
                    int startIndex = Integer.parseInt(((String) positions.get(position)).split("_")[0]);
                    int endIndex = startIndex + answer.getInput().length();
                    // The first blank has been replaced by the first input, so the second blank's
                    // original offset shifts by the input length minus the four underscores.
                    // Example: positions "3_15" with input "cat" gives 15 - 4 + 3 = 14.
                    int startIndex2 = Integer.parseInt(((String) positions.get(position)).split("_")[1]) - 4 + (endIndex - startIndex);
                    int endIndex2 = startIndex2 + answer.getSecondInput().length();
                    if (answer.getInput().equals("") || answer.getInput().equals(answer.getCorrectAnswer())) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.correctColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                        viewHolder.answerView.setVisibility(View.GONE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.wrongColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                        viewHolder.answerView.setVisibility(View.VISIBLE);
                    }
                    if (answer.getSecondInput().equals("") || answer.getSecondInput().equals(answer.getSecondAnswer())) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.correctColor)), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), startIndex2, endIndex2, 0);
                        // The second blank being right must not hide the answer line when the
                        // first blank was wrong.
                        if (!answer.getInput().equals(answer.getCorrectAnswer())) {
                            viewHolder.answerView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.answerView.setVisibility(View.GONE);
                        }
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.wrongColor)), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), startIndex2, endIndex2, 0);
                        viewHolder.answerView.setVisibility(View.VISIBLE);
                    }
                    viewHolder.sentenceView.setText(spannableString);
                }
            } else
                viewHolder.answerView.setVisibility(View.GONE);
            viewHolder.sentenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!exercise.isAnswered()) {
                        if (answer.getSecondAnswer() == null) {
                            // Tapping a filled sentence clears it and shows its choices in the
                            // option area again.
                            if (answer.getInput() != null && !answer.getInput().equals("")) {
                                for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                    if (optionsLayout.getChildAt(i).getTag().equals(answer.getInput())) {
                                        optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        answer.setInput("");
                                        viewHolder.sentenceView.setText(answer.getSentence());
                                    }
                                }
                            }
                        } else {
                            if (!answer.getInput().equals("")) {
                                for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                    if (optionsLayout.getChildAt(i).getTag().equals(answer.getInput())) {
                                        optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        answer.setInput("");
                                        viewHolder.sentenceView.setText(answer.getSentence());
                                    }
                                }
                            }
                            // In a two-blank row a tap clears both inputs.
                            if (!answer.getSecondInput().equals("")) {
                                for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                    if (optionsLayout.getChildAt(i).getTag().equals(answer.getSecondInput())) {
                                        optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        answer.setSecondInput("");
                                        viewHolder.sentenceView.setText(answer.getSentence());
                                    }
                                }
                            }
                        }
                    }
                }
            });
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Only plain-text drags are accepted, which matches what the option
                            // long-press starts.
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            }
                            return false;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DROP:
                            // A two-blank row that is already full ignores the drop, but the drop
                            // is still reported as handled.
                            if (!answer.getSecondInput().equals("") && !answer.getInput().equals("")) {
                            } else {
                                String dataString = event.getClipData().getItemAt(0).getText().toString();
                                // Dropping onto a filled single-blank row brings its previous
                                // choice back to the option area before it is replaced.
                                if (answer.getSecondAnswer() == null && !answer.getInput().equals("")) {
                                    for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                        if (optionsLayout.getChildAt(i).getTag().equals(answer.getInput())) {
                                            optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                if (answer.getSecondAnswer() == null) {
                                    answer.setInput(dataString);
                                    viewHolder.sentenceView.setText(answer.getSentence().replace("____", dataString));
                                    v.setBackgroundColor(Color.WHITE);
                                    int startIndex = Integer.parseInt((String) positions.get(position));
                                    int endIndex = startIndex + answer.getInput().length();
                                    SpannableString spannableString = new SpannableString(viewHolder.sentenceView.getText().toString());
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                                    viewHolder.sentenceView.setText(spannableString);
                                    // The dropped option is hidden so each choice can be used
                                    // once. Clearing the row or pressing reset shows it again.
                                    draggedView.setVisibility(View.GONE);
                                } else if (answer.getInput().equals("")) {
                                    answer.setInput(dataString);
                                    viewHolder.sentenceView.setText(answer.getSentence().replaceFirst("____", dataString));
                                    v.setBackgroundColor(Color.WHITE);
                                    int startIndex = Integer.parseInt(((String) positions.get(position)).split("_")[0]);
                                    int endIndex = startIndex + answer.getInput().length();
                                    SpannableString spannableString = new SpannableString(viewHolder.sentenceView.getText().toString());
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                                    viewHolder.sentenceView.setText(spannableString);
                                    draggedView.setVisibility(View.GONE);
                                } else {
                                    answer.setSecondInput(dataString);
                                    // This replaces the blank still left in the displayed text,
                                    // which already holds the first input.
                                    viewHolder.sentenceView.setText(viewHolder.sentenceView.getText().toString().replace("____", dataString));
                                    v.setBackgroundColor(Color.WHITE);
                                    int startIndex = Integer.parseInt(((String) positions.get(position)).split("_")[0]);
                                    int endIndex = startIndex + answer.getInput().length();
                                    // Same shift as in the answered view: the second blank's
                                    // stored offset counts the first blank as four underscores, so
                                    // the first input's length minus four is added.
                                    int startIndex2 = Integer.parseInt(((String) positions.get(position)).split("_")[1]) - 4 + (endIndex - startIndex);
                                    int endIndex2 = startIndex2 + answer.getSecondInput().length();
                                    SpannableString spannableString = new SpannableString(viewHolder.sentenceView.getText().toString());
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), startIndex2, endIndex2, 0);
                                    viewHolder.sentenceView.setText(spannableString);
                                    draggedView.setVisibility(View.GONE);
                                }
                            }
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            return false;
                    }
                }
            });
            return view;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FlowListPanelBinding.inflate(inflater, container, false);
        listView = binding.listView;
        resetButton = binding.firstButton;
        submitButton = binding.secondButton;
        optionsLayout = binding.tagFlow;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view so the fragment does not keep the old view tree.
        binding = null;
    }

    @Override
    public void setListener() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only works before submission. It shows every option again and empties all
                // inputs.
                if (!exercise.isAnswered()) {
                    for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                        optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < answers.size(); i++) {
                        answers.get(i).setInput("");
                        if (answers.get(i).getSecondAnswer() != null)
                            answers.get(i).setSecondInput("");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exercise.isAnswered()) {
                    boolean flag = true;
                    for (int j = 0; j < answers.size(); j++) {
                        // A two-blank row counts as unanswered if either blank is empty.
                        boolean b2 = answers.get(j).getSecondAnswer() == null ? answers.get(j).getInput().equals("") : answers.get(j).getInput().equals("") || answers.get(j).getSecondInput().equals("");
                        if (b2) {
                            flag = false;
                        }
                    }
                    if (!flag) {
                        ToastUtil.show("未作答完毕！");
                        return;
                    }
                    // The exercise is marked answered only after every blank is filled, and before
                    // the inputs are saved.
                    exercise.setAnswered(true);

                    boolean isCorrect = true;
                    String selectedIndex = "";

                    // Inputs are joined with "^" in blank order, two entries for a two-blank row,
                    // to match the layout read back in initData.
                    for (int i = 0; i < answers.size(); i++) {
                        if (answers.get(i).getSecondAnswer() == null) {
                            if (i < answers.size() - 1)
                                selectedIndex += answers.get(i).getInput() + "^";
                            else selectedIndex += answers.get(i).getInput();
                            if (!answers.get(i).getInput().equals(answers.get(i).getCorrectAnswer())) {
                                isCorrect = false;
                            }
                        } else {
                            if (i < answers.size() - 1)
                                selectedIndex += answers.get(i).getInput() + "^" + answers.get(i).getSecondInput() + "^";
                            else
                                selectedIndex += answers.get(i).getInput() + "^" + answers.get(i).getSecondInput();
                            // A two-blank row is correct only if both inputs match their answers.
                            if (!answers.get(i).getInput().equals(answers.get(i).getCorrectAnswer()) || !answers.get(i).getSecondInput().equals(answers.get(i).getSecondAnswer())) {
                                isCorrect = false;
                            }
                        }
                    }
                    exercise.setSelectedIndex(selectedIndex);
                    if (isCorrect) {
                        exercise.setLastCorrect(true);
                        playRightAudio();
                    } else {
                        exercise.setLastCorrect(false);
                        playErrorAudio();
                    }
                    // Refreshing the list redraws every row in the answered style with its
                    // correctness colours.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * section_id is not used here.
     */
    public void setData(ArrayList data, int ex_index, int section_id) {
        this.exercises = data;
        this.ex_index = ex_index;
    }
}
