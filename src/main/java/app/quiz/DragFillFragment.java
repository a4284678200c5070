/*
 * Shows one drag-and-drop fill-in exercise. Its caret-separated words become draggable chips in a
 * flow layout, and its blanks become grid cells, each with an image named after its hint.
 * Long-pressing a chip starts a plain-text drag that carries the word. Dropping it on a cell
 * stores the word as that BlankItem's user answer and hides the chip. setExerciseList and
 * onCreateView must both run before initData, which reads the exercise list and fills wordBank and
 * gridView. Submit joins the answers with "^", marks the exercise answered and scores it; an
 * answered exercise is later rebuilt from that saved string with no chips.
 */
package app.quiz;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ViewIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dialog.ToastUtil;
import app.ui.binding.FlowFilterBinding3;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class DragFillFragment extends BaseFragment {
    public FlowFilterBinding3 binding;
    public FlowLayout wordBank;
    public MyGridView gridView;
    public Button resetButton;
    public Button submitButton;
    /**
     * Raw list whose entries are cast to QuestionItem; initData picks the one at ex_index.
     */
    public ArrayList exercises;
    public QuestionItem currentExercise;
    /**
     * One BlankItem per answer word, in source order; the reset and submit handlers read user
     * answers from these items by position.
     */
    public ArrayList blanks;
    /**
     * Sorted chip labels; each chip's tag is its word, which the drop handler matches when
     * restoring a chip.
     */
    public List words;
    /**
     * Chip from the most recent long press; a drop on any cell hides whichever chip this points
     * to.
     */
    public TextView draggedView = null;
    public BlankAdapter adapter;
    /**
     * Built at the start of initData and read by every getView, so cells are only bound after
     * initData has set it.
     */
    public ImageOptions imageOptions;

    @Override
    public void initData() {
        // Cell images are 120dp square with 5dp corners, and show the default drawable both while
        // loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(DrawableIds.defaultImage)
                .setFailureDrawableId(DrawableIds.defaultImage)
                .build();

        // ex_index is stored by setExerciseList.
        currentExercise = (QuestionItem) exercises.get(ex_index);
        // The caret is escaped because a bare "^" is a regex anchor; two separate split calls give
        // two arrays, so sorting words below leaves answersInOrder untouched.
        String[] words= currentExercise.getWords().split("\\^");
        String[] answersInOrder= currentExercise.getWords().split("\\^");
        // Only the chip order is sorted. answersInOrder keeps the source order and gives each blank its
        // answer, so that "c^a^b" shows chips "a b c" while blank 0 still expects "c".
        Arrays.sort(words);
        // Arrays.asList wraps the sorted array as a fixed-size list, which is what the chip loop
        // and the words field use.
        this.words = Arrays.asList(words);
        // Hint lines are split on CRLF; hint i names blank i's image file and becomes its filename
        // query value.
        String[] hint= currentExercise.getOptions().split("\r\n");
        if (!currentExercise.isAnswered()) {
            // Every blank reads hint[i] for i up to answersInOrder.length, so there must be at least as
            // many hint lines as words. With more words, nothing is built and a toast is shown
            // instead.
            if (words.length <= hint.length) {
                //填空
                blanks = new ArrayList();
                for (int i = 0; i < answersInOrder.length; i++) {
                    BlankItem bi = new BlankItem();
                    bi.setHint(hint[i]);
                    bi.setUserAnswer("");
                    bi.setAnswer(answersInOrder[i]);
                    blanks.add(bi);
                }
                for (int i = 0; i < this.words.size(); i++) {
                    TextView textView = new TextView(getContext());
                    // The tag holds the word: the long-press handler puts it in the drag payload
                    // and the drop handler compares tags to a cell's old text.
                    textView.setTag(this.words.get(i));
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(DensityUtil2.dp2px(getContext(), 38));
                    textView.setTextSize(DensityUtil2.dp2px(getContext(), 7));
                    textView.setText(this.words.get(i) + "");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4));
                    textView.setLayoutParams(layoutParams);
                    textView.setBackgroundResource(DrawableIds2.wordChipBackground);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinWidth(DensityUtil2.dp2px(getContext(), 50));
                    textView.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                    textView.setPadding(DensityUtil2.dp2px(getContext(), 4), 0, DensityUtil2.dp2px(getContext(), 4), 0);
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Remembered so the drop handler can hide this chip once it lands in a
                            // cell.
                            draggedView = (TextView) view;
                            ClipData.Item item = new ClipData.Item((String) view.getTag());
                            String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                            // The plain-text MIME type is what each cell checks at
                            // ACTION_DRAG_STARTED; other drags are refused.
                            ClipData dragData = new ClipData("", clipDescription, item);
                            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                            // No local state is passed, so the word travels only as clip text;
                            // returning true consumes the long press.
                            view.startDrag(dragData, myShadow, null, 0);
                            return true;
                        }
                    });
                    wordBank.addView(textView);
                }
                ArrayList<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(currentExercise.url)) {
                    // Each image line lines up by position with a blank. getView reads
                    // extraLines.get(i) when the image is not on disk and that entry exists;
                    // otherwise the local path is bound and the failure image is shown.
                    Collections.addAll(images, currentExercise.url.split("\r\n"));
                }
                // Built with the same images list in both branches, so cell images resolve the
                // same way before and after answering.
                adapter = new BlankAdapter(getContext(), blanks, images);
                gridView.setAdapter(adapter);
            } else {
                // No chips or blanks are built, and the grid keeps no adapter.
                ToastUtil.show("数据初始化失败!");
            }
        } else {
            //已做答
            blanks = new ArrayList();
            // The saved answer is the user's words joined by "^", one entry per blank and in blank
            // order, as written by the submit button. It needs at least answersInOrder.length entries.
            String[] useranswer = currentExercise.getSelectedIndex().split("\\^");
            for (int i = 0; i < answersInOrder.length; i++) {
                BlankItem bi = new BlankItem();
                // This branch has no words-versus-hints check, so a blank past the last hint line
                // gets an empty hint.
                bi.setHint(i < hint.length ? hint[i] : "");
                bi.setUserAnswer(useranswer[i]);
                bi.setAnswer(answersInOrder[i]);
                blanks.add(bi);
            }
            ArrayList<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(currentExercise.url)) {
                Collections.addAll(images, currentExercise.url.split("\r\n"));
            }
            adapter = new BlankAdapter(getContext(), blanks, images);
            // No chips are added on this path, so an answered exercise only shows the filled grid.
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 使用 ViewBinding 加载布局
        binding = FlowFilterBinding3.inflateInto(inflater, container, false);

        // Cached view references; setListener and initData use these, so both must run after
        // onCreateView.
        wordBank = binding.flowLayout;
        gridView = binding.gridView;
        resetButton = binding.leftButton;
        submitButton = binding.rightButton;

        // 返回根布局
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理 binding
        binding = null;
    }

    @Override
    public void setListener() {
        // 设置重置功能
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chip count and blank count both come from the same words string, so they match;
                // e.g. "c^a^b" gives 3 chips and 3 blanks, and each pass restores one chip and
                // clears one blank.
                if (!currentExercise.isAnswered()) {
                    for(int i=0;i<wordBank.getChildCount();i++ ) {
                        wordBank.getChildAt(i).setVisibility(View.VISIBLE);
                        ((BlankItem)blanks.get(i)).setUserAnswer("");
                        // Redraws the grid so the cleared blanks show empty text.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // 设置提交功能
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once answered, both buttons do nothing, so a submitted result cannot be changed.
                if (!currentExercise.isAnswered()) {
                    boolean isComplete = true;

                    // 检查是否所有填空都已填写
                    for (int i = 0; i < blanks.size(); i++) {
                        if (((BlankItem)blanks.get(i)).getUserAnswer().equals("")) {
                            isComplete = false;
                        }
                    }

                    if (isComplete) {
                        // Set before the grid refresh so getView switches to the answered look
                        // with colours and correct answers.
                        currentExercise.setAnswered(true);
                        boolean isExactMatch = true;
                        String answer = "";  // 用于记录用户填写的答案

                        // 生成用户答案字符串并判断是否正确
                        for (int i = 0; i < blanks.size(); i++) {
                            // "^" goes only between entries, so answers "a","b","c" give "a^b^c",
                            // which the answered branch of initData splits back into one entry per
                            // blank.
                            if (i < blanks.size() - 1) {
                                answer += ((BlankItem)blanks.get(i)).getUserAnswer()+ "^";
                            } else {
                                answer += ((BlankItem)blanks.get(i)).getUserAnswer();
                            }

                            // Each blank is compared exactly with its expected word; one mismatch
                            // makes the whole exercise wrong.
                            if (!((BlankItem)blanks.get(i)).getUserAnswer().equals(((BlankItem)blanks.get(i)).getAnswer())) {
                                isExactMatch = false;
                            }
                        }

                        // 保存用户答案并播放音频
                        currentExercise.setSelectedIndex(answer);
                        if (isExactMatch) {
                            currentExercise.setLastCorrect(true);
                            playRightAudio();
                        } else {
                            playErrorAudio();
                            currentExercise.setLastCorrect(false);
                        }

                        // 更新界面
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show("未作答完毕！");
                    }
                }
            }
        });
    }

    /**
     * Only stores the list and index; initData reads them later.
     */
    public void setExerciseList(ArrayList exercises, int ex_index, int position) {
        this.exercises = exercises;
        this.ex_index = ex_index;
    }

    /**
     * Caches a cell's three views in its tag so recycled cells skip the findViewById calls.
     */
    public class BlankHolder {
        public TextView textView;
        public ImageView iconView;
        public TextView answerView;

        public BlankHolder(TextView textView, TextView answerView, ImageView iconView) {
            this.textView = textView;
            this.iconView = iconView;
            this.answerView = answerView;
        }
    }

    public class BlankAdapter extends BaseListAdapter {

        /**
         * Image lines matched to blanks by position; a blank past the end of this list gets only
         * the local path.
         */
        public ArrayList extraLines;
        public BlankAdapter(Context context, ArrayList data, ArrayList words) {
            super(context, data);
            extraLines = words;
        }

        @Override
        public long getItemId(int i) {
            // Items have no own id, so the position is used.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BlankHolder blankHolder = null;
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.itemDragBlank, null);
                ImageView icon = (ImageView) view.findViewById(ViewIds.blankImage);
                TextView textView = (TextView) view.findViewById(ViewIds.blankText);
                TextView answer = (TextView) view.findViewById(ViewIds.answerText);
                blankHolder = new BlankHolder(textView, answer, icon);
                view.setTag(blankHolder);
            } else {
                blankHolder = (BlankHolder) view.getTag();
            }
            // The BlankItem at this position; the drop listener below captures it and writes the
            // user answer straight into it.
            BlankItem bi = (BlankItem) datas.get(i);
            blankHolder.textView.setText(bi.getUserAnswer());
            blankHolder.answerView.setText(bi.getAnswer());
            // Local file name is baseUrl, the user id, "_" and the hint; e.g. user 7 and hint
            // "cat.png" give baseUrl + "7_cat.png".
            String path = MyApplication.baseUrl + DragFillFragment.this.myuser.userId + "_" + bi.getHint();
            final File imageFile = new File(path);
            String imageUrl = path;
            // A file already on disk wins; only a missing file with a matching image line switches
            // to the remote URL.
            if (!imageFile.exists() && i < extraLines.size()) {
                // Appends "&filename=" and the hint to the image line, then hands it to the proxy
                // helper to get the URL that is loaded.
                imageUrl = MyApplication.getProxyHelper().getProxyUrl(extraLines.get(i) + "&filename=" + bi.getHint());
            }
            org.xutils.x.image().bind(blankHolder.iconView, imageUrl, imageOptions,null);
            // Colours are set only when both the user answer and the expected answer are
            // non-empty.
            if (currentExercise.isAnswered()) {
                if (!TextUtils.isEmpty(bi.getUserAnswer()) && !TextUtils.isEmpty(bi.getAnswer())) {
                    if (bi.getUserAnswer().equals(bi.getAnswer())) {
                        blankHolder.textView.setTextColor(DragFillFragment.this.getResources().getColor(ColorIds.correctColor));
                    } else {
                        blankHolder.textView.setTextColor(DragFillFragment.this.getResources().getColor(ColorIds.wrongColor));
                    }
                }
                blankHolder.answerView.setVisibility(View.VISIBLE);
            } else {
                // Resets the colour and hides the answer so a recycled cell does not keep a
                // previous answered look.
                blankHolder.textView.setTextColor(Color.BLACK);
                blankHolder.answerView.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                }
            });
            // A final copy so the anonymous drag listener can reach this cell's views.
            BlankHolder finalBlankHolder = blankHolder;
            // A new listener is attached on every bind, so it always acts on the BlankItem now
            // shown at this position.
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED: // 拖动开始
                            // 确保拖动的数据有正确的MIME类型
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            }
                            return false;
                        case DragEvent.ACTION_DRAG_ENTERED: // 拖动进入目标View
                            // Light grey marks the cell under the finger; EXITED and DROP set it
                            // back to white.
                            v.setBackgroundColor(Color.LTGRAY); // 改变背景颜色
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION: // 拖动位置改变
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED: // 拖动离开目标View
                            v.setBackgroundColor(Color.WHITE); // 还原背景颜色
                            return true;
                        case DragEvent.ACTION_DROP: // 拖动释放
                            // 获取拖动的数据
                            String item = event.getClipData().getItemAt(0).getText().toString();
                            // If the cell already holds a word, that word's chip is shown again;
                            // when words repeat, every chip with that tag reappears.
                            if (!finalBlankHolder.textView.getText().toString().equals("")) {
                                for(int i=0;i<wordBank.getChildCount();i++ ) {
                                    if (wordBank.getChildAt(i).getTag().equals(finalBlankHolder.textView.getText().toString())) {
                                        wordBank.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Updates the cell's text directly without notifyDataSetChanged, and
                            // the BlankItem is updated on the next line.
                            finalBlankHolder.textView.setText(item);
                            bi.setUserAnswer(item);
                            v.setBackgroundColor(Color.WHITE); // 还原背景颜色
                            // Hides the chip that was dropped, taking it out of the word bank
                            // until a reset or replacement.
                            draggedView.setVisibility(View.GONE);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED: // 拖动结束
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
     * Holds one blank: the hint (image name), the expected answer, and the user's word, which
     * starts as "" and counts as unfilled while empty.
     */
    public class BlankItem {
        public String hint;
        public String answer;
        public String userAnswer;

        public String getAnswer() {
            return answer;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getHint() {
            return hint;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getUserAnswer() {
            return this.userAnswer;
        }


    }
}
