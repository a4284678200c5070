/*
 * Shows one page of multiple-choice word exercises and plays the exercise audio. load() must run
 * before initData(), because initData() reads the exercise from the word that load() stored.
 * initData() splits the question and the options and fills the list through ListViewAdapter. The
 * first tap on an option locks the page, shows the second question line and marks the right and
 * wrong options. Audio comes from a per-user cache file, or from a proxy URL when that file is
 * absent, and plays through one static MediaPlayer shared by every instance; playerOwner records
 * which page used it last.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListPageBinding;
import immersion.StatusBarUtil;

public class WordExerciseType4Fragment extends BaseFragment {

    private ImageView play_iv;
    private TextView tv2;
    private ListPageBinding binding;
    private List<Word> wordArrayList;
    private Word nowword;
    private int pageCount;
    private int pagePosition;
    /**
     * False after initData(); the first tap on an option sets it to true. From then on, further
     * taps are ignored and getView draws the result icons.
     */
    private boolean	 if_submitted;
    /**
     * Static, so all pages of this fragment share one player; starting audio on one page takes the
     * player over from whatever another page was playing.
     */
    private static MediaPlayer mediaPlayer = null;
    /**
     * The page that last called playAudio. Only that page releases the shared player when its view
     * is destroyed.
     */
    private static WordExerciseType4Fragment playerOwner = null;
    private Word.ExercisesBean exercise;
    private int	 _index;
    private TextView title_tv;
    private ListViewAdapter listViewAdpater;
    private LinearLayout lf_ll;
    private Button yx_bt;
    private ListView listview;
    private TextView tv1;
    private LinearLayout iv_ll;
    private RelativeLayout yx_rl;
    /**
     * One option row: its HTML text, whether the user tapped it, and whether it is the correct
     * answer. initData sets all three, so the Boolean getters never unbox null there.
     */
    public class DataObj {
        private String item_;
        private Boolean if_select;
        private Boolean if_answer;

        private DataObj() {}

        public Boolean getIf_answer() {
            return if_answer;
        }

        public Boolean getIf_select() {
            return if_select;
        }

        public String getItem_() {
            return item_;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        public void setItem_(String item_) {
            this.item_ = item_;
        }
    }
    /**
     * Row holder kept in the row view's tag, so findViewById runs only when a row view is first
     * inflated.
     */
    public class TextViewTag {
        public TextView textView;
        public ImageView imageView;
        public TextViewTag(TextView textView, ImageView imageView) {
            super();
            this.textView = textView;
            this.imageView = imageView;
        }
    }
    public class ListViewAdapter extends BaseListAdapter{
        public ListViewAdapter(Context context, List<DataObj> list) {
            super(context, list);

        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextViewTag viewTag;
            // A new row is inflated only when the list has no recycled view to hand over;
            // otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.LIST_ITEM_LAYOUT, null);
                TextView textView = (TextView) convertView .findViewById(ResourceIds.ITEM_TEXT_ID);
                ImageView imageView = (ImageView) convertView .findViewById(ResourceIds.ITEM_IMAGE_ID);
                viewTag = new TextViewTag(textView, imageView);
                convertView.setTag(viewTag);
            } else {
                viewTag = (TextViewTag) convertView.getTag();
            }
            final DataObj dataObj = (DataObj) datas.get(position);
            viewTag.textView.setText(AppConfig.fromHtml(dataObj.getItem_()));
            // After submission, a tapped correct row shows the right icon and a tapped wrong row
            // shows the wrong icon. An untapped correct row also shows the right icon, so a wrong
            // pick still reveals the answer. Other rows use INVISIBLE, which keeps their space.
            if(if_submitted){
                if(dataObj.getIf_select()){
                    if(dataObj.getIf_answer()){
                        viewTag.imageView.setImageResource(DrawableIds.RIGHT_ICON);
                    }else{
                        viewTag.imageView.setImageResource(DrawableIds.WRONG_ICON);
                    }
                    viewTag.imageView.setVisibility(View.VISIBLE);
                }else{
                    if(dataObj.getIf_answer()){
                        viewTag.imageView.setImageResource(DrawableIds.RIGHT_ICON);
                        viewTag.imageView.setVisibility(View.VISIBLE);
                    }else{
                        viewTag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The listener is bound again on every getView call, so a recycled row view always
            // acts on the DataObj at its current position.
            viewTag.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only the first tap is scored; it marks its row, locks the page and picks the
                    // right or error sound from that row's answer flag.
                    if(!if_submitted){

                        dataObj.setIf_select(true);
                        if_submitted = true;
                        // Redrawing the list makes getView run again with if_submitted true, which
                        // draws the icons.
                        listViewAdpater.notifyDataSetChanged();
                        tv2.setVisibility(View.VISIBLE);

                        if(dataObj.getIf_answer()){
                            playRightAudio();
                        }else{
                            playErrorAudio();
                        }
                    }

                }

            });
            return convertView;
        }

    }

    @Override
    public void initView() {

        // The index is shown one-based, e.g. _index 0 with 10 words gives "单词练习1/10".
        title_tv.setText("单词练习"+(_index+1)+"/"+wordArrayList.size());


    }

    public void load(List<Word> wordArrayList,int index,int ex_index,int pagePosition,int pageCount) {

        this.wordArrayList = wordArrayList;
        this._index = index;
        // Selects which of the word's exercises this page shows; initData reads it from nowword's
        // exercise list.
        this.ex_index = ex_index;
        this.nowword = wordArrayList.get(index);

        this.pagePosition = pagePosition;
        this.pageCount = pageCount;

    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            //设置共同沉浸式样式
            StatusBarUtil.setTitleBar(getActivity(), binding.headerBinding.titleText);
        }
    }

    @Override
    public void initData() {
        if_submitted = false;
        exercise = (Word.ExercisesBean) nowword.getExercises().get(ex_index);

        // The caret is escaped because split takes a regex. "apple^苹果" gives the English "apple"
        // and the Chinese "苹果". "a^b^c" has three parts and falls to the else branch, so only "a"
        // is used and the Chinese line is empty.
        String[] questions = exercise.getQuestion().split("\\^");
        if(questions.length==2){
            exercise.setQuestion_en(questions[0]);
            exercise.setQuestion_zh(questions[1]);
            tv1.setText(AppConfig.fromHtml(exercise.getQuestion_en()));
            tv2.setText(AppConfig.fromHtml(exercise.getQuestion_zh()));
        }else{
            if(questions.length>0){
                exercise.setQuestion_en(questions[0]);
                exercise.setQuestion_zh("");
                tv1.setText(AppConfig.fromHtml(exercise.getQuestion_en()));
                tv2.setText(AppConfig.fromHtml(exercise.getQuestion_zh()));
            }
        }

        // Options are separated by CRLF, and the answer is a zero-based index. With
        // "cat\r\ndog\r\npig" and answer "1", dog is the correct row. An index outside the range
        // marks no row correct, and a non-numeric answer makes parseInt throw
        // NumberFormatException.
        String[] items = exercise.getItems().split("\r\n");
        int answer = Integer.parseInt(exercise.getAnswer());
        if(items.length>0){
            List<DataObj> data = new ArrayList<DataObj>();
            for(int i = 0;i<items.length;i++){
                DataObj datao = new DataObj();
                datao.setItem_(items[i]);
                datao.setIf_select(false);
                if(i==answer){
                    datao.setIf_answer(true);
                }else{
                    datao.setIf_answer(false);
                }
                data.add(datao);
            }
            listViewAdpater = new ListViewAdapter(getContext(), data);
            listview.setAdapter(listViewAdpater);

        }
        final Word.ExercisesBean e = exercise;
        // The play area is made visible only when the exercise names a media file; otherwise it
        // keeps its layout state.
        if(e.getMedia()!=null&&!e.getMedia().equals("")){
            iv_ll.setVisibility(View.VISIBLE);
        }

        // pagePosition is this page's position among pageCount pages; only the last page shows the footer that
        // leads to the game unit list.
        if(pagePosition==pageCount-1){
            // For example, with pageCount 5 only pagePosition 4 shows the footer.
            yx_rl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setListener() {

        iv_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cache file name joins the user id and the media name. If that file exists it
                // is played directly; otherwise the proxy URL is built from mediaurl with the file
                // name appended as a query parameter.
                String cachePath = MyApplication.cachePath+myuser.userId+"_"+exercise.getMedia();
                File file = new File(cachePath);

                String mediaPath = cachePath;
                if(!file.exists()){
                    mediaPath = MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());
                }
                playAudio(mediaPath);
            }

        });
        // The footer button opens the game unit list on top of the current activity.
        yx_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent teacherIntent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(teacherIntent);
            }
        });
        // The header's first area closes the whole host activity, not just this page.
        lf_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getActivity().finish();
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ListPageBinding.inflateAttached(inflater,container,false);

        lf_ll = binding.headerBinding.firstLayout;
        yx_rl = binding.footerLayout;
        yx_bt = binding.actionButton;
        listview = binding.listView;
        title_tv = binding.headerBinding.secondTextView;
        tv1 = binding.titleText;
        tv2 = binding.subtitleText;
        iv_ll = binding.bannerLayout;
        play_iv = binding.icon;
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding tells the delayed autoplay and the completion callback that the view no
        // longer exists.
        binding = null;
        // Another page may own the shared player by now, so this page releases it only when it was
        // the last one to play.
        if (mediaPlayer != null && playerOwner == this) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerOwner = null;
        }
    }
    private void playAudio(String url) {
        // Ownership is taken before playback so that onDestroyView of this page, and no other,
        // releases the player.
        playerOwner = this;
        // The first call creates the player. Later calls go through reset() so the same instance
        // can take a new source.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                // 设置数据源
                mediaPlayer.setDataSource(url);
                // 自动播放
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(DrawableIds.PLAYING_ICON);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Completion can arrive once the view is gone; the null binding marks
                        // that case and skips the icon update.
                        if(binding==null) return;
                        play_iv.setImageResource(DrawableIds.STOP_ICON);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                        // 返回false,或者不设置OnErrorListener,都会触发OnCompletionListener,反之则不会
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset() returns a used player to the idle state, which setDataSource requires;
                // it also stops any clip still playing.
                mediaPlayer.reset();
                // 设置数据源
                mediaPlayer.setDataSource(url);
                // 自动播放
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(DrawableIds.PLAYING_ICON);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Same guard as the first completion listener: skip the icon once the view
                        // is gone.
                        if(binding==null) return;
                        play_iv.setImageResource(DrawableIds.STOP_ICON);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                        // 返回false,或者不设置OnErrorListener,都会触发OnCompletionListener,反之则不会
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to the user, the exercise audio is queued to play
        // automatically.
        if (getUserVisibleHint()) {
            Handler handler0 = new Handler();
            Runnable runnable0 = new Runnable() {
                @Override
                public void run() {
                    // The hint can arrive before onCreateView or after onDestroyView, and exercise
                    // stays null until initData, so both are checked when the delayed task runs.
                    if(binding==null) return;
                    final Word.ExercisesBean e = exercise;
                    if(e!=null){
                        if(e.getMedia()!=null&&!e.getMedia().equals("")){
                            String cachePath = MyApplication.cachePath+myuser.userId+"_"+e.getMedia();
                            File file = new File(cachePath);

                            String mediaPath = cachePath;
                            if(!file.exists()){
                                mediaPath = MyApplication.getProxy().getProxyUrl(e.mediaurl+"&filename="+e.getMedia());
                            }
                            playAudio(mediaPath);
                        }
                    }
                }
            };
            // Playback starts half a second after the page becomes visible. A new Handler is
            // created on each visible hint, so each hint queues its own run.
            handler0.postDelayed(runnable0, 500);

        }
    }

}
