/*
 * Shows one word of a word list as a detail page. The page fills in the word's text, picture or
 * video, two audio clips, example sentences and extra sections, and runs a sentence-ordering
 * exercise that awards stars. `load` must supply the list, index and `pos` before any view method
 * runs, because `initView`, `initData` and `setUserVisibleHint` all read `nowword`. `onCreateView`
 * copies views from `ItemDetailBinding` into fields that the other methods share. Star progress
 * lives in the `Word`'s itask fields and is drawn by `refreshStar`. Each change is posted through
 * `AsyncHttpPost` and then reported to the host activity through
 * `OnDetailBundleDataChangeListener`. Word audio uses two static `MediaPlayer`s; sentence audio
 * uses a third player owned by each instance.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.ColorIds;
import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import app.ui.binding.ItemDetailBinding;
import json.JsonUtils;
import immersion.StatusBarUtil;
import app.dialog.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Each instance renders `nowword`, taken from `wordArrayList` at `_index`. Callers therefore need
 * `load` before the fragment's views are created, or the view setup methods dereference null.
 */
public class WordDetailFragment extends BaseFragment {
    /**
     * `initData` switches these section containers between GONE and VISIBLE, depending on whether
     * the current word has the matching text and on the book type.
     */
    private LinearLayout bianxi_ll;
    private LinearLayout tongyici_ll;
    private LinearLayout dapei_ll;
    private LinearLayout fanyici_ll;
    private LinearLayout zhuji_ll;

    private LinearLayout pinxie_ll;
    private LinearLayout tongleici_ll;
    private LinearLayout tongleici_ll2;
    private LinearLayout tongleici_ll3;
    private LinearLayout iv_ll;
    private LinearLayout video_ll;

    /**
     * Play buttons for the word's two audio clips. Each is hidden when the matching audio name is
     * null or empty, so only clips that exist can be tapped.
     */
    private ImageView audio_iv_1;
    private ImageView audio_iv_2;
    private ImageView iv;
    /**
     * The three star images. `refreshStar` fills them in order, from left to right, according to
     * `nowword`'s itask1 value.
     */
    private ImageView stiv1;
    private ImageView stiv2;
    private ImageView stiv3;
    /**
     * Favourite icon. It switches between `favoriteOn` and `favoriteOff` to follow the word's
     * `is_favorite` value, which is "1" for on.
     */
    private ImageView sc_iv;
    /**
     * `tv1` always gets the word's en text. `tv2` and `tv3` get the phonetic and zh text only when
     * those are non-empty.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;


    private TextView title_tv;
    private TextView bianxi_tv;
    private TextView dapei_tv;
    private TextView tongyici_tv;
    private TextView zhuji_tv;

    private TextView fanyici_tv;
    private TextView forms_tv;
    private TextView pinxie_tv;
    private TextView tongleici_tv;
    private TextView tongleici_tv2;
    private TextView tongleici_tv3;
    /**
     * `controller` is created in `initData` only when the word has animate or video content and no
     * photo. It stays null otherwise, which is why `setUserVisibleHint` checks it before `show`
     * and `hide`.
     */
    private VideoView videoView;
    private MediaController controller;

    /**
     * The word being shown. The exercise and star code change this object in place, so the same
     * changes are seen through `wordArrayList` when the list is handed to the listener.
     */
    private Word nowword;

    /**
     * Built in `initData`: a 120dp square, 5dp corner radius, fit-centre scaling, and the same
     * placeholder while loading and on failure.
     */
    private ImageOptions imageOptions;


    /**
     * These players are static, so every instance of the fragment shares them. Playing a word's
     * audio on one page resets whatever another page had loaded into the same player.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayer2;
    /**
     * Sentence audio player. It belongs to this instance, is created on first use in
     * `playSentence`, and is reset and reused after that.
     */
    private MediaPlayer mediaPlayer3;
    private List<Word> wordArrayList;
    /**
     * `_index` is the word's position in `wordArrayList` and feeds the "n/size" title. `pos`
     * decides where audio autoplays: in `initData` when it is 0, or in `setUserVisibleHint` when
     * it is above 0.
     */
    private int _index;
    private int m_groupitemindex;
    private Integer pos;

    private ListViewForScrollView listview;


    /**
     * Example sentences parsed in `initData`. Its size decides whether the sentence list is shown,
     * whether task1 is completed automatically, and, inside `doSentence`, whether one correct
     * answer is worth all three stars.
     */
    private ArrayList<WordSentence> wordSentenceList;
    private LinearLayout forms_ll;
    private ScrollView main_scroll;
    /**
     * Reward overlay. It is shown together with `gcjb_ll` and, when all three tasks are at 3,
     * `mjjb_ll`. After 3 seconds all three are hidden again.
     */
    private RelativeLayout jiangbei_rl;
    private LinearLayout gcjb_ll;
    private LinearLayout mjjb_ll;
    private LinearLayout left_ll;
    private LinearLayout right_ll;

    /**
     * Static accessors like this one return a private field of the instance passed in. The
     * anonymous listeners and runnables inside this class call them with
     * `WordDetailFragment.this`.
     */
    public static ScrollView getMainScroll(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.main_scroll;
    }

    /**
     * `iflowlayout` holds the answer slots, one per word of the sentence in order. `flowlayout`
     * holds the tappable choice chips.
     */
    private FlowLayout iflowlayout;
    private FlowLayout flowlayout;

    /**
     * The host activity is expected to implement this interface. `initData` casts `getActivity()`
     * to it, so a host that does not implement it fails there with a `ClassCastException`.
     */
    public interface OnDetailBundleDataChangeListener {
        void OnDetailDataChanged(List<Word> arrayList);
    }

    public static String[] getOptions(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.options;
    }

    public static List getWordArrayList(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.wordArrayList;
    }

    public static LinearLayout getGcjbLl(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.gcjb_ll;
    }

    private OnDetailBundleDataChangeListener onDetailBundleDataChangeListener;

    /**
     * View holder kept as the tag of each sentence row, so a recycled row finds its two texts and
     * two icons without calling `findViewById` again.
     */
    public static class TextViewTag {
        public TextView textView;
        public TextView textView2;
        public ImageView image;
        public ImageView image2;

        public TextViewTag(ImageView image, ImageView image2, TextView textView, TextView textView2) {
            this.textView = textView;
            this.textView2 = textView2;
            this.image = image;
            this.image2 = image2;
        }
    }

    public static List getIfWriteList(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.ifWriteList;
    }

    /**
     * One flag per answer slot, with the same index as the children of `iflowlayout`. A flag is
     * true while that slot holds a chip's word. `doSentence` rebuilds it each time it runs.
     */
    private List<Boolean> ifWriteList;

    public static String[] getKeys(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.keys;
    }

    /**
     * `keys` holds the sentence's words in their real order and is the answer checked against.
     * `options` holds the same words shuffled, and its length sets how many slots are built.
     */
    private String[] keys;
    private String[] options;

    public static Word getNowword(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.nowword;
    }

    public static ImageView getAudioIv2(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.audio_iv_2;
    }

    public static LinearLayout getMjjbLl(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.mjjb_ll;
    }

    public static ScrollView getSentenceSv(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.sentence_sv;
    }

    public static RelativeLayout getJiangbeiRl(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.jiangbei_rl;
    }

    /**
     * Adapter for the example sentence list. Each row shows en and zh text, a play icon and an
     * exercise icon.
     */
    public class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context context, ArrayList<WordSentence> mData) {
            super(context, mData);
        }

        /**
         * The row position doubles as the id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final TextViewTag viewTag;
            final View currentView;
            if (view == null) { // if it's not recycled,initialize some attributes
                currentView = layoutInflater.inflate(LayoutIds.sentenceItem, viewGroup, false);
                TextView textView = (TextView) currentView.findViewById(ResourceIds.sentenceEnText);
                TextView textView2 = (TextView) currentView.findViewById(ResourceIds.sentenceZhText);
                ImageView image = (ImageView) currentView.findViewById(ResourceIds.sentencePlayImage);
                ImageView image2 = (ImageView) currentView.findViewById(ResourceIds.sentenceExerciseImage);
                viewTag = new TextViewTag(image, image2, textView, textView2);
                currentView.setTag(viewTag);
            } else {
                currentView = view;
                viewTag = (TextViewTag) view.getTag();
            }
            final WordSentence wordsentence = (WordSentence) datas.get(position);
            viewTag.textView.setText(AppConfig.fromHtml(wordsentence.getEn()));
            // zh text is parsed as HTML only when it contains '<'; otherwise it is set as plain
            // text. Empty zh leaves `textView2` untouched.
            if (!TextUtils.isEmpty(wordsentence.getZh())) {
                if (wordsentence.getZh().contains("<")) {
                    viewTag.textView2.setText(AppConfig.fromHtml(wordsentence.getZh()));
                } else {
                    viewTag.textView2.setText(wordsentence.getZh());
                }
            }

            // The play icon is shown only when the sentence has an audio URL. That is why the
            // icon's listener needs no null check of its own, while the text's listener does.
            if (wordsentence.getUrl() != null) {
                viewTag.image.setVisibility(View.VISIBLE);
            } else
                viewTag.image.setVisibility(View.GONE);

            viewTag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (wordsentence.getUrl() == null)
                        return;
                    playSentence(viewTag.image, wordsentence.getUrl());
                }
            });
            viewTag.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSentence(viewTag.image, wordsentence.getUrl());
                }
            });
            // The exercise icon passes the row position as the task. `doSentence` gives stars only
            // for task 0 and task 1, so a correct answer on any later row still plays the
            // right-answer audio but changes no stars.
            viewTag.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSentence(wordsentence, position);
                }
            });
            return currentView;
        }

    }

    /**
     * Views of the exercise panel (`sentence_sv`): the zh prompt, the back button, the sentence
     * play icon, the hint and clear buttons, and the hint text.
     */
    private TextView zh_tv;
    private TextView sentence_fh_bt;
    private ScrollView sentence_sv;
    private ImageView ps_iv;
    private Button word_ts_bt;
    private Button clear_bt;

    public static ImageView getPsIv(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.ps_iv;
    }

    public void doSentence(final WordSentence wordsentence, int task) {
        // The u and i tags are removed everywhere so that they do not become part of the words
        // compared with the slots. The plain text is also what the hint button shows.
        String es = wordsentence.getEn().replaceAll("<u>", "").replaceAll("</u>", "").replace("<i>", "").replace("</i>", "");
        // Old slots and chips are cleared first. Without this, the children of `iflowlayout` would
        // no longer line up index by index with the new `ifWriteList` and `keys`.
        iflowlayout.removeAllViews();
        flowlayout.removeAllViews();
        zh_tv.setText((wordsentence.getZh()));
        tishi = es;
        //使用空格分割成单词数组
        keys = es.split(" ");
        // 初始化动态列表用于存储剩下部分选项内容
        List<String> uniqueOptions = new ArrayList<>();
        // 打乱顺序得到选项
        List optionList = Arrays.asList(keys.clone());
        // `Arrays.asList` wraps the cloned array, so the shuffle reorders only the clone. `keys`
        // keeps the correct order for the answer check.
        Collections.shuffle(optionList);
        options = (String[]) optionList.toArray(new String[0]);
        // Starts with every slot empty; each pass of the loop below adds one false flag and one
        // matching slot view.
        ifWriteList = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            ifWriteList.add(i, false);
            final TextView textView = new TextView(getActivity());
            textView.setTextColor(getResources().getColor(ColorIds.blankText));
            textView.setHeight(DensityUtil2.dpToPx(getContext(), 40));
            textView.setTextSize(DensityUtil2.dpToPx(getContext(), 10));
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // 设置每个TextView的布局参数
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            textView.setLayoutParams(params);
            textView.setBackgroundResource(DrawableIds.blankSlotBackground);
            textView.setPadding(0, 0, 0, 5);

            textView.setMinHeight(DensityUtil2.dpToPx(getContext(), 38));

            // The tag holds the slot's index. The slot's click handler uses it to clear the
            // matching flag in `ifWriteList`.
            textView.setTag(i);
            textView.setText("  "); // 初始为空
            // 为每个Button添加点击事件处理
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty slot holds two spaces, so its length is already above 0. Tapping
                    // any slot therefore resets it to blank and marks it unfilled, whether or not
                    // it held a word.
                    if (textView.getText().length() > 0) {
                        textView.setText("  "); // 清空当前Button的内容
                        textView.setTextColor(getResources().getColor(ColorIds.blankText));
                        ifWriteList.set((Integer) textView.getTag(), false);
                    }
                }
            });
            iflowlayout.addView(textView);
            // Each distinct word gets only one chip. For "the cat saw the dog" there are five
            // slots but four chips, and tapping "the" twice fills two slots.
            if (!uniqueOptions.contains(options[i])) {
                uniqueOptions.add(options[i]); // 将剩余不重复的选项内容添加到动态列表中
            }
        }

        String[] uniqueOptionsArray = uniqueOptions.toArray(new String[0]); // 将动态列表转换回数组
        // 将数组中的元素进行排序
        Arrays.sort(uniqueOptionsArray);
        for (int i = 0; i < uniqueOptionsArray.length; i++) { // 遍历数组,将内容设置为按钮文本
            // 创建动态生成的Button
            TextView textView = new TextView(getContext());
            textView.setTag(i);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setHeight(DensityUtil2.dpToPx(getContext(), 38));
            textView.setTextSize(DensityUtil2.dpToPx(getContext(), 8));
            textView.setText(uniqueOptionsArray[i]);

            // 设置每个Button的布局参数
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil2.dpToPx(getContext(), 4),
                    DensityUtil2.dpToPx(getContext(), 4),
                    DensityUtil2.dpToPx(getContext(), 4),
                    DensityUtil2.dpToPx(getContext(), 4));
            textView.setLayoutParams(params);

            textView.setBackgroundResource(DrawableIds2.optionButtonBackground);
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth(DensityUtil2.dpToPx(getContext(), 50));
            textView.setMinHeight(DensityUtil2.dpToPx(getContext(), 38));
            textView.setPadding(DensityUtil2.dpToPx(getContext(), 4), 0,
                    DensityUtil2.dpToPx(getContext(), 4), 0);
            // A chip tap writes the chip's text into the first slot whose flag is false, then
            // stops scanning (see the `break` below). Once no flag is false, every slot is
            // compared with `keys` at the same index, and each slot turns the right or wrong
            // colour.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 查找一个空的Button来放置当前Button的值
                    for (int i = 0; i < ifWriteList.size(); i++) {
                        if (ifWriteList.get(i) == false) {
                            // The slot view and the flag share index `i`. This holds because slots
                            // were added to `iflowlayout` in the same loop that added the flags.
                            TextView iTextView = ((TextView) iflowlayout.getChildAt(i));
                            iTextView.setText(textView.getText());
                            ifWriteList.set(i, true);


                            // 判断全部Button是否都已填充
                            boolean allButtonsFilled = true;
                            for (int j = 0; j < ifWriteList.size(); j++) {
                                if (ifWriteList.get(j) == false) {
                                    allButtonsFilled = false;
                                    break;
                                }
                            }
                            // 全部Button都被填充时判断与keys中是否一致
                            if (allButtonsFilled) {
                                boolean allMatch = true;
                                for (int j = 0; j < options.length; j++) {
                                    TextView resultTextView = ((TextView) iflowlayout.getChildAt(j));
                                    // Comparison is exact and position by position. Example: keys
                                    // [I, like, tea] against slots [I, tea, like] colours slot 0
                                    // right and slots 1 and 2 wrong, and `allMatch` ends up false.
                                    if (!resultTextView.getText().equals(keys[j])) {
                                        allMatch = false;
                                        resultTextView.setTextColor(getResources().getColor(ColorIds.wrongText));
                                    } else {
                                        resultTextView.setTextColor(getResources().getColor(ColorIds.rightText));
                                    }
                                }
                                if (allMatch) {
                                    playRightAudio();
                                    // Star rules for task1. Task 0 with a single sentence sets 3
                                    // at once. Otherwise task 0 adds 1 only from 0 or 2, and task
                                    // 1 adds 2 only from 0 or 1. So either order of the two rows
                                    // ends at 3 (0→1→3 or 0→2→3), and repeating a row already
                                    // counted changes nothing.
                                    if(task==0) {
                                        if (wordSentenceList.size() == 1) {
                                            nowword.setItask1(3);
                                            nowword.setTask1(nowword.getItask1() + "");
                                            refreshStar();
                                            // Reports the new task1 value, as a string, together
                                            // with unit id, word id and exercount. Only then is
                                            // the listener told, below or after the 3-second
                                            // overlay.
                                            AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(), nowword.getWord_id(), nowword.exercount + "", nowword.getTask1());
                                            ToastUtil.showToast("恭喜您在此环节获得三颗星");//当前为第一个环节
                                            // The larger reward is shown at most once per word.
                                            // When all three tasks are at 3 and jiangbei2 has not
                                            // been flagged yet, both reward layouts appear for 3
                                            // seconds and the flag is then set.
                                            if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3 && nowword.getIf_show_jiangbei2() == null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.VISIBLE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playTwoAudio();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        // The binding is null once `onDestroyView` has run.
                                                        // A page destroyed during the 3-second delay skips
                                                        // hiding the overlay and setting the flag.
                                                        if (binding == null)
                                                            return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei2(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            } else if (nowword.getItask2() > 0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.GONE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playOneAudio();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding == null)
                                                            return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei1(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            } else {
                                                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                            }
                                        } else {
                                            // Several sentences and task 0: only values 0 and 2
                                            // move up by one, so a repeated correct answer on row
                                            // 0 gives no extra star.
                                            if (nowword.getItask1() == 0 || nowword.getItask1() == 2) {
                                                nowword.setItask1(nowword.getItask1() + 1);
                                                nowword.setTask1(nowword.getItask1() + "");
                                                refreshStar();
                                                AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(), nowword.getWord_id(), nowword.exercount + "", nowword.getTask1());
                                                ToastUtil.showToast("恭喜您在此环节又获得一颗星！");//继续学习第一个环节
                                                if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3 && nowword.getIf_show_jiangbei2() == null) {
                                                    gcjb_ll.setVisibility(View.VISIBLE);
                                                    mjjb_ll.setVisibility(View.VISIBLE);
                                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                                    playTwoAudio();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            if (binding == null)
                                                                return;
                                                            gcjb_ll.setVisibility(View.GONE);
                                                            mjjb_ll.setVisibility(View.GONE);
                                                            jiangbei_rl.setVisibility(View.GONE);
                                                            nowword.setIf_show_jiangbei2(true);
                                                            onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                        }
                                                    }, 3000);
                                                } else if (nowword.getItask2() > 0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                                    gcjb_ll.setVisibility(View.VISIBLE);
                                                    mjjb_ll.setVisibility(View.GONE);
                                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                                    playOneAudio();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            if (binding == null)
                                                                return;
                                                            gcjb_ll.setVisibility(View.GONE);
                                                            mjjb_ll.setVisibility(View.GONE);
                                                            jiangbei_rl.setVisibility(View.GONE);
                                                            nowword.setIf_show_jiangbei1(true);
                                                            onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                        }
                                                    }, 3000);
                                                } else {
                                                    onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                }
                                            }
                                        }
                                    }else if(task==1){
                                        if (nowword.getItask1() == 0 || nowword.getItask1() == 1) {
                                            nowword.setItask1(nowword.getItask1() + 2);
                                            nowword.setTask1(nowword.getItask1() + "");
                                            refreshStar();
                                            AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(), nowword.getWord_id(), nowword.exercount + "", nowword.getTask1());
                                            ToastUtil.showToast("恭喜您在此环节又获得两颗星！");//继续学习第一个环节
                                            if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3 && nowword.getIf_show_jiangbei2() == null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.VISIBLE);
                                                playTwoAudio();
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding == null)
                                                            return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei2(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            } else if (nowword.getItask2() > 0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.GONE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playOneAudio();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding == null)
                                                            return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei1(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            } else {
                                                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                            }
                                        }
                                    }
                                } else {
                                    // On a wrong answer the filled slots stay in place with the
                                    // wrong ones coloured. The user clears them by tapping slots
                                    // or `clear_bt` and then tries again.
                                    playErrorAudio();
                                }
                            }
                            break;
                        }
                    }
                }
            });
            // 将动态生成的Button添加到选项流式布局中
            flowlayout.addView(textView);
        }
        // The sentence play icon in the exercise panel plays the same URL as the row; it does
        // nothing when the sentence has no audio.
        ps_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordsentence.getUrl() == null)
                    return;
                playSentence(getPsIv(WordDetailFragment.this), wordsentence.getUrl());
            }
        });
        // Hides the word details and shows the exercise. `sentence_fh_bt` in `setListener` swaps
        // the two back.
        main_scroll.setVisibility(View.GONE);
        sentence_sv.setVisibility(View.VISIBLE);
    }

    /**
     * Plain sentence text from the last `doSentence` call. The hint button shows it for 3 seconds.
     */
    private String tishi;

    @Override
    public void initData() {
        // The host activity receives every later data change through this reference.
        onDetailBundleDataChangeListener = (OnDetailBundleDataChangeListener) getActivity();

        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(DrawableIds.imagePlaceholder)
                .setFailureDrawableId(DrawableIds.imagePlaceholder)
                .build();
        wordSentenceList = new ArrayList<>();

        tv1.setText(nowword.getEn());
        if (nowword.getPhonetic() != null && !nowword.getPhonetic().equals("")) {
            tv2.setText(nowword.getPhonetic());
        }
        if (nowword.getZh() != null && !nowword.getZh().equals("")) {
            tv3.setText(nowword.getZh());
        }

        String wjnamepath;
        // A photo takes priority over video, and the video area is hidden when there is a photo.
        // The file name is looked up locally as downloadDir + userId + "_" + name (user 7 and
        // "a.jpg" give downloadDir + "7_a.jpg"). Only when that file is missing is a proxy URL
        // built with "&filename=" appended.
        if (!TextUtils.isEmpty(nowword.getPhoto())) {
            video_ll.setVisibility(View.GONE);
            wjnamepath = MyApplication.downloadDir + myuser.userId + "_" + nowword.getPhoto();
            File file = new File(wjnamepath);
            if (!file.exists()) {
                wjnamepath = MyApplication.getProxy().getProxyUrl(nowword.photourl + "&filename=" + nowword.getPhoto());
            }
            x.image().bind(iv, wjnamepath, imageOptions, null);
        } else {
            // The video area and controller appear when animate or video is set. A path is set
            // only for a non-empty video name, so an animate-only word gets the controller without
            // a source.
            if (!TextUtils.isEmpty(nowword.getAnimate()) || !TextUtils.isEmpty(nowword.getVideo())) {
                iv_ll.setVisibility(View.GONE);
                video_ll.setVisibility(View.VISIBLE);
                controller = new MediaController(getActivity());                         // 创建MediaController对象,VideoView控制器
                controller.setAnchorView(videoView);                                        // VideoView与控制器MediaController关联
                videoView.setMediaController(controller);
                if (!nowword.getVideo().equals("")) {
                    String wjnameurl = nowword.getVideo();
                    wjnamepath = MyApplication.downloadDir + myuser.userId + "_" + wjnameurl;
                    File file = new File(wjnamepath);
                    if (!file.exists()) {
                        wjnamepath = MyApplication.getProxy().getProxyUrl(nowword.videourl + "&filename=" + nowword.getVideo());
                    }
                    videoView.setVideoPath(wjnamepath);
                }
                // 设置视频加载监听事件
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    // Starts and then pauses at once, so the video is ready but does not run by
                    // itself. The controller is shown automatically only on the `pos == 0` page.
                    public void onPrepared(MediaPlayer mp) {
                        videoView.start();
                        videoView.requestFocus();
                        videoView.pause();
                        if (pos != null && pos == 0)
                            controller.show();
                    }
                });
                // 设置视频播放完毕监听事件
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A completion event arriving after the view is destroyed is ignored;
                        // otherwise the controller comes back for replay.
                        if (binding == null)
                            return;
                        controller.show();
                    }
                });

            } else {
                video_ll.setVisibility(View.GONE);
            }
        }
        // Autoplay happens here only for the `pos == 0` page; other pages autoplay from
        // `setUserVisibleHint`. audio_0 comes first; audio_1 plays automatically only when audio_0
        // is empty, and any button without audio is hidden.
        if (pos == 0 && wordArrayList != null) {
            if (nowword.getAudio_0() != null && !nowword.getAudio_0().equals("")) {
                play0();
            } else {
                audio_iv_1.setVisibility(View.GONE);
                if (nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")) {
                    play1();
                } else {
                    audio_iv_2.setVisibility(View.GONE);
                }
            }

            if (nowword.getAudio_1() == null || nowword.getAudio_1().equals("")) {
                audio_iv_2.setVisibility(View.GONE);
            }
        }
        // Sentences are built only when both example text and example audio are present. Text
        // lines are split on CRLF. Audio names are split on spaces when any space is present,
        // otherwise on CRLF. URLs are always split on CRLF.
        if (nowword.getExample() != null && !nowword.getExample().equals("") && nowword.getExample_audio() != null && !nowword.getExample_audio().equals("")) {
            String[] exampleLines = nowword.getExample().split("\r\n");
            String[] exampleAudioNames;
            if (nowword.getExample_audio().contains(" ")) {
                exampleAudioNames = nowword.getExample_audio().split(" ");
            } else {
                exampleAudioNames = nowword.getExample_audio().split("\r\n");
            }
            if (nowword.example_audiourl == null)
                nowword.example_audiourl = "";
            String[] exampleAudioUrls = nowword.example_audiourl.split("\r\n");

            // Lines and audio names must have the same count. Example: two text lines with "a.mp3
            // b.mp3" passes; a mismatch leaves `wordSentenceList` empty.
            if (exampleLines.length == exampleAudioNames.length && exampleLines.length > 0) {
                wordSentenceList = new ArrayList<>();
                for (int i = 0; i < exampleLines.length; i++) {
                    // Lines of 3 characters or fewer are skipped, so the list can hold fewer
                    // sentences than there were lines. Each kept line is split as "en##zh", and
                    // empty parts are left unset.
                    if (exampleLines[i].length() > 3) {
                        WordSentence sentence = new WordSentence();
                        String[] parts = exampleLines[i].split("##");
                        if (parts.length > 0)
                            if (parts[0] != null && !parts[0].equals(""))
                                sentence.setEn(parts[0]);
                        if (parts.length > 1)
                            if (parts[1] != null && !parts[1].equals(""))
                                sentence.setZh(parts[1]);
                        // Audio is attached only when the name is non-empty and a URL exists at
                        // the same index. Otherwise the URL stays null and the row hides its play
                        // icon. The same local-file-then-proxy rule as the photo applies.
                        if (i < exampleAudioNames.length && !TextUtils.isEmpty(exampleAudioNames[i]))
                            if (i < exampleAudioUrls.length) {
                                wjnamepath = MyApplication.downloadDir + myuser.userId + "_" + exampleAudioNames[i];
                                File file = new File(wjnamepath);
                                if (!file.exists()) {
                                    wjnamepath = MyApplication.getProxy().getProxyUrl(exampleAudioUrls[i] + "&filename=" + exampleAudioNames[i]);
                                }
                                sentence.setUrl(wjnamepath);
                            }
                        wordSentenceList.add(sentence);
                    }
                }
            }
        }

        // The current book is read from preferences on every `initData`. When booktype is 1, the
        // synonym, group, difference, collocation, antonym, spelling and forms sections all stay
        // hidden; notes are shown for every book type.
        Book book = JsonUtils.fromJson(AppPreferences.getBook(MyApplication.getInstance()), Book.class);
        if (book.booktype != 1) {
            if (!"".equals(nowword.getSynonym()) || nowword.similarid > 0) {
                tongyici_ll.setVisibility(View.VISIBLE);
                if (!"".equals(nowword.getSynonym())) {
                    tongyici_tv.setText(Html.fromHtml(nowword.getSynonym()));
                }
                // With a positive similarid, the text set just above is replaced by the synonym
                // followed by an underlined coloured link label.
                if (nowword.similarid > 0) {
                    String srt = nowword.getSynonym() + "<u><font color=\"#303F9F\">(查看辨析)</font></u>";
                    tongyici_tv.setText(Html.fromHtml(srt));
                }
            }

            tongleici_ll.setVisibility(View.GONE);
            tongleici_ll2.setVisibility(View.GONE);
            tongleici_ll3.setVisibility(View.GONE);
            // Up to three group rows are filled from wordgroup split on "##". Example: "a##b"
            // shows `tongleici_ll` and `tongleici_ll2` with texts "a" and "b" plus the link label,
            // and the third row stays hidden. Entries after the third are ignored.
            if (!TextUtils.isEmpty(nowword.wordgroup) && nowword.wordgroupid > 0) {
                String[] wts;
                wts = nowword.wordgroup.split("##");
                if (wts.length > 0) {
                    tongleici_ll.setVisibility(View.VISIBLE);
                    String srt = wts[0] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv.setText(Html.fromHtml(srt));
                }
                if (wts.length > 1) {
                    tongleici_ll2.setVisibility(View.VISIBLE);
                    String srt = wts[1] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv2.setText(Html.fromHtml(srt));
                }
                if (wts.length > 2) {
                    tongleici_ll3.setVisibility(View.VISIBLE);
                    String srt = wts[2] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv3.setText(Html.fromHtml(srt));
                }
            }

            if (!TextUtils.isEmpty(nowword.getDifference())) {
                bianxi_tv.setText(Html.fromHtml(nowword.getDifference()));
                bianxi_ll.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(nowword.getCollocation())) {
                dapei_tv.setText(nowword.getCollocation());
                dapei_ll.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(nowword.getAntonym())) {
                fanyici_tv.setText(AppConfig.fromHtml(nowword.getAntonym()));
                fanyici_ll.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(nowword.notes)) {
            zhuji_tv.setText(AppConfig.fromHtml(nowword.notes));
            zhuji_ll.setVisibility(View.VISIBLE);
        }
        if (book.booktype != 1) {
            if (!TextUtils.isEmpty(nowword.getSpelling())) {
                pinxie_tv.setText(AppConfig.fromHtml(nowword.getSpelling()));
                pinxie_ll.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(nowword.forms)) {
                forms_tv.setText((nowword.forms));
                forms_ll.setVisibility(View.VISIBLE);
            }
        }

        // Draws the stars for the task1 value that `initView` has already parsed from the task
        // string.
        refreshStar();

        if (wordSentenceList.size() > 0) {
            listview.setAdapter(new ListViewAdapter(getContext(), wordSentenceList));
            listview.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.GONE);
            // A word without usable sentences cannot run the exercise, so an unscored task1 is set
            // straight to 3, reported, and passed to the listener.
            if (nowword.getItask1() == 0) {
                nowword.setItask1(3);
                nowword.setTask1(3 + "");
                AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(), nowword.getWord_id(), nowword.exercount + "", nowword.getTask1());
                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
            }
        }

    }

    /**
     * Runs on the main looper, so it may touch views. Only a message whose what is 141 updates the
     * word to favourite, switches the icon, notifies the host and shows a toast; any other message
     * is ignored.
     */
    Handler favHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 141) {
                nowword.setIs_favorite("1");
                getScIv(WordDetailFragment.this).setImageResource(DrawableIds2.favoriteOn);
                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                ToastUtil.showToast("已添加单词本！");
            }
        }
    };
    /**
     * The same rule as `favHandler` (act only on what 141), but it clears the favourite and
     * switches the icon off.
     */
    Handler removefavHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 141) {
                nowword.setIs_favorite("0");
                getScIv(WordDetailFragment.this).setImageResource(DrawableIds2.favoriteOff);
                ToastUtil.showToast("已取消单词本！");
                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
            }
        }
    };

    private TextView tish_tv;

    public static TextView getTishTv(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.tish_tv;
    }

    @Override
    public void initView() {
        right_ll.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
            sc_iv.setImageResource(DrawableIds2.favoriteOn);
        } else {
            sc_iv.setImageResource(DrawableIds2.favoriteOff);
        }

        title_tv.setText("单词趣背" + (_index + 1) + "/" + wordArrayList.size());

        if (nowword.getTask1() != null && nowword.getItask1() == 0) {
            nowword.setItask1(Integer.parseInt(nowword.getTask1()));
        }

        if (nowword.getTask2() != null && nowword.getItask2() == 0) {
            nowword.setItask2(Integer.parseInt(nowword.getTask2()));
        }

        if (nowword.getTask3() != null && nowword.getItask3() == 0) {
            nowword.setItask3(Integer.parseInt(nowword.getTask3()));
        }

        refreshStar();
    }

    public static ImageView getScIv(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.sc_iv;
    }

    /**
     * Stores the list, index and `pos`, and picks `nowword`. It must run before the fragment's
     * views are created. `pos` is boxed into the `Integer` field, so it is non-null after this
     * call.
     */
    public void load(List<Word> entries, int i, int pos, final ViewPager viewPager) {
        wordArrayList = entries;
        _index = i;
        this.pos = pos;
        nowword = wordArrayList.get(_index);
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), binding.includedPanel.toolbarLayout);
        }

    }

    private ItemDetailBinding binding;

    public static String getTishi(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.tishi;
    }
    public static ArrayList getWordSentenceList(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.wordSentenceList;
    }
    public static ImageView getAudioIv1(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.audio_iv_1;
    }
    public static Integer getPos(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.pos;
    }
    public static VideoView getVideoView(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.videoView;
    }
    public static FlowLayout getIflowlayout(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.iflowlayout;
    }
    public static MediaController getController(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.controller;
    }

    public static ItemDetailBinding getBinding(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.binding;
    }

    public static ImageView getIv(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.iv;
    }
    public static OnDetailBundleDataChangeListener getOnDetailBundleDataChangeListener(WordDetailFragment wordDetailFragment) {
        return wordDetailFragment.onDetailBundleDataChangeListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the binding and copies each view into a field. All other methods use these
        // fields, so none of them can run before this one.
        binding = ItemDetailBinding.inflate(inflater, container, false);
        main_scroll = binding.detailScroll;
        listview = binding.commentList;
        zh_tv = binding.summaryText;
        sentence_fh_bt = binding.cancelButton;
        ps_iv = binding.shareIcon;
        mjjb_ll = binding.ratingLayout;
        gcjb_ll = binding.actionLayout;
        jiangbei_rl = binding.overlayLayout;
        clear_bt = binding.clearButton;
        word_ts_bt = binding.tipButton;
        tish_tv = binding.durationText;

        tv1 = binding.shareText;
        tv2 = binding.timeText;
        tv3 = binding.categoryText;
        sc_iv = binding.includedPanel.logoImage;
        right_ll = binding.includedPanel.rightLayout;
        bianxi_ll = binding.headerLayout;
        bianxi_tv = binding.titleText;
        dapei_ll = binding.contentLayout;
        dapei_tv = binding.subtitleText;
        tongyici_ll = binding.commentLayout;
        tongyici_tv = binding.viewsText;
        fanyici_ll = binding.footerLayout;
        fanyici_tv = binding.priceText;
        zhuji_ll = binding.extraLayout;
        zhuji_tv = binding.footnoteText;
        pinxie_ll = binding.bottomBar;
        pinxie_tv = binding.countText;
        forms_ll = binding.infoLayout;
        forms_tv = binding.dateText;
        tongleici_ll = binding.tagsLayout;
        tongleici_tv = binding.authorText;
        tongleici_ll2 = binding.statsLayout;
        tongleici_tv2 = binding.ratingText;
        tongleici_ll3 = binding.reviewLayout;
        tongleici_tv3 = binding.likesText;
        iv_ll = binding.mediaLayout;
        video_ll = binding.progressLayout;
        iv = binding.coverImage;
        stiv1 = binding.thumbnailImage;
        stiv2 = binding.badgeImage;
        stiv3 = binding.playIcon;
        left_ll = binding.includedPanel.leftLayout;
        videoView = binding.videoView;
        audio_iv_1 = binding.backgroundImage;
        audio_iv_2 = binding.avatarImage;
        sentence_sv = binding.mainScroll;
        iflowlayout = binding.chipFlowLayout;
        flowlayout = binding.tagFlowLayout;
        title_tv = binding.includedPanel.toolbarTitle;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ToastUtil.showDebug(title_tv + "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView.post(new Runnable() {
            @Override
            public void run() {
                final float scale = getResources().getDisplayMetrics().density;
                int height = MyApplication.getInstance().position / 4;
                ViewGroup.LayoutParams params = getVideoView(WordDetailFragment.this).getLayoutParams();
                params.height = height;
                getVideoView(WordDetailFragment.this).setLayoutParams(params);
            }
        });
        iv.post(new Runnable() {
            @Override
            public void run() {
                final float scale = getResources().getDisplayMetrics().density;
                int height = MyApplication.getInstance().position / 4;
                ViewGroup.LayoutParams params = getIv(WordDetailFragment.this).getLayoutParams();
                params.height = height;
                getIv(WordDetailFragment.this).setLayoutParams(params);
            }
        });
        // 翻页提示只显示一次
        if (AppConfig.showSwipeTip) {
            AppConfig.showSwipeTip = false;
            ToastUtil.showToast("左右滑动屏幕翻页。");
        }
    }

    @Override
    public void setListener() {
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                play0();
            }
        });
        audio_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play1();
            }
        });
        sentence_fh_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main_scroll.setVisibility(View.VISIBLE);
                sentence_sv.setVisibility(View.GONE);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        // When `is_favorite` is "1", the word is removed by its wordbook id, with -1 as the unit.
        // Otherwise it is added by word id with the unit id parsed as an int. A null `is_favorite`
        // does nothing. The result arrives in `removefavHandler` or `favHandler`.
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.getIs_favorite() != null) {
                    if (nowword.getIs_favorite().equals("1")) {
                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.userId, nowword.getWordbook_id(), 0, -1);//取消收藏
                    } else {
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.userId, nowword.getWord_id(), 0, Integer.parseInt(nowword.getUnit_id()));//添加收藏
                    }
                }
            }
        });
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties every slot and flag. `options` and `ifWriteList` come from the last
                // `doSentence` call, so this button expects an exercise to have been opened.
                for (int i = 0; i < options.length; i++) {
                    ifWriteList.set(i, false);
                    TextView iTextView = ((TextView) iflowlayout.getChildAt(i));
                    iTextView.setText("  ");
                    iTextView.setTextColor(getResources().getColor(ColorIds.blankText));
                }
            }
        });
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the plain sentence text as a hint for 3 seconds; hiding it is skipped if
                // the view is destroyed first.
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(tishi);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (binding == null)
                            return;
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Plays audio_0 on the shared static player. The first call creates and configures the player;
     * later calls `reset` it and set a new source. The local file is used when it exists,
     * otherwise the proxy URL, and the icon switches to playing on prepare and back to idle on
     * completion.
     */
    public void play0() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();//实例化一个mediaplayer
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放流媒体的类型
            try {
                String wjnamepath = MyApplication.downloadDir + myuser.userId + "_" + nowword.getAudio_0();
                File file = new File(wjnamepath);
                if (!file.exists()) {
                    wjnamepath = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }

                mediaPlayer.setDataSource(wjnamepath);
                // `prepareAsync` returns at once; playback starts only in `onPrepared`, which
                // keeps the UI thread free while a remote file buffers.
                mediaPlayer.prepareAsync();//监听 缓存完成事件后开始播放
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audio_iv_1.setImageResource(DrawableIds.audio0Playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null)
                            return;
                        audio_iv_1.setImageResource(DrawableIds.audio0Idle);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // `reset` returns the reused player to its idle state, which `setDataSource` needs
            // before a new source can be set.
            mediaPlayer.reset();

            try {
                String wjnamepath = MyApplication.downloadDir + myuser.userId + "_" + nowword.getAudio_0();
                File file = new File(wjnamepath);
                if (!file.exists()) {
                    wjnamepath = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(wjnamepath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    audio_iv_1.setImageResource(DrawableIds.audio0Playing);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (binding == null)
                        return;
                    audio_iv_1.setImageResource(DrawableIds.audio0Idle);
                }
            });
        }
    }

    /**
     * Same flow as `play0`, but for audio_1, the second static player and `audio_iv_2`. On reuse
     * the playing icon is shown even before the player is prepared.
     */
    public void play1() {
        if (mediaPlayer2 == null) {
            mediaPlayer2 = new MediaPlayer();//实例化一个mediaplayer
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放流媒体的类型
            try {
                String wjnamepath = MyApplication.downloadDir + myuser.userId + "_" + nowword.getAudio_1();
                File file = new File(wjnamepath);
                if (!file.exists()) {
                    wjnamepath = MyApplication.getProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(wjnamepath);
                mediaPlayer2.prepareAsync();//监听 缓存完成事件后开始播放
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audio_iv_2.setImageResource(DrawableIds.audio1Playing);
                    }
                });
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null)
                            return;
                        audio_iv_2.setImageResource(DrawableIds.audio1Idle);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mediaPlayer2.reset();

            try {
                String wjnamepath = MyApplication.downloadDir + myuser.userId + "_" + nowword.getAudio_1();
                File file = new File(wjnamepath);
                if (!file.exists()) {
                    wjnamepath = MyApplication.getProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(wjnamepath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer2.prepareAsync();
            audio_iv_2.setImageResource(DrawableIds.audio1Playing);
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    audio_iv_2.setImageResource(DrawableIds.audio1Playing);
                }
            });
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (binding == null)
                        return;
                    audio_iv_2.setImageResource(DrawableIds.audio1Idle);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (right_ll != null && sc_iv != null) {
                right_ll.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(DrawableIds2.favoriteOn);
                } else {
                    sc_iv.setImageResource(DrawableIds2.favoriteOff);
                }
            }
        }
        if (getUserVisibleHint() && pos > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The 500 ms delay can outlive the view, so the runnable stops when the
                    // binding or list is gone.
                    if (binding == null || wordArrayList == null)
                        return;
                    if (nowword.getAudio_0() != null && !nowword.getAudio_0().equals("")) {
                        play0();
                    } else {
                        audio_iv_1.setVisibility(View.GONE);
                        if (nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")) {
                            play1();
                        } else {
                            audio_iv_2.setVisibility(View.GONE);
                        }
                    }

                    if (nowword.getAudio_1() == null || nowword.getAudio_1().equals("")) {
                        audio_iv_2.setVisibility(View.GONE);
                    }
                    if (!nowword.getVideo().equals("") || !nowword.getAnimate().equals("")) {
                        if (controller != null)
                            controller.show();
                    }
                }
            }, 500);
        } else {
            if (controller != null)
                controller.hide();
            if (videoView != null)
                if (videoView.isPlaying())
                    videoView.pause();
            if (nowword.getTask1() == null)
                nowword.setTask1("0");
        }
    }

    /**
     * Plays a sentence URL on this instance's player. Every icon ever passed in is remembered in
     * `imageViews` and reset to idle first, so only the newly tapped icon shows the playing image.
     */
    public void playSentence(final ImageView imageView, String url) {
        if (!imageViews.contains(imageView))
            imageViews.add(imageView);
        for (ImageView imageView1 : imageViews) {
            imageView1.setImageResource(DrawableIds.sentenceAudioIdle);
        }

        if (mediaPlayer3 == null) {
            mediaPlayer3 = new MediaPlayer();//实例化一个mediaplayer
            mediaPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放流媒体的类型
            try {
                mediaPlayer3.setDataSource(url);
                mediaPlayer3.prepareAsync();//监听 缓存完成事件后开始播放
                mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        imageView.setImageResource(DrawableIds.sentenceAudioPlaying);
                    }
                });
                mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null)
                            return;
                        imageView.setImageResource(DrawableIds.sentenceAudioIdle);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // On reuse the player is reset before the new source is set; the listeners are then
            // installed again with the new icon.
            mediaPlayer3.reset();

            try {
                mediaPlayer3.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer3.prepareAsync();
            mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    imageView.setImageResource(DrawableIds.sentenceAudioPlaying);
                }
            });
            mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (binding == null)
                        return;
                    imageView.setImageResource(DrawableIds.sentenceAudioIdle);
                }
            });
        }
    }

    /**
     * Icons that have played sentence audio, with no duplicates. `playSentence` resets all of them
     * to idle before each play.
     */
    List<ImageView> imageViews = new ArrayList<>();

    /**
     * Fills stars in order for itask1 values 1 to 3; for example, 2 fills `stiv1` and `stiv2`. Any
     * other value, including 0, leaves the images as they already are.
     */
    public void refreshStar() {
        if (nowword.getItask1() == 1) {
            stiv1.setImageResource(DrawableIds.starFull);
        } else if (nowword.getItask1() == 2) {
            stiv1.setImageResource(DrawableIds.starFull);
            stiv2.setImageResource(DrawableIds.starFull);
        } else if (nowword.getItask1() == 3) {
            stiv1.setImageResource(DrawableIds.starFull);
            stiv2.setImageResource(DrawableIds.starFull);
            stiv3.setImageResource(DrawableIds.starFull);
        }
    }

}
