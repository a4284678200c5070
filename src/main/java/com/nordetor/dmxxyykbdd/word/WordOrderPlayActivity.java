/*
 * Runs a word read-aloud screen. onCreate parses the word list JSON from AppConfig, shows the
 * first word and prepares its audio, then attaches the prepared and completion listeners to a
 * single MediaPlayer. Each completion waits time_jg milliseconds, then either repeats the current
 * word or advances play_index and calls play, which swaps the texts, image and audio source; the
 * prepared listener then starts the new audio. The flag if_playing, the button label and
 * now_read_times are shared by the listeners, the button handler and onResume, which reloads the
 * repeat settings after the settings screen returns.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.AppConfig;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.AppPreferences;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ToolbarHeaderBinding;

import app.dialog.ToastUtil;

import json.JsonUtils;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import immersion.StatusBarUtil;

public class WordOrderPlayActivity extends BaseActivity
{

    private ImageOptions imageOptions;
    private LinearLayout right_ll,left_ll;
    private TextView right_tv,title_tv,index_tv,tv1,tv2,tv3;

    /**
     * Play, pause and replay button. Its text is read back as state by the click handler, and its
     * postDelayed schedules the delayed reads.
     */
    private Button bt1;
    /**
     * Every listener and the play method work on this one object; it is released when the screen
     * is destroyed.
     */
    private static MediaPlayer mediaPlayer;
    private ImageView iv;

    /**
     * Index of the word shown and read. It moves forward only in the completion handler and
     * returns to 0 on replay.
     */
    private int play_index = 0;

    /**
     * Checked both before and after the interval between reads, so pausing during that interval
     * stops the next read.
     */
    private boolean if_playing = true;   //是否播放中

    /**
     * Null until onCreate parses it; the handlers index into it with play_index.
     */
    private List<Word> wordArrayList;   //单词列表

    /**
     * Pause in milliseconds between the end of one read and the start of the next. Each onResume
     * replaces it with the stored value.
     */
    private int time_jg = 2000;  //读的间隔

    /**
     * Times each word is read before moving on. Values below 1 act as 1, because 0 < read_times-1
     * is then false and the index advances after a single read.
     */
    private int read_times = 2;

    /**
     * Extra reads already done on the current word, ranging from 0 to read_times-1.
     */
    private int now_read_times = 0;

    private ButtonPanelBinding binding;

    @Override
    public void initImmersionBar()
    {
        // Uses binding, so it depends on injectView having created it.
        super.initImmersionBar();
        StatusBarUtil.setPaddingTop(WordOrderPlayActivity.this,binding.headerBinding.statusBar);
    }

    @Override
    public void initView()
    {
        super.initView();

    }


    @Override
    public void injectView() {
        super.injectView();

        binding = ButtonPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ToolbarHeaderBinding header_binding = binding.headerBinding;

        left_ll = header_binding.firstLayout;
        right_ll = header_binding.secondLayout;

        right_tv = header_binding.firstTextView;
        title_tv = header_binding.secondTextView;

        tv1= binding.subtitleText;
        tv2= binding.priceText;
        tv3= binding.footerText;
        index_tv= binding.indexText;
        iv= binding.icon;
        bt1= binding.firstButton;

        // Sizes the image in a posted task after setContentView has attached the layout. The
        // height is 30% of the screen height and the width is 1.5 times that, capped at the screen
        // width.
        iv.post(new Runnable() {
            @Override
            public void run() {
                int height = (int) Math.floor(MyApplication.getScreen().height * 0.3);
                // For a 1920x1080 screen: height = floor(576.0) = 576, and width = min(864, 1080)
                // = 864.
                int width = (int) Math.min(height * 1.5,MyApplication.getScreen().width);

                ViewGroup.LayoutParams para = iv.getLayoutParams();
                para.height = height;
                para.width = width;
                iv.setLayoutParams(para);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Setup runs only while isActivityValid reports true; otherwise the views stay unfilled.
        if(isActivityValid())
        {
            //标题
            title_tv.setText("单词趣背");
            //右侧切换
            right_tv.setText("跟读设置");
            right_ll.setVisibility(View.VISIBLE);

            //设置xutils照片
            imageOptions = new ImageOptions.Builder()
                    .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                    .setRadius(DensityUtil.dip2px(5))
                    .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setFailureDrawableId(DrawableIds.imageFailure)
                    .build();


            //获取页面数据
            String jsonstr= AppConfig.wordListJson;
            // Without word data, or with an empty list, the activity stays on screen with empty
            // views; the player and listeners are never set up.
            if(jsonstr!=null && !jsonstr.equals(""))
            {
                // A null or empty parse result falls into the error toast below.
                wordArrayList=JsonUtils.parseList(jsonstr, Word.class);
            }
            if(wordArrayList!=null && !wordArrayList.isEmpty())
            {
                // The counter starts at 1/N, for example 1/20 for a 20-word list; play later
                // rewrites it as play_index+1 over the size.
                index_tv.setText("1/"+wordArrayList.size());
            }else
            {
                ToastUtil.show("数据错误！");
                return;
            }

            //初始化播放器
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            //设置标题文本
            tv1.setText(wordArrayList.get(play_index).getEn());
            tv2.setText(wordArrayList.get(play_index).getPhonetic());
            // Only getZh is null-checked here; play sets all three texts without a check.
            if(wordArrayList.get(play_index).getZh()!=null){
                tv3.setText(wordArrayList.get(play_index).getZh());
            }

            //设置iv照片，优先这里
            String str = MyApplication.cacheDir + myuser.userId + "_" +wordArrayList.get(0).getPhoto();
            File f1 = new File(str);
            if(!f1.exists())
            {
                //如果本地没有，就代理播放
                str =  MyApplication.getProxyCache().getProxyUrl(wordArrayList.get(0).photourl+"&filename="+wordArrayList.get(0).getPhoto());
            }
            x.image().bind(iv,str,imageOptions,null);




            // The first word's audio prefers audio_0 and falls back to audio_1, and it always goes
            // through the proxy URL without the local-file check that play makes.
            if(mediaPlayer!=null && !mediaPlayer.isPlaying())
            {
                if (wordArrayList.get(play_index).getAudio_0() != null && !wordArrayList.get(play_index).getAudio_0().equals("")) {
                    try {
                        String proxyUrl = MyApplication.getProxyCache().getProxyUrl(wordArrayList.get(play_index).audio0url + "&filename=" + wordArrayList.get(play_index).getAudio_0());
                        mediaPlayer.setDataSource(proxyUrl);
                        mediaPlayer.prepareAsync();
                        // Registering after prepareAsync still catches this preparation, because
                        // the callback is delivered later through the main thread's looper. The
                        // listener stays on the player, so every later prepareAsync from play also
                        // starts through it, but only while if_playing is true.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                if(if_playing){
                                    mediaPlayer.start();
                                }
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (wordArrayList.get(play_index).getAudio_1() != null && !wordArrayList.get(play_index).getAudio_1().equals("")) {
                    try {
                        String proxyUrl = MyApplication.getProxyCache().getProxyUrl(wordArrayList.get(play_index).audio1url + "&filename=" + wordArrayList.get(play_index).getAudio_1());
                        mediaPlayer.setDataSource(proxyUrl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                if(if_playing){
                                    mediaPlayer.start();
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    // With neither audio name on the first word, onCreate returns before the
                    // completion listener is attached, so no automatic advance is set up.
                    return;
                }

                // Each finished read schedules, after time_jg, either a repeat of the same word or
                // a move to the next, and then calls play.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Nothing is scheduled unless AppUtils reports the activity still alive
                        // when the completion arrives.
                        if(AppUtils.isActivityAlive(WordOrderPlayActivity.this))
                        {
                            if(play_index<wordArrayList.size()-1)
                            {
                                if(if_playing){
                                    // The next read is posted to run after the whole interval,
                                    // so the screen keeps answering taps meanwhile.
                                    bt1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(if_playing){
                                                // With read_times 3, a word plays at counts 0, 1 and
                                                // 2; after the third read the count is 2, which is
                                                // not below 2, so play_index moves on and the count
                                                // returns to 0.
                                                if(now_read_times<read_times-1){
                                                    now_read_times++;
                                                }else{
                                                    play_index++;
                                                    now_read_times=0;
                                                }
                                                // The argument is the player this listener was set
                                                // on, the same object as the static field.
                                                play(mediaPlayer);//全部
                                            }
                                        }
                                    }, time_jg);
                                }
                            }else
                            {
                                // On the last word the same repeat rule applies, but once the
                                // count is used up playback stops instead of advancing.
                                if(play_index==wordArrayList.size()-1){
                                    if(if_playing){
                                        //先间隔时间
                                        bt1.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(if_playing){
                                                    if(now_read_times<read_times-1){
                                                        now_read_times++;
                                                        play(mediaPlayer);
                                                    }else{
                                                        // Leaves play_index on the last word; the label set
                                                        // next makes the next button press take the restart
                                                        // branch.
                                                        if_playing=false;
                                                        bt1.setText("重放");
                                                    }
                                                }
                                            }
                                        }, time_jg);

                                    }
                                }else{
                                    // An index past the end also stops playback and shows the
                                    // replay label.
                                    if_playing=false;
                                    bt1.setText("重放");
                                }
                            }
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isActivityValid()) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if_playing = false;
            }
            if (mediaPlayer != null) {
                // A read still waiting out its interval must not reach the released player.
                if_playing = false;
                mediaPlayer.release();
                // Nulling the static field lets the null checks in onResume and the settings click
                // skip the released player.
                mediaPlayer = null;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, while the player is still preparing; isPlaying is
        // then false, so the first read goes ahead. A player heard reading on a later resume is
        // paused and the flag cleared, while the button label is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if_playing = false;
        }

        // Reloading here makes changes from the settings screen apply to the next read. Resetting
        // now_read_times starts the new count fresh on the current word.
        read_times = AppPreferences.getWordRdCs(this);
        time_jg = AppPreferences.getWordRdJg(this);
        now_read_times = 0;
    }


    /**
     * Shows the word at play_index and loads its audio without starting it; the prepared listener
     * from onCreate starts it if if_playing is true. Callers set play_index and now_read_times
     * before calling.
     */
    public void play(MediaPlayer mediaPlayer)
    {
        // For play_index 4 in a 10-word list this shows 5/10.
        index_tv.setText((play_index+1)+"/"+wordArrayList.size());
        //设置标题文本
        tv1.setText(wordArrayList.get(play_index).getEn());
        tv2.setText(wordArrayList.get(play_index).getPhonetic());
        tv3.setText(wordArrayList.get(play_index).getZh());

        //设置iv照片，优先这里
        if(wordArrayList.get(play_index).getPhoto()!=null && !wordArrayList.get(play_index).getPhoto().equals("")){
            String str = MyApplication.cacheDir + myuser.userId + "_" +wordArrayList.get(play_index).getPhoto();
            File f1 = new File(str);
            if(!f1.exists())
            {
                //如果本地没有，就代理播放
                str =  MyApplication.getProxyCache().getProxyUrl(wordArrayList.get(play_index).photourl+"&filename="+wordArrayList.get(play_index).getPhoto());
            }
            x.image().bind(iv,str,imageOptions,null);
        }



        if (wordArrayList.get(play_index).getAudio_0() != null && !wordArrayList.get(play_index).getAudio_0().equals("")) {
            try {
                // reset returns the player to its idle state, which MediaPlayer requires before
                // setDataSource can be called on a player that already had a source.
                mediaPlayer.reset();
                //如果本地有
                String str ="";
                // As with the image, the local file cacheDir + userId + "_" + audio name is used
                // if it exists; otherwise the proxy URL built from audio0url is used.
                str = MyApplication.cacheDir + myuser.userId + "_" +wordArrayList.get(play_index).getAudio_0();
                File f1 = new File(str);
                if(!f1.exists())
                {
                    //如果本地没有，就代理播放
                    str =  MyApplication.getProxyCache().getProxyUrl(wordArrayList.get(play_index).audio0url+"&filename="+wordArrayList.get(play_index).getAudio_0());

                }
                mediaPlayer.setDataSource(str);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // On failure nothing is prepared, so no completion follows and the automatic
                // sequence halts at this word.
                e.printStackTrace();
            }
        } else if (wordArrayList.get(play_index).getAudio_1() != null && !wordArrayList.get(play_index).getAudio_1().equals("")) {
            try {
                mediaPlayer.reset();
                //如果本地有
                String str ="";
                str = MyApplication.cacheDir + myuser.userId + "_" +wordArrayList.get(play_index).getAudio_1();
                File f1 = new File(str);
                if(!f1.exists())
                {
                    //如果本地没有，就代理播放
                    str =  MyApplication.getProxyCache().getProxyUrl(wordArrayList.get(play_index).audio1url+"&filename="+wordArrayList.get(play_index).getAudio_1());
                }
                mediaPlayer.setDataSource(str);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void setListener()
    {
        super.setListener();


        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // With no words there is nothing to play.
                if(wordArrayList==null || wordArrayList.isEmpty()) return;
                // The label doubles as state: only the text set at the end of the list selects the
                // restart branch.
                if("重放".equals(bt1.getText().toString()))
                {
                    //index_init
                    play_index=0;

                    // play runs before if_playing is set. This still starts the audio because the
                    // prepared callback comes later on the main thread, after this handler
                    // returns.
                    play(mediaPlayer);

                    if_playing=true;
                    bt1.setText("暂停");
                }
                else
                {

                    // Pausing only clears the flag. The current read runs to its end, and then the
                    // completion handler or a pending delayed read finds the flag false and
                    // schedules nothing.
                    if(if_playing)
                    {
                        if_playing=false;
                        bt1.setText("播放");
                    }
                    else
                    {
                        if_playing=true;
                        bt1.setText("暂停");
                        // Resuming restarts the current word from its beginning. The repeat count
                        // is cleared so the word is read read_times times again.
                        play(mediaPlayer);
                        now_read_times=0;
                    }

                }

            }
        });



        // Stops playback and opens the settings screen. The button shows the play label, so the
        // user restarts playback by hand after onResume has reloaded the settings.
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if_playing=false;
                bt1.setText("播放");
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                //切换activity
                Intent i=new Intent(WordOrderPlayActivity.this,WordRdSettingsActivity.class);
                startActivity(i);
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish leads to onDestroy, which releases the player.
                finish();
            }
        });
    }

}
