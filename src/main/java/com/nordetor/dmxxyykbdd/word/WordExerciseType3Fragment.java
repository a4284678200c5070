/*
 * A fragment for a word exercise in which the learner rebuilds an answer from its pieces. initData
 * splits the current exercise's answer on "^" into ordered pieces. It adds one blank slot per
 * piece to iflowlayout and one tappable button per distinct piece, sorted, to flowlayout. A button
 * tap fills the first empty slot; once every slot is filled, each slot is coloured right or wrong
 * and a sound plays. load must run before initData and initView, since both read the word list it
 * stores, and onCreateView must run before them, since it binds every view they touch.
 */
package com.nordetor.dmxxyykbdd.word;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.NetworkType;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.FlowFilterBinding2;
import immersion.StatusBarUtil;

import static com.nordetor.download.util.DensityUtil2.dp;

public class WordExerciseType3Fragment extends BaseFragment{
    /**
     * Set to null in onDestroyView; the delayed hint task checks this to tell whether the views
     * still exist.
     */
    private FlowFilterBinding2 binding;
    private TextView tish_tv;
    /**
     * Index of this page among pageCount pages; initData compares the two to decide whether to
     * show the footer.
     */
    private int  pagePosition, pageCount;

    private TextView title_tv, zh_tv;
    private RelativeLayout yx_rl;
    private LinearLayout lf_ll;
    private Button yx_bt, clear_bt, word_ts_bt;
    private Word.ExercisesBean exercise;
    /**
     * The answer pieces in their correct order; slot i is right only when it holds options[i].
     */
    private String[] options;
    /**
     * The whole answer with each "^" turned into a space, shown by the hint button.
     */
    private String tishi;
    /**
     * One flag per slot, true while that slot holds a piece; its index matches both the slot's tag
     * and its child index in iflowlayout.
     */
    private List<Boolean> ifWriteList;


    private FlowLayout flowlayout;
    private FlowLayout iflowlayout;
    private Word nowword;
    private int _index;
    private List<Word> wordArrayList;

    /**
     * These static accessors return the given fragment's fields as they are at the time of the
     * call; the click listeners and the delayed task read state through them.
     */
    public static TextView getTishTv(WordExerciseType3Fragment fragment) {
        return fragment.tish_tv;
    }

    public static String getTishi(WordExerciseType3Fragment fragment) {
        return fragment.tishi;
    }

    public static List getIfWriteList(WordExerciseType3Fragment fragment) {
        return fragment.ifWriteList;
    }

    public static FlowFilterBinding2 getBinding(WordExerciseType3Fragment fragment) {
        return fragment.binding;
    }

    public static String[] getOptions(WordExerciseType3Fragment fragment) {
        return fragment.options;
    }

    public static FlowLayout getIflowlayout(WordExerciseType3Fragment fragment) {
        return fragment.iflowlayout;
    }



    @Override
    public void initData() {
        // ex_index and nowword come from load, so calling this before load fails on a null
        // nowword.
        exercise = nowword.getExercises().get(ex_index);
        zh_tv.setText(exercise.getQuestion());
        tishi = exercise.getAnswer().replace("^", " ");
        exercise.getAnswer().split("\\^");
        // For an answer "ap^p^le" this gives options {"ap","p","le"}, three slots and the hint "ap
        // p le".
        options = exercise.getAnswer().split("\\^");
        ifWriteList = new ArrayList<>();

        List<String> optionList = new ArrayList();//选项集合
        for (int i = 0; i < options.length; i++) {
            // Every slot starts unfilled, so the list always has exactly options.length entries.
            ifWriteList.add(i, false);
            final TextView xxText = new TextView(getActivity());
            xxText.setTextColor(getResources().getColor(ColorIds.defaultTextColor));
            xxText.setHeight(dp(getContext(), 40));
            xxText.setTextSize(dp(getContext(), 10));
            xxText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            lp.setMargins(5, 0, 5, 0);
            xxText.setLayoutParams(lp);
            xxText.setBackgroundResource(DrawableIds.answerBoxBackground);
            xxText.setPadding(0, 0, 0, 5);
            xxText.setMinHeight(dp(getContext(), 50));
            // The tag is the slot's index, which the click handler uses to clear the matching
            // flag.
            xxText.setTag(i);
            xxText.setText("  ");
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xxText.getText().length() > 0) {
                        xxText.setText("  ");
                        xxText.setTextColor(getResources().getColor(ColorIds.defaultTextColor));
                        getIfWriteList(WordExerciseType3Fragment.this).set((int) xxText.getTag(), false);
                    }


                }
            });
            getIflowlayout(WordExerciseType3Fragment.this).addView(xxText);
            // Duplicate pieces still get their own slot above, but only one button; with "p^p"
            // there are two slots and a single "p" button that can be tapped twice.
            if (optionList.contains(options[i]))
                continue;
            optionList.add(options[i]);
        }

        String[] optionher = new String[optionList.size()];
        optionher = optionList.toArray(optionher);
        // Natural String order, so "ap^p^le" shows its buttons as "ap", "le", "p" rather than in
        // answer order.
        Arrays.sort(optionher);

        for (int i = 0; i < optionher.length; i++) {

            final TextView btText = new TextView(getContext());
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(dp(getContext(), 38));

            btText.setTextSize(dp(getContext(), 8));
            btText.setText(optionher[i] + "");
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(getContext(), 4), dp(getContext(), 4), dp(getContext(), 4), dp(getContext(), 4));
            btText.setLayoutParams(lp);
            btText.setBackgroundResource(NetworkType.optionBackground);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(dp(getContext(), 50));
            btText.setMinHeight(dp(getContext(), 38));
            btText.setPadding(dp(getContext(), 4), 0, dp(getContext(), 4), 0);
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fill the first empty answer slot with this option
                    for (int ii = 0; ii < getIfWriteList(WordExerciseType3Fragment.this).size(); ii++) {
                        // Scans for the first unfilled slot; the break below means one tap fills
                        // at most one slot, and a tap does nothing when all slots are full.
                        if (!(Boolean) getIfWriteList(WordExerciseType3Fragment.this).get(ii)) {
                            ((TextView) getIflowlayout(WordExerciseType3Fragment.this).getChildAt(ii)).setText(btText.getText());
                            ifWriteList.set(ii, true);

                            Boolean ifOver = true;
                            // The answer is checked only once no slot remains unfilled.
                            for (int i = 0; i < getIfWriteList(WordExerciseType3Fragment.this).size(); i++) {
                                if (!(Boolean) getIfWriteList(WordExerciseType3Fragment.this).get(i)) {
                                    ifOver = false;
                                    break;
                                }

                            }
                            if (ifOver) {
                                ifOver = true;
                                // Each slot's text is compared with the piece at the same
                                // position; one mismatch makes the whole answer wrong, but every
                                // slot is still coloured.
                                for (int i = 0; i < getOptions(WordExerciseType3Fragment.this).length; i++) {
                                    TextView nowView = (TextView) getIflowlayout(WordExerciseType3Fragment.this).getChildAt(i);
                                    if (!nowView.getText().equals(getOptions(WordExerciseType3Fragment.this)[i])) {
                                        ifOver = false;
                                        nowView.setTextColor(getResources().getColor(ColorIds.wrongColor));
                                    } else {
                                        nowView.setTextColor(getResources().getColor(ColorIds.rightColor));
                                    }
                                }
                                if (ifOver) {
                                    playRightAudio();

                                } else
                                    playErrorAudio();
                            }
                            break;


                        }

                    }
                }
            });

            flowlayout.addView(btText);

        }

        // The footer with the button to the game list is shown only when this is the last
        // exercise, i.e. pagePosition equals pageCount - 1.
        if (pagePosition == pageCount - 1) {
            yx_rl.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initView() {
        // With _index 0 in a list of 10 words, the title reads "单词练习1/10".
        title_tv.setText("单词练习" + (_index + 1) + "/" + wordArrayList.size());
    }

    /**
     * Stores the list and indexes for this page; word_index must be a valid index into choices,
     * because the word is fetched at once.
     */
    public void load(List<Word> choices, int word_index, int ex_index, int position, int size) {
        this.wordArrayList = choices;
        this._index = word_index;
        this.ex_index = ex_index;
        this.nowword = wordArrayList.get(word_index);
        this.pagePosition = position;
        this.pageCount = size;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each view field is taken from this binding, so initData, initView and setListener depend
        // on this having run.
        binding = FlowFilterBinding2.inflate(inflater, container, false);
        lf_ll = binding.titleBar.firstLayout;
        yx_rl = binding.footer;
        yx_bt = binding.okButton;

        clear_bt = binding.confirmButton;
        word_ts_bt = binding.resetButton;
        zh_tv = binding.countText;
        tish_tv = binding.tipView;

        iflowlayout = binding.keywordFlow;
        flowlayout = binding.tagFlow;
        title_tv = binding.titleBar.secondTextView;


        return binding.getRootView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this is null, a hint timer that is still pending returns without touching the view.
        binding = null;
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            // The status-bar view comes from binding, so this expects the view to have been
            // created.
            StatusBarUtil.setStatusBarView(getActivity(), binding.titleBar.statusBar);
        }
    }

    @Override
    public void setListener() {
        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the game unit list from the footer button, which initData shows only on
                // the last page.
                Intent intent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);

            }
        });
        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's first layout acts as a back control by finishing the host
                // activity.
                getActivity().finish();
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets every slot and flag to the unfilled state; the option buttons stay as
                // they are, so all pieces can be used again.
                for (int i = 0; i < getOptions(WordExerciseType3Fragment.this).length; i++) {
                    getIfWriteList(WordExerciseType3Fragment.this).set(i, false);
                    TextView nowView = (TextView) getIflowlayout(WordExerciseType3Fragment.this).getChildAt(i);
                    nowView.setText("  ");
                    nowView.setTextColor(getResources().getColor(ColorIds.defaultTextColor));
                }

            }
        });
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTishTv(WordExerciseType3Fragment.this).setVisibility(View.VISIBLE);
                getTishTv(WordExerciseType3Fragment.this).setText(getTishi(WordExerciseType3Fragment.this));
                // The hint stays visible for 3000 ms and is then hidden again on the same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been destroyed during the delay; binding is then null
                        // and tish_tv must not be touched.
                        if (getBinding(WordExerciseType3Fragment.this) == null){
                            return;
                        }
                        getTishTv(WordExerciseType3Fragment.this).setVisibility(View.GONE);

                    }
                }, 3000);
            }
        });

    }
}
