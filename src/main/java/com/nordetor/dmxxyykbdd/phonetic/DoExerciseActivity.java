/*
 * Runs a multiple-choice practice screen built from a JSON list of words passed in the launching
 * intent, keeping only the first word's exercises whose type is "4" and showing them one at a
 * time. showExercise turns the current exercise's line-separated items and notes into option
 * models, marks the option at the answer index as correct, and hands them to ExerciseAdapter,
 * which draws right or wrong icons once the exercise is flagged submitted. The next button
 * advances currentIndex; after the last exercise it opens DoSayFastActivity with the same words if
 * the first word has a type "3" exercise, otherwise PhoneticMainActivity. One MediaPlayer field is
 * shared by every audio tap and released in onDestroy.
 */
package com.nordetor.dmxxyykbdd.phonetic;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.word.Word;

import app.ui.binding.ScrollFormBinding;
import exercise.ExerciseOption;
import immersion.StatusBarUtil;
import json.JsonUtils;
import app.dialog.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DoExerciseActivity extends BaseActivity {
    public ScrollFormBinding binding;

    /**
     * Created lazily by the first playAudio call and reused after that through reset; onDestroy
     * releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so it depends on injectView having inflated the layout before this runs.
        StatusBarUtil.setTitleBar(this,binding.toolbar.rootView);
    }
    @Override
    public void initView() {
        super.initView();
    }
    @Override
    public void injectView() {
        super.injectView();
        binding=ScrollFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Maps the bound views onto the public fields that onCreate, the listeners and the adapter
        // use, so a layout change only needs these assignments updated.
        backButton=binding.toolbar.firstLayout;
        tiTextView=binding.textView;
        audioButton=binding.imageView;
        titleTextView=binding.toolbar.secondTextView;
        nextButton=binding.button;
        listView=binding.listView;
    }
    public ImageView audioButton;
    public Button nextButton;
    public LinearLayout backButton;
    public TextView tiTextView,titleTextView;
    public ListViewForScrollView listView;
    /**
     * Parsed from the "datas" extra; only element 0 supplies exercises, but the whole list is
     * forwarded to DoSayFastActivity.
     */
    public List words;
    /**
     * Holds the type "4" exercises in their original order; currentIndex counts positions in this
     * list.
     */
    public List exerciseList;
    public Word.ExercisesBean currentExercise;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isActivityValid()){
            return;
        }
        backButton.setVisibility(View.VISIBLE);
        titleTextView.setText("练一练");
        String datas = getIntent().getStringExtra("datas");
        words = JsonUtils.parseList(datas, Word.class);
        // A null or empty parse result ends the screen here, because everything below reads
        // words.get(0).
        if(words==null || words.size()<=0){
            ToastUtil.show("数据初始化失败");
            finish();
            return;
        }
        exerciseList = new ArrayList<Word.ExercisesBean>();
        // Filters by type, e.g. exercise types 3, 4, 4 yield two entries at indexes 0 and 1.
        if(((Word) words.get(0)).getExercises()!=null && ((Word) words.get(0)).getExercises().size()>0){
            for (int i = 0; i < ((Word) words.get(0)).getExercises().size(); i++) {
                if(((Word.ExercisesBean) ((Word) words.get(0)).getExercises().get(i)).getType().equals("4")){
                    exerciseList.add((Word.ExercisesBean) ((Word) words.get(0)).getExercises().get(i));
                }
            }
        }
        // With no matching exercise nothing is shown, and the next button does nothing, since
        // currentIndex 0 is neither below nor equal to size - 1 = -1.
        if(exerciseList.size()>0){
            showExercise(0);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops a clip from the current question and restores the idle icon before the
                // next question is shown.
                if(mediaPlayer!=null){
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.pause();
                        audioButton.setImageResource(DrawableIds.audio_idle);
                    }
                }
                // With three exercises, taps at indexes 0 and 1 advance; at index 2 the else
                // branch opens the following screen.
                if(currentIndex<exerciseList.size()-1){
                    currentIndex+=1;
                    showExercise(currentIndex);
                }else{
                    //最后一次
                    if(currentIndex==exerciseList.size()-1){
                        Intent intent;
                        // isSpeakingExercise was set by showExercise when the last exercise was
                        // displayed.
                        if(isSpeakingExercise){
                            intent = new Intent(DoExerciseActivity.this, DoSayFastActivity.class);
                            intent.putExtra("datas", JsonUtils.toJson(words));
                        }else{
                            //回到主页
                            intent=new Intent(DoExerciseActivity.this, PhoneticMainActivity.class);
                        }
                        // finish() is not called, so this screen stays beneath the one just
                        // started.
                        startActivity(intent);
                    }
                }
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放
                String mediafilePath = MyApplication.cachePath+myuser.userId+"_"+currentExercise.getMedia();
                File mediafile = new File(mediafilePath);
                String playpath;
                if(mediafile.exists()){
                    //本地
                    playpath = mediafilePath;
                }else{
                    playpath = MyApplication.getInstance().getProxyUrl(currentExercise.mediaurl+"&filename="+currentExercise.getMedia());
                }
                playAudio(playpath,audioButton);
            }
        });
    }
    public int currentIndex = 0;
    public boolean isSpeakingExercise;
    public void showExercise(int position){
        // Assigned here as well so the index matches the shown exercise when called from onCreate.
        currentIndex = position;
        currentExercise = (Word.ExercisesBean) exerciseList.get(position);
        List optionList = new ArrayList<ExerciseOption>();
        tiTextView.setText(currentExercise.getQuestion());
        // Each "\r\n"-separated line of items becomes one option, in order.
        String[] options = currentExercise.getItems().split("\r\n");
        String[] notes;
        // Notes use "\r\n" as the separator when present, otherwise "&nbsp;". For example,
        // "x&nbsp;y" gives notes "x" and "y" for options 0 and 1.
        if(currentExercise.notes.contains("\r\n")){
            notes = currentExercise.notes.split("\r\n");
        }else{
            notes = currentExercise.notes.split("&nbsp;");
        }
        // The option count comes from items alone: options without a matching note keep no note,
        // and surplus notes are ignored.
        for (int i = 0; i < options.length; i++) {
            ExerciseOption exerciseOption = new ExerciseOption();
            exerciseOption.setText(options[i]);
            if(i<notes.length){
                exerciseOption.setNote(notes[i]);
            }
            // The answer is a zero-based index string, e.g. answer "2" marks the third option as
            // correct.
            if(i==Integer.parseInt(currentExercise.getAnswer())){
                exerciseOption.setCorrect(true);
            }
            exerciseOption.setSubmitted(false);
            optionList.add(exerciseOption);
        }
        // The audio button appears only when the exercise names a non-empty media file.
        if(currentExercise.getMedia()!=null && currentExercise.getMedia().length()>0){
            audioButton.setVisibility(View.VISIBLE);
        }else{
            audioButton.setVisibility(View.GONE);
        }
        if(currentIndex==exerciseList.size()-1){
            //最后一次
            isSpeakingExercise=false;
            // Scans all of the first word's exercises, not just exerciseList, for a type "3"
            // exercise; if one exists the button keeps its text and leads to the speaking screen.
            if(((Word) words.get(0)).getExercises()!=null && ((Word) words.get(0)).getExercises().size()>0){
                for (int i = 0; i < ((Word) words.get(0)).getExercises().size(); i++) {
                    if(((Word.ExercisesBean) ((Word) words.get(0)).getExercises().get(i)).getType().equals("3")){
                        isSpeakingExercise = true;
                        break;
                    }
                }
            }
            if(!isSpeakingExercise){
                nextButton.setText("回到主页");
            }
        }
        // A new adapter per exercise; the field is kept so the option click handler can refresh
        // it.
        adapter = new ExerciseAdapter(this, optionList);
        listView.setAdapter(adapter);
    }
    public ExerciseAdapter adapter;
    /**
     * Renders one row per ExerciseOption and turns a tap on a row into a submission of the current
     * exercise.
     */
    public class ExerciseAdapter extends BaseListAdapter{
        public ExerciseAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches the row's views only for a new row; recycled rows take their
            // holder from the tag.
            if(convertView==null){
                convertView = layoutInflater.inflate(LayoutIds.item_exercise_option, parent, false);
                TextView itemText = (TextView) convertView.findViewById(ResourceIds.item_text);
                TextView itemNoteTextView = (TextView) convertView.findViewById(ResourceIds.item_note);
                ImageView statusView = (ImageView) convertView.findViewById(ResourceIds.status_icon);
                LinearLayout linearLayout = (LinearLayout) convertView.findViewById(ResourceIds.option_layout);
                LinearLayout answerlayout = (LinearLayout) convertView.findViewById(ResourceIds.answer_layout);
                viewHolder = new ViewHolder(linearLayout, answerlayout, itemText, itemNoteTextView, statusView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ExerciseOption exerciseOption = (ExerciseOption) datas.get(position);
            String text, note;
            // Null or empty text becomes "", and the trimmed text is rendered as HTML so items may
            // contain markup.
            if(!TextUtils.isEmpty(exerciseOption.getText())){
                text = exerciseOption.getText().trim();
            }else{
                text = "";
            }
            if(!TextUtils.isEmpty(exerciseOption.getNote())){
                note = exerciseOption.getNote().trim();
            }else{
                note = "";
            }
            viewHolder.itemText.setText(Html.fromHtml(text));
            viewHolder.noteText.setText(Html.fromHtml(note));
            // Before submission notes and the answer area are hidden. Afterwards every note shows,
            // a tapped option gets a right or wrong icon, an untapped correct option gets the
            // right icon, and other untapped options keep their space with an invisible answer
            // area.
            if(currentExercise.getIf_submited()){
                //提交
                viewHolder.noteText.setVisibility(View.VISIBLE);
                if(exerciseOption.isSubmitted()){
                    //已经提交
                    if(exerciseOption.isCorrect()){
                        //正确
                        viewHolder.statusIcon.setImageResource(DrawableIds.answer_right);
                    }else{
                        viewHolder.statusIcon.setImageResource(DrawableIds2.answer_wrong);
                    }
                    viewHolder.answerLayout.setVisibility(View.VISIBLE);
                }else{
                    //没有提交
                    if(exerciseOption.isCorrect()){
                        viewHolder.statusIcon.setImageResource(DrawableIds.answer_right);
                        viewHolder.answerLayout.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.answerLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }else{
                //没有提交
                viewHolder.noteText.setVisibility(View.GONE);
                viewHolder.answerLayout.setVisibility(View.GONE);
            }
            // Tapping any row submits it; later taps on other rows are also marked submitted, so
            // several rows can show icons.
            viewHolder.optionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exerciseOption.setSubmitted(true);
                    currentExercise.setIf_submited(true);
                    if(exerciseOption.isCorrect()){
                        playRightAudio();
                    }else{
                        playErrorAudio();
                    }
                    // Redraws every row so all of them switch to the submitted display rules,
                    // including revealing the correct answer.
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the item id.
            return position;
        }
    }
    /**
     * Caches a row's views so getView avoids repeated findViewById on recycled rows.
     */
    public static class ViewHolder{
        public ViewHolder(LinearLayout optionLayout, LinearLayout answerLayout, TextView itemText, TextView noteText, ImageView statusIcon) {
            this.optionLayout = optionLayout;
            this.answerLayout = answerLayout;
            this.itemText = itemText;
            this.noteText = noteText;
            this.statusIcon = statusIcon;
        }
        public LinearLayout optionLayout,answerLayout;
        public TextView itemText,noteText;
        public ImageView statusIcon;
    }
    /**
     * Plays a local path or URL asynchronously, switching the given icon to playing once prepared
     * and back to idle on completion.
     */
    public final void playAudio(String path,ImageView imageView){
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                // prepareAsync returns at once; playback starts only in onPrepared.
                mediaPlayer.prepareAsync();//设置播放器异步准备
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        imageView.setImageResource(DrawableIds.audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Skips touching the icon when the activity is no longer alive.
                        if(AppUtils.isActivityAlive(DoExerciseActivity.this)){
                            imageView.setImageResource(DrawableIds.audio_idle);
                        }else{
                            return;
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false makes MediaPlayer call the completion listener after an
                        // error, which puts the icon back to idle.
                        return false;
                    }
                });
            } catch (IOException e) {
                // A failed setDataSource is only printed, leaving the player unprepared and the
                // icon unchanged.
                e.printStackTrace();
            }
        }else{
            try {
                // reset stops any current clip and returns the player to the idle state, which
                // setDataSource requires before a new path.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();//设置播放器异步准备
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        imageView.setImageResource(DrawableIds.audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(AppUtils.isActivityAlive(DoExerciseActivity.this)){
                            imageView.setImageResource(DrawableIds.audio_idle);
                        }else{
                            return;
                        }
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
        if(mediaPlayer!=null){
            // Frees the player's native resources before the activity is torn down.
            mediaPlayer.release();
            mediaPlayer=null;
        }
        super.onDestroy();
    }
}
