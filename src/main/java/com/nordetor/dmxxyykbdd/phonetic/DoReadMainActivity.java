/*
 * Shows the first word from a JSON list passed in the "datas" intent extra as a follow-me-read
 * screen. It plays the word's brush video from a locally cached file when one exists, otherwise
 * from a proxied remote URL, and lists the word's examples as rows that play their audio when
 * tapped. The fields that onCreate reads after super.onCreate are the ones injectView assigns from
 * the inflated binding, so injectView has to have run by then. The words list is filled in
 * onCreate and then read by the exercise button and the handler. The handler turns the exercise
 * reply into exercise beans and opens the next screen. The mediaPlayer is created on the first
 * example tap, reused by later taps and released in onDestroy.
 */
package com.nordetor.dmxxyykbdd.phonetic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.word.Word;
import app.dialog.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.VideoListBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;
import json.JsonUtils;

public class DoReadMainActivity extends BaseActivity{
    public LinearLayout backLayout;
    public LinearLayout videoLayout;
    public TextView titleText;
    public Button  exerciseButton;
    /**
     * Inflated in injectView; every view field below is taken from it, and initImmersionBar reads
     * its title bar, so it must be set before either is used.
     */
    public VideoListBinding binding;

    public ListViewForScrollView listView;
    public VideoView videoView;

    public ScrollView scrollView;
    public MediaController mediaController;
    /**
     * Parsed from the intent in onCreate; only element 0 is read, by the screen setup, the
     * exercise button and the handler.
     */
    public List<Word> words;
    /**
     * Starts null; playVoice creates it on the first example tap and reuses it afterwards, and
     * onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarView(this,binding.titleBar.statusBarView);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding= VideoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        scrollView = binding.scrollContainer;
        // The layout's backButton view is used as the exercise button; setListener gives it the
        // exercise request.
        exerciseButton = binding.backButton;
        listView = binding.listView;
        videoLayout = binding.videoLayout;
        backLayout = binding.titleBar.firstLayout;
        videoView = binding.videoView;
        titleText = binding.titleBar.secondTextView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before any view is touched when the base class reports the activity as not valid.
        if(!isActivityValid()){
            return;
        }
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("跟我读");

        String datas = getIntent().getStringExtra("datas");
        // A missing extra or an empty parse result falls to the else branch below, which shows a
        // toast and finishes.
        words = JsonUtils.parseList(datas,Word.class);


        if(words !=null &&words.size()>0){
            // The video is set up only when the first word has a non-empty video_brush name;
            // otherwise the whole video layout is hidden.
            if(words.get(0).getVideo_brush()!=null && words.get(0).getVideo_brush().length()>0){
                mediaController = new MediaController(DoReadMainActivity.this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);

                // 优先使用本地缓存的视频，否则走代理地址
                String url = MyApplication.storageDir+myuser.userId+"_"+words.get(0).getVideo_brush();
                // Example: for userId 42 and video_brush "a.mp4", the cache path is storageDir
                // followed by "42_a.mp4".
                File file = new File(url);
                if(!file.exists()){
                    // The file name is added to videobrushurl as a filename parameter, and the
                    // result is passed through the application's proxy.
                    url = MyApplication.getProxy().getProxyUrl(words.get(0).videobrushurl+"&filename="+words.get(0).getVideo_brush());
                }

                videoView.setVideoPath(url);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starting and then pausing right away leaves the prepared video paused at
                        // its start. The controller is shown so the user can start playback, and
                        // the scroll container is reset to the top.
                        videoView.start();
                        videoView.requestFocus();
                        videoView.pause();
                        mediaController.show();
                        scrollView.scrollTo(0,0);
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the activity is gone, so the controller is
                        // only shown while it is alive.
                        if (AppUtils.isActivityAlive(DoReadMainActivity.this) == false) return;

                        mediaController.show();
                    }
                });
            }else{
                videoLayout.setVisibility(View.GONE);
            }


            // The examples of the first word become the list rows; the video branch above does not
            // affect this.
            List<Word.ExamplesBean>exercisesList = words.get(0).getExamples();
            ExampleAdapter examAdapter = new ExampleAdapter(this,exercisesList);
            listView.setAdapter(examAdapter);
        }else{
            ToastUtil.show("数据初始化失败");
            finish();
        }

        // Posting delays the resize until the view is attached and laid out. It then sets the
        // video height to a quarter of the screen height, e.g. 1920 gives 480, in both branches
        // above.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                final float scale = getResources().getDisplayMetrics().density;
                int layoutHeight = MyApplication.getInstance().screenHeight/4;
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = layoutHeight;
                videoView.setLayoutParams(params);
            }
        });
    }



    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        exerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is passed to the request so the reply can be delivered to it on the
                // main thread.
                AsyncHttpPost.getInstance(handler).WordExercises(words.get(0).getWord_id());
            }
        });
    }



    /**
     * Binds each example row, caching its child views in an ExampleViewHolder stored as the row's
     * tag.
     */
    public class ExampleAdapter extends BaseListAdapter<Word.ExamplesBean> {

        public ExampleAdapter(Context context, List<Word.ExamplesBean> datas){
            super(context,datas);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id; the adapter does not use stable ids from the
            // data.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ExampleViewHolder holder;
            // A new row is inflated and its views looked up once. A recycled row gets its holder
            // back from the tag, which saves the findViewById calls.
            if(convertView==null){
                convertView=layoutInflater.inflate(R.layout.item_example, parent,false);

                TextView enText = convertView.findViewById(R.id.en_text);
                TextView zhText = convertView.findViewById(R.id.zh_text);
                TextView hintText = convertView.findViewById(R.id.hint_text);
                ImageView playButton = convertView.findViewById(R.id.play_button);
                LinearLayout container= convertView.findViewById(R.id.container);
                holder=new ExampleViewHolder(enText,zhText,hintText,playButton,container);
                convertView.setTag(holder);
            }else{
                holder=(ExampleViewHolder) convertView.getTag();
            }

            final Word.ExamplesBean example = datas.get(position);
            // Rows are recycled, so both branches set each view's visibility again. With a Chinese
            // translation, both texts are rendered as HTML. Without one, the English is set as
            // plain text and the Chinese view is hidden. In both branches the hint ends up hidden
            // and the play icon visible.
            if(example.getZh()!=null&&example.getZh().length()>0){
                holder.zhText.setVisibility(View.VISIBLE);
                holder.hintText.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.VISIBLE);
                holder.enText.setText(Html.fromHtml(example.getEn()));
                holder.enText.setTextColor(Color.RED);
                holder.zhText.setText(Html.fromHtml(example.getZh()));

                holder.hintText.setVisibility(View.GONE);

            }else{
                holder.enText.setText(example.getEn());
                holder.enText.setTextColor(Color.RED);
                holder.zhText.setVisibility(View.GONE);
                holder.hintText.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);

            }

            // The listener is set again on each bind so it captures this position's example and
            // holder, not those of an earlier use of the recycled row.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same cache-or-proxy choice as the video: the file storageDir +
                    // userId + "_" + audio name if it exists, otherwise the proxied audiourl.
                    String audioUrl=MyApplication.storageDir+myuser.userId+"_"+example.getAudio();
                    File audioFile = new File(audioUrl);
                    if(!audioFile.exists()){
                        audioUrl = MyApplication.getProxy().getProxyUrl(example.audiourl+"&filename="+example.getAudio());
                    }
                    playAudio(DoReadMainActivity.this,audioUrl,holder.playButton);
                }
            });

            return convertView;
        }
    }

    /**
     * Plain holder for one row's views, made once per inflated row and read back through the view
     * tag.
     */
    public static class ExampleViewHolder {
        public TextView enText;
        public TextView zhText;
        public TextView hintText;
        public ImageView playButton;
        public LinearLayout container;
        public ExampleViewHolder(TextView enText, TextView zhText, TextView hintText, ImageView playButton, LinearLayout container) {
            this.enText = enText;
            this.zhText = zhText;
            this.hintText = hintText;
            this.playButton = playButton;
            this.container = container;
        }
    }

    /**
     * Bound to the main looper so that handleMessage can update views and start activities.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg !=null){
                switch (msg.what){
                    // Only this message code is handled; any other is ignored.
                    case 170:
                        // Each element is itself an array read by index: 0 id, 1 type, 3 question,
                        // 4 items, 6 answer, 7 media, 8 media URL, 9 notes. Indices 2 and 5 are
                        // not read, and missing values fall back to 0 or "".
                        JSONArray datas=(JSONArray) msg.obj;
                        if(datas !=null ){
                            List<Word.ExercisesBean> exercisesBeen = new ArrayList<Word.ExercisesBean>();
                            for(int i=0;i<datas.length();i++){
                                Word.ExercisesBean temp = new Word.ExercisesBean();
                                JSONArray data=datas.optJSONArray(i);
                                int exercis_id=data.optInt(0,0);
                                int exercis_type_id=data.optInt(1,0);
                                String question= data.optString(3,"");
                                String items=data.optString(4,"");
                                String answer=data.optString(6,"");
                                String media=data.optString(7,"");
                                String mediaurl=data.optString(8,"");
                                String notes=data.optString(9,"");
                                // 将服务端题型编号映射为本地题型
                                if(exercis_type_id==8){
                                    exercis_type_id=1;
                                }else if(exercis_type_id==17){
                                    exercis_type_id=3;
                                }

                                temp.setId(String.valueOf(exercis_id));
                                // Each exercise is tagged with the first word's id, the same id
                                // the request was sent for.
                                temp.setWord_id(words.get(0).getWord_id());
                                temp.setType(String.valueOf(exercis_type_id));
                                temp.setQuestion(question);
                                temp.setItems(items);
                                temp.setAnswer(answer);
                                temp.setMedia(media);
                                temp.mediaurl = mediaurl;
                                temp.notes = notes;

                                exercisesBeen.add(temp);
                            }
                            // The exercises are stored on the word itself, so serializing the
                            // words below carries them to the next screen.
                            words.get(0).setExercises(exercisesBeen);

                            if(exercisesBeen.size()>0){
                                //存在习题则直接进入习题界面
                                Intent intent = new Intent(DoReadMainActivity.this, DoFollowMainActivity.class);
                                // The whole list is sent under "datas", the same key this activity
                                // reads in onCreate.
                                intent.putExtra("datas", JsonUtils.toJson(words));
                                startActivity(intent);
                            }else{
                                // An empty reply array leads here: a toast, then
                                // PhoneticMainActivity is opened with no extras.
                                ToastUtil.show("数据整理中..");
                                Intent intent = new Intent(DoReadMainActivity.this, PhoneticMainActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;


                    default:
                        break;
                }
            }
        }
    };


    /**
     * Plays one clip at a time on the shared player. Each call prepares asynchronously; onPrepared
     * starts playback and shows the pause icon on the tapped row, and completion switches that
     * icon back to play. An IOException from setDataSource is only printed, and nothing plays.
     */
    private void playVoice(final String url, final ImageView view) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        view.setImageResource(DrawableIds.ic_pause);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (AppUtils.isActivityAlive(DoReadMainActivity.this) == false) return;

                        view.setImageResource(DrawableIds.ic_play);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false tells MediaPlayer that the error was not handled, so it
                        // then calls the completion listener, which restores the play icon.
                        return false;
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            try {
                // Reset stops any clip in progress and returns the player to the idle state, which
                // setDataSource requires before it can be called again.
                mediaPlayer.reset();

                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        view.setImageResource(DrawableIds.ic_pause);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (AppUtils.isActivityAlive(DoReadMainActivity.this) == false) return;

                        view.setImageResource(DrawableIds.ic_play);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static entry point the adapter uses to reach the activity's player.
     */
    public static void playAudio(DoReadMainActivity activity, String url, ImageView playButton) {
        activity.playVoice(url,playButton);
    }

    @Override
    public void onDestroy() {
        // Releases the native player before the activity is torn down. Nulling the field means a
        // later playVoice call would build a new player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
