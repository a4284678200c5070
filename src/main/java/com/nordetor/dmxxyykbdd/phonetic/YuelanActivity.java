/*
 * Plays one video whose path or URL arrives in the "yulanvideo" extra, inside a VideoView sized to
 * a quarter of the screen width. When playback ends, the video is hidden and a replay image and an
 * overlay are shown. Tapping the image shows the video again two seconds later and starts it once
 * the player is prepared. The phonetic button reopens PhoneticMainActivity and finishes this
 * screen, and the close layout just finishes it.
 */
package com.nordetor.dmxxyykbdd.phonetic;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.download.util.AppUtils;

import app.ui.binding.ToolbarHeaderBinding;
import app.ui.binding.VideoDetailBinding;

import immersion.StatusBarUtil;

public class YuelanActivity extends BaseActivity {
    public LinearLayout closeLayout;
    public LinearLayout overlayLayout;
    public Button phoneticButton;
    public ImageView replayImage;
    public VideoView videoView;//视频
    public MediaController mediaController;//控制条
    public TextView titleText;
    public VideoDetailBinding binding;

    @Override
    public void injectView() {
        super.injectView();
        binding = VideoDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        ToolbarHeaderBinding toolbarBinding = binding.titleBar;
        closeLayout = toolbarBinding.firstLayout;
        overlayLayout = binding.infoLayout;
        titleText = toolbarBinding.secondTextView;
        phoneticButton = binding.phoneticButton;
        replayImage = binding.coverImage;
        videoView = binding.videoView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        // An invalid activity returns before this point, so these views have been bound by
        // injectView.
        closeLayout.setVisibility(View.VISIBLE);
        titleText.setText("国际音标");
        mediaController = new MediaController(this);
        // Anchoring the controller to the VideoView places its bar over the video.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty path leaves the VideoView with no source.
            String videoPath = intent.getExtras().getString("yulanvideo");
            if (videoPath != null && !videoPath.equals("")) {
                videoView.setVideoPath(videoPath);
            }
        }

        // The completion callback can arrive after the activity has finished, so it checks that
        // the activity is still alive before it touches the views.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (!AppUtils.isActivityAlive(YuelanActivity.this)){
                    return;
                }
                mediaController.show();
                videoView.setVisibility(View.GONE);
                replayImage.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
            }
        });

        // Posting defers the resize until the view is attached and has layout params. The height
        // is screenWidth / 4, so a width of 1080 gives 270 px; the overlay and the video get the
        // same height.
        overlayLayout.post(new Runnable() {
            @Override
            public void run() {
                float widthPixel = getResources().getDisplayMetrics().density;
                int imgheight = (int) (MyApplication.getInstance().screenWidth / 4);
                ViewGroup.LayoutParams layoutParams = overlayLayout.getLayoutParams();
                layoutParams.height = imgheight;
                overlayLayout.setLayoutParams(layoutParams);

            }
        });

        videoView.post(new Runnable() {
            @Override
            public void run() {
                float widthPixel = getResources().getDisplayMetrics().density;
                int imgheight = (int) (MyApplication.getInstance().screenWidth / 4);
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.height = imgheight;
                videoView.setLayoutParams(layoutParams);

            }
        });

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.titleBar.titleBarLayout);
    }

    @Override
    public void setListener() {
        super.setListener();
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phoneticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YuelanActivity.this, PhoneticMainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        replayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayImage.setVisibility(View.GONE);
                // The Handler is bound to the main looper because the click callback runs on the
                // main thread. The alive check below covers the activity finishing during the
                // two-second delay.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!AppUtils.isActivityAlive(YuelanActivity.this)){
                            return;
                        }
                        overlayLayout.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // start() is called only when the player reports it is prepared after this
                        // listener is set. Tapping the image again replaces the listener rather
                        // than adding another one.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                videoView.start();
                                videoView.requestFocus();
                            }
                        });
                    }
                }, 2 * 1000);//延时2s执行run方法中的代码

            }
        });
    }
}
