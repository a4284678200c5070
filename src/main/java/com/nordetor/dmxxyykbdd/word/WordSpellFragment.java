/*
 * Runs one page of a word-spelling exercise. load supplies the word list and position,
 * onCreateView binds the views, and initData builds one answer slot per character of the English
 * word plus one button per distinct letter. Tapping a letter fills the first empty slot. Once
 * every slot is filled, each letter is checked against the word and coloured. A fully correct
 * answer may award task-3 stars, report them through AsyncHttpPost, briefly show trophy overlays
 * and then notify the hosting activity. A single static MediaPlayer is shared by all instances for
 * word audio, and the toolbar toggles the word's favourite state through two main-thread handlers.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.ToastUtil;
import app.ui.binding.WordSpellBinding;
import immersion.StatusBarUtil;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.DensityUtil2;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordSpellFragment extends BaseFragment {

    /**
     * English text of the current word, set in initData. Both the slot layout and the answer check
     * index it character by character.
     */
    private String word;
    /**
     * Either a cached local file path or a proxy URL, chosen in initData and used by playAudio.
     */
    private String word_audiourl;
    private Word nowword;
    private ImageView sc_iv,play_iv,stiv1,stiv2,stiv3;
    /**
     * _index selects nowword in wordArrayList; pagePosition and pageCount only decide whether the
     * last-page panel is shown.
     */
    private int _index,pageCount,pagePosition;
    private RelativeLayout yx_rl,jiangbei_rl;
    private FlowLayout iflowlayout,flowlayout;
    private TextView title_tv,tish_tv,zh_tv;
    private LinearLayout left_ll,right_ll,mjjb_ll,gcjb_ll;
    private Button yx_bt,clear_bt,word_ts_bt;
    private WordSpellBinding binding;
    /**
     * Wrong slots counted across every complete attempt since initData, not just the latest one.
     * It is never lowered, so an early mistake caps the stars this word can earn in this view.
     */
    private int wrong_time;
    /**
     * One entry per character of word, kept aligned with the children of iflowlayout. An entry is
     * true when its slot holds a letter or is a space, and false when it still waits for input.
     */
    private List<Boolean> ifWriteList;
    private List<Word> wordArrayList;
    public OnSpellBundleDataChangeListener mOnSpellBundleDataChangeListener;

    //拼写单词data变化接口
    public interface OnSpellBundleDataChangeListener {
        /**
         * Receives the whole list after a star or trophy change, so the host can pick up the
         * updated Word objects.
         */
        void OnSpellDataChanged(List<Word> wordArrayList);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is cached from the binding here, so setListener, initView and initData
        // can only run after this method.
        binding = WordSpellBinding.inflate(inflater, container, false);
        left_ll=binding.toolbar.leftLayout;
        mjjb_ll=binding.mjjbLl;
        gcjb_ll=binding.gcjbLl;
        jiangbei_rl=binding.jiangbeiRl;
        yx_rl=binding.yxRl;
        yx_bt=binding.yxBt;
        clear_bt=binding.clearBt;
        word_ts_bt=binding.wordTsBt;
        tish_tv=binding.tishTv;
        zh_tv=binding.zhTv;
        stiv1=binding.stiv1;
        stiv2=binding.stiv2;
        stiv3=binding.stiv3;
        title_tv=binding.toolbar.toolbarTitle;
        sc_iv = binding.toolbar.logoImage;
        right_ll = binding.toolbar.rightLayout;
        play_iv = binding.playIv;
        iflowlayout = binding.iflowlayout;
        flowlayout = binding.flowlayout;

        return binding.getRootView();
    }


    // 传递data数据
    public void load(List<Word> wordArrayList, int index, int pagePosition, int pageCount) {
        // Must be called before initView or initData, because both read nowword without a null
        // check.
        this.wordArrayList = wordArrayList;
        this._index = index;
        // Throws IndexOutOfBoundsException if index is outside the list.
        this.nowword = this.wordArrayList.get(_index);
        this.pagePosition = pagePosition;
        this.pageCount = pageCount;
    }

    @Override
    public void setListener() {
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area closes the whole hosting activity, not just this page.
                getActivity().finish();
            }
        });
        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);
            }
        });

        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no favourite flag the tap does nothing. A flag of "1" removes the entry by
                // its wordbook id; any other value adds it by word id and unit id.
                if (nowword.getIs_favorite() != null) {
                    if (nowword.getIs_favorite().equals("1")) {
                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.userId, nowword.getWordbook_id(), 0, -1);
                    } else {
                        // Integer.parseInt throws NumberFormatException if the unit id is not
                        // numeric.
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.userId, nowword.getWord_id(), 0, Integer.parseInt(nowword.getUnit_id()));
                    }
                }


            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the letter slots to blank and normal colour. Space slots stay marked
                // as written, so the next letter tap fills the first letter slot again.
                for (int i = 0; i < word.length(); i++) {
                    if (!word.substring(i, i + 1).contains(" ")) {
                        ifWriteList.set(i, false);
                        TextView textView = (TextView) iflowlayout.getChildAt(i);
                        textView.setText("  ");
                        textView.setTextColor(getResources().getColor(ColorIds.textColorNormal));

                    }
                }

            }
        });

        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the full answer for 3000 ms. The delayed task checks binding because
                // onDestroyView nulls it and the page may be gone by then.
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(word);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (binding==null){
                            return;
                        }
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);

            }
        });

    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        // StatusBarUtil's top padding is applied to the toolbar only while the fragment is
        // attached to an activity.
        if (getActivity() != null) {
            StatusBarUtil.setPaddingTop(getActivity(),  binding.toolbar.toolbarLayout);
        }
    }

    @Override
    public void initView() {
        right_ll.setVisibility(View.VISIBLE);
        // The filled icon is shown only when the flag is exactly "1"; an empty, null or other
        // value shows the empty icon.
        if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
            sc_iv.setImageResource(DrawableIds2.favoriteOn);

        } else {
            sc_iv.setImageResource(DrawableIds2.favoriteOff);
        }
        // A zero-based index is shown one-based, e.g. index 0 in a list of 20 gives "单词拼写1/20".
        title_tv.setText("单词拼写" + (_index + 1) + "/" + wordArrayList.size());

        refreshStar();
    }

    @Override
    public void initData() {
        wrong_time = 0;
        // The hosting activity must implement OnSpellBundleDataChangeListener, or this cast throws
        // ClassCastException.
        mOnSpellBundleDataChangeListener =(OnSpellBundleDataChangeListener) getActivity();
        word = nowword.getEn();
        // The cache file name is the user id, an underscore and the word's audio file name. If
        // that file exists it is played directly; otherwise the audio URL is passed through the
        // application proxy with the file name appended.
        String audio_file_path = MyApplication.cacheDir + myuser.userId + "_" + nowword.getAudio_0();
        File file = new File(audio_file_path);
        if (!file.exists()) {
            word_audiourl = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
        } else {
            word_audiourl = audio_file_path;
        }
        if (nowword.getZh() != null)
            zh_tv.setText(nowword.getZh());

        ifWriteList = new ArrayList<>();

        List templist = new ArrayList();



        // One view is added to iflowlayout per character, in order, so child i always matches word
        // character i. The letter buttons and the answer check rely on this.
        for (int i = 0; i < word.length(); i++) {
            // A space gets a fixed, unclickable spacer that starts as written, so it never
            // receives a letter and never counts as missing.
            if(word.substring(i, i + 1).contains(" ")){
                ifWriteList.add(i, true);
                TextView textView = new TextView(getActivity());
                textView.setHeight(DensityUtil2.dpToPx(getContext(), 50));
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(0, 0, 0, 5);
                textView.setMinWidth(DensityUtil2.dpToPx(getContext(), 30));

                textView.setTag(i);
                textView.setText("    ");
                iflowlayout.addView(textView);
            }else {
                ifWriteList.add(i, false);
                TextView textView = new TextView(getActivity());
                textView.setTextColor(getResources().getColor(ColorIds.textColorNormal));
                textView.setHeight(DensityUtil2.dpToPx(getContext(), 50));
                textView.setTextSize(DensityUtil2.dpToPx(getContext(), 14));
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.LayoutParams textvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textvParams.setMargins(5, 0, 5, 0);
                textView.setLayoutParams(textvParams);
                textView.setBackgroundResource(DrawableIds.blankBackground);
                textView.setPadding(0, 0, 0, 5);
                textView.setMinHeight(DensityUtil2.dpToPx(getContext(), 50));
                textView.setTag(i);
                textView.setText("  ");

                // Tapping a letter slot empties it and marks it unwritten. Because letter buttons
                // always fill the lowest unwritten index, the next letter goes into this slot if
                // it is the earliest gap.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (textView.getText().length() > 0) {
                            textView.setText("  ");
                            textView.setTextColor(getResources().getColor(ColorIds.textColorNormal));

                            ifWriteList.set((int) textView.getTag(), false);
                        }
                    }
                });
                iflowlayout.addView(textView);
            }


            // Collects each distinct non-space character once, so repeated letters share a single
            // button.
            if (!templist.contains(word.substring(i, i + 1)) && !word.substring(i, i + 1).equals(" ")) {
                templist.add(word.substring(i, i + 1));
            }
        }

        String tempstr[] = (String[]) templist.toArray(new String[templist.size()]);
        // Sorts by String order, so the buttons never reveal the word's order. For "ice cream" the
        // characters i, c, e, r, a, m become the buttons a, c, e, i, m, r.
        Arrays.sort(tempstr);
        for (int i = 0; i < tempstr.length; i++) {
            TextView btText = new TextView(getContext());
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dpToPx(getContext(), 38));
            btText.setTextSize(DensityUtil2.dpToPx(getContext(), 8));
            btText.setText("" + tempstr[i]);
            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(DensityUtil2.dpToPx(getContext(), 4), DensityUtil2.dpToPx(getContext(), 4), DensityUtil2.dpToPx(getContext(), 4), DensityUtil2.dpToPx(getContext(), 4));
            btText.setLayoutParams(marginLayoutParams);
            btText.setBackgroundResource(DrawableIds2.wordButtonBackground);
            btText.setGravity(Gravity.CENTER);//文字居中
            btText.setMinWidth(DensityUtil2.dpToPx(getContext(), 50));
            btText.setMinHeight(DensityUtil2.dpToPx(getContext(), 38));
            btText.setPadding(DensityUtil2.dpToPx(getContext(), 4), 0, DensityUtil2.dpToPx(getContext(), 4), 0);

            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fills only the first unwritten slot, then stops at the break below. When
                    // every slot is already written the tap does nothing.
                    for (int j = 0; j < ifWriteList.size(); j++) {
                        if (ifWriteList.get(j) == false) {
                            TextView textView = (TextView) iflowlayout.getChildAt(j);
                            textView.setText(btText.getText());

                            ifWriteList.set(j, true);
                            // The answer is checked only when no slot is still unwritten.
                            boolean xiexwancheng = true;
                            for (int n = 0; n < ifWriteList.size(); n++) {
                                if (ifWriteList.get(n) == false) {
                                    xiexwancheng = false;
                                    break;
                                }
                            }
                            if (xiexwancheng) {
                                boolean if_all_right = true;
                                // Compares each letter slot with the character at the same index
                                // and colours it right or wrong. For example, two wrong slots on a
                                // first full attempt raise wrong_time from 0 to 2.
                                for (int m = 0; m < word.length(); m++) {
                                    if(!word.substring(m, m + 1).contains(" ")){
                                        TextView textView1 = (TextView) iflowlayout.getChildAt(m);
                                        if (!textView1.getText().equals(word.substring(m, m + 1))) {
                                            textView1.setTextColor(getResources().getColor(ColorIds.colorWrong));
                                            if_all_right = false;
                                            wrong_time++;
                                        } else {
                                            textView1.setTextColor(getResources().getColor(ColorIds.colorRight));
                                        }
                                    }

                                }

                                // The stars below depend on the accumulated wrong_time. A word
                                // corrected after that 2-error attempt can only reach one star.
                                if (if_all_right) {
                                    playRightAudio();
                                    // If the word already has three stars, nothing is re-awarded
                                    // or re-sent; only the stars are redrawn.
                                    if (nowword.getItask3() != 3) {
                                        // Zero errors sets three stars and reports them to the
                                        // server.
                                        if (wrong_time == 0) {//0个错  3颗
                                            nowword.setItask3(3);
                                            nowword.setTask3("3");
                                            ToastUtil.showToast("恭喜您在此环节已获得三颗星!");
                                            AsyncHttpPost.getInstance(null).completed_task3(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask3());
                                            // The two-trophy overlay appears only once all three
                                            // tasks have three stars and it has not been shown
                                            // before. The overlay is hidden after 3000 ms, the
                                            // flag is set so it never repeats, and the host is
                                            // then notified.
                                            if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3 && nowword.getIf_show_jiangbei2() == null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.VISIBLE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playTwoAudio();

                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding==null){
                                                            return;
                                                        }
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei2(true);
                                                        mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);

                                                    }
                                                }, 3000);
                                            } else if (nowword.getItask1() > 0 && nowword.getItask2() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.GONE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playOneAudio();
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding==null){
                                                            return;
                                                        }
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei1(true);
                                                        mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);

                                                    }
                                                }, 3000);
                                            } else {
                                                // With no trophy to show, the host is notified at
                                                // once.
                                                mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);

                                            }

                                        } else if (wrong_time == 1) {//1个错  2颗
                                            // Stars are only ever raised. One error writes two
                                            // stars only when the word currently has fewer than
                                            // two.
                                            if (nowword.getItask3() < 2) {
                                                nowword.setItask3(2);
                                                nowword.setTask3("2");
                                                ToastUtil.showToast("恭喜您在此环节已获得两颗星!");
                                                AsyncHttpPost.getInstance(null).completed_task3(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask3());
                                                if (nowword.getItask1() > 0 && nowword.getItask2() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                                    gcjb_ll.setVisibility(View.VISIBLE);
                                                    mjjb_ll.setVisibility(View.GONE);
                                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                                    playOneAudio();
                                                    Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() {
                                                        public void run() {
                                                            if (binding==null){
                                                                return;
                                                            }
                                                            gcjb_ll.setVisibility(View.GONE);
                                                            mjjb_ll.setVisibility(View.GONE);
                                                            jiangbei_rl.setVisibility(View.GONE);
                                                            nowword.setIf_show_jiangbei1(true);
                                                            mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);
                                                        }
                                                    }, 3000);
                                                }
                                            }
                                        } else if (wrong_time > 1) {//超过一个  一颗
                                            // More than one error writes one star only when the
                                            // word has none yet.
                                            if (nowword.getItask3() < 1) {
                                                nowword.setItask3(1);
                                                nowword.setTask3("1");
                                                ToastUtil.showToast("恭喜您在此环节已获得一颗星!");
                                                AsyncHttpPost.getInstance(null).completed_task3(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask3());

                                                if (nowword.getItask1() > 0 && nowword.getItask2() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                                    gcjb_ll.setVisibility(View.VISIBLE);
                                                    mjjb_ll.setVisibility(View.GONE);
                                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                                    playOneAudio();
                                                    Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() {
                                                        public void run() {
                                                            if (binding==null){
                                                                return;
                                                            }
                                                            gcjb_ll.setVisibility(View.GONE);
                                                            mjjb_ll.setVisibility(View.GONE);
                                                            jiangbei_rl.setVisibility(View.GONE);
                                                            nowword.setIf_show_jiangbei1(true);
                                                            mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);
                                                        }
                                                    }, 3000);
                                                }
                                            }
                                        }

                                    }
                                    // Redraws the stars after every fully correct answer, whether
                                    // or not the count changed.
                                    refreshStar();
                                } else {
                                    // Any wrong slot plays the error sound. The slots stay filled
                                    // and coloured until the user clears them.
                                    playErrorAudio();

                                }


                            }
                            break;
                        }
                    }
                }
            });
            flowlayout.addView(btText);
        }

        // The bottom panel appears only on the final page, e.g. position 4 of 5 pages.
        if (pagePosition == pageCount - 1) {
            yx_rl.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView has bound the views, hence the null checks. It
        // redraws the favourite icon from the current flag each time the page becomes visible.
        if (getUserVisibleHint()) {//对用户可见
            if (right_ll != null && sc_iv != null) {
                right_ll.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(DrawableIds2.favoriteOn);
                } else {
                    sc_iv.setImageResource(DrawableIds2.favoriteOff);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling binding is the signal every delayed task and the completion listener check
        // before touching views.
        binding = null;
        // The shared player is released only if this fragment started the last playback, so
        // destroying another page's view does not stop a newer page's audio.
        if (mediaPlayer != null && playerOwner == this) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerOwner = null;
        }
    }

    /**
     * Static, so all instances share one player and only one word plays at a time. playerOwner
     * records which fragment last started it.
     */
    private static MediaPlayer mediaPlayer;
    private static WordSpellFragment playerOwner = null;


    private void playAudio() {
        // Taking ownership here decides which fragment's onDestroyView may release the player.
        playerOwner = this;
        // The first call creates the player; later calls reset the existing one and load this
        // fragment's audio instead.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(word_audiourl);//设置数据源
                mediaPlayer.prepareAsync();  //准备
                // prepareAsync returns at once. Playback starts in onPrepared, which also switches
                // the button to the playing icon.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(DrawableIds.playingIcon);

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion may fire after the view is destroyed, so the icon is only
                        // restored while binding is set.
                        if (binding==null){
                            return;
                        }
                        play_iv.setImageResource(DrawableIds.playIcon);
                    }
                });
            } catch (IOException e) {
                // A failed data source is only printed, and the play icon stays unchanged.
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to its idle state, which setDataSource requires before
                // it can accept a new source.
                mediaPlayer.reset();//重置为初始状态
                mediaPlayer.setDataSource(word_audiourl);//设置数据源
                mediaPlayer.prepareAsync();//准备
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(DrawableIds.playingIcon);

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding==null){
                            return;
                        }
                        play_iv.setImageResource(DrawableIds.playIcon);

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Bound to the main looper so the UI updates run on the main thread. Only a message whose what
     * is 141 marks the word as a favourite and switches the icon; other messages are ignored.
     */
    Handler favHandler = new Handler(Looper.getMainLooper()) { // 在主线程中被引用
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 141) {
                    nowword.setIs_favorite("1");

                    sc_iv.setImageResource(DrawableIds2.favoriteOn);

                    ToastUtil.showToast("已添加单词本！");
                }
            }
        }
    };
    /**
     * Mirrors favHandler for removal: only what 141 clears the flag to "0" and shows the empty
     * icon.
     */
    Handler removefavHandler = new Handler(Looper.getMainLooper()) { // 在主线程中被引用
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 141) {
                    nowword.setIs_favorite("0");
                    sc_iv.setImageResource(DrawableIds2.favoriteOff);

                    ToastUtil.showToast("已取消单词本！");
                }
            }
        }
    };

    /**
     * Only lights the first n stars for n from 1 to 3. Any other value, including 0, leaves the
     * images unchanged, and no star is ever switched off here.
     */
    public void refreshStar() {
        int xingshu = nowword.getItask3();
        switch (xingshu) {
            case 3:
                stiv1.setImageResource(DrawableIds.starOn);

                stiv2.setImageResource(DrawableIds.starOn);

                stiv3.setImageResource(DrawableIds.starOn);

                break;
            case 2:
                stiv1.setImageResource(DrawableIds.starOn);

                stiv2.setImageResource(DrawableIds.starOn);

                break;
            case 1:
                stiv1.setImageResource(DrawableIds.starOn);


                break;
        }
    }
}
