/*
 * Shows one picture-choice word exercise: a question with an optional blank, an optional audio
 * clip, and a grid of images of which exactly one is correct. load stores the word list and
 * position, initData parses the exercise's question and answer strings, and initView fills the
 * title, texts and image grid. A tap on a grid cell locks in the answer, recolours the grid, fills
 * the blank and plays a right or wrong sound. One MediaPlayer is static and shared by every
 * instance, and the fragment that last started playback owns it.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.binding.PhotoGridBinding;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WordExerciseType2Fragment extends BaseFragment {
    private int _index, pagePosition, pageCount;

    private List<Word> wordArrayList;
    private Word nowword;
    private Word.ExercisesBean exercise;

    private LinearLayout left_ll, iv_ll;
    private TextView title_tv;
    private Button yx_bt;
    private TextView tv2, tv3;
    private RelativeLayout yx_rl;
    private GridView gridView;
    private ImageView iv;
    private PhotoGridBinding binding;
    private ImageOptions imageOptions;


    /**
     * Shared by all instances, so starting audio in one page stops whatever another page was
     * playing.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Records which fragment last called playAudio; only that fragment releases the shared player
     * in onDestroyView.
     */
    private static WordExerciseType2Fragment playerOwner = null;

    private int answer_index = -1;//正确答案序号
    private String answer_word = "";//正确答案单词
    private int user_answer = -1;//用户选择序号，-1为未作答

    /**
     * The first call creates the player, and later calls reset and reuse it. Either way playback
     * starts only in onPrepared, after the asynchronous prepare finishes.
     */
    private void playAudio(String url) {
        playerOwner = this;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(url);

                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        // Switches the speaker icon to its playing image once the clip actually
                        // starts.
                        getImageView(WordExerciseType2Fragment.this).setImageResource(DrawableIds.ic_play);

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the view is destroyed; the null binding
                        // check skips the icon update in that case.
                        if (getBinding(WordExerciseType2Fragment.this) == null) return;
                        getImageView(WordExerciseType2Fragment.this).setImageResource(DrawableIds.ic_stop);
                    }
                });
                //播放错误回调
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false tells MediaPlayer the error was not handled, so it then
                        // calls the completion listener and the icon goes back to ic_stop.
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the reused player to its idle state, which setDataSource requires.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);

                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        getImageView(WordExerciseType2Fragment.this).setImageResource(DrawableIds.ic_play);

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (getBinding(WordExerciseType2Fragment.this) == null) return;
                        getImageView(WordExerciseType2Fragment.this).setImageResource(DrawableIds.ic_stop);
                    }
                });
                //播放错误回调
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept so that later callbacks can test for null to see whether the view
        // still exists.
        binding = PhotoGridBinding.inflate(inflater, container, false);
        yx_rl = binding.contentLayout;
        yx_bt = binding.actionButton;
        tv2 = binding.questionText;
        tv3 = binding.subtitleText;
        gridView = binding.photoGrid;
        iv_ll = binding.container;
        iv = binding.imageView;
        left_ll = binding.searchBar.firstLayout;
        title_tv = binding.searchBar.secondTextView;


        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding marks the view as gone for the completion and delayed-playback
        // callbacks.
        binding = null;
        // If another page has since taken over the player, it is left running for that page.
        if (mediaPlayer != null && playerOwner == this) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerOwner = null;
        }
    }


    @Override
    public void initData() {
        // Clears the answer state, so a re-created view starts unanswered and clickable.
        answer_index = -1;
        answer_word = "";
        user_answer = -1;
        // Grid images load as 120dp squares with 5dp rounded corners, stretched to fit, and show
        // the placeholder while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.ic_placeholder)
                .setFailureDrawableId(DrawableIds.ic_placeholder)
                .build();


        // Needs load to have run first, because nowword and ex_index come from it.
        exercise = nowword.getExercises().get(ex_index);
        // 题目格式：英文^中文
        String[] q_e_z = exercise.getQuestion().split("\\^");
        exercise.setQuestion_en(q_e_z[0]);
        if (exercise.getQuestion_en().indexOf("___") >= 0) {
            exercise.setQuestion_en(exercise.getQuestion_en().replace("___", "_?_"));
        }
        // With no "^" in the question the split has one part, and the Chinese text is left unset.
        if (q_e_z.length >= 2) {
            exercise.setQuestion_zh(q_e_z[1]);
        }

        // 答案格式：序号^单词
        if (exercise.getAnswer() != null && !exercise.getAnswer().equals("")) {
            // Expects "index^word". For example "2^apple" gives answer_index 2 and answer_word
            // "apple". A missing "^" or a non-numeric index throws here.
            answer_index = Integer.parseInt(exercise.getAnswer().split("\\^")[0]);
            answer_word = exercise.getAnswer().split("\\^")[1];

        }

        // 最后一题时显示游戏入口
        if (pagePosition == pageCount - 1) {
            // For example, with pageCount 4 only pagePosition 3 shows the game entry. The layout
            // is never hidden again here.
            yx_rl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        // Shows the word's place in the list, for example _index 0 of 5 words gives "单词练习1/5".
        title_tv.setText("单词练习" + (_index + 1) + "/" + wordArrayList.size());
        // Reads the exercise field that initData filled, so initData must come first.
        tv2.setText(AppConfig.fromHtml(exercise.getQuestion_en()));
        if (exercise.getQuestion_zh() != null)
            tv3.setText(AppConfig.fromHtml(exercise.getQuestion_zh()));



        // The audio row only appears when the exercise has a media file name.
        if (exercise.getMedia() != null && !exercise.getMedia().equals("")) {
            iv_ll.setVisibility(View.VISIBLE);
        }

        //gridview填数据
        ArrayList<String> dd = new ArrayList<String>();
        ArrayList<String> dataurls = new ArrayList<String>();
        // Image URLs and item names are parallel lists split on CRLF. The adapter pairs them by
        // position.
        if (!TextUtils.isEmpty(exercise.itemsurl))
            Collections.addAll(dataurls, exercise.itemsurl.split("\r\n"));
        if (!TextUtils.isEmpty(exercise.getItems()))
            Collections.addAll(dd, exercise.getItems().split("\r\n"));

        GridImgAdapter adapter = new GridImgAdapter(getContext(), dd, dataurls);
        gridView.setAdapter(adapter);
    }

    /**
     * Only stores state and touches no views, so it can run before the view exists. It must run
     * before initData.
     */
    public void load(List<Word> wordArrayList, int i, int ex_index, int pagePosition, int pageCount) {
        this.wordArrayList = wordArrayList;
        _index = i;
        this.ex_index = ex_index;
        nowword = wordArrayList.get(i);
        this.pagePosition = pagePosition;
        this.pageCount = pageCount;
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            // Colours the status bar from the toolbar inside the search bar binding, so the view
            // must already be inflated.
            immersion.StatusBarUtil.setStatusBarColor(getActivity(), binding.searchBar.toolbarView);
        }
    }

    @Override
    public void setListener() {

        iv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefers a locally cached file named after the user id and the media name, and
                // falls back to a proxied remote URL with the file name appended.
                String url = MyApplication.cacheDir + myuser.userId + "_" + getExercise(WordExerciseType2Fragment.this).getMedia();
                if (!new File(url).exists())
                    url = MyApplication.getInstance().getProxyUrl(getExercise(WordExerciseType2Fragment.this).mediaurl + "&filename=" + getExercise(WordExerciseType2Fragment.this).getMedia());
                playAudio(url);
            }
        });


        // Opens the game unit list, which the player reaches from the last page's game entry.
        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);
            }
        });

        // The back area closes the whole host activity rather than just this page.
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }


    /**
     * Binds each answer option to a grid cell: it loads the option image and colours the cell once
     * the user has answered.
     */
    public class GridImgAdapter extends BaseListAdapter {
        private ArrayList<String> dataurls;

        public GridImgAdapter(Context context, ArrayList<String> array, ArrayList<String> dataurls) {
            super(context, array);
            this.dataurls = dataurls;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImgViewTag mInfoViewTag = null;
            ImageView imageView;
            // A new cell is inflated only when there is no recycled one; its image view is cached
            // in an ImgViewTag so reuse skips findViewById.
            if (convertView == null) {
                // Tag没有，就加载布局
                convertView = layoutInflater.inflate(LayoutIds.ITEM_GRID_IMG, null);

                imageView = convertView.findViewById(ResourceIds.image);
                mInfoViewTag = new ImgViewTag(imageView);
                convertView.setTag(mInfoViewTag);
            } else {
                // 通过ViewTag直接获取控件
                mInfoViewTag = (ImgViewTag) convertView.getTag();
            }
            // The item name at this position keys both the local cache file and the remote
            // filename parameter.
            String url = MyApplication.cacheDir + myuser.userId + "_" + datas.get(position);
            // The position check keeps a shorter URL list from being indexed past its end; such
            // items use the local path as is.
            if (!new File(url).exists() && position < dataurls.size())
                url = MyApplication.getInstance().getProxyUrl(dataurls.get(position) + "&filename=" + datas.get(position));
            x.image().bind(mInfoViewTag.imageView, url, imageOptions, null);

            // Green marks the correct option once any answer exists. For example, with
            // answer_index 2 and a tap on 0, cell 0 turns red and cell 2 green, and a tap on 2
            // turns only cell 2 green.
            if (getUserAnswer(WordExerciseType2Fragment.this) != -1 && position == getUserAnswer(WordExerciseType2Fragment.this) && position == getAnswerIndex(WordExerciseType2Fragment.this)) {
                convertView.setBackgroundColor(Color.parseColor("#008000"));
            }
            // Red marks the user's pick only when it differs from the correct index.
            if (getUserAnswer(WordExerciseType2Fragment.this) != -1 && position == getUserAnswer(WordExerciseType2Fragment.this) && getUserAnswer(WordExerciseType2Fragment.this) != getAnswerIndex(WordExerciseType2Fragment.this))
                convertView.setBackgroundColor(Color.parseColor("#d83b36"));
            if (getUserAnswer(WordExerciseType2Fragment.this) != -1 && position == getAnswerIndex(WordExerciseType2Fragment.this))
                convertView.setBackgroundColor(Color.parseColor("#008000"));


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getUserAnswer(WordExerciseType2Fragment.this) != -1)//答过了就不能改了
                        return;
                    // Saves the choice both in the fragment and, as a string such as "0", on the
                    // exercise itself.
                    setUserAnswer(WordExerciseType2Fragment.this, position);
                    getExercise(WordExerciseType2Fragment.this).setUser_answer(getUserAnswer(WordExerciseType2Fragment.this) + "");
                    // Rebinds every cell so the green and red colours above are applied.
                    notifyDataSetChanged();

                    getTranslationView(WordExerciseType2Fragment.this).setVisibility(View.VISIBLE);
                    getQuestionView(WordExerciseType2Fragment.this).setText(getQuestionView(WordExerciseType2Fragment.this).getText().toString().replace("_?_", getAnswerWord(WordExerciseType2Fragment.this)));

                    //播放答案音频
                    if (getUserAnswer(WordExerciseType2Fragment.this) == getAnswerIndex(WordExerciseType2Fragment.this)) {
                        playRightAudio();
                    } else {
                        playErrorAudio();
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Holds the image view of a grid cell so that a recycled cell can be rebound directly.
     */
    public class ImgViewTag {
        protected ImageView imageView;

        public ImgViewTag(ImageView imageView) {
            super();
            this.imageView = imageView;
        }
    }

    /**
     * Static accessors like this one let the adapter and the anonymous listeners read and write
     * one given fragment's fields.
     */
    public static void setUserAnswer(WordExerciseType2Fragment fragment, int user_answer) {
        fragment.user_answer = user_answer;
    }

    public static int getUserAnswer(WordExerciseType2Fragment fragment) {
        return fragment.user_answer;
    }

    public static int getAnswerIndex(WordExerciseType2Fragment fragment) {
        return fragment.answer_index;
    }

    public static String getAnswerWord(WordExerciseType2Fragment fragment) {
        return fragment.answer_word;
    }

    public static TextView getQuestionView(WordExerciseType2Fragment fragment) {
        return fragment.tv2;
    }

    public static Word.ExercisesBean getExercise(WordExerciseType2Fragment fragment) {
        return fragment.exercise;
    }

    public static PhotoGridBinding getBinding(WordExerciseType2Fragment fragment) {
        return fragment.binding;
    }

    public static TextView getTranslationView(WordExerciseType2Fragment fragment) {
        return fragment.tv3;
    }

    public static ImageOptions getImageOptions(WordExerciseType2Fragment fragment) {
        return fragment.imageOptions;
    }

    public static ImageView getImageView(WordExerciseType2Fragment fragment) {
        return fragment.iv;
    }

    /**
     * Plays through the given fragment, making it the owner of the shared player.
     */
    public static void playAudioFor(WordExerciseType2Fragment fragment, String url) {
        fragment.playAudio(url);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By then the view may be destroyed or the exercise may have no media; either
                    // case skips playback.
                    if (binding == null || getExercise(WordExerciseType2Fragment.this) == null || getExercise(WordExerciseType2Fragment.this).getMedia() == null || getExercise(WordExerciseType2Fragment.this).getMedia().equals(""))
                        return;
                    // Uses the same choice as the speaker tap: the cached file if present,
                    // otherwise the proxy URL.
                    String url = MyApplication.cacheDir + myuser.userId + "_" + getExercise(WordExerciseType2Fragment.this).getMedia();
                    if (!new File(url).exists())
                        url = MyApplication.getInstance().getProxyUrl(getExercise(WordExerciseType2Fragment.this).mediaurl + "&filename=" + getExercise(WordExerciseType2Fragment.this).getMedia());
                    playAudioFor(WordExerciseType2Fragment.this, url);
                }
            }, 500);
        }
    }
}
