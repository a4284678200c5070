/*
 * Runs one fill-in-the-blank exercise in one of two modes, chosen by whether setQuestionData
 * supplied a question list before the view was created. Without that list, the entry is split at
 * "^" into sentences with "____" blanks, and the user drags word tiles from a sorted choice flow
 * onto list rows. AnswerAdapter draws each row from the shared answers list and the positions
 * offsets, and submit joins the inputs into a "^" string saved on the QuestionItem. With the list,
 * buildQuestion turns the entry into one tile per word, tapped letter tiles fill the blank tiles
 * left to right, and submit compares each blank with its answer word. In both modes onCreateView,
 * initData and setListener branch on the same questions field, and the item's answered flag locks
 * all editing.
 */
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
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import java.util.Collections;
import app.ui.binding.FlowTagsBinding;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.AppConfig;

/*
 选填单词
 */
public class FillBlankFragment extends BaseFragment {
    /**
     * Binding for the drag-list layout; created in onCreateView and set to null in onDestroyView.
     */
    public FlowListPanelBinding binding;
    /**
     * Raw list passed to setData; initData casts the element at ex_index to QuestionItem.
     */
    public ArrayList exercises;
    /**
     * Both buttons come from the list layout's first and second buttons; the letter-tile mode
     * reassigns submitButton to its own layout's second button.
     */
    public Button resetButton, submitButton;
    /**
     * Holds one tile per choice, each tagged with its choice text so a cleared blank can find its
     * tile and show it again.
     */
    public FlowLayout optionsLayout;
    /**
     * The QuestionItem being shown; its answered flag locks dragging, tapping, reset and submit.
     */
    public QuestionItem exercise;
    /**
     * Tile whose long press started the current drag; a drop onto a row hides it to mark the
     * choice as used.
     */
    public TextView draggedView;
    /**
     * One Answer per "^"-separated sentence, in sentence order, so row position, sentence index
     * and positions index all match.
     */
    public ArrayList<Answer> answers;
    public AnswerAdapter adapter;
    /**
     * List that shows one row per sentence through AnswerAdapter.
     */
    public ListViewForScrollView listView;
    // blank offsets per sentence: "start" for one blank, "start_end" for two
    public ArrayList positions;

    /**
     * One list row. input and correctAnswer belong to the first blank, and secondInput and
     * secondAnswer are used only for sentences with two blanks. A null secondAnswer is how the
     * adapter, the drop handler and submit tell a one-blank row from a two-blank row, so it must
     * stay unset for one-blank rows.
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

    /**
     * Builds the drag-list exercise from exercises[ex_index]. It normalizes the blanks, records
     * where they sit, pairs each sentence with its answers and, unless the item is already
     * answered, creates the draggable choice tiles.
     */
    @Override
    public void initData() {
        // A question list given through setQuestionData is shown as letter tiles instead.
        if (questions != null) {
            initQuestionData();
            return;
        }
        exercise = (QuestionItem) exercises.get(ex_index);
        // Blanks of nine or eight underscores are cut down to four, because every later search,
        // the offsets in positions and the adapter's index arithmetic assume each blank is exactly
        // "____".
        exercise.setEntry(exercise.getEntry().replace("_________", "________"));
        exercise.setEntry(exercise.getEntry().replace("________", "____"));
        // Both arrays hold the same "^"-separated answers. choiceArray is sorted to set the tile
        // order, while correctArray keeps the order in which the blanks appear, one entry per
        // blank across all sentences.
        String[] choiceArray = exercise.getAnswers().split("\\^");
        String[] correctArray = exercise.getAnswers().split("\\^");
        Arrays.sort(choiceArray);
        List choiceList = Arrays.asList(choiceArray);
        String[] sentences = exercise.getEntry().split("\\^");
        positions = new ArrayList();
        // When indexOf equals lastIndexOf the sentence has one blank, stored as "start"; otherwise
        // the first and last blanks are stored as "start_end". For "I ____ a ____ ." this gives
        // "2_9". A sentence with no blank stores "-1".
        for (String sentence : sentences) {
            if (sentence.indexOf("____") == sentence.lastIndexOf("____")) {
                positions.add(sentence.indexOf("____") + "");
            } else
                positions.add(sentence.indexOf("____") + "_" + sentence.lastIndexOf("____"));
        }
        if (!exercise.isAnswered()) {
            // The answer list needs at least one entry per sentence; otherwise nothing is built
            // and a failure toast is shown.
            if (correctArray.length >= sentences.length) {
                answers = new ArrayList<>();
                // offset counts the two-blank sentences already passed, because each of them uses
                // two entries of the flat correctArray. With sentences [one blank, two blanks, one
                // blank] and answers [a, b, c, d], row 0 gets a, row 1 gets b and c and raises
                // offset to 1, and row 2 reads correctArray[2 + 1] = d. Both branches read
                // correctArray[i + offset].
                for (int i = 0, offset = 0; i < sentences.length; i++) {
                    // Only a two-blank entry in positions contains the "_" separator.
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
                // Each choice becomes a tile whose tag is the choice text. That tag is both the
                // drag payload and the key used to bring the tile back when a blank is cleared.
                for (int i = 0; i < choiceList.size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setTag(choiceList.get(i));
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(DensityUtil2.dpToPx(getContext(), 38f));
                    // Text that isChinese accepts gets a smaller text size than other text.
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
                            // Dragging is allowed only before submit. The plain-text MIME type is
                            // what the row drag listeners accept in ACTION_DRAG_STARTED.
                            if (!exercise.isAnswered()) {
                                draggedView = (TextView) v;
                                ClipData.Item item = new ClipData.Item((String) v.getTag());
                                String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                                ClipData dragData = new ClipData("", mimeTypes, item);
                                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                                // No local state is passed; the drop reads the word from the clip
                                // data and finds the tile through draggedView.
                                v.startDrag(dragData, myShadow, null, 0);
                                return true;
                            }
                            return false;
                        }
                    });
                    optionsLayout.addView(textView);
                }
                // The adapter reads the same answers list that reset and submit change, so those
                // handlers only need notifyDataSetChanged to redraw.
                adapter = new AnswerAdapter(getContext(), answers);
                listView.setAdapter(adapter);
            } else ToastUtil.show("数据初始化失败!");
        } else {
            // Already answered: the saved selection was written by submit in the same flat
            // per-blank order as correctArray, so it is mapped onto rows with the same offset
            // rule. No choice tiles are made, so nothing can be dragged.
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

    /**
     * Caches the three TextViews of an inflated row so that a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public TextView sentenceView, inputView, answerView;

        public ViewHolder(TextView sentenceView, TextView inputView, TextView answerView) {
            this.sentenceView = sentenceView;
            this.inputView = inputView;
            this.answerView = answerView;
        }
    }

    /**
     * Inner class, so getView can read the fragment's exercise, positions, optionsLayout and
     * draggedView; the row position is also the index into positions.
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
            if (answer.getSecondAnswer() != null)
                viewHolder.answerView.setText(answer.getCorrectAnswer() + "  " + answer.getSecondAnswer());
            else
                viewHolder.answerView.setText(answer.getCorrectAnswer());
            if (!exercise.isAnswered()) {
                viewHolder.sentenceView.setText(answer.getSentence());
            } else {
                // With two inputs, replaceFirst fills the first blank and replace fills the one
                // that remains; with one input, every "____" gets that input.
                if (!answer.getSecondInput().equals(""))
                    viewHolder.sentenceView.setText(answer.getSentence().replaceFirst("____", answer.getInput()).replace("____", answer.getSecondInput()));
                else
                    viewHolder.sentenceView.setText(answer.getSentence().replace("____", answer.getInput()));
            }
            // The answer line is prefixed with "答案：" and shows both answers for a two-blank row.
            if (answer.getSecondAnswer() == null)
                viewHolder.answerView.setText("答案：" + answer.getCorrectAnswer().trim());
            else {
                viewHolder.answerView.setText("答案：" + answer.getCorrectAnswer().trim() + "  " + answer.getSecondAnswer());
            }
            if (exercise.isAnswered()) {
                if (answer.getSecondAnswer() == null) {
                    SpannableString spannableString = new SpannableString(viewHolder.sentenceView.getText().toString());
                    // The filled word starts where the blank started, so its span runs from the
                    // stored offset for the length of the input. An empty input takes the correct
                    // branch with a zero-length span and hides the answer line.
                    int startIndex = Integer.parseInt((String) positions.get(position));
                    int endIndex = startIndex + answer.getInput().length();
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
                    // The second blank's offset was measured in the unfilled sentence, so the 4
                    // characters of the first "____" are taken away and the first input's length
                    // is added. With positions "2_9" and first input "am", start is 2, end is 4,
                    // and startIndex2 = 9 - 4 + 2 = 7.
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
                    // This check sets the final visibility. The answer line shows if the second
                    // input is wrong, or if it is right or empty while the first input differs
                    // from its answer.
                    if (answer.getSecondInput().equals("") || answer.getSecondInput().equals(answer.getSecondAnswer())) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.correctColor)), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), startIndex2, endIndex2, 0);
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
            // Tapping a sentence before submit empties its blanks and shows again each tile whose
            // tag equals a removed input. The loops do not stop at the first match, so duplicate
            // choices with the same text all reappear.
            viewHolder.sentenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!exercise.isAnswered()) {
                        if (answer.getSecondAnswer() == null) {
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
                            // A two-blank row clears both of its inputs in one tap.
                            if (!answer.getInput().equals("")) {
                                for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                    if (optionsLayout.getChildAt(i).getTag().equals(answer.getInput())) {
                                        optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        answer.setInput("");
                                        viewHolder.sentenceView.setText(answer.getSentence());
                                    }
                                }
                            }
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
            // The drop target is the whole row; entering it turns it light grey, and leaving it or
            // dropping on it sets it white.
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Returning true here is what lets this row receive the later events
                            // of a plain-text drag.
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
                            // A two-blank row with both blanks filled ignores the drop. One-blank
                            // rows keep secondInput empty, so they never match here, and a new
                            // drop replaces their word.
                            if (!answer.getSecondInput().equals("") && !answer.getInput().equals("")) {
                            } else {
                                String dataString = event.getClipData().getItemAt(0).getText().toString();
                                // Before the word in a filled one-blank row is replaced, the old
                                // word's tile is shown again so it can be reused.
                                if (answer.getSecondAnswer() == null && !answer.getInput().equals("")) {
                                    for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                        if (optionsLayout.getChildAt(i).getTag().equals(answer.getInput())) {
                                            optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // One blank: the dropped text replaces the blank and is drawn blue
                                // and underlined from its stored offset.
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
                                    viewHolder.sentenceView.setText(viewHolder.sentenceView.getText().toString().replace("____", dataString));
                                    v.setBackgroundColor(Color.WHITE);
                                    int startIndex = Integer.parseInt(((String) positions.get(position)).split("_")[0]);
                                    int endIndex = startIndex + answer.getInput().length();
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
                            // Every drop reports success, including one ignored because the row
                            // was full.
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

    /**
     * Chooses the layout by whether setQuestionData ran before this. The list layout binds its
     * list, the reset and submit buttons and the tile flow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (questions != null) {
            return onCreateQuestionView(inflater, container, savedInstanceState);
        }
        binding = FlowListPanelBinding.inflate(inflater, container, false);
        listView = binding.listView;
        resetButton = binding.firstButton;
        submitButton = binding.secondButton;
        optionsLayout = binding.tagFlow;
        return binding.getRootView();
    }

    /**
     * Nulling both bindings lets the delayed hint callback see that the view is gone and skip its
     * update.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        tagsBinding = null;
    }

    /**
     * Attaches reset and submit for the list mode, or the letter-tile handlers when questions is
     * set; the views used here come from onCreateView.
     */
    @Override
    public void setListener() {
        if (questions != null) {
            setQuestionListener();
            return;
        }
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset works only before submit. It shows every choice tile again, clears every
                // input, and then rebinds the rows.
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
                    // A one-blank row is empty if its input is empty; a two-blank row is empty if
                    // either input is.
                    boolean allFilled = true;
                    for (int j = 0; j < answers.size(); j++) {
                        boolean rowEmpty = answers.get(j).getSecondAnswer() == null ? answers.get(j).getInput().equals("") : answers.get(j).getInput().equals("") || answers.get(j).getSecondInput().equals("");
                        if (rowEmpty) {
                            allFilled = false;
                        }
                    }
                    // Any empty blank stops submit with a toast and leaves the exercise open.
                    if (!allFilled) {
                        ToastUtil.show("未作答完毕！");
                        return;
                    }
                    // The answered flag is set before the rows are rebound, so getView takes the
                    // coloured, read-only path.
                    exercise.setAnswered(true);

                    boolean isCorrect = true;
                    String selectedIndex = "";

                    // Inputs are joined with "^" in blank order, two per two-blank row, which is
                    // the format initData splits when the exercise is reopened. Rows [is] and [am,
                    // a] give "is^am^a". A single mismatch, compared exactly, makes the whole
                    // exercise wrong.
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
                            if (!answers.get(i).getInput().equals(answers.get(i).getCorrectAnswer()) || !answers.get(i).getSecondInput().equals(answers.get(i).getSecondAnswer())) {
                                isCorrect = false;
                            }
                        }
                    }
                    exercise.setSelectedIndex(selectedIndex);
                    // The result is stored on the item and signalled by the right or the error
                    // sound.
                    if (isCorrect) {
                        exercise.setLastCorrect(true);
                        playRightAudio();
                    } else {
                        exercise.setLastCorrect(false);
                        playErrorAudio();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stores the list and index for the drag-list mode; questions stays null, so the lifecycle
     * methods take that mode.
     */
    public void setData(ArrayList data, int ex_index, int section_id) {
        this.exercises = data;
        this.ex_index = ex_index;
    }

    public FlowLayout questionFlow;    //回答题目的布局
    public FlowLayout optionFlow;      //备选项布局
    public Button clearButton;     //清除按钮
    public Button hintButton;   //提示按钮
    /**
     * The QuestionItem of the letter-tile mode; its answered flag locks clearing, letter taps and
     * submit.
     */
    public QuestionItem currentQuestion;
    public TextView questionText;
    public TextView hintText;
    public FlowTagsBinding tagsBinding;

    /**
     * Child indexes in questionFlow of the blank tiles, in order; entry j pairs with
     * answerWords[j].
     */
    public ArrayList blankIndexes; //要填词的下标数组

    /**
     * The part of the answer before the first "/", trimmed; it is also the source of the letter
     * tiles and the hint text.
     */
    public String answerLine;  //答案原始数据
    /**
     * Flattened answer words, one per blank tile, built by buildQuestion.
     */
    public String[] answerWords;   //按空格分开的所有答案

    public ArrayList questions;    //所有的题目

    /**
     * Gives the letter-tile mode its question list and index. A non-null list makes onCreateView,
     * initData and setListener use that mode.
     */
    public void setQuestionData(ArrayList questions, int index, int currentListIndex) {
        this.questions = questions;
        ex_index = index;
    }

    //获取题目数据
    public void initQuestionData() {
        // The element at ex_index is cast and stored as currentQuestion; a null element shows an
        // error toast instead of building.
        if ((currentQuestion = (QuestionItem) questions.get(ex_index)) != null) {
            buildQuestion();
        } else {
            ToastUtil.showError("数据错误！");
        }
    }

    /**
     * Binds the letter-tile layout: the second flow holds the sentence tiles, the first flow holds
     * the letter options, and submitButton is reassigned to this layout's second button.
     */
    public View onCreateQuestionView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tagsBinding = FlowTagsBinding.inflate(inflater, container, false);
        questionFlow = tagsBinding.secondFlowLayout;
        optionFlow = tagsBinding.firstFlowLayout;
        clearButton = tagsBinding.firstButton;
        hintButton = tagsBinding.thirdButton;
        submitButton = tagsBinding.secondButton;
        questionText = tagsBinding.secondTextView;
        hintText = tagsBinding.firstTextView;
        return tagsBinding.getRoot();
    }

    public void setQuestionListener() {
        //清除按钮
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing works only before submit; it empties the blank tiles and restores the
                // blank text colour.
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
                // Shows every answer in 【】 brackets for three seconds, whether or not the question
                // was submitted; "cat^ice cream" shows as 【cat】【ice cream】.
                hintText.setVisibility(View.VISIBLE);

                String temp = answerLine.replace("^", "】【");
                temp = "【" + temp + "】";
                hintText.setText(temp);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView nulls tagsBinding, so a callback that fires after the view
                        // is gone returns without touching hintText.
                        if (tagsBinding == null) {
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
                        // A blank counts as complete once it holds as many letters as its answer
                        // word. Letter taps stop at that length, so this means every blank is
                        // full.
                        if (tile.getText().length() < answerWords[i].length()) {
                            ToastUtil.showMessage("还未完成！");
                            return;
                        }
                    }

                    // Marked answered before the comparison, so clearing, letter taps and
                    // resubmitting are locked from here on.
                    currentQuestion.setAnswered(true);

                    String selectedIndex = "";
                    Boolean isRight = true; //是否全对
                    //根据正误修改空格颜色
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        TextView tile = (TextView) questionFlow.getChildAt((int) blankIndexes.get(i));
                        // Blank texts are joined with "^" in blank order, the format buildQuestion
                        // splits to redraw a finished question.
                        if (i < blankIndexes.size() - 1) {
                            selectedIndex += tile.getText().toString() + "^";
                        } else {
                            selectedIndex += tile.getText().toString();
                        }
                        // The comparison is exact and case-sensitive against answerWords[i].
                        if (tile.getText().equals(answerWords[i])) {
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

                    // Unlike after the hint button, the answers stay visible after submit.
                    String temp = answerLine.replace("^", "】【");
                    temp = "【" + temp + "】";
                    hintText.setText(temp);
                }
            }
        });
    }

    //拿数据后生成题目
    public final void buildQuestion() {
        // Both flows are emptied so that building again does not add a second set of tiles.
        questionFlow.removeAllViews();
        optionFlow.removeAllViews();


        // With no subtitle, an entry holding "<br>" is split: the part before it becomes the
        // subtitle and the part after becomes the entry. The item itself is changed, so a later
        // build takes the first branch; any text after a second "<br>" is dropped.
        if (currentQuestion.getSubtitle() != null && !currentQuestion.getSubtitle().equals("")) {
            questionText.setText(AppConfig.fromHtml(currentQuestion.getSubtitle()));
        } else {
            if (currentQuestion.getEntry().contains("<br>")) {
                currentQuestion.setSubtitle(currentQuestion.getEntry().split("<br>")[0]);
                currentQuestion.setEntry(currentQuestion.getEntry().split("<br>")[1]);
                questionText.setText(AppConfig.fromHtml(currentQuestion.getSubtitle()));
            }
        }

        //答案只取“/”前面的部分
        String fillValue = currentQuestion.getAnswer();
        // A null or empty answer gives answerLine "", which still splits into one group holding
        // one empty word, so one blank is expected.
        if (TextUtils.isEmpty(fillValue)) {
            answerLine = "";
        } else {
            answerLine = fillValue.split("/")[0].trim();
        }

        //按“^”分开每个空，每个空再按空格分词
        ArrayList<String[]> answerGroups = new ArrayList<>();
        // For example, "cat^ice cream/..." gives answerLine "cat^ice cream", answerGroups [[cat],
        // [ice, cream]], and later answerWords [cat, ice, cream].
        for (int i = 0; i < answerLine.split("\\^").length; i++) {
            String[] answerStringArr = answerLine.split("\\^")[i].split(" ");
            answerGroups.add(answerStringArr);
        }
        //每个空按答案的词数拆成多段下划线
        currentQuestion.setEntry(currentQuestion.getEntry().replaceAll("_________", "________"));
        // Each answer group, in order, replaces the next eight-underscore blank with one "____"
        // per word, joined by spaces, so [ice, cream] becomes "____ ____". Groups left over when
        // no such blank remains change nothing.
        for (int i = 0; i < answerGroups.size(); i++) {
            if (currentQuestion.getEntry().contains("________")) {
                String gapBlanks = "";
                for (int j = 0; j < answerGroups.get(i).length; j++) {
                    if (answerGroups.get(i).length > 1) {
                        if (j < answerGroups.get(i).length - 1) {
                            gapBlanks += "____ ";
                        } else {
                            gapBlanks += "____";
                        }
                    } else {
                        gapBlanks += "____";
                    }
                }
                currentQuestion.setEntry(currentQuestion.getEntry().replaceFirst("________", gapBlanks));
            }
        }

        //替换下划线情况 答案后添加空格
        currentQuestion.setEntry(currentQuestion.getEntry().replace("____,", "____ ,").replace("____.", "____ .").replace("____?", "____ ?").replace("____!", "____ !"));


        List<String> letters = new ArrayList<String>();

        // Each space-separated token becomes one tile, so tokens and questionFlow children share
        // indexes; consecutive spaces give empty text tiles.
        String[] originSentence = currentQuestion.getEntry().split(" ");

        //答案字符串放入题目索引 answerCount为题目数据的合集 如 A B C D 合集在list中第一层
        int count = 0;
        // Every "____" token in the entry must line up with one entry of answerWords, in order. Blank
        // tile j is checked against answerWords[j], so a mismatch in counts shifts or overruns the
        // comparison.
        for (int i = 0; i < answerGroups.size(); i++) {
            //count为获取题目对应的答案个数
            count += answerGroups.get(i).length;
        }
        // The count loop above sums the group lengths, so the flat array holds each word exactly
        // once.
        answerWords = new String[count];
        int counts = 0;
        for (int i = 0; i < answerGroups.size(); i++) {
            for (int j = 0; j < answerGroups.get(i).length; j++) {
                answerWords[counts] = answerGroups.get(i)[j];
                counts++;
            }
        }

        // Rebuilt on each build, it receives token indexes. These equal child indexes because
        // every token adds exactly one child, in order.
        blankIndexes = new ArrayList();

        if (!currentQuestion.isAnswered()) {
            //未答过题的处理
            if (originSentence.length > 0) {
                for (int i = 0; i < originSentence.length; i++) {
                    // Text tiles keep their token as text and its index as tag, and do not respond
                    // to taps.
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
                        // Tapping a filled blank before submit empties the whole blank, not just
                        // its last letter.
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
            for (int i = 0; i < answerLine.length(); i++) {
                // Collects each distinct character of answerLine once, in order of first
                // appearance, skipping spaces and "^". The check is case-sensitive, so "cat^ice
                // cream" yields c, a, t, i, e, r, m.
                if (!letters.contains(answerLine.substring(i, i + 1)) &&
                        !answerLine.substring(i, i + 1).equals(" ") &&
                        !answerLine.substring(i, i + 1).equals("^")) {
                    letters.add(answerLine.substring(i, i + 1));
                }
            }

            // The shuffled lowercase alphabet is the pool of extra letters.
            List<Character> shuffledAlphabet = new ArrayList<>();
            for (char ch : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                shuffledAlphabet.add(ch);
            }
            //打乱字段
            Collections.shuffle(shuffledAlphabet);

            List<String> letterLists = new ArrayList<>(letters);
            //用打乱的字母补充备选项：不超过10个补足到10个，不超过15个补足到15个，超过15个则不补
            //备选字母的长度在10个以内的情况
            if (letters.size() <= 10) {
                // For example, seven collected letters get three random letters not already
                // present, giving ten tiles.
                for (int i = 0; i < shuffledAlphabet.size(); i++) {
                    if (!letterLists.contains(String.valueOf(shuffledAlphabet.get(i)))) {
                        //补足到10个备选项
                        if (letterLists.size() >= 10) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(shuffledAlphabet.get(i)));
                        }
                    }
                }
            } else if (letters.size() <= 15) {
                for (int i = 0; i < shuffledAlphabet.size(); i++) {
                    if (!letterLists.contains(String.valueOf(shuffledAlphabet.get(i)))) {
                        //补足到15个备选项
                        if (letterLists.size() >= 15) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(shuffledAlphabet.get(i)));
                        }
                    }
                }
            }
            //排序后生成备选字母
            String[] letterStrings = letterLists.toArray(new String[letterLists.size()]);
            // Sorting by String order fixes the tile order, so the shuffle only decides which
            // extras appear; uppercase letters sort before lowercase.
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
                            // Each tap appends its letter to the first blank that is shorter than
                            // its answer word and then stops, so blanks fill left to right and
                            // full blanks are skipped. With answers [cat, ice, cream] and blanks
                            // "cat", "ic", "", the letter goes to the second blank. The last-blank
                            // case appends the same way as the others.
                            for (int j = 0; j < blankIndexes.size(); j++) {
                                TextView tile = (TextView) questionFlow.getChildAt((int) blankIndexes.get(j));
                                if (tile.getText().length() < answerWords[j].length()) {
                                    //最后一个空只差一个字母的情况
                                    if (j == blankIndexes.size() - 1 && (answerWords[j].length() - tile.getText().length()) == 1) {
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
            // After submit the bracketed answers stay visible, as they do right after submitting.
            hintText.setText(temp);
            hintText.setVisibility(View.VISIBLE);


            // The saved selection is split at "^", so sel[i] is the text of blank i, in the order
            // submit wrote it.
            String[] sel = currentQuestion.getSelectedIndex().split("\\^");

            if (originSentence != null && originSentence.length > 0) {
                for (int i = 0; i < originSentence.length; i++) {
                    // Blank tiles get no click listener here, so a finished question cannot be
                    // edited.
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
                    // Each restored blank is coloured against its answer word, as submit did.
                    if (temp1.getText().equals(answerWords[i])) {
                        temp1.setTextColor(getResources().getColor(ColorIds.correct));
                    } else {
                        temp1.setTextColor(getResources().getColor(ColorIds.wrong));
                    }
                }
            }


            //将题目的字母放入数组
            for (int i = 0; i < answerLine.length(); i++) {
                if (!letters.contains(answerLine.substring(i, i + 1)) &&
                        !answerLine.substring(i, i + 1).equals(" ") &&
                        !answerLine.substring(i, i + 1).equals("^")) {
                    letters.add(answerLine.substring(i, i + 1));
                }
            }

            List<Character> shuffledAlphabet = new ArrayList<>();
            for (char ch : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                shuffledAlphabet.add(ch);
            }
            //打乱字段
            Collections.shuffle(shuffledAlphabet);

            // The letter tiles are rebuilt with the same padding rule, with new random extras on
            // each build.
            List<String> letterLists = new ArrayList<>(letters);
            //用打乱的字母补充备选项：不超过10个补足到10个，不超过15个补足到15个，超过15个则不补
            //备选字母的长度在10个以内的情况
            if (letters.size() <= 10) {
                for (int i = 0; i < shuffledAlphabet.size(); i++) {
                    if (!letterLists.contains(String.valueOf(shuffledAlphabet.get(i)))) {
                        //补足到10个备选项
                        if (letterLists.size() >= 10) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(shuffledAlphabet.get(i)));
                        }
                    }
                }
            } else if (letters.size() <= 15) {
                for (int i = 0; i < shuffledAlphabet.size(); i++) {
                    if (!letterLists.contains(String.valueOf(shuffledAlphabet.get(i)))) {
                        //补足到15个备选项
                        if (letterLists.size() >= 15) {
                            break;
                        } else {
                            letterLists.add(String.valueOf(shuffledAlphabet.get(i)));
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
                // No click listener is attached, so these letter tiles are shown but do nothing.
                textView.setTypeface(Typeface.MONOSPACE);
                optionFlow.addView(textView);
            }
        }
    }

}
