/*
 * Shows one pronunciation lesson built from a JSON list of Word objects passed in the "datas"
 * intent extra. Entry 0 supplies the meaning lines, the video and the English text, and entries 1
 * to 3 fill up to three example rows. injectView binds the layout and assigns the view fields,
 * setListener wires the click handlers, and onCreate fills the views, so those fields must be
 * assigned before either of the other two uses them. Every audio or video source is a per-user
 * cached file when one exists, otherwise a proxy URL. One shared MediaPlayer plays the word clips,
 * switching each row's icon between play and pause, and onDestroy releases it.
 */
package com.nordetor.dmxxyykbdd.phonetic;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.resources.DrawableIds;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.word.Word;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.dialog.ToastUtil;
import json.JsonUtils;
import app.ui.binding.VideoPageBinding;

import immersion.StatusBarUtil;

/**
 * Several fields are bound to binding views whose names differ from the field names, so the
 * assignments in injectView are the reference for which on-screen view each field is.
 */
public class DoMainActivity extends BaseActivity {
    public VideoPageBinding binding;
    public LinearLayout closeButton;
    public LinearLayout wordOneAudioButton;
    public LinearLayout wordOneRow;
    public LinearLayout meaningContainer;
    public Button readButton;
    public LinearLayout wordTwoRow;
    public LinearLayout wordThreeRow;
    public LinearLayout wordFourRow;
    public VideoView videoView;
    public MediaController videoController;
    public TextView titleText;
    public TextView wordOnePhonetic;
    public TextView wordTwoPhonetic;
    public TextView wordThreePhonetic;

    public TextView wordOneEnglish;
    public TextView wordTwoEnglish;
    public TextView wordThreeEnglish;
    public ScrollView scrollView;
    public RelativeLayout videoLayout;
    public ImageView videoPlayButton;
    public ImageView wordOnePlayButton;
    public ImageView wordOnePlayIcon;
    public ImageView wordTwoPlayIcon;
    public ImageView wordTwoSpeakerIcon;
    public ImageView wordThreePlayIcon;

    public ImageView wordFourPlayIcon;
    /**
     * Parsed from the "datas" extra as Word objects. Index 0 is the lesson entry itself, and
     * indices 1 to 3 feed the example rows, so each row handler reads the entry at its own fixed
     * index.
     */
    public List wordList;
    /**
     * Single player that playWordAudio reuses for every word clip. It is null until the first clip
     * is requested and is set back to null after release in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void setListener() {
        super.setListener();
        // The close button in the title bar only finishes this activity; the player is released
        // later in onDestroy.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoMainActivity.this.finish();
            }
        });
        // Handlers in this group play an example word's audio_0 clip. Each one first resets other
        // icons of the group to the play image. This one plays entry 1 and shows progress on
        // wordOnePlayIcon.
        wordOneAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordFourPlayIcon.setImageResource(DrawableIds.playIcon);
                // The cache path is cacheDir + user id + "_" + file name, so with user id 7 and
                // file "a.mp3" it becomes cacheDir + "7_a.mp3". When that file is missing, the
                // word's audio0url plus "&filename=" and the name goes to the proxy server, and
                // its returned URL is what gets played.
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(1)).getAudio_0();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(1)).audio0url + "&filename=" + ((Word) wordList.get(1)).getAudio_0());

                }
                playWordAudio(file0, wordOnePlayIcon);
            }
        });
        // Plays entry 2's audio_0 clip with wordFourPlayIcon as the indicator, after resetting
        // wordOnePlayIcon and wordTwoSpeakerIcon to the play image.
        wordOneRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordOnePlayIcon.setImageResource(DrawableIds.playIcon);
                wordTwoSpeakerIcon.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(2)).getAudio_0();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(2)).audio0url + "&filename=" + ((Word) wordList.get(2)).getAudio_0());

                }
                playWordAudio(file0, wordFourPlayIcon);
            }
        });

        // Plays entry 3's audio_0 clip with wordTwoSpeakerIcon as the indicator, after resetting
        // wordOnePlayIcon and wordFourPlayIcon.
        wordThreeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordOnePlayIcon.setImageResource(DrawableIds.playIcon);
                wordFourPlayIcon.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(3)).getAudio_0();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(3)).audio0url + "&filename=" + ((Word) wordList.get(3)).getAudio_0());

                }
                playWordAudio(file0, wordTwoSpeakerIcon);
            }
        });
        // This group uses audio_2 and audio2url instead. The icon and the phonetic text of the
        // same row play the same entry and flip the same icon, so wordOnePlayButton and
        // wordOnePhonetic both drive entry 1 on wordOnePlayButton.
        wordOnePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordTwoPlayIcon.setImageResource(DrawableIds.playIcon);
                wordThreePlayIcon.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(1)).getAudio_2();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(1)).audio2url + "&filename=" + ((Word) wordList.get(1)).getAudio_2());

                }
                playWordAudio(file0, wordOnePlayButton);

            }
        });
        // Plays entry 2's audio_2 clip on wordTwoPlayIcon. The wordTwoPhonetic handler below does
        // exactly the same, so change both together.
        wordTwoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordOnePlayButton.setImageResource(DrawableIds.playIcon);
                wordThreePlayIcon.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(2)).getAudio_2();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(2)).audio2url + "&filename=" + ((Word) wordList.get(2)).getAudio_2());

                }
                playWordAudio(file0, wordTwoPlayIcon);

            }
        });
        // Plays entry 3's audio_2 clip on wordThreePlayIcon. It is mirrored by the
        // wordThreePhonetic handler.
        wordThreePlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordTwoPlayIcon.setImageResource(DrawableIds.playIcon);
                wordOnePlayButton.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(3)).getAudio_2();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(3)).audio2url + "&filename=" + ((Word) wordList.get(3)).getAudio_2());

                }
                playWordAudio(file0, wordThreePlayIcon);

            }
        });
        // Same behaviour as the wordOnePlayButton handler, so tapping the phonetic text and
        // tapping its icon are interchangeable.
        wordOnePhonetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordTwoPlayIcon.setImageResource(DrawableIds.playIcon);
                wordThreePlayIcon.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(1)).getAudio_2();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(1)).audio2url + "&filename=" + ((Word) wordList.get(1)).getAudio_2());

                }
                playWordAudio(file0, wordOnePlayButton);

            }
        });
        wordTwoPhonetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordOnePlayButton.setImageResource(DrawableIds.playIcon);
                wordThreePlayIcon.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(2)).getAudio_2();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(2)).audio2url + "&filename=" + ((Word) wordList.get(2)).getAudio_2());

                }
                playWordAudio(file0, wordTwoPlayIcon);

            }
        });
        wordThreePhonetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordTwoPlayIcon.setImageResource(DrawableIds.playIcon);
                wordOnePlayButton.setImageResource(DrawableIds.playIcon);
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(3)).getAudio_2();
                boolean cached = new File(file0).exists();
                if (!cached) {
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(3)).audio2url + "&filename=" + ((Word) wordList.get(3)).getAudio_2());

                }
                playWordAudio(file0, wordThreePlayIcon);
            }
        });

        // Serializes the whole list, entry 0 included, back to JSON under the same "datas" key
        // this activity reads. The next screen therefore receives data in the same format.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoMainActivity.this, DoReadMainActivity.class);
                intent.putExtra("datas", JsonUtils.toJson(wordList));
                startActivity(intent);
            }
        });

        // Hides the thumbnail at once but swaps the overlay for the VideoView only in a task that
        // runs 2000 ms later. Playback then starts from the prepared callback set inside that
        // task. The task returns early if the activity is no longer alive by then.
        videoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayButton.setVisibility(View.GONE);
                // Created inside a click handler, which runs on the main thread, so the delayed
                // task also runs there, where view changes are allowed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 2秒后重新显示videoView
                        if(!AppUtils.isActivityAlive(DoMainActivity.this)){
                            return;
                        }
                        DoMainActivity.this.videoLayout.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE); // 显示videoView
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                videoView.start();
                                videoView.requestFocus();
                                videoController.show();
                            }
                        });
                    }
                }, 2000); // 2秒延迟



            }
        });

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(DoMainActivity.this, binding.titleBar.rootView);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Every field assigned below comes from this binding. setListener, onCreate's body and
        // initImmersionBar all dereference these fields, so this inflation has to happen first.
        binding = VideoPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        scrollView = binding.scrollView;
        meaningContainer = binding.footerLayout;
        readButton = binding.actionButton;
        videoPlayButton = binding.thumbImage;
        videoLayout = binding.headerLayout;
        // closeButton and titleText come from the nested title bar binding; all the other fields
        // come from the page binding itself.
        closeButton = binding.titleBar.firstLayout;
        wordOnePlayButton = binding.backIcon;
        wordOnePhonetic = binding.titleText;
        wordTwoPlayIcon = binding.shareIcon;
        wordTwoPhonetic = binding.subtitleText;
        wordThreePlayIcon = binding.moreIcon;
        wordOnePlayIcon = binding.coverImage;
        wordFourPlayIcon = binding.playIcon;
        wordThreePhonetic = binding.durationText;
        wordTwoRow = binding.infoLayout;
        wordFourRow = binding.contentLayout;
        videoView = binding.videoView;
        titleText = binding.titleBar.secondTextView;

        wordOneEnglish = binding.authorText;
        wordTwoEnglish = binding.timeText;
        wordThreeEnglish = binding.countText;
        wordOneAudioButton = binding.bottomLayout;
        wordOneRow = binding.progressLayout;
        wordThreeRow = binding.listLayout;
        wordTwoSpeakerIcon = binding.pauseIcon;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lines after this use view fields, so injectView must already have assigned them by
        // the time super.onCreate returns. The method stops here when isActivityValid reports
        // false.
        if(!this.isActivityValid() ){
            return;
        }
        closeButton.setVisibility(View.VISIBLE);
        titleText.setText("跟我学");
        // Returns whatever JsonUtils.parseList yields for the extra; the next check treats null
        // and an empty list the same way.
        wordList = JsonUtils.parseList(this.getIntent().getStringExtra("datas"),Word.class);
        // A missing or empty list shows a toast and finishes the activity. The height adjustments
        // at the end of the method are still posted, because they sit outside this branch.
        if(wordList==null || wordList.size()<=0){
            ToastUtil.show("数据初始化失败");
            finish();
        }else {
            // The list size decides which rows are filled. Size 2 fills only entry 1 and hides
            // wordOneRow and wordThreeRow. Size 3 fills entries 1 and 2, and size 4 fills all
            // three. Any other size skips all three branches and leaves the rows as the layout
            // defines them.
            if(wordList.size()==2){
                wordOneEnglish.setText(((Word) wordList.get(1)).getEn());
                wordOneRow.setVisibility(View.GONE);
                wordThreeRow.setVisibility(View.GONE);
                // The phonetic strings are parsed as HTML, so any markup in them is rendered as
                // styled text rather than shown literally.
                wordOnePhonetic.setText(Html.fromHtml(((Word) wordList.get(1)).getPhonetic()));
            }else if(wordList.size()==3){
                wordOneEnglish.setText(((Word) wordList.get(1)).getEn());
                wordTwoEnglish.setText(((Word) wordList.get(2)).getEn());
                wordOnePhonetic.setText(Html.fromHtml(((Word) wordList.get(1)).getPhonetic()));
                wordTwoPhonetic.setText(Html.fromHtml(((Word) wordList.get(2)).getPhonetic()));
                wordTwoRow.setVisibility(View.VISIBLE);
                wordThreeRow.setVisibility(View.GONE);
            }else if(wordList.size()==4){
                wordOneEnglish.setText(((Word) wordList.get(1)).getEn());
                wordTwoEnglish.setText(((Word) wordList.get(2)).getEn());
                wordThreeEnglish.setText(((Word) wordList.get(3)).getEn());
                wordOnePhonetic.setText(Html.fromHtml(((Word) wordList.get(1)).getPhonetic()));
                wordTwoPhonetic.setText(Html.fromHtml(((Word) wordList.get(2)).getPhonetic()));
                wordThreePhonetic.setText(Html.fromHtml(((Word) wordList.get(3)).getPhonetic()));
                wordTwoRow.setVisibility(View.VISIBLE);
                wordFourRow.setVisibility(View.VISIBLE);
            }
            // Entry 0's Chinese meaning is split on CRLF, and each piece becomes its own bullet
            // TextView appended to meaningContainer. Text with no CRLF yields a single bullet.
            String[] texts = ((Word) wordList.get(0)).getZh().split("\r\n");
            for(String text:texts){
                // 动态创建 TextView
                TextView textView = new TextView(DoMainActivity.this);
                textView.setTextColor(Color.DKGRAY); // 设置文本颜色为深灰色
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Each side gets a 2 dp margin, converted to pixels for the device; at a density
                // of 2 that is 4 px.
                layoutParams.setMargins(
                        DensityUtil2.dpToPx(DoMainActivity.this, 2.0F),
                        DensityUtil2.dpToPx(DoMainActivity.this, 2.0F),
                        DensityUtil2.dpToPx(DoMainActivity.this, 2.0F),
                        DensityUtil2.dpToPx(DoMainActivity.this, 2.0F)
                );
                textView.setLayoutParams(layoutParams); // 设置 LayoutParams
                textView.setText(Html.fromHtml("•" + text));
                meaningContainer.addView(textView);
            }
            // The video is set up only when entry 0 has a video name. Otherwise no controller is
            // created and the VideoView gets no path.
            if(((Word) wordList.get(0)).getVideo()!=null){
                // 准备 VideoView 和 MediaController
                videoController = new MediaController(DoMainActivity.this);
                videoController.setAnchorView(videoView);
                videoView.setMediaController(videoController);
                // Uses the same cache-or-proxy choice as the audio handlers, but with videourl and
                // the video file name.
                String file0 = MyApplication.cacheDir + myuser.userId + "_" + ((Word) wordList.get(0)).getVideo();
                boolean cached = new File(file0).exists();
                if(!cached){
                    file0 = MyApplication.getProxyServer().getProxyUrl(((Word) wordList.get(0)).videourl+"&filename="+((Word) wordList.get(0)).getVideo());

                }
                // 设置视频资源
                videoView.setVideoPath(file0);
                // If entry 0's English text contains any of these five substrings, the video is
                // shown inline straight away. Otherwise the thumbnail overlay stays and the
                // VideoView stays hidden until videoPlayButton is tapped.
                if (((Word) wordList.get(0)).getEn().contains("eɪ") || ((Word) wordList.get(0)).getEn().contains("au") || ((Word) wordList.get(0)).getEn().contains("uə") || ((Word) wordList.get(0)).getEn().contains("tr") || ((Word) wordList.get(0)).getEn().contains("ts")) {
                    videoLayout.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // Starting and then pausing at once leaves the video loaded and paused near
                    // its start, with the controller visible, instead of playing through.
                    // Scrolling to 0,0 keeps the top of the page in view.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            videoView.start();
                            videoView.requestFocus();
                            videoView.pause();
                            videoController.show();

                            scrollView.scrollTo(0, 0); // 滚动到顶部
                        }
                    });
                    // When playback ends, the controller is shown again. The alive check skips
                    // this UI work once the activity is finishing or gone.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // 播放完成后的操作
                            if(!AppUtils.isActivityAlive(DoMainActivity.this)){
                                return;
                            }
                            videoController.show();
                        }
                    });
                }else {
                    videoLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    // 设置播放完成监听器
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // 播放完成后的操作
                            if(!AppUtils.isActivityAlive(DoMainActivity.this)){
                                return;
                            }
                            videoController.show();
                            videoView.setVisibility(View.GONE);
                            videoPlayButton.setVisibility(View.VISIBLE);
                            videoLayout.setVisibility(View.VISIBLE);

                        }
                    });
                }

            }
        }


        // Posted so it runs after the view is attached. It sets the VideoView height in pixels to
        // a quarter of the application's position value; for example, position 2000 gives 500.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                float DENSITY = getResources().getDisplayMetrics().density;
                int position =  MyApplication.getInstance().position;
                int height = position / 4;
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = height;
                videoView.setLayoutParams(params);
            }
        });

        // Uses the same quarter-of-position height for the overlay, so the thumbnail area and the
        // video occupy the same space when they swap.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                float DENSITY = getResources().getDisplayMetrics().density;
                int position =  MyApplication.getInstance().position;
                int height = position / 4;
                ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
                params.height = height;
                videoLayout.setLayoutParams(params);
            }
        });

    }
    /**
     * Plays audioUrl, which is either a local cached path or a proxy URL, on the shared player.
     * imageView is used as its indicator: the pause image while playing and the play image after
     * completion.
     */
    private void playWordAudio(String audioUrl, ImageView imageView) {
        // The first call creates the player. Later calls reset the same instance, which stops any
        // clip in progress, so only one clip plays at a time.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();


            try {
                // setDataSource may throw IOException. The catch below only prints it, so the clip
                // does not play and the icon keeps its current image.
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        imageView.setImageResource(DrawableIds.pauseIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the activity is gone, so the icon is updated
                        // only while the activity is alive.
                        if(!AppUtils.isActivityAlive(DoMainActivity.this)){
                            return;
                        }
                        imageView.setImageResource(DrawableIds.playIcon);
                    }
                });
                // Returning false makes MediaPlayer call the completion listener after an error,
                // which puts the icon back to the play image.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to the idle state, which setDataSource requires. The
                // listeners are installed again so that they refer to this call's imageView
                // instead of the previous one.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        imageView.setImageResource(DrawableIds.pauseIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(!AppUtils.isActivityAlive(DoMainActivity.this)){
                            return;
                        }
                        imageView.setImageResource(DrawableIds.playIcon);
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

    @Override
    public void onDestroy() {
        // Releases the native player before the base teardown. Setting the field to null means any
        // later playWordAudio call would build a fresh player rather than touch the released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
