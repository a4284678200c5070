/*
 * Shows a settings screen with two groups of five options: the pause between words (1, 2, 4, 6 or
 * 8 seconds, held in milliseconds) and how many times each word is read (1 to 5). injectView
 * inflates the layout and maps its generic rows and icons to these options. onCreate then loads
 * both stored values through AppPreferences and marks the matching icon. Each row's click listener
 * re-reads the stored value and does nothing if it already equals that row's option; otherwise it
 * saves the new option and redraws the five icons of its group so one is selected and four are
 * not. The view fields are only assigned in injectView, so onCreate's body, initImmersionBar and
 * every listener depend on it having run first.
 */
package com.nordetor.dmxxyykbdd.word;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.download.util.AppPreferences;

import app.ui.binding.GridPanelBinding;
import app.ui.binding.ToolbarHeaderBinding;

import immersion.StatusBarUtil;

/**
 * Settings screen for word read-along: the pause between words and the number of read-throughs,
 * both stored through AppPreferences.
 */
public class WordRdSettingsActivity extends BaseActivity {

    /**
     * Header text view, filled with the screen title in onCreate.
     */
    private TextView title_tv;

    /**
     * Check icons for the read counts; the click handlers treat iv0, iv5, iv6, iv7 and iv8 as
     * counts 1 to 5 in that order.
     */
    private ImageView iv0;//1遍
    private ImageView iv5;   //2遍
    private ImageView iv6;   //3遍
    private ImageView iv7;   //4遍
    private ImageView iv8;   //5遍

    /**
     * Check icons for the pauses; iv, iv1, iv2, iv3 and iv4 stand for 1000, 2000, 4000, 6000 and
     * 8000 ms, as used in onCreate and the getTimeIcon accessors.
     */
    private ImageView iv;//1秒
    private ImageView iv1;//2秒
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;

    /**
     * Clickable rows for the pauses; jg1_l0, jg1_ll, jg2_ll, jg3_ll and jg4_ll choose 1000, 2000,
     * 4000, 6000 and 8000 ms in that order.
     */
    private LinearLayout jg1_l0;
    private LinearLayout jg1_ll;
    private LinearLayout jg2_ll;
    private LinearLayout jg3_ll;
    private LinearLayout jg4_ll;

    /**
     * Clickable rows for the read counts; cs0_ll to cs4_ll choose 1 to 5 in that order.
     */
    private LinearLayout cs0_ll;
    private LinearLayout cs1_ll;
    private LinearLayout cs2_ll;
    private LinearLayout cs3_ll;
    private LinearLayout cs4_ll;

    /**
     * Back area in the header; tapping it finishes the activity.
     */
    private LinearLayout left_ll;

    /**
     * The 2000 default is replaced in onCreate by the stored value, and each pause row reloads it
     * from storage before comparing.
     */
    private int time_jg=2000; //单词间隔 可选1秒 2秒 4秒 6秒 8秒
    /**
     * The default of 2 is replaced in onCreate by the stored count, and each count row reloads it
     * from storage before comparing.
     */
    private int read_times=2; //朗读次数 1 2 3 4 5次

    /**
     * Null until injectView inflates it, so initImmersionBar would fail if it ran earlier.
     */
    private GridPanelBinding binding;


    /**
     * Static accessors that take the activity explicitly; the click listeners reach the icons
     * through these. Each name gives the option value the icon stands for, not the field name or
     * layout position.
     */
    public static ImageView getTimeIcon1000(WordRdSettingsActivity act){
        return act.iv;
    }
    public static ImageView getTimeIcon2000(WordRdSettingsActivity act){
        return act.iv1;
    }
    public static ImageView getReadIcon2(WordRdSettingsActivity act){
        return act.iv5;
    }
    public static ImageView getReadIcon1(WordRdSettingsActivity act){
        return act.iv0;
    }
    public static ImageView getTimeIcon6000(WordRdSettingsActivity act){
        return act.iv3;
    }
    public static ImageView getTimeIcon4000(WordRdSettingsActivity act){
        return act.iv2;
    }
    public static ImageView getReadIcon3(WordRdSettingsActivity act){
        return act.iv6;
    }
    public static ImageView getReadIcon4(WordRdSettingsActivity act){
        return act.iv7;
    }
    public static ImageView getTimeIcon8000(WordRdSettingsActivity act){
        return act.iv4;
    }
    public static ImageView getReadIcon5(WordRdSettingsActivity act){
        return act.iv8;
    }


    /**
     * Only changes the in-memory field; persisting is done separately with
     * AppPreferences.setWordRdJg.
     */
    public static void setTimeInterval(WordRdSettingsActivity act, int i){
        act.time_jg=i;
    }
    /**
     * After a click, this holds the value read from storage before the new one was saved, because
     * no listener writes the new option back into the field.
     */
    public static int getTimeInterval(WordRdSettingsActivity act){
        return act.time_jg;
    }

    /**
     * Only changes the in-memory field; persisting is done separately with
     * AppPreferences.setWordRdCs.
     */
    public static void setReadTimes(WordRdSettingsActivity act, int i){
        act.read_times=i;
    }
    /**
     * Like getTimeInterval, after a click this holds the count read before saving, not the count
     * just saved.
     */
    public static int getReadTimes(WordRdSettingsActivity act){
        return act.read_times;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Fits the status bar against the header's title bar, which requires binding to be
        // inflated already.
        StatusBarUtil.fitStatusBar(this
                , binding.includeBinding.titleBar
        );
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();

        // Setting the content view here is what gives every view field below a value.
        binding = GridPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ToolbarHeaderBinding headerBinding = binding.includeBinding;
        title_tv = headerBinding.secondTextView;

        // Icons are interleaved in the layout: icon1 and icon3 to icon6 mark the pauses of 1, 2,
        // 4, 6 and 8 seconds, while icon2 and icon7 to icon10 mark the read counts 1 to 5.
        iv = binding.icon1;
        iv0 = binding.icon2;
        iv1 = binding.icon3;
        iv2 = binding.icon4;
        iv3 = binding.icon5;
        iv4 = binding.icon6;
        iv5 = binding.icon7;
        iv6 = binding.icon8;
        iv7 = binding.icon9;
        iv8 = binding.icon10;

        // Pause rows are the sixth to tenth rows of the layout, for 1000 to 8000 ms.
        jg1_l0 = binding.sixthRow;
        jg1_ll = binding.seventhRow;
        jg2_ll = binding.eighthRow;
        jg3_ll = binding.ninthRow;
        jg4_ll = binding.tenthRow;

        // Read-count rows are the first to fifth rows of the layout, for counts 1 to 5.
        cs0_ll = binding.firstRow;
        cs1_ll = binding.secondRow;
        cs2_ll = binding.thirdRow;
        cs3_ll = binding.fourthRow;
        cs4_ll = binding.fifthRow;
        left_ll = headerBinding.firstLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // If the base class reports the activity unusable, nothing is loaded or marked.
        if (!isActivityValid())
            return;

        title_tv.setText("单词跟读设置");

        // Only a stored value of exactly 1000, 2000, 4000, 6000 or 8000 marks an icon; any other
        // value leaves all five as the layout draws them. Example: a stored 4000 marks iv2.
        time_jg= AppPreferences.getWordRdJg(WordRdSettingsActivity.this) ;
        if(time_jg==1000) iv.setImageResource(DrawableIds.ic_selected);
        else if(time_jg==2000) iv1.setImageResource(DrawableIds.ic_selected);
        else if(time_jg==4000) iv2.setImageResource(DrawableIds.ic_selected);
        else if(time_jg==6000) iv3.setImageResource(DrawableIds.ic_selected);
        else if(time_jg==8000) iv4.setImageResource(DrawableIds.ic_selected);

        // Values 1 to 5 mark iv0, iv5, iv6, iv7 or iv8; for example a stored 3 marks iv6, and a
        // value outside 1 to 5 marks none.
        read_times= AppPreferences.getWordRdCs(WordRdSettingsActivity.this);
        if(read_times==1) iv0.setImageResource(DrawableIds.ic_selected);
        else if(read_times==2) iv5.setImageResource(DrawableIds.ic_selected);
        else if(read_times==3) iv6.setImageResource(DrawableIds.ic_selected);
        else if(read_times==4) iv7.setImageResource(DrawableIds.ic_selected);
        else if(read_times==5) iv8.setImageResource(DrawableIds.ic_selected);
    }

    @Override
    public void setListener() {
        super.setListener();

        // Captured so the anonymous listeners can pass this activity to the static accessors.
        final WordRdSettingsActivity act = this;

        //返回
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        // Row for 1000 ms. Example: with 2000 stored, the field becomes 2000, which differs from
        // 1000, so 1000 is saved and only the first pause icon is marked. A second tap finds 1000
        // stored and returns without writing.
        jg1_l0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value, not the field, decides the early return, so it matches what
                // was last saved even though the field is not updated after saving.
                setTimeInterval(act ,AppPreferences.getWordRdJg(act));
                if(getTimeInterval(act)==1000)return;
                AppPreferences.setWordRdJg(WordRdSettingsActivity.this ,1000);
                getTimeIcon1000(act).setImageResource(DrawableIds.ic_selected);
                getTimeIcon2000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon4000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon6000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon8000(act).setImageResource(DrawableIds.ic_unselected);
            }
        });
        // Row for 2000 ms: same steps, saving 2000 and marking iv1 while clearing the other four
        // pause icons.
        jg1_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTimeInterval(act ,AppPreferences.getWordRdJg(act));
                if(getTimeInterval(act)==2000)return;
                AppPreferences.setWordRdJg(WordRdSettingsActivity.this ,2000);

                getTimeIcon1000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon2000(act).setImageResource(DrawableIds.ic_selected);
                getTimeIcon4000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon6000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon8000(act).setImageResource(DrawableIds.ic_unselected);
            }
        });
        // Row for 4000 ms: saves 4000 unless it is already stored, then marks iv2 alone.
        jg2_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setTimeInterval(act ,AppPreferences.getWordRdJg(act));
                if(getTimeInterval(act)==4000)return;
                AppPreferences.setWordRdJg(WordRdSettingsActivity.this ,4000);

                getTimeIcon1000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon2000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon4000(act).setImageResource(DrawableIds.ic_selected);
                getTimeIcon6000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon8000(act).setImageResource(DrawableIds.ic_unselected);
            }
        });
        // Row for 6000 ms: saves 6000 unless it is already stored, then marks iv3 alone.
        jg3_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setTimeInterval(act ,AppPreferences.getWordRdJg(act));
                if(getTimeInterval(act)==6000)return;
                AppPreferences.setWordRdJg(WordRdSettingsActivity.this ,6000);

                getTimeIcon1000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon2000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon4000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon6000(act).setImageResource(DrawableIds.ic_selected);
                getTimeIcon8000(act).setImageResource(DrawableIds.ic_unselected);
            }
        });

        // Row for 8000 ms: saves 8000 unless it is already stored, then marks iv4 alone.
        jg4_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setTimeInterval(act ,AppPreferences.getWordRdJg(act));
                if(getTimeInterval(act)==8000)return;
                AppPreferences.setWordRdJg(WordRdSettingsActivity.this ,8000);

                getTimeIcon1000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon2000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon4000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon6000(act).setImageResource(DrawableIds.ic_unselected);
                getTimeIcon8000(act).setImageResource(DrawableIds.ic_selected);
            }
        });

        // Row for one read-through. The count is reloaded from storage; if it is already 1 nothing
        // changes, otherwise 1 is saved and iv0 becomes the only selected count icon.
        cs0_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // As with the pause rows, storage rather than the field decides whether the tap
                // changes anything.
                setReadTimes(act ,AppPreferences.getWordRdCs(act));
                if(getReadTimes(act)==1)return;
                AppPreferences.setWordRdCs(WordRdSettingsActivity.this ,1);

                getReadIcon1(act).setImageResource(DrawableIds.ic_selected);
                getReadIcon2(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon3(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon4(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon5(act).setImageResource(DrawableIds.ic_unselected);
            }
        });
        // Row for two read-throughs: saves 2 unless it is already stored, then marks iv5 alone.
        cs1_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReadTimes(act ,AppPreferences.getWordRdCs(act));
                if(getReadTimes(act)==2)return;
                AppPreferences.setWordRdCs(WordRdSettingsActivity.this ,2);

                getReadIcon1(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon2(act).setImageResource(DrawableIds.ic_selected);
                getReadIcon3(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon4(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon5(act).setImageResource(DrawableIds.ic_unselected);
            }
        });
        // Row for three read-throughs: saves 3 unless it is already stored, then marks iv6 alone.
        cs2_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setReadTimes(act ,AppPreferences.getWordRdCs(act));
                if(getReadTimes(act)==3)return;
                AppPreferences.setWordRdCs(WordRdSettingsActivity.this ,3);

                getReadIcon1(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon2(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon3(act).setImageResource(DrawableIds.ic_selected);
                getReadIcon4(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon5(act).setImageResource(DrawableIds.ic_unselected);
            }
        });
        // Row for four read-throughs: saves 4 unless it is already stored, then marks iv7 alone.
        cs3_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setReadTimes(act ,AppPreferences.getWordRdCs(act));
                if(getReadTimes(act)==4)return;
                AppPreferences.setWordRdCs(WordRdSettingsActivity.this ,4);

                getReadIcon1(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon2(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon3(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon4(act).setImageResource(DrawableIds.ic_selected);
                getReadIcon5(act).setImageResource(DrawableIds.ic_unselected);
            }
        });
        // Row for five read-throughs: saves 5 unless it is already stored, then marks iv8 alone.
        cs4_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setReadTimes(act ,AppPreferences.getWordRdCs(act));
                if(getReadTimes(act)==5)return;
                AppPreferences.setWordRdCs(WordRdSettingsActivity.this ,5);

                getReadIcon1(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon2(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon3(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon4(act).setImageResource(DrawableIds.ic_unselected);
                getReadIcon5(act).setImageResource(DrawableIds.ic_selected);
            }
        });

    }
}
