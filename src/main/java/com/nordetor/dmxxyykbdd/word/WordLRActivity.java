/*
 * Runs a spelling drill over a list of words parsed from JSON in AppConfig: for the current word
 * it builds one answer slot per character plus a sorted pool of letter buttons, plays the word's
 * audio, and grades the spelling once every slot holds a letter. Tapping a letter fills the
 * leftmost empty slot, tapping a slot empties it, and ifWriteList tracks which slots are filled.
 * Hint, error and right counts live on each Word object, so the results list reads them directly.
 * injectView binds the fields that initView, setListener and initData read, so it must run first.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.NetworkType;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.DensityUtil2;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.binding.ContentBinding;
import app.dialog.ToastUtil;
import json.JsonUtils;
import immersion.StatusBarUtil;

/**
 * Screen-wide state lives in the fields below; loadData rebuilds the per-word views, and the
 * listeners from setListener act on whatever word loadData last set.
 */
public class WordLRActivity extends BaseActivity
{
    /**
     * View holder kept in each result row's tag, holding the word, hint-count, error-count and
     * right-count text views in that order, so recycled rows skip findViewById.
     */
    public class TextViewTag
    {
        public TextView textView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;

        public TextViewTag(TextView t1, TextView t2, TextView t3, TextView t4)
        {
            textView = t1;
            textView2 = t2;
            textView3 = t3;
            textView4 = t4;
        }
    }

    /**
     * Results list adapter over the same Word objects the drill updates; datas and layoutInflater
     * come from the base adapter.
     */
    public class ListViewAdapter extends com.nordetor.dmxxyykbdd.adpter.BaseListAdapter
    {
        public ListViewAdapter(Context context, List<Word> list)
        {
            super(context, list);
        }

        /**
         * Uses the row position as the id.
         */
        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            TextViewTag tag;
            // A recycled row already carries the TextViewTag set when it was inflated, so only a
            // fresh row is inflated and tagged.
            if (convertView == null)
            {
                convertView = layoutInflater.inflate(LayoutIds.itemLayout, null);
                TextView enId = convertView.findViewById(ResourceIds.enId);
                TextView tishiId = convertView.findViewById(ResourceIds.tishiId);
                TextView errorId = convertView.findViewById(ResourceIds.errorId);
                TextView rightId = convertView.findViewById(ResourceIds.rightId);                
                tag = new TextViewTag(enId, tishiId, errorId, rightId);
                convertView.setTag(tag);
            }
            else
            {
                tag = (TextViewTag)convertView.getTag();
            }
            Word word = (Word)datas.get(position);
            tag.textView.setText(word.getEn());

            // Counts are joined onto an empty string so they go through setText(CharSequence)
            // rather than the setText(int) overload, which treats an int as a resource id.
            tag.textView2.setText("" + word.getTishinum());
            tag.textView3.setText("" + word.getErrnum());
            tag.textView4.setText("" + word.getRightnum());

            // Tapping a row closes the results panel, resets the toggle flag and title, and
            // reloads that word; setting _index first makes the next button continue from the
            // chosen word.
            convertView.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        WordLRActivity.this.if_open_rs = false;

                        WordLRActivity.this.title_rt_tv.setText("拼写结果");
                        WordLRActivity.this.rs_sl.setVisibility(View.INVISIBLE);
                        WordLRActivity.this.exercise_rl.setVisibility(View.GONE);
                        WordLRActivity.this._index = position;
                        WordLRActivity.this.loadData(position);
                    }
                });
            return convertView;
        }
    }

    private ContentBinding binding;

    private Button bt1;

    private Button bt2;

    private Button clear_bt;

    private Button word_ts_bt;

    private LinearLayout left_ll;

    private RelativeLayout exercise_rl;

    private TextView tv1;

    private TextView tv2;

    private TextView tv3;

    private TextView tv4;

    private TextView zh_tv;

    private ListView listView;

    private TextView tish_tv;

    private ImageView play_iv;
    
    /**
     * Holds the answer slots, one child per character of word with spaces included, so child i
     * matches character i and ifWriteList entry i.
     */
    private FlowLayout iflowlayout;

    /**
     * Holds the letter buttons built for the current word.
     */
    private FlowLayout flowlayout;

    private ScrollView rs_sl;

    /**
     * Text of the current word; loadData sets it, and the grading, clear and hint code read it.
     */
    private String word;

    /**
     * Either the local file path or the proxy URL chosen in loadData; playAudio plays whichever is
     * set.
     */
    private String word_audiourl;

    /**
     * When empty, the exercise area stays hidden as the results panel opens.
     */
    private String exercise_str;

    private TextView title_tv;

    private TextView title_rt_tv;

    /**
     * Per-character fill flags for the current word: spaces start true so they are never filled or
     * graded, letters start false.
     */
    private List<Boolean> ifWriteList;

    /**
     * Position of the current word in wordArrayList; the next button advances it and taps on the
     * results list set it.
     */
    private int _index = 0;
    
    /**
     * Word object at _index; its counters are changed in place, so the results list shows them
     * without copying.
     */
    private Word nowword;

    /**
     * Whether the results panel is showing; the title toggle, the next button on the last word and
     * list taps change it.
     */
    private boolean if_open_rs = false;

    private List<Word> wordArrayList;

    /**
     * Static, so one player is shared by every instance of this screen and reused through reset in
     * playAudio.
     */
    private static MediaPlayer mediaPlayer;

    private ListViewAdapter listViewAdapter;

    /**
     * Rebuilds the drill for the word at index: clears both layouts, fills the counters, picks the
     * audio source, creates slots, builds the letter pool and plays the audio. Example: index 0 of
     * 20 words shows 1/20. An index outside the list makes get throw IndexOutOfBoundsException.
     */
    private void loadData(int index)
    {
        // Both layouts are emptied first; leftover children would shift child indexes away from
        // ifWriteList.
        iflowlayout.removeAllViews();
        flowlayout.removeAllViews();
        nowword = wordArrayList.get(index);
        tv1.setText("" + (index + 1) + "/" + wordArrayList.size());
        tv2.setText("提示" + nowword.getTishinum() + "次");
        tv3.setText("错误" + nowword.getErrnum() + "次");
        tv4.setText("正确" + nowword.getRightnum() + "次");

        word = nowword.getEn();
        // Audio is looked up as a per-user file named userId_audio0 in the application's audio
        // directory.
        String word_fileName = MyApplication.audioDir + myuser.userId + "_" +nowword.getAudio_0();
        
        File word_file = new File(word_fileName);
        
        // Without that file, the remote audio URL plus a filename parameter goes through the
        // application's proxy object, and the URL it returns is played.
        if (!word_file.exists())
        {
            word_audiourl = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
        }
        else
        {
            word_audiourl = word_fileName;
        }

        // When the translation is null, the view keeps its previous text.
        if (nowword.getZh() != null)
        {
            zh_tv.setText(nowword.getZh());
        }

        ifWriteList = new ArrayList<Boolean>();

        List<String> charS = new ArrayList<String>();

        // Each character adds exactly one child to iflowlayout and one flag at the same index,
        // which the letter, slot and clear handlers rely on.
        for (int i = 0;i < word.length();i++)
        {
            if (!word.substring(i, i + 1).contains(" "))
            {
                ifWriteList.add(i, false);
                final TextView xxText = new TextView(this);
                xxText.setTextColor(getResources().getColor(ColorIds.defaultColor));
                xxText.setHeight(DensityUtil2.dipToPx(this, 50));
                xxText.setTextSize(DensityUtil2.dipToPx(this, 14));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                xxText.setLayoutParams(params);
                xxText.setBackgroundResource(DrawableIds.blankBackground);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinHeight(DensityUtil2.dipToPx(this, 50));
                // The tag holds the character position so a tap can clear the matching flag.
                xxText.setTag(i);
                xxText.setText("  ");
                // Tapping a slot blanks it, resets its color and marks it unfilled; the next
                // letter tap can then land there, since a letter tap fills the leftmost unfilled
                // slot.
                xxText.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v)
                        {
                            if (xxText.getText().length() > 0)
                            {
                                xxText.setText("  ");
                                xxText.setTextColor(getResources().getColor(ColorIds.defaultColor));
                                ifWriteList.set((int)xxText.getTag(), false);
                            }
                        }
                    });
                iflowlayout.addView(xxText);
            }
            else
            {
                // A space is marked filled from the start and shown as a wider blank with no click
                // handler, so letter taps skip it and grading ignores it.
                ifWriteList.add(i, true);
                TextView btText = new TextView(this);
                btText.setHeight(DensityUtil2.dipToPx(this, 50));
                btText.setLayoutParams(new LinearLayout.LayoutParams(
                                           ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                btText.setPadding(0, 0, 0, 5);
                btText.setMinWidth(DensityUtil2.dipToPx(this, 30));
                btText.setTag(i);
                btText.setText("    ");
                iflowlayout.addView(btText);
            }
            // charS gathers each distinct non-space character once, in first-seen order; "apple"
            // gives a, p, l, e.
            if (!charS.contains(word.substring(i, i + 1))&&!word.substring(i, i + 1).equals(" "))
            {
                charS.add(word.substring(i, i + 1));
            }
        }

        // A shuffled a-to-z list supplies random decoy letters.
        List<Character> letters = new ArrayList<Character>();

        char[] letter = "abcdefghijklmnopqrstuvwxyz".toCharArray();

        for (char s : letter)
        {
            letters.add(s);
        }
        Collections.shuffle(letters);

        List letterList = new ArrayList(charS);

        // Decoys pad the pool to 10 buttons when the word has at most 10 distinct characters, or
        // to 15 when it has 11 to 15; above 15 none are added. Example: "apple" has 4, so 6 decoys
        // not already in the pool are added, giving 10. The check compares one-character strings,
        // so a letter already present is not added twice.
        if (charS.size() <= 10)
        {
            for (int i = 0;i < letters.size();i++)
            {
                if (!letterList.contains(String.valueOf(letters.get(i))))
                {
                    if (letterList.size() >= 10)
                    {
                        break;
                    }
                    letterList.add(String.valueOf(letters.get(i)));
                }
            }
        }
        else if (charS.size() <= 15)
        {
            for (int i = 0;i < letters.size();i++)
            {
                if (!letterList.contains(String.valueOf(letters.get(i))))
                {
                    if (letterList.size() >= 15)
                    {
                        break;
                    }
                    letterList.add(String.valueOf(letters.get(i)));
                }
            }
        }

        // Sorting the strings alphabetically mixes the word's letters in among the decoys, so
        // button order does not reveal the spelling.
        String[] charArr = (String[])letterList.toArray(new String[letterList.size()]);
        Arrays.sort(charArr);

        for (int i=0;i < charArr.length;i++)
        {
            final TextView btText = new TextView(this);
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#" + "ffffff"));
            btText.setHeight(DensityUtil2.dipToPx(this, 40));
            btText.setTextSize(DensityUtil2.dipToPx(this, 8));
            btText.setText(charArr[i] + "");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil2.dipToPx(this, 5), DensityUtil2.dipToPx(this, 5), DensityUtil2.dipToPx(this, 5), DensityUtil2.dipToPx(this, 5));
            btText.setLayoutParams(params);
            btText.setBackgroundResource(NetworkType.wordButtonBackground);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dipToPx(this, 44));
            btText.setMinHeight(DensityUtil2.dipToPx(this, 40));

            // Tapping a letter writes it into the leftmost slot whose flag is false and then
            // returns; if no slot is empty the tap does nothing.
            btText.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v)
                    {
                        for (int i=0;i < ifWriteList.size();i++)
                        {
                            if (!ifWriteList.get(i))
                            {
                                ((TextView)iflowlayout.getChildAt(i)).setText(btText.getText());
                                ifWriteList.set(i, true);
                                Boolean is_all_write = true;
                                // Grading runs only when this fill leaves no slot empty.
                                for (int j = 0;j < ifWriteList.size();j++)
                                {
                                    if (!ifWriteList.get(j))
                                    {
                                        is_all_write = false;
                                        break;
                                    }
                                }
                                if (is_all_write)
                                {
                                    Boolean is_all_ok = true;
                                    // Each non-space slot is compared with its character and
                                    // colored right or wrong, and one mismatch makes the whole
                                    // attempt wrong. Example: "cat" spelled "cot" colors c and t
                                    // right and o wrong, then adds one error.
                                    for (int z=0;z < word.length();z++)
                                    {
                                        if (!word.substring(z, z + 1).contains(" "))
                                        {
                                            TextView zztv = ((TextView)iflowlayout.getChildAt(z));
                                            if (!zztv.getText().equals(word.substring(z, z + 1)))
                                            {
                                                zztv.setTextColor(getResources().getColor(ColorIds.wrongColor));
                                                is_all_ok = false;
                                            }
                                            else
                                            {
                                                zztv.setTextColor(getResources().getColor(ColorIds.rightColor));
                                            }
                                        }
                                    }
                                    // A correct spelling replays the word audio, plays the success
                                    // sound and adds one right; a wrong one adds one error and
                                    // plays the error sound. Clearing a slot and filling it again
                                    // grades once more, so the counts can rise more than once per
                                    // word.
                                    if (is_all_ok)
                                    {
                                        playAudio();
                                        playRightAudio();
                                        
                                        nowword.setRightnum(nowword.getRightnum()+1);
                                        tv4.setText("正确" + nowword.getRightnum() + "次");
                                    }
                                    else
                                    {
                                        nowword.setErrnum(nowword.getErrnum()+1);
                                        tv3.setText("错误" + nowword.getErrnum() + "次");
                                        playErrorAudio();
                                    }
                                }
                                // Returning here makes one tap fill exactly one slot.
                                return;
                            }
                        }
                    }
                });
            flowlayout.addView(btText);
        }
        // Each loaded word plays its audio as soon as it is shown.
        playAudio();
    }

    /**
     * Reads the word list JSON and exercise text from AppConfig; on null or empty JSON it shows an
     * error toast and returns before parsing, so no word is loaded. Otherwise it parses Word
     * objects and loads the word at _index, which starts at 0.
     */
    @Override
    public void initData()
    {
        String words = AppConfig.wordListJson;
        exercise_str = AppConfig.exerciseString;
        if (words == null || words.equals(""))
        {
            ToastUtil.showToast("数据错误！");
            return;
        }

        wordArrayList = JsonUtils.parseList(words, Word.class);

        loadData(_index);
    }

    /**
     * Fits the bound toolbar under the status bar, so binding has to be set already.
     */
    @Override
    public void initImmersionBar()
    {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbarInclude.toolbar);
    }

    @Override
    public void initView()
    {
        title_tv.setText("单词拼写");
        title_rt_tv.setText("拼写结果");
    }

    /**
     * Inflates the layout binding, makes it the content view and copies its views into the fields
     * the other methods use.
     */
    @Override
    public void injectView()
    {
        super.injectView();
        binding = ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bt1 = binding.firstButton;
        bt2 = binding.secondButton;
        tv1 = binding.secondTextView;
        tv2 = binding.thirdTextView;
        tv3 = binding.fourthTextView;
        tv4 = binding.fifthTextView;
        rs_sl = binding.scrollView;
        listView = binding.listView;
        zh_tv = binding.sixthTextView;
        tish_tv = binding.firstTextView;
        play_iv = binding.imageView;
        word_ts_bt = binding.fourthButton;
        flowlayout = binding.firstFlowLayout;
        iflowlayout = binding.secondFlowLayout;
        clear_bt = binding.thirdButton;
        title_rt_tv = binding.toolbarInclude.titleText;
        title_tv = binding.toolbarInclude.subtitleText;
        left_ll = binding.toolbarInclude.container;
        exercise_rl = binding.exerciseLayout;
    }

    @Override
    public void setListener()
    {
        play_iv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v)
                {
                    playAudio();
                }
            });

        // Advances to the next word; on the last word it opens the results panel the same way the
        // title toggle does. The adapter is created on first opening and later only refreshed, so
        // counts changed since then show up.
        bt1.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v)
                {
                    if (_index < wordArrayList.size() - 1)
                    {
                        _index++;
                        loadData(_index);
                    }
                    else
                    {
                        // 最后一个单词
                        WordLRActivity.this.title_rt_tv.setText("关闭结果");
                        WordLRActivity.this.rs_sl.setVisibility(View.VISIBLE);
                        if (!WordLRActivity.this.exercise_str.equals(""))
                        {
                            WordLRActivity.this.exercise_rl.setVisibility(View.VISIBLE);
                        }
                        WordLRActivity.this.if_open_rs = true;
                        if (listViewAdapter != null)
                        {
                            listViewAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            listViewAdapter = new ListViewAdapter(getBaseContext(), wordArrayList);
                            listView.setAdapter(listViewAdapter);
                        }
                    }
                }
            });

        // Toggles the results panel, keeping if_open_rs, the title text and the exercise area in
        // step with each other.
        title_rt_tv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                    if (!WordLRActivity.this.if_open_rs)
                    {
                        WordLRActivity.this.title_rt_tv.setText("关闭结果");
                        WordLRActivity.this.rs_sl.setVisibility(View.VISIBLE);
                        if (!WordLRActivity.this.exercise_str.equals(""))
                        {
                            WordLRActivity.this.exercise_rl.setVisibility(View.VISIBLE);
                        }
                        WordLRActivity.this.if_open_rs = true;

                        if (listViewAdapter != null)
                        {
                            listViewAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            listViewAdapter = new ListViewAdapter(getBaseContext(), wordArrayList);
                            listView.setAdapter(listViewAdapter);
                        }
                    }
                    else
                    {
                        WordLRActivity.this.title_rt_tv.setText("拼写结果");
                        WordLRActivity.this.rs_sl.setVisibility(View.INVISIBLE);
                        WordLRActivity.this.exercise_rl.setVisibility(View.GONE);
                        WordLRActivity.this.if_open_rs = false;
                    }
                }
            });
        // Tapping the toolbar container closes this screen.
        left_ll.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                    finish();
                }

            });
        // Opens ExerciseActivity with no extras.
        bt2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(WordLRActivity.this, ExerciseActivity.class);
                    startActivity(intent);
                }
            });
        // Empties every letter slot and resets its color and flag; space flags stay true, so the
        // blanks between words are kept, and no count changes.
        clear_bt.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                    for (int i=0;i < word.length();i++)
                    {
                        if (!word.substring(i, i + 1).contains(" "))
                        {
                            ifWriteList.set(i, false);
                            TextView zztv = ((TextView)iflowlayout.getChildAt(i));
                            zztv.setText("  ");
                            zztv.setTextColor(getResources().getColor(ColorIds.defaultColor));
                        }
                    }
                }
            });
        // Shows the whole word for 3000 ms and counts one hint. Each tap posts its own delayed
        // hide, so an earlier tap can hide the word sooner; the hide first checks that the
        // activity is still alive.
        word_ts_bt.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v)
                {
                    tish_tv.setVisibility(View.VISIBLE);
                    tish_tv.setText(word);
                    nowword.setTishinum(nowword.getTishinum() + 1);
                    tv2.setText("提示" + nowword.getTishinum() + "次");
                    Handler handler = new Handler(); 
                    handler.postDelayed(new Runnable(){
                             
                            public void run() { 
                                if (!AppUtils.isActivityAlive(WordLRActivity.this))
                                {
                                    return;
                                }
                                tish_tv.setVisibility(View.GONE);
                            } 

                        }, 3000); 
                }
            });
    }

    /**
     * Plays word_audiourl asynchronously: the first call creates the shared player, later calls
     * reset it and set the new source. onPrepared starts playback and shows the playing icon;
     * onCompletion restores the idle icon only while the activity is alive. An IOException from
     * setDataSource is printed and playback skipped.
     */
    private void playAudio()
    {
        if (mediaPlayer == null)
        {
            mediaPlayer = new MediaPlayer();

            try
            {
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                        @Override
                        public void onPrepared(MediaPlayer mp)
                        {
                            mp.start();
                            play_iv.setImageResource(DrawableIds.playingIcon);
                        }
                    });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                       
                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {
                            if (!AppUtils.isActivityAlive(WordLRActivity.this))
                            {
                                return;
                            }
                            play_iv.setImageResource(DrawableIds.idleIcon);
                        }

                    });
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                // reset returns the player to the idle state that setDataSource requires after
                // earlier playback.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                        @Override
                        public void onPrepared(MediaPlayer mp)
                        {
                            mp.start();
                            play_iv.setImageResource(DrawableIds.playingIcon);
                        }
                    });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {
                            if (!AppUtils.isActivityAlive(WordLRActivity.this))
                            {
                                return;
                            }
                            play_iv.setImageResource(DrawableIds.idleIcon);
                        }

                    });
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}
