/*
 * Shows a unit's word list for dictation practice: it requests the words for the unit in
 * AppConfig, turns the JSON reply into Word objects and lists them, shuffled unless the read-order
 * preference is 1. Tapping a row plays that one word through a static player, while the play
 * button runs auto-play over the list on a per-screen player whose completion listener waits
 * pauseDelay milliseconds, plays each word playMode times and then moves on. A select mode lets
 * the user tick words; when any are ticked, submitting makes them savedWords, which then take
 * precedence over displayWords for auto-play and for the learn screen. The playing flag,
 * currentIndex and the play button's label are state shared by the click handlers, the player
 * callbacks and the adapter, which colours the current row red while playing. Each audio file is
 * taken from a per-user cache file when one exists, otherwise from a URL passed through the
 * application's proxy.
 */
package com.nordetor.dmxxyykbdd.listen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.AppConfig;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.word.Word;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.binding.ScrollListLayoutBinding;

import app.dialog.ToastUtil;

import json.JsonUtils;

import org.json.JSONArray;

import immersion.StatusBarUtil;

public class LWordListActivity extends BaseActivity {

    public ScrollListLayoutBinding binding;
    public ListViewForScrollView listView;
    public TextView titleView;
    public MediaPlayer mainPlayer;
    /**
     * Static, so one row-tap player is shared by every instance of this screen; onDestroy releases
     * it and sets it back to null.
     */
    public static MediaPlayer wordPlayer;
    /**
     * Every word from the last reply in server order; null until a reply arrives, and the source
     * from which the select toggle and submit rebuild the shown lists.
     */
    public ArrayList allWords;
    public Button playButton;
    public Button learnButton;
    public LinearLayout toolbar;
    public LinearLayout backLayout;
    public TextView selectToggleView;
    public RelativeLayout selectPanel;
    public Button settingsButton;
    public TextView submitButton;
    /**
     * Words kept by select mode; while non-empty, the play and learn buttons use it instead of
     * displayWords.
     */
    public ArrayList savedWords;
    public ArrayList selectedWords;
    /**
     * The list shown outside select mode, a copy of allWords that may be shuffled.
     */
    public ArrayList displayWords;
    public WordListAdapter wordAdapter;
    public String bookId;
    public String unitId;
    /**
     * Position in playList of the word being auto-played, and the row the adapter colours red
     * while playing.
     */
    public int currentIndex = 0;

    /**
     * Boxed, so the adapter checks it for null before reading it.
     */
    public Boolean selectMode = false;
    /**
     * Milliseconds between the end of one play and the start of the next, 2000 until onResume
     * reloads it from preferences.
     */
    public int pauseDelay = 2000;
    /**
     * How many times auto-play plays each word; 2 until onResume reloads it.
     */
    public int playMode = 2;
    /**
     * Repeats of the current word done so far, kept between 0 and playMode-1 by the completion
     * listener.
     */
    public int repeatCount = 0;
    /**
     * Set to savedWords or displayWords on each play-button press; play and the completion
     * listener index into it, not into the adapter's list.
     */
    public ArrayList playList;
    /**
     * True while auto-play runs; delayed steps and prepared callbacks check it before playing, so
     * clearing it stops the run after the current word.
     */
    public boolean playing = false;

    /**
     * Bound to the main looper so the reply to the word-list request is handled on the UI thread,
     * where the list and adapter may be changed. Code 131 carries the words; any other code shows
     * the no-words toast.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if(message == null)return;
            switch (message.what){

                case 131:
                    JSONArray re = (JSONArray) message.obj;
                    if(re != null) {
                        allWords=new ArrayList();
                        for(int i=0; i<re.length();i++){
                            Word w=new Word();
                            JSONArray ob = re.optJSONArray(i);
                            // Each row is an array in fixed column order: id, English, meaning,
                            // phonetic, then name and URL of the first audio and name and URL of
                            // the second; a missing column falls back to 0 or an empty string.
                            int temp_id = ob.optInt(0, 0);
                            String temp_en = ob.optString(1, "");
                            String temp_zh = ob.optString(2, "");
                            String temp_ph = ob.optString(3, "");
                            String temp_audio_0 = ob.optString(4, "");
                            String temp_audio_0url = ob.optString(5, "");
                            String temp_audio_1 = ob.optString(6, "");
                            String temp_audio_1url = ob.optString(7, "");

                            w.setBook_id(bookId);
                            w.setUnit_id(unitId);
                            w.setWord_id(String.valueOf(temp_id));
                            w.setEn(temp_en);
                            // Meaning parts separated by "|" go on separate lines, so "a|b" shows
                            // as two lines.
                            w.setZh(temp_zh.replace("|","\r\n"));
                            w.setPhonetic(temp_ph);
                            w.setAudio_0(temp_audio_0);
                            w.audio0url = temp_audio_0url;
                            w.setAudio_1(temp_audio_1);
                            w.audio1url = temp_audio_1url;
                            allWords.add(w);
                        }
                        // An empty reply leaves allWords as an empty list rather than null, so
                        // nothing is shown and the play button returns early.
                        if(allWords.size()>0){
                            initWordLists(allWords);
                        }
                    }
                    break;
                default:
                    ToastUtil.show( "未获取到听写的单词！");
                    break;
            }
        }
    };

    /**
     * Holds one row's views so a recycled row skips the lookups; wordId records which word the row
     * last showed.
     */
    public class ViewHolder {
        public TextView wordText;
        public TextView phoneticText;
        public TextView meaningText;
        public ImageView checkIcon;
        public String wordId;

        public ViewHolder(TextView wordText, TextView phoneticText,
                          TextView meaningText, ImageView checkIcon) {
            this.wordText = wordText;
            this.phoneticText = phoneticText;
            this.meaningText = meaningText;
            this.checkIcon = checkIcon;
        }

        public void setWordId(String wordId){
            this.wordId=wordId;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.header.root);
    }

    @Override
    public void initView() {
        super.initView();
    }


    /**
     * Normalises every word in place: marks it done and finished, strips markup from the meaning
     * and wraps a bare phonetic in slashes, then hands the adapter a copy of the list. The copy
     * holds the same Word objects as allWords, so these edits also appear in every list later
     * rebuilt from allWords.
     */
    public final void initWordLists(ArrayList wordList){
        for(int i=0; i < wordList.size(); i++){
            ((Word) wordList.get(i)).setIf_do(true);
            ((Word) wordList.get(i)).setIf_finish(true);

            if(((Word) wordList.get(i)).getZh()!=null){
                // replaceAll takes regular expressions, but these patterns have no special
                // characters and match literally: "a#b<br><i>c</i>" becomes "ab  c".
                String wi0 = ((Word) wordList.get(i)).getZh().replaceAll("#","").replaceAll("<br>","  ");
                wi0 = wi0.replaceAll("<i>","").replaceAll("</i>","");
                ((Word) wordList.get(i)).setZh(wi0);
            }

            if(((Word) wordList.get(i)).getPhonetic()!=null && !((Word) wordList.get(i)).getPhonetic().equals("")){
                // A phonetic with neither "[" nor "/" gets slashes added, so "ab" becomes "/ab/",
                // while "[ab]" or "/ab/" stays as it is.
                if(((Word) wordList.get(i)).getPhonetic().indexOf("[")<0 && ((Word) wordList.get(i)).getPhonetic().indexOf("/")<0) {

                    ((Word) wordList.get(i)).setPhonetic("/" + ((Word) wordList.get(i)).getPhonetic() + "/");
                }
            }

            // A new list, so shuffling it leaves allWords in server order, the order shown again
            // after leaving select mode.
            displayWords=new ArrayList<>(wordList);

            // Any read-order value other than 1 shuffles the shown order; onCreate also hides the
            // select toggle for the value 2.
            int rd = AppPreferences.getLwordRdOd(this);
            if(rd != 1){
                Collections.shuffle(displayWords);
            }
            wordAdapter = new WordListAdapter(getBaseContext(), displayWords);
            listView.setAdapter(wordAdapter);
        }
    }



    @Override
    public void injectView() {
        super.injectView();
        binding=  ScrollListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // The fields alias views of the one shared layout: the header's second text is the title,
        // its first text is the select toggle, and the footer layout is the selection panel.
        listView = binding.listView;
        titleView = binding.header.secondTextView;
        playButton = binding.firstButton;
        learnButton = binding.secondButton;
        toolbar =  binding.header.secondLayout;
        backLayout =  binding.header.firstLayout;
        selectToggleView = binding.header.firstTextView;
        selectPanel = binding.footerLayout;
        settingsButton = binding.thirdButton;
        submitButton = binding.fourthButton;
    }

    /**
     * Binds Word rows; it reads the activity's selectMode, currentIndex and playing directly, so
     * calling notifyDataSetChanged is how changes to those reach the screen.
     */
    public class WordListAdapter extends BaseListAdapter {

        public WordListAdapter(Context context, ArrayList item) {
            super(context, item);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row inflates the layout and stores its views in a ViewHolder tag, while a
            // recycled row reuses the tag, so each view's state is set below on every bind.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_word_list, null);
                TextView wordText = (TextView)convertView.findViewById(ResourceIds.tv_word);
                TextView phoneticText = (TextView)convertView.findViewById(ResourceIds.tv_phonetic);
                TextView meaningText = (TextView)convertView.findViewById(ResourceIds.tv_meaning);
                ImageView checkIcon = (ImageView)convertView.findViewById(ResourceIds.iv_check);
                viewHolder = new ViewHolder(wordText, phoneticText, meaningText, checkIcon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            final Word word = (Word) datas.get(position);
            viewHolder.setWordId(word.getWord_id());
            viewHolder.wordText.setText(word.getEn());
            if(word.getPhonetic()!=null) viewHolder.phoneticText.setText(word.getPhonetic());
            if(word.getZh()!=null) viewHolder.meaningText.setText(word.getZh());

            // Check icons show only in select mode; a null selection flag counts as unticked.
            if(selectMode!=null && selectMode){
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
                if(word.getIf_selelct()!= null && word.getIf_selelct())
                    viewHolder.checkIcon.setImageResource(DrawableIds.ic_word_selected);
                else
                    viewHolder.checkIcon.setImageResource(DrawableIds.ic_word_unselected);

            }else{
                viewHolder.checkIcon.setVisibility(View.GONE);
            }

            // Red marks the row at currentIndex only while auto-play runs; every other row is
            // reset to black because rows are recycled.
            if(position == currentIndex && playing==true){
                viewHolder.wordText.setTextColor(Color.parseColor("#F44336"));
            }else{
                viewHolder.wordText.setTextColor(Color.parseColor("#000000"));
            }

            // Set on every bind so the listener captures this row's word and position, not those
            // of the view's earlier use. In select mode a tap flips the tick and redraws;
            // otherwise it plays just this word.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectMode){
                        if(word.getIf_selelct()!=null && word.getIf_selelct()==true){
                            word.setIf_selelct(false);
                        }else{
                            word.setIf_selelct(true);
                        }
                        notifyDataSetChanged();
                    }else{
                        playAudioAt((ArrayList) datas, position);
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, as no stable word id is used.
            return position;
        }
    }


    /**
     * Plays one word from audioList at position through the static wordPlayer, first pausing
     * auto-play and resetting its label so the two players do not sound together. audio_0 wins
     * over audio_1; the chosen name is looked up as the cache file cacheDir + userId + "_" + name,
     * and if that file is absent it is streamed through the application's proxy from the word's
     * URL with "&filename=" and the name appended.
     */
    public void playAudioAt(final ArrayList audioList, int position){

        if(playing==true && mainPlayer!=null){
            mainPlayer.pause();
            playButton.setText("纸质听写");
            playing=false;
        }

        String audio_0 = ((Word)audioList.get(position)).getAudio_0();
        String audio_1 = ((Word)audioList.get(position)).getAudio_1();
        // A word with neither audio name has nothing to play.
        if("".equals(audio_0) && "".equals(audio_1)) return;

        // The word player is static and created when there is none; later calls reset it so it
        // can take a new data source.
        if(wordPlayer==null){
            wordPlayer = new MediaPlayer();
            wordPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                String uri = "";
                if(!"".equals(audio_0)){
                    String cacheFilePath = MyApplication.cacheDir + myuser.userId+ "_" + audio_0;
                    File file = new File(cacheFilePath);
                    if (file.exists()) {
                        uri = cacheFilePath;
                    } else {
                        uri = MyApplication.getProxy().getProxyUrl(((Word) audioList.get(position)).audio0url + "&filename=" + audio_0);
                    }
                    wordPlayer.setDataSource(uri);
                }else if(!"".equals(audio_1)) {
                    String cacheFilePath = MyApplication.cacheDir + myuser.userId+ "_" + audio_1;
                    File file = new File(cacheFilePath);
                    if (file.exists()) {
                        uri = cacheFilePath;
                    } else {
                        uri = MyApplication.getProxy().getProxyUrl(((Word) audioList.get(position)).audio1url + "&filename=" + audio_1);
                    }
                    wordPlayer.setDataSource(uri);
                }
                // prepareAsync returns at once; the audio starts in the prepared callback, which
                // runs later on the main looper, after the listeners below are set.
                wordPlayer.prepareAsync();
                wordPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                wordPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{ // if player exists , reset and change data source
            // reset returns the player to the idle state, which setDataSource needs for a player
            // that has already played.
            wordPlayer.reset();
            try {
                String uri = "";
                if(!"".equals(audio_0)){
                    String cacheFilePath = MyApplication.cacheDir + myuser.userId+ "_" + audio_0;
                    File file = new File(cacheFilePath);
                    if (file.exists()) {
                        uri = cacheFilePath;
                    } else {
                        uri = MyApplication.getProxy().getProxyUrl(((Word) audioList.get(position)).audio0url + "&filename=" + audio_0);
                    }
                    wordPlayer.setDataSource(uri);
                }else if(!"".equals(audio_1)){
                    String cacheFilePath = MyApplication.cacheDir   + myuser.userId+ "_" + audio_1;
                    File file = new File(cacheFilePath);
                    if (file.exists()) {
                        uri = cacheFilePath;
                    } else {
                        uri = MyApplication.getProxy().getProxyUrl(((Word) audioList.get(position)).audio1url + "&filename=" + audio_1);
                    }
                    wordPlayer.setDataSource(uri);
                }
                wordPlayer.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
            }
            wordPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            wordPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup stops when the base class reports the activity unusable; onDestroy checks the same
        // before touching the players.
        if (!isActivityValid()) {
            return;
        }
        titleView.setText("单词趣背");
        toolbar.setVisibility(View.VISIBLE);
        selectToggleView.setText("选词");

        displayWords = new ArrayList();
        savedWords = new ArrayList();

        // Book, unit and unit name are read from the static AppConfig; a non-empty unit name
        // replaces the default title.
        bookId = AppConfig.bookId;
        unitId = AppConfig.unitId;
        String bookTitle = AppConfig.unitName;
        if(bookTitle!=null && !bookTitle.equals("")){
            titleView.setText(bookTitle);
        }

        // Each list screen has its own auto-play player, released when the screen is destroyed.
        mainPlayer = new MediaPlayer();
        mainPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // read order 2 hides word selection
        int rdOd = AppPreferences.getLwordRdOd(this);

        if(rdOd == 2 ){
            selectToggleView.setVisibility(View.INVISIBLE);
        }
        // Cleared here and filled again only when the learn button is pressed, so the learn screen
        // gets the list chosen on this screen.
        AppConfig.wordListJson="";


        // The reply lands in messageHandler; until then allWords is null and displayWords empty,
        // so the select toggle and the play button do nothing.
        AsyncHttpPost.getInstance(messageHandler).wordlist(unitId,0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!isActivityValid()) return;

        // Clearing playing makes any delayed auto-play step already posted skip its play, since
        // that step checks the flag before calling play.
        if(playing==true && mainPlayer!=null){
            mainPlayer.pause();
            playing=false;
        }
        mainPlayer.release();
        mainPlayer=null;
        // The word player is made again on the next tap on any list screen.
        if(wordPlayer!=null){
            wordPlayer.release();
            wordPlayer=null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the settings or learn screen stops auto-play and reloads the
        // plays-per-word count and the pause length from preferences; repeatCount starts again at
        // 0 so a changed count holds from the next word.
        if(playing==true && mainPlayer!=null){
            mainPlayer.pause();
            playing=false;
            playButton.setText("纸质听写");
        }

        playMode = AppPreferences.getLwordRdCs(this);

        pauseDelay = AppPreferences.getLwordRdJg(this);
        repeatCount = 0;
    }

    // set Auto Play
    public void setAutoPlayListener(){

        // Installs the completion listener that drives auto-play: each finished play posts the
        // next step on the button's handler after pauseDelay. With playMode 2 and three words the
        // order is word 0, word 0, word 1, word 1, word 2, word 2, after which playing turns false
        // and the label changes to replay; any playMode of 1 or less plays each word once.
        mainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // A completion that arrives after the screen has gone is ignored.
                if(!AppUtils.isActivityAlive(LWordListActivity.this)){
                return;
                }
                if(currentIndex<playList.size()-1){
                    if(playing==true){
                        // do delay
                        // The pause between plays is pauseDelay milliseconds, read from
                        // preferences in onResume, and is posted so the screen stays responsive;
                        // playing is checked again afterwards so a stop pressed during the pause
                        // prevents the next play.
                        playButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(playing==true){
                                    // repeat the word or move to the next one
                                    if(repeatCount<playMode-1){
                                        repeatCount++;
                                    }else{
                                        currentIndex++;
                                        repeatCount=0;
                                    }

                                    play(mp);
                                }
                            }
                        }, pauseDelay);
                    }

                }else if(currentIndex==playList.size()-1){

                    // On the last word, a pending repeat plays it again; otherwise the run ends
                    // and the label shows replay, which the play button reads to restart from the
                    // first word.
                    if(playing==true){
                        // do delay
                        playButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(playing==true){
                                    // repeat the last word or finish
                                    if(repeatCount<playMode-1){
                                        repeatCount++;
                                        play(mp);
                                    }else{
                                        playing=false;
                                        playButton.setText("重放");
                                    }
                                }
                            }
                        }, pauseDelay);
                    }
                }
                else{
                    // An index past the last word ends auto-play at once.
                    playing=false;
                    playButton.setText("重放");
                }
            }

        });
    }

    /**
     * Loads the word at currentIndex of playList into player and starts it once prepared, with the
     * same cache-or-proxy choice of source as playAudioAt; a word with no audio name loads
     * nothing.
     */
    public void play(MediaPlayer player){

        String audio_0 = ((Word)playList.get(currentIndex)).getAudio_0();
        String audio_1 = ((Word)playList.get(currentIndex)).getAudio_1();

        if(!"".equals(audio_0)){
            try {
                player.reset();
                String uri = "";
                String cacheFilePath = MyApplication.cacheDir + myuser.userId+ "_" + audio_0;
                File file = new File(cacheFilePath);
                if (file.exists()) {
                    uri = cacheFilePath;
                } else {
                    uri = MyApplication.getProxy().getProxyUrl(((Word) playList.get(currentIndex)).audio0url + "&filename=" + audio_0);
                }
                player.setDataSource(uri);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Checked again because stop may be pressed while the audio loads; with
                        // playing false the word stays silent.
                        if(playing==false){
                            return;
                        }
                        mp.start();
                    }
                });
                // Redraws so the red highlight moves to the new currentIndex.
                wordAdapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(!"".equals(audio_1)) {
            try {
                player.reset();
                String uri = "";
                String cacheFilePath = MyApplication.cacheDir + myuser.userId+ "_" + audio_1;
                File file = new File(cacheFilePath);
                if (file.exists()) {
                    uri = cacheFilePath;
                } else {
                    uri = MyApplication.getProxy().getProxyUrl(((Word) playList.get(currentIndex)).audio1url + "&filename=" + audio_1);
                }
                player.setDataSource(uri);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        if(playing==false){
                            return;
                        }
                        mp.start();
                    }
                });
                wordAdapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set Listener
     */
    @Override
    public void setListener() {
        super.setListener();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Words kept by submit take precedence over the whole shown list.
                if(savedWords.size()>0){
                    playList = savedWords;
                }else{
                    playList=displayWords;
                }
                // Before the words load, or after an empty reply, there is nothing to play.
                if(playList.isEmpty()) return;

                // Set on each press; setting it again replaces the listener installed by an
                // earlier press.
                setAutoPlayListener();
                // The replay label is set only when a run ends, so this press restarts from the
                // first word.
                if("重放".equals(playButton.getText().toString())){
                    currentIndex=0;
                    play(mainPlayer);
                    // playing can be set after play because the prepared callback runs later on
                    // the main thread, when the flag is already true and the audio starts.
                    playing=true;
                    playButton.setText("停止听写");
                }else{
                    // Stop only clears the flag and leaves the current word to finish; the
                    // completion step and prepared callback then see playing false and go no
                    // further.
                    if(playing==true){ // if playing
                        playing=false;
                        playButton.setText("纸质听写");

                    }else{ //  if pause
                        // Resuming picks up at currentIndex, so the word that was current when
                        // stopped plays again.
                        playing=true;
                        playButton.setText("停止听写");
                        play(mainPlayer);
                        repeatCount=0;

                    }
                }
            }
        });


        // Stops auto-play and passes the list to the learn screen as JSON in the static
        // AppConfig.wordListJson: the kept words if there are any, otherwise the shown list.
        learnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(playing==true && mainPlayer!=null){
                    mainPlayer.pause();
                    playButton.setText("纸质听写");
                    playing=false;
                }

                Intent toLearnIntent = new Intent(LWordListActivity.this, LWordLRActivity.class);
                if (savedWords.size() > 0) {
                    AppConfig.wordListJson = JsonUtils.toJson(savedWords);
                } else {
                    AppConfig.wordListJson = JsonUtils.toJson(displayWords);
                }
                startActivity(toLearnIntent);
            }
        });

        // Stops auto-play and opens the read settings screen; onResume reloads the settings on
        // return.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playing=false;
                playButton.setText("纸质听写");
                mainPlayer.pause();

                Intent toSettingsIntent = new Intent(LWordListActivity.this, LWordRdSettingsActivity.class);
                startActivity(toSettingsIntent);
            }
        });

        // Entering select mode stops playback, clears every word's tick to null and shows a fresh
        // copy of allWords in server order with check icons; leaving empties savedWords and shows
        // allWords again, unshuffled. currentIndex goes back to 0 because the shown list changes.
        selectToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the words arrive allWords is null, so the toggle does nothing.
                if(allWords==null) return;

                currentIndex=0;
                if(playing && mainPlayer!=null){
                    mainPlayer.pause();
                    playButton.setText("纸质听写");
                    playing=false;
                }

                for(int i=0; i<allWords.size(); i++){
                    ((Word)allWords.get(i)).setIf_selelct(null);
                }
                if(selectMode==false){
                    selectToggleView.setText("取消");
                    selectMode=true;
                    mainPlayer.pause();
                    playing=false;
                    selectPanel.setVisibility(View.VISIBLE);

                    savedWords=new ArrayList(allWords);
                    wordAdapter = new WordListAdapter(getBaseContext(), savedWords);
                    listView.setAdapter(wordAdapter);

                }else{

                    // Emptying savedWords makes the play and learn buttons fall back to
                    // displayWords.
                    if(!(savedWords==null || savedWords.size()<=0)){
                        savedWords.clear();
                    }
                    mainPlayer.pause();
                    playing=false;
                    selectToggleView.setText("选词");
                    selectMode=false;
                    selectPanel.setVisibility(View.GONE);
                    displayWords = new ArrayList(allWords);
                    wordAdapter = new WordListAdapter(getBaseContext(), displayWords);
                    listView.setAdapter(wordAdapter);
                }

            }

        });

        // Gathers the ticked words of savedWords, in list order, into selectedWords. When at least
        // one is ticked, savedWords becomes that list and only those words are shown; with none
        // ticked, the full list is shown again in server order. Either way select mode ends and
        // the panel hides.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!(selectedWords==null || selectedWords.size()<=0)){
                    selectedWords.clear();
                }
                for(int i=0; i<savedWords.size(); i++){
                    if(((Word)savedWords.get(i)).getIf_selelct()!=null && ((Word)savedWords.get(i)).getIf_selelct()==true){
                        if(selectedWords==null){
                            selectedWords=new ArrayList();
                            selectedWords.add(savedWords.get(i));
                        }
                        else{
                            selectedWords.add(savedWords.get(i));
                        }
                    }
                }
                if(selectedWords!=null && selectedWords.size()>0){
                    savedWords=selectedWords;

                    wordAdapter = new WordListAdapter(getBaseContext(), selectedWords);
                    listView.setAdapter(wordAdapter);
                }else{
                    displayWords=new ArrayList(allWords);
                    wordAdapter = new WordListAdapter(getBaseContext(), displayWords);
                    listView.setAdapter(wordAdapter);
                }

                selectPanel.setVisibility(View.GONE);
                selectToggleView.setText("选词");
                selectMode=false;
            }

        });

        // Back simply closes the screen; onDestroy then releases both players.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
}
