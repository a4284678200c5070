/*
 * Shows one listening-quiz question taken from a shared list and plays its audio. `setQuestions`
 * must run before `initData`, and `onCreateView` must run before both `initData` and
 * `setListener`, since the views come from the binding. `initData` splits the entry into a title
 * and an answer text, and splits the option text into rows, one of which is marked correct.
 * Tapping a row records the answer once, and the adapter then paints right or wrong icons. One
 * static `MediaPlayer` is shared by every instance, and `audioOwner` records which instance last
 * started audio, so only that instance releases the player when its view is destroyed.
 */
package app.quiz;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListItemBinding;

public class AudioQuestionFragment extends BaseFragment {
    /**
     * Raw list shared with the caller. The element at `ex_index` is cast to `QuestionItem`, so
     * every element read here must be of that type.
     */
    ArrayList questions;
    private TextView titleText;
    private TextView answerText;
    private QuestionItem question;
    private LinearLayout analysisLayout;
    private ImageView playIcon;
    private OptionAdapter adapter;
    private ListItemBinding binding;
    private ListView optionList;

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // `ex_index` comes from `setQuestions`, so that call has to come before this method.
        question = (QuestionItem) questions.get(ex_index);
        // The caret is escaped because `split` takes a regex and a bare `^` is an anchor. For
        // example, "Which word?^It is 'cat'" gives two pieces. A trailing empty piece is dropped,
        // so "Which word?^" yields one piece.
        String[] arr = question.getEntry().split("\\^");
        if (arr.length == 2) {
            question.setTitle(arr[0]);
            question.setSubtitle(arr[1]);
            titleText.setText(AppConfig.fromHtml(question.getTitle()));
            answerText.setText(AppConfig.fromHtml(question.getSubtitle()));
        } else if (arr.length > 0) {
            question.setTitle(arr[0]);
            question.setSubtitle("");
            titleText.setText(AppConfig.fromHtml(question.getTitle()));
            answerText.setVisibility(View.GONE);
        }

        // Options are separated by CRLF. "Red\r\nBlue\r\nGreen" becomes three rows, in the same
        // order as the indexes stored on the question.
        String[] strs = question.getOptions().split("\r\n");
        // Zero-based index of the right row. A value of "1" marks "Blue" above. A non-numeric
        // value makes `parseInt` throw `NumberFormatException`, and an out-of-range value leaves
        // no row marked correct.
        int correctIndex = Integer.parseInt(question.getCorrectIndex());

        // A string made only of separators splits to an empty array. In that case no adapter is
        // set and the list stays empty.
        if (strs.length > 0) {
            ArrayList<OptionItem> items = new ArrayList<OptionItem>();
            for (int i = 0; i < strs.length; i++) {
                OptionItem item = new OptionItem();
                item.setText(strs[i]);
                item.setChecked(false);
                if (i == correctIndex) {
                    item.setCorrect(true);
                } else {
                    item.setCorrect(false);
                }
                items.add(item);
            }
            adapter = new OptionAdapter(getContext(), items);
            optionList.setAdapter(adapter);
        }

        // The header layout doubles as the play control, so it appears only when the question
        // names an audio file.
        if (question.getFileName() != null && !question.getFileName().equals("")) {
            analysisLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept until `onDestroyView` sets it to null. Delayed and completion callbacks test it to
        // find out whether the views still exist.
        binding = ListItemBinding.inflate(inflater, container, false);
        titleText = binding.titleView;
        answerText = binding.answerView;
        analysisLayout = binding.headerLayout;
        playIcon = binding.imageView;
        optionList = binding.listView;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the fragment that last started audio tears the shared player down. Destroying any
        // other page leaves playback alone.
        if (audioOwner == this && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioOwner = null;
        }
        binding = null;
    }

    @Override
    public void setListener() {
        analysisLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play the cached file if it exists, otherwise stream it through the proxy
                String filePath = MyApplication.audioDir + myuser.userId + "_" + question.getFileName();
                // With `audioDir` "/a/", user "7" and file "q1.mp3", this checks "/a/7_q1.mp3"
                // before falling back to the proxy.
                File file = new File(filePath);
                String Url=filePath;
                if(!file.exists()){
                    // The file name is appended as an extra query parameter to the question's URL,
                    // and the result is passed through the proxy server.
                    Url=MyApplication.getProxyServer().getProxyUrl(question.url + "&filename=" + question.getFileName());
                }
                startAudio(Url);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            // Auto-play starts 500 ms after the page becomes visible, using the same
            // local-or-proxy choice as the click handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be destroyed during the delay. `question` is still null if
                    // `initData` has not run yet.
                    if(binding==null)return;
                    if(question==null)return;
                    if(question.getFileName()!=null&&!question.getFileName().equals(""))
                    {
                        String filePath = MyApplication.audioDir + myuser.userId + "_" + question.getFileName();
                        File file = new File(filePath);
                        String Url=filePath;
                        if(!file.exists()){
                            Url=MyApplication.getProxyServer().getProxyUrl(question.url + "&filename=" + question.getFileName());
                        }
                        startAudio(Url);
                    }
                }
            }, 500);

        }
    }

    /**
     * Only the list and the index are kept. `initData` reads them later.
     */
    public void setQuestions(ArrayList questions, int ex_index, int ex_id) {
        this.questions = questions;
        this.ex_index = ex_index;
    }

    /**
     * An inner, non-static class, so rows can read and update the enclosing fragment's `question`,
     * `adapter` and `answerText`.
     */
    public class OptionAdapter extends BaseListAdapter {
        public OptionAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // Recycled rows reuse the `ViewHolder` stored in their tag, which avoids repeated
            // `findViewById` lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_option, parent, false);
                TextView textView = (TextView) convertView.findViewById(ResourceIds.option_text);
                ImageView iconView = (ImageView) convertView.findViewById(ResourceIds.option_icon);
                vh = new ViewHolder(textView, iconView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final OptionItem item = (OptionItem) datas.get(position);
            vh.textView.setText(AppConfig.fromHtml(item.getText()));

            // Icons are set only after answering. Before that, each row keeps whatever icon
            // visibility the layout or a recycled view already has.
            if (question.isAnswered()) {
                // The checked flag is rebuilt from `selectedIndex` on every bind. With selected
                // "2" and correct 0, row 2 shows the wrong icon, row 0 the right icon, and the
                // other rows are invisible.
                if (position == Integer.parseInt(question.getSelectedIndex())) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
                if (item.isChecked()) {
                    if (item.isCorrect()) {
                        vh.iconView.setImageResource(DrawableIds.answer_right);

                    } else {
                        vh.iconView.setImageResource(DrawableIds.answer_wrong);
                    }
                    vh.iconView.setVisibility(View.VISIBLE);
                } else {
                    if (item.isCorrect()) {
                        vh.iconView.setImageResource(DrawableIds.answer_right);
                        vh.iconView.setVisibility(View.VISIBLE);
                    } else {
                        vh.iconView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // A fresh listener is attached on each bind. The `isAnswered` guard lets only the
            // first tap on the question count.
            vh.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!question.isAnswered()) {
                        item.setChecked(true);
                        question.setAnswered(true);
                        question.setSelectedIndex(position + "");
                        // Rebinding every row makes `getView` take the answered branch and paint
                        // the icons.
                        adapter.notifyDataSetChanged();
                        // Reveals the answer text once an answer is chosen.
                        answerText.setVisibility(View.VISIBLE);
                        if (item.isCorrect()) {
                            // Stores the result on the question before the matching feedback sound
                            // is requested.
                            question.setLastCorrect(true);
                            playRightAudio();
                        } else {
                            question.setLastCorrect(false);
                            playErrorAudio();
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * The flags are `Boolean` wrappers, so `isCorrect` or `isChecked` returns null until set.
     * `initData` sets both on every item it creates.
     */
    public static class OptionItem {
        private String text;
        private Boolean checked;
        private Boolean correct;

        public String getText() {
            return text;
        }

        public void setCorrect(Boolean correct) {
            this.correct = correct;
        }

        public Boolean isCorrect() {
            return correct;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
        }

        public Boolean isChecked() {
            return checked;
        }
    }

    /**
     * Holds the two row views so a recycled row can be rebound without searching its hierarchy
     * again.
     */
    private static class ViewHolder {
        TextView textView;
        ImageView iconView;

        public ViewHolder(TextView textView, ImageView iconView) {
            this.textView = textView;
            this.iconView = iconView;
        }
    }


    /**
     * Claims the shared player for this instance, then loads the URL asynchronously. Listeners are
     * set again on every call so that callbacks update this instance's `playIcon`.
     */
    private void startAudio(String url) {
        audioOwner = this;

        if (mediaPlayer == null) {
            // The first call in the process creates the player. Later calls, from any instance, go
            // through the reset branch.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        // Switches the icon once prepared playback actually begins.
                        playIcon.setImageResource(DrawableIds.audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Playback can finish after the view is gone. Skipping the update avoids
                        // touching views that belonged to a destroyed layout.
                        if (binding == null) {
                            return;
                        }
                        playIcon.setImageResource(DrawableIds.audio_stopped);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false tells `MediaPlayer` the error was not handled, so it
                        // calls the completion listener, which resets the icon.
                        return false;
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // `reset` returns the player to the idle state. `setDataSource` is only allowed
                // from idle, and otherwise throws `IllegalStateException`.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        playIcon.setImageResource(DrawableIds.audio_playing);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null) {
                            return;
                        }
                        playIcon.setImageResource(DrawableIds.audio_stopped);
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
     * Static, so there is at most one playback across all question pages, and starting audio on
     * one page replaces another's.
     */
    public static MediaPlayer mediaPlayer=null;
    // The instance whose listeners are currently set on the shared player.
    private static AudioQuestionFragment audioOwner = null;

}
