/*
 * Shows one picture-choice quiz question with an optional audio prompt, picked from a shared list
 * by index. setData must run before initData, which reads the chosen QuestionItem, splits its
 * entry into title and subtitle, and restores any saved answer. initView and setListener then use
 * the views cached in onCreateView. The grid adapter resolves each option image to a local file or
 * a proxy URL, and a tap records the choice, marks the item answered and recolors the grid. Audio
 * goes through one static MediaPlayer shared by every instance, and the fragment that last started
 * playback is recorded so only it releases the player.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.AppConfig;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.binding.GridItemBinding;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

//音频图片题型
public class PictureAudioFragment extends BaseFragment {

    public TextView titleView;
    /**
     * Set in onCreateView and cleared in onDestroyView, so a null binding tells the delayed
     * autoplay and the completion callback that the view is gone.
     */
    public GridItemBinding binding;
    public TextView subtitleView;
    public GridView gridView;
    public LinearLayout playLayout;
    public ImageView imageView;
    /**
     * Raw list supplied by setData; initData casts the element at ex_index to QuestionItem.
     */
    public ArrayList items;
    public QuestionItem currentItem;


    /**
     * Position of the correct option, parsed from the saved answer; it stays -1 when there is
     * none, so no grid position can match it.
     */
    public int answerIndex = -1;
    /**
     * Text that replaces the "_?_" blank in the title once the question is answered.
     */
    public String answerText = "";
    /**
     * Grid position the user tapped, or -1 before any tap.
     */
    public int chosenIndex = -1;


    public ImageOptions imageOptions;//图片加载配置

    @Override
    public void initData() {
        // Reset first so a reused instance does not keep the previous question's answer.
        answerIndex = -1;
        answerText = "";
        chosenIndex = -1;

        // Thumbnails are 120dp square with 5dp corners, and the same placeholder is shown while
        // loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder).build();

        currentItem = (QuestionItem) items.get(ex_index);
        String entry = currentItem.getEntry();
        // The caret is escaped because split takes a regex. For example, "Pick ___^A cat" gives
        // title "Pick ___" and subtitle "A cat".
        String[] ss = entry.split("\\^");
        currentItem.setTitle(ss[0]);
        // The blank is rewritten to "_?_", the marker the tap handler later replaces with
        // answerText.
        if (currentItem.getTitle().contains("___")) {
            currentItem.setTitle(currentItem.getTitle().replace("___", "_?_"));
        }
        // Without a caret, the subtitle keeps whatever value the item already had.
        if (ss.length >= 2) {
            currentItem.setSubtitle(ss[1]);
        }

         // The saved answer must be an integer, a caret, then text. For example, "2^cat" gives
         // answerIndex 2 and answerText "cat".
         if (currentItem.getSavedAnswer()!=null && !currentItem.getSavedAnswer().equals("")) {
            //将保存答案提取出来
            answerIndex = Integer.parseInt(currentItem.getSavedAnswer().split("\\^")[0]);
            answerText = currentItem.getSavedAnswer().split("\\^")[1];
        }

    }

    @Override
    public void initView() {

        titleView.setText(AppConfig.fromHtml(currentItem.getTitle()));
        if (currentItem.getSubtitle() != null) {
            subtitleView.setText(AppConfig.fromHtml(currentItem.getSubtitle()));
        }
        // The play control is made visible only when the item names an audio file.
        if (currentItem.getFileName() != null && !currentItem.getFileName().equals("")) {
            playLayout.setVisibility(View.VISIBLE);
        }

        ArrayList<String> itemStrings = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        // The urls and options are separate CRLF-separated lists. The adapter treats options as
        // file names and the url lines as base urls, indexed by the same position, so url needs at
        // least as many lines as options.
        if (!TextUtils.isEmpty(currentItem.url)) {
            Collections.addAll(urls, currentItem.url.split("\r\n"));
        }
        if (!TextUtils.isEmpty(currentItem.getOptions())) {
            Collections.addAll(itemStrings, currentItem.getOptions().split("\r\n"));
        }
        gridView.setAdapter(new PictureAdapter(getContext(), itemStrings, urls));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the child views are cached in fields so the rest of the
        // class and the adapter can reach them.
        binding = GridItemBinding.inflate(inflater, container, false);
        titleView = binding.titleText;
        subtitleView = binding.subtitleText;
        gridView = binding.gridView;
        playLayout = binding.contentLayout;
        imageView = binding.image;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Only the fragment that last started playback releases the shared player, so destroying
        // another page does not stop audio it does not own.
        if (mediaPlayer != null && playerOwner == this) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerOwner = null;
        }
    }


    /**
     * Static, so every instance shares one player and starting audio on one page replaces audio
     * from another.
     */
    public static MediaPlayer mediaPlayer;
    private static PictureAudioFragment playerOwner = null;

    /**
     * The first call creates the player, and later calls reset and reuse it. In both cases
     * preparation is asynchronous, and the prepared listener starts playback and shows the playing
     * icon.
     */
    public final void playAudio(String url) {
        // Ownership is taken before setup, so this fragment's onDestroyView is the one that
        // releases the player.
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
                        imageView.setImageResource(DrawableIds.playingIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the view is destroyed; the null binding
                        // check skips the icon update then.
                        if (binding == null)
                            return;
                        imageView.setImageResource(DrawableIds.idleIcon);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false makes MediaPlayer call the completion listener, which
                        // puts the idle icon back after an error.
                        return false;
                    }
                });

            } catch (IOException e) {
                // If setDataSource fails, the error is only logged, the player is never prepared,
                // and nothing plays.
                e.printStackTrace();
            }

        } else {
            try {
                // reset returns the player to the idle state; setDataSource is only allowed there,
                // so a prepared or started player would throw without it.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        imageView.setImageResource(DrawableIds.playingIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null)
                            return;
                        imageView.setImageResource(DrawableIds.idleIcon);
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
    public void setListener() {
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A local copy is named basePath + userId + "_" + fileName, so user 7 and "a.mp3"
                // give basePath + "7_a.mp3". If that file is missing, audio streams through a
                // proxy URL built from the item URL plus a filename parameter.
                String filePath = MyApplication.basePath + myuser.userId + "_" + currentItem.getFileName();
                File file = new File(filePath);
                String url = filePath;
                if (!file.exists()) {
                    url = MyApplication.getInstance().getProxyUrl(currentItem.url + "&filename=" + currentItem.getFileName());
                }
                startAudio(PictureAudioFragment.this, url);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Autoplay waits 500 ms after the page becomes visible. It rechecks binding and the
            // file name, because the view may be gone or the item may have no audio by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding == null)
                        return;

                    if (currentItem == null || currentItem.getFileName() == null || currentItem.getFileName().equals(""))
                        return;

                    String filePath = MyApplication.basePath + myuser.userId + "_" + currentItem.getFileName();
                    File file = new File(filePath);
                    String url = filePath;
                    if (!file.exists()) {
                        url = MyApplication.getInstance().getProxyUrl(currentItem.url + "&filename=" + currentItem.getFileName());
                    }
                    startAudio(PictureAudioFragment.this, url);
                }
            }, 500);
        }
    }

    /**
     * Static forwarders let the inner adapter reach this fragment's state through
     * PictureAudioFragment.this.
     */
    public static void startAudio(PictureAudioFragment pictureAudioFragment, String url) {
        pictureAudioFragment.playAudio(url);
    }

    public static ImageOptions getImageOptions(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.imageOptions;
    }

    public static ImageView getImageView(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.imageView;
    }

    public static void setChosenIndex(PictureAudioFragment pictureAudioFragment, int position) {
        pictureAudioFragment.chosenIndex = position;
    }

    public static String getAnswerText(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.answerText;
    }

    public static int getChosenIndex(PictureAudioFragment pictureAudioFragment) {

        return pictureAudioFragment.chosenIndex;
    }

    public static int getAnswerIndex(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.answerIndex;
    }

    public static TextView getTitleView(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.titleView;
    }

    public static QuestionItem getCurrentItem(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.currentItem;
    }

    public static GridItemBinding getBinding(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.binding;
    }

    public static TextView getSubtitleView(PictureAudioFragment pictureAudioFragment) {
        return pictureAudioFragment.subtitleView;
    }

    /**
     * datas holds option file names and extras holds the base URLs at the same positions.
     */
    public class PictureAdapter extends BaseListAdapter {
        public ArrayList extras;

        public PictureAdapter(Context context, ArrayList items, ArrayList extras) {
            super(context, items);
            this.extras = extras;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder;
            // View-holder pattern: a recycled row reuses its cached ImageView instead of looking
            // it up again.
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.gridItem, parent, false);
                ImageView imageView = (ImageView) view.findViewById(ResourceIds.image);
                viewHolder = new ViewHolder(imageView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            String filePath = MyApplication.basePath + myuser.userId + "_" + datas.get(position);
            File file = new File(filePath);
            String url = filePath;
            // When extras has no entry for this position, the local path is used even if the file
            // does not exist.
            if (!file.exists() && position < extras.size()) {
                url = MyApplication.getInstance().getProxyUrl((String) extras.get(position) + "&filename=" + datas.get(position));
            }

            // Loads the image asynchronously into the cell with the fragment's options, which
            // initData must already have built.
            x.image().bind(viewHolder.image, url, getImageOptions(PictureAudioFragment.this), null);
            // Colors are applied only after an answer. A correct pick turns that cell green. A
            // wrong pick turns it red and the answer cell green, so with answer 1 and selection 3,
            // cell 3 is red and cell 1 is green.
            if (getCurrentItem(PictureAudioFragment.this).isAnswered() && Integer.parseInt(getCurrentItem(PictureAudioFragment.this).getSelectedIndex()) != -1) {
                if (position == Integer.parseInt(getCurrentItem(PictureAudioFragment.this).getSelectedIndex()) && position == getAnswerIndex(PictureAudioFragment.this)) {
                    view.setBackgroundColor(Color.parseColor("#008000"));
                }
                if (position == Integer.parseInt(getCurrentItem(PictureAudioFragment.this).getSelectedIndex()) && Integer.parseInt(getCurrentItem(PictureAudioFragment.this).getSelectedIndex()) != getAnswerIndex(PictureAudioFragment.this)) {
                    view.setBackgroundColor(Color.parseColor("#d83b36"));
                }
                if (position == getAnswerIndex(PictureAudioFragment.this)) {
                    view.setBackgroundColor(Color.parseColor("#008000"));
                }
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each question takes one answer; taps after it is marked answered do nothing.
                    if (!getCurrentItem(PictureAudioFragment.this).isAnswered()) {
                        //如果答案正确,单击后换为绿色,若错,则变为红色
                        setChosenIndex(PictureAudioFragment.this, position);

                        // The selection is stored as a string, which getView parses back with
                        // Integer.parseInt.
                        getCurrentItem(PictureAudioFragment.this).setSelectedIndex("" + getChosenIndex(PictureAudioFragment.this));

                        getCurrentItem(PictureAudioFragment.this).setAnswered(true);

                        // Redraws every cell so getView applies the answer colors.
                        PictureAdapter.this.notifyDataSetChanged();

                        getSubtitleView(PictureAudioFragment.this).setVisibility(View.VISIBLE);
                        // Shows the subtitle and fills the blank in the displayed title with the
                        // answer text.
                        getTitleView(PictureAudioFragment.this).setText(getTitleView(PictureAudioFragment.this).getText().toString().replace("_?_", getAnswerText(PictureAudioFragment.this)));

                        // The result is recorded on the item, then the same comparison chooses
                        // which feedback sound to play.
                        getCurrentItem(PictureAudioFragment.this).setLastCorrect(getChosenIndex(PictureAudioFragment.this) == getAnswerIndex(PictureAudioFragment.this));
                        if (getChosenIndex(PictureAudioFragment.this) == getAnswerIndex(PictureAudioFragment.this)) {
                            //答案正确时
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                    }
                }
            });

            return view;
        }


    }

    /**
     * Holds the cell's ImageView so rebinding a recycled view skips findViewById.
     */
    public static class ViewHolder {
        public ImageView image;

        public ViewHolder(ImageView image) {
            this.image = image;
        }
    }


    /**
     * Stores the shared list and the question's position in it; both must be set before initData
     * runs.
     */
    public void setData(ArrayList datas, int index, int type) {
        this.items = datas;
        this.ex_index = index;
    }
}
