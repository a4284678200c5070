/*
 * Shows a list of spoken exercises taken from a JSON word list passed in the launching intent, and
 * plays each exercise's audio when its row is tapped. onCreate parses the "datas" extra, keeps the
 * type "3" exercises of the first word, and hands them to ExerciseAdapter, which binds each row's
 * question text and a click handler. The handler picks a local recording or a proxied stream URL
 * and goes through playIn to playAudio. playAudio drives one shared MediaPlayer field and swaps
 * the row's sound icon as playback starts and ends, and onDestroy releases that player.
 */
package com.nordetor.dmxxyykbdd.phonetic;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.word.Word;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;

import json.JsonUtils;
import app.dialog.ToastUtil;
import app.ui.binding.ListScrollBinding;
import app.ui.binding.ToolbarHeaderBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import immersion.StatusBarUtil;

public class DoSayFastActivity extends BaseActivity {

    public ListScrollBinding binding;
    /**
     * Created on the first tap and reused for every later tap; null before that and again after
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public LinearLayout backLayout;
    public TextView titleView;
    public ListViewForScrollView listView;
    public Button homeButton;

    @Override
    public void injectView() {
        super.injectView();

        // The binding is kept in a field because initImmersionBar reads its title bar.
        binding = ListScrollBinding.inflate(getLayoutInflater());
        //设置布局入口
        setContentView(binding.getRootView());
        ToolbarHeaderBinding toolbarHeaderBinding = binding.titleBar;

        // onCreate uses these views right after super.onCreate returns, so they must be assigned
        // by then.
        backLayout = toolbarHeaderBinding.firstLayout;
        homeButton = binding.submitButton;
        titleView = toolbarHeaderBinding.secondTextView;
        listView = binding.listView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.titleBar.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup when the base class reports the activity as not valid, before any view is
        // configured.
        if (!isActivityValid()) return;

        backLayout.setVisibility(View.VISIBLE);
        titleView.setText("看谁说的快");

        //获取数据
        Intent intent = getIntent();
        String datas = intent.getStringExtra("datas");
        List<Word> words = JsonUtils.parseList(datas, Word.class);
        // A null or empty parse result leaves nothing to show, so the user is told and the
        // activity closes.
        if (words != null && words.size() > 0) {
            List<Word.ExercisesBean> beans = new ArrayList<>();
            // Only the first word's exercises are used and any further words are ignored. For
            // example, exercises of types "1", "3", "3" give the adapter the two type "3" entries
            // in their original order.
            if (words.get(0).getExercises() != null && words.get(0).getExercises().size() > 0) {
                for (int i = 0; i < words.get(0).getExercises().size(); i++) {
                    if (words.get(0).getExercises().get(i).getType().equals("3")) {
                        beans.add(words.get(0).getExercises().get(i));
                    }
                }
            }

            ExerciseAdapter adapter = new ExerciseAdapter(this, beans);
            listView.setAdapter(adapter);
        } else {
            ToastUtil.show("数据初始化失败");
            finish();
        }

        // This line also runs on the failure path, after finish() has been called.
        homeButton.setText("回到主页");
    }

    @Override
    public void setListener() {
        super.setListener();

        //返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //回到主页
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main screen as a new activity without finishing this one.
                Intent website = new Intent(DoSayFastActivity.this, PhoneticMainActivity.class);
                startActivity(website);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releasing frees the native player, and setting the field to null makes it mean "no
        // player" again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public class ExerciseAdapter extends BaseListAdapter {

        public ExerciseAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply list positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holderRef;
            // A row is inflated and its views cached in a ViewHolder tag only once; a recycled row
            // gets its holder back from the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_say_fast, parent, false);
                TextView questionText = convertView.findViewById(ResourceIds.question_text);
                ImageView soundIcon = convertView.findViewById(ResourceIds.sound_icon);
                LinearLayout rowLayout = convertView.findViewById(ResourceIds.row_layout);
                holderRef = new ViewHolder(questionText, soundIcon, rowLayout);
                convertView.setTag(holderRef);
            } else {
                holderRef = (ViewHolder) convertView.getTag();
            }

            Word.ExercisesBean exercise = (Word.ExercisesBean) datas.get(position);
            holderRef.questionText.setText(exercise.getQuestion());
            // The listener is replaced on every bind, so a recycled row plays the exercise it
            // shows now, not the one it held before.
            holderRef.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // prefer the locally stored recording, else stream through the cache proxy
                    String mediaPath = MyApplication.mediaBaseUrl + myuser.userId + "_" + exercise.getMedia();
                    File audioFile = new File(mediaPath);
                    if (!audioFile.exists()) {
                        // Without a local copy, the exercise's media URL with "&filename=" and the
                        // media name appended is passed through the application's proxy, which
                        // returns the URL that is actually played.
                        mediaPath = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename="+exercise.getMedia());
                    }
                    playIn(DoSayFastActivity.this, mediaPath, holderRef.soundIcon);
                }
            });

            return convertView;
        }
    }

    /**
     * Caches a row's three views so getView avoids repeated findViewById lookups.
     */
    public static class ViewHolder {
        public TextView questionText;
        public ImageView soundIcon;
        public LinearLayout rowLayout;

        public ViewHolder(TextView questionText, ImageView soundIcon, LinearLayout rowLayout) {
            this.questionText = questionText;
            this.soundIcon = soundIcon;
            this.rowLayout = rowLayout;
        }
    }

    private void playAudio(String url, ImageView soundIcon) {
        // The first call builds the player. Later calls take the else branch and reset the same
        // instance to idle, which MediaPlayer requires before setDataSource can be called again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                // Preparation is asynchronous, so starting playback and showing the playing icon
                // wait for onPrepared.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        soundIcon.setImageResource(DrawableIds.sound_playing);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Completion can arrive after the screen is gone, so the icon is changed
                        // only while the activity is alive.
                        if (!AppUtils.isActivityAlive(DoSayFastActivity.this)) return;

                        soundIcon.setImageResource(DrawableIds.sound_stopped);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false makes MediaPlayer call the completion listener after an
                        // error, so the icon goes back to stopped.
                        return false;
                    }
                });
            } catch (IOException e) {
                // A data source that cannot be set is only logged; nothing plays and the icon is
                // left as it was.
                e.printStackTrace();
            }

        } else {
            // Stops any clip that is still playing or preparing, so only one clip sounds at a
            // time.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {

                        mediaPlayer.start();
                        soundIcon.setImageResource(DrawableIds.sound_playing);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!AppUtils.isActivityAlive(DoSayFastActivity.this)) return;
                        soundIcon.setImageResource(DrawableIds.sound_stopped);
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
     * The adapter's click handler calls this static method, which forwards to the activity's
     * private playAudio.
     */
    public static void playIn(DoSayFastActivity activity, String url, ImageView icon) {
        activity.playAudio(url, icon);
    }


}
