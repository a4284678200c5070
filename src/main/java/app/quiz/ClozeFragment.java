/*
 * Shows one cloze exercise as a list of blanks, each a row of tappable option chips. initData
 * splits the exercise's '^'-separated options, answers and explanations into one ClozeItem per
 * blank for AnswerAdapter. A tap stores the chosen index on that blank and redraws the list. Reset
 * clears the choices. Submit requires every blank to have a choice, writes the choices back as a
 * '^'-joined string, marks the exercise answered and plays a right or wrong sound. After that,
 * rows color right and wrong chips and show explanations, and taps, reset and submit do nothing.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.download.util.DensityUtil2;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dialog.ToastUtil;
import app.ui.binding.ListPageBinding3;

/**
 * 完形题
 */
public class ClozeFragment extends BaseFragment {
    public QuestionItem currentItem;
    public ListPageBinding3 binding;
    public TextView questionText;
    public ListViewForScrollView listView;
    /**
     * Per-blank explanations split on '^' from the exercise explanation; may be null or shorter
     * than the number of blanks.
     */
    public String[] hintTexts;
    /**
     * Per-blank correct option indexes kept as strings and parsed with Integer.parseInt when
     * grading and coloring.
     */
    public String[] correctAnswers;
    public Button resetButton;
    public Button submitButton;
    /**
     * ClozeItem rows shared by the adapter, reset and submit; each entry's selectedIndex is the
     * live answer state for that blank.
     */
    public List blankItems;
    public AnswerAdapter adapter;
    public ArrayList exercises;

    /**
     * Must run before initData, which reads exercises at ex_index; the third argument is not
     * stored.
     */
    public void setData(ArrayList list, int exIndex, int extra) {
        this.exercises = list;
        this.ex_index = exIndex;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        currentItem = (QuestionItem) exercises.get(ex_index);
        if (currentItem == null) {
            return;
        }
        if (currentItem.getQuestionText() != null && currentItem.getQuestionText().length() > 0) {
            // Each run of eight underscores becomes four blue underscores, so the blanks stand out
            // once the HTML is parsed.
            String highlightedText = currentItem.getQuestionText().replaceAll("________", "<font color=\"#4681F4\">____</font>");
            questionText.setText(AppConfig.fromHtml(highlightedText));
        }
        if (currentItem.getExplanation() != null && currentItem.getExplanation().length() > 0) {
            hintTexts = currentItem.getExplanation().split("\\^");
        }
        if (currentItem.getCorrectAnswers() != null && currentItem.getCorrectAnswers().length() > 0) {
            correctAnswers = currentItem.getCorrectAnswers().split("\\^");
        }
        // Unanswered exercises get blanks with no choice. Answered ones with a saved selection
        // string are rebuilt with the saved indexes. Any other case falls through to the failure
        // toast.
        if (!currentItem.isAnswered()) {

            if (currentItem.getOptions() != null && currentItem.getOptions().length() > 0) {
                String[] optionGroups = currentItem.getOptions().split("\\^");
                // Blanks are built only when option groups and correct answers pair up one to one.
                // For example, options "A\r\nB^C\r\nD" with answers "1^0" give blank 0 with
                // choices A and B (correct index 1) and blank 1 with C and D (correct index 0). On
                // a mismatch blankItems keeps its earlier value.
                if (optionGroups.length == correctAnswers.length) {
                    ArrayList blankItems = new ArrayList<>();
                    for (int i = 0; i < correctAnswers.length; i++) {
                        ClozeItem blankItemOption = new ClozeItem();
                        blankItemOption.setCorrectAnswer(correctAnswers[i]);
                        blankItemOption.setOptions(optionGroups[i].split("\r\n"));
                        // null means no choice yet; submit refuses while any blank is still null.
                        blankItemOption.setSelectedIndex(null);
                        // Explanations are optional per blank, so a shorter hint list leaves the
                        // later blanks without one.
                        if (hintTexts != null && i < hintTexts.length && hintTexts[i] != null) {
                            blankItemOption.setExplanation(hintTexts[i]);
                        }
                        blankItems.add(blankItemOption);
                    }
                    this.blankItems  = blankItems;
                }
            }
            adapter = new AnswerAdapter(getContext(), this.blankItems);
            listView.setAdapter(adapter);
            return;
        } else if (currentItem.isAnswered() && currentItem.getSelectedIndex() != null && currentItem.getSelectedIndex().length() > 0) {
            if (currentItem.getOptions() != null && currentItem.getOptions().length() > 0) {
                String[] optionGroups = currentItem.getOptions().split("\\^");
                // Saved answers use the same format that submit writes, one index per blank in
                // order, e.g. "1^1".
                String[] selectedParts = currentItem.getSelectedIndex().split("\\^");
                if (optionGroups.length == correctAnswers.length) {
                    ArrayList answeredItems = new ArrayList<>();
                    for (int i = 0; i < correctAnswers.length; i++) {
                        ClozeItem blankItemOption = new ClozeItem();
                        blankItemOption.setCorrectAnswer(correctAnswers[i]);
                        blankItemOption.setOptions(optionGroups[i].split("\r\n"));
                        String s = selectedParts[i];
                        if (s != null) {
                            blankItemOption.setSelectedIndex(Integer.parseInt(s));
                        }
                        if (hintTexts != null && i < hintTexts.length && hintTexts[i] != null) {
                            blankItemOption.setExplanation(hintTexts[i]);
                        }
                        answeredItems.add(blankItemOption);
                    }
                    blankItems = answeredItems;
                }
            }
            adapter = new AnswerAdapter(getContext(), blankItems);
            listView.setAdapter(adapter);
            return;
        }
        // Reached only when the exercise is answered but has no saved selection string.
        ToastUtil.show("数据初始化失败!");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // initData and setListener rely on the four views assigned here; the binding itself is
        // released in onDestroyView.
        ListPageBinding3 pageBinding = ListPageBinding3.inflate(layoutInflater, viewGroup, false);
        binding = pageBinding;

        questionText = pageBinding.titleView;
        listView = pageBinding.listView;
        resetButton = pageBinding.firstButton;
        submitButton = pageBinding.secondButton;
        return pageBinding.getRoot();
    }

    @Override
    public void setListener() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once submitted the answer is locked, so reset does nothing.
                if (currentItem.isAnswered()) {
                    return;
                }
                for (int i = 0; i < blankItems.size(); i++) {
                    ((ClozeItem) blankItems.get(i)).setSelectedIndex(null);
                }
                adapter.notifyDataSetChanged();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentItem.isAnswered()) {
                    return;
                }
                // Grading starts only when every blank has a choice.
                for (int i = 0; i < blankItems.size(); i++) {
                    if (((ClozeItem) blankItems.get(i)).getSelectedIndex() == null) {
                        ToastUtil.show("未作答完毕！");
                        return;
                    }
                }
                currentItem.setAnswered(true);
                StringBuilder sb = new StringBuilder();
                int allCorrect = 1;
                // Grades and serializes in one pass. Any blank whose chosen index differs from its
                // parsed correct index clears allCorrect, and the indexes are joined with '^' with
                // no trailing separator. For example, choices 1 and 1 against answers "1^0" give
                // "1^1" and a wrong result.
                for (int index = 0; index < blankItems.size(); index++) {
                    if (((ClozeItem) blankItems.get(index)).getSelectedIndex() != Integer.parseInt(((ClozeItem) blankItems.get(index)).getCorrectAnswer())) {
                        allCorrect = 0;
                    }
                    if (index != blankItems.size() - 1) {
                        sb.append(((ClozeItem) blankItems.get(index)).getSelectedIndex());
                        sb.append("^");
                    } else {
                        sb.append(((ClozeItem) blankItems.get(index)).getSelectedIndex());
                    }
                }
                currentItem.setSelectedIndex(sb.toString());
                if (allCorrect != 0) {
                    currentItem.setLastCorrect(true);
                    playRightAudio();
                } else {
                    currentItem.setLastCorrect(false);
                    playErrorAudio();
                }
                // Redraw so the rows switch to answered coloring and show their explanations.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop the binding reference so it does not outlive the fragment's view.
        binding = null;
    }

    public class AnswerAdapter extends BaseListAdapter {
        public AnswerAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so rows have no stable ids.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // New rows look up their three views once and cache them in a ViewHolder on the tag;
            // recycled rows reuse that holder.
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.clozeBlankItem, viewGroup, false);
                TextView indexText = view.findViewById(ResourceIds.blankIndex);
                TextView feedbackText = view.findViewById(ResourceIds.blankFeedback);
                FlowLayout flowLayout = view.findViewById(ResourceIds.blankOptions);
                viewHolder = new ViewHolder(indexText, flowLayout, feedbackText);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final ClozeItem item = (ClozeItem) datas.get(position);
            viewHolder.indexText.setText(String.format(Locale.getDefault(), "(%d)", position + 1));
            // Chips are rebuilt on every bind, so chips left from a recycled row must be removed
            // first.
            viewHolder.flowLayout.removeAllViews();
            for (int optionIndex = 0; optionIndex < item.getOptions().length; optionIndex++) {
                TextView textView = new TextView(ClozeFragment.this.getContext());
                // The tag carries the option index to the click listener below.
                textView.setTag(optionIndex);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dp(ClozeFragment.this.getContext(), 32.0f));
                textView.setTextSize(DensityUtil2.dp(ClozeFragment.this.getContext(), 5.0f));
                textView.setText(item.getOptions()[optionIndex]);
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(DensityUtil2.dp(ClozeFragment.this.getContext(), 3.0f), DensityUtil2.dp(ClozeFragment.this.getContext(), 2.0f), DensityUtil2.dp(ClozeFragment.this.getContext(), 3.0f), DensityUtil2.dp(ClozeFragment.this.getContext(), 2.0f));
                textView.setLayoutParams(layoutParams);
                // Answered coloring: a chosen correct chip and an unchosen correct chip are
                // highlighted, a chosen wrong chip gets the wrong drawable, and the rest are
                // normal. For example, with correct index 1 and choice 0, chip 0 shows wrong and
                // chip 1 highlighted. A blank with no choice leaves every chip on the default
                // background.
                if (currentItem.isAnswered()) {
                    if (item.getSelectedIndex() != null) {

                        if (item.getSelectedIndex() == optionIndex) {
                            if (Integer.parseInt(item.getCorrectAnswer()) == item.getSelectedIndex()) {
                                textView.setBackgroundResource(DrawableIds2.optionHighlight);
                            } else {
                                textView.setBackgroundResource(DrawableIds2.optionWrong);
                            }
                        } else if (Integer.parseInt(item.getCorrectAnswer()) == optionIndex) {
                            textView.setBackgroundResource(DrawableIds2.optionHighlight);
                        } else {
                            textView.setBackgroundResource(DrawableIds2.optionNormal);
                        }
                    }
                } else {
                    // Before submission only the current choice is highlighted.
                    if (item.getSelectedIndex() != null && item.getSelectedIndex() == optionIndex) {
                        textView.setBackgroundResource(DrawableIds2.optionHighlight);
                    } else {
                        textView.setBackgroundResource(DrawableIds2.optionNormal);
                    }
                }
                // 17 is Gravity.CENTER.
                textView.setGravity(17);
                textView.setMinWidth(DensityUtil2.dp(ClozeFragment.this.getContext(), 40.0f));
                textView.setMinHeight(DensityUtil2.dp(ClozeFragment.this.getContext(), 32.0f));
                textView.setPadding(DensityUtil2.dp(ClozeFragment.this.getContext(), 4.0f), 0, DensityUtil2.dp(ClozeFragment.this.getContext(), 4.0f), 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentItem.isAnswered()) {
                            return;
                        }
                        // Setting the selection and notifying rebinds every row, which repaints
                        // the chips with the new highlight.
                        item.setSelectedIndex((Integer) view.getTag());
                        adapter.notifyDataSetChanged();
                    }
                });
                viewHolder.flowLayout.addView(textView);
            }
            // Explanations appear only after submission and only for blanks that have one.
            if (currentItem.isAnswered() && item.getExplanation() != null) {
                viewHolder.feedbackText.setText(item.getExplanation());
                viewHolder.feedbackText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.feedbackText.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * State of one blank: option texts, the chosen index or null, the correct index as a string,
     * and an optional explanation.
     */
    public static class ClozeItem {
        public String[] options;
        public Integer selectedIndex;
        public String correctAnswer;
        public String explanation;

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public void setOptions(String[] options) {
            this.options = options;
        }

        public String[] getOptions() {
            return this.options;
        }

        public Integer getSelectedIndex() {
            return this.selectedIndex;
        }

        public void setSelectedIndex(Integer selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public String getCorrectAnswer() {
            return this.correctAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }
    }

    /**
     * Caches a row's views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView feedbackText;
        public FlowLayout flowLayout;
        public TextView indexText;

        public ViewHolder(TextView indexText, FlowLayout flowLayout, TextView feedbackText) {
            this.indexText = indexText;
            this.flowLayout = flowLayout;
            this.feedbackText = feedbackText;
        }
    }
}
