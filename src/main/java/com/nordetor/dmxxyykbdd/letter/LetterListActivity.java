/*
 * Shows the entries of one unit as a list and opens the practice screen on them. The unit's book
 * id, unit id and title arrive as intent extras; onCreate sends the list request through
 * AsyncHttpPost, which answers on the main-thread handler. Message 131 carries a JSON array of row
 * arrays: each row becomes a Word by fixed column positions, example and textbook columns are
 * merged, and the result is stored in the shared words field and handed to WordAdapter. Both the
 * practice button and each row read that same words field, serialize it to JSON and start
 * LetterActivity with a start index (0 for the button, the row position for a row).
 */
package com.nordetor.dmxxyykbdd.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.R;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.dmxxyykbdd.word.Word;
import app.dialog.ToastUtil;

import java.util.ArrayList;

import app.ui.binding.LetterListBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;
import json.JsonUtils;

public class LetterListActivity extends BaseActivity {

    /**
     * View fields are taken from the binding in injectView, and onCreate and setListener read
     * them, so they must be assigned before either runs.
     */
    public LetterListBinding binding;
    public Button practiceButton;
    public TextView titleView;
    public LinearLayout backLayout;
    public ListView wordListView;

    /**
     * Read from the intent extras in onCreate, so they are null when the extra is absent; both are
     * copied onto every Word built in the handler.
     */
    public String bookId, unitId;
    /**
     * Stays null until a 131 message with a non-null array arrives; each such message replaces it
     * with a new list, and the adapter shares that same list object.
     */
    public ArrayList words;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the binding's header, so injectView must already have inflated the binding when
        // this runs.
        StatusBarUtil.setStatusBarView(this, binding.header.statusBar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // The inflated layout becomes the content view here, and the header and list views below
        // are all taken from this one binding.
        binding = LetterListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        titleView = binding.header.secondTextView;
        backLayout = binding.header.firstLayout;
        practiceButton = binding.practiceButton;
        wordListView = binding.wordListView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class rejects the activity, the title stays unset and no request is sent.
        if (!super.isActivityValid()) {
            return;
        }

        // Default title, which is kept when unit_name is missing or empty.
        titleView.setText("趣学英文字母");
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        String unitName = intent.getStringExtra("unit_name");
        if (unitName != null) {
            if (!unitName.equals("")) {
                titleView.setText(unitName);
            }
        }

        // The reply comes back through handler: message 131 fills the list, and any other message
        // type shows an error toast.
        AsyncHttpPost.getInstance(handler).wordlist(unitId,0);
    }


    @Override
    public void setListener() {
        super.setListener();

        practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(LetterListActivity.this, LetterActivity.class);
                Bundle bundle = new Bundle();
                // The whole list is passed as one JSON string, and position 0 makes LetterActivity
                // start at the first entry.
                bundle.putString("words", JsonUtils.toJson(words));
                bundle.putInt("_position", 0);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                finish();
            }
        });
    }

    /**
     * Bound to the main looper, so the adapter and toast calls in handleMessage run on the UI
     * thread whatever thread posts the reply.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 131: // 获取字母列表
                        JSONArray wordList = (JSONArray) msg.obj;
                        if (wordList != null) {
                            // A fresh list per response, so rows from an earlier reply are not
                            // kept.
                            words = new ArrayList<Word>();
                            for (int i = 0; i < wordList.length(); i++) {
                                Word word = new Word();

                                // Rows are positional arrays; each optInt and optString call falls
                                // back to 0 or "" for a missing column, so a short row yields an
                                // id of 0 and empty texts.
                                JSONArray wordJson = wordList.optJSONArray(i);

                                int id = wordJson.optInt(0, 0);
                                String en = wordJson.optString(1, "");
                                String zh = wordJson.optString(2, "");
                                String phonetic = wordJson.optString(3, "");

                                String audio0 = wordJson.optString(4, "");
                                String audio0Url = wordJson.optString(5, "");

                                String audio1 = wordJson.optString(6, "");
                                String audio1Url = wordJson.optString(7, "");

                                String video = wordJson.optString(8, "");
                                String videoUrl = wordJson.optString(9, "");

                                String photo = wordJson.optString(10, "");
                                String photoUrl = wordJson.optString(11, "");

                                String video_brush = wordJson.optString(12, "");
                                String video_brushUrl = wordJson.optString(13, "");

                                String antonym = wordJson.optString(14, "");

                                String synonym = wordJson.optString(15, "");

                                // column 16 is read but not used
                                wordJson.optString(16, "");

                                String collocation = wordJson.optString(17, "");

                                // Column map used here: 17 collocation, 18 to 20 example text,
                                // audio and URL, 21 to 26 spelling, textbook, textbook audio and
                                // URL, forms, notes, and 27 difference.
                                String difference = wordJson.optString(27, "");

                                String spelling = wordJson.optString(21, "");
                                String textbook = wordJson.optString(22, "");
                                String textbook_audio = wordJson.optString(23, "");
                                String textbook_audiourl = wordJson.optString(24, "");
                                String forms = wordJson.optString(25, "");
                                String notes = wordJson.optString(26, "");
                                String example = wordJson.optString(18, "");
                                String example_audio = wordJson.optString(19, "");
                                String example_audiourl = wordJson.optString(20, "");

                                word.setBook_id(bookId);
                                word.setUnit_id(unitId);
                                word.setWord_id(String.valueOf(id));
                                word.setEn(en);
                                word.setPhonetic(phonetic);
                                word.setAudio_0(audio0);
                                word.audio0url = audio0Url;
                                word.setAudio_1(audio1);
                                word.audio1url = audio1Url;
                                word.setVideo(video);
                                word.videourl = videoUrl;
                                // The video file name is stored both as the video and as the
                                // animation.
                                word.setAnimate(video);
                                word.setPhoto(photo);
                                word.photourl = photoUrl;
                                word.setVideo_brush(video_brush);
                                word.videobrushurl = video_brushUrl;
                                word.setAntonym(antonym);
                                word.setSynonym(synonym);
                                word.setCollocation(collocation);
                                word.setDifference(difference);
                                word.setSpelling(spelling);
                                word.textbook = textbook;
                                word.textbook_audio = textbook_audio;
                                word.textbook_audiourl = textbook_audiourl;
                                word.forms = forms;
                                word.notes = notes;

                                // A column counts as present only when it is longer than 3
                                // characters. If both are present, they are joined with CRLF. If
                                // only the textbook text is present, it replaces the example. If
                                // neither is present, the example becomes empty. For example, an
                                // example "abc" (3 chars) with textbook "Hello world" gives "Hello
                                // world".
                                if(example.length() >3){
                                    if(textbook.length() >3){
                                        example +="\r\n" + textbook;
                                    }
                                } else {
                                    if(textbook.length() >3){
                                        example = textbook;
                                    }  else {
                                        example = "";
                                    }
                                }
                                // The same presence and merge rule is applied to the audio names.
                                if(example_audio.length() >3){
                                    if(textbook_audio.length() >3){
                                        example_audio +="\r\n" + textbook_audio;
                                    }
                                } else {
                                    if(textbook_audio.length() >3){
                                        example_audio = textbook_audio;
                                    }  else {
                                        example_audio = "";
                                    }
                                }
                                // The same presence and merge rule is applied to the audio URLs.
                                if(example_audiourl.length() >3){
                                    if(textbook_audiourl.length() >3){
                                        example_audiourl +="\r\n" + textbook_audiourl;
                                    }
                                } else {
                                    if(textbook_audiourl.length() >3){
                                        example_audiourl = textbook_audiourl;
                                    }  else {
                                        example_audiourl = "";
                                    }
                                }
                                // Pipes are removed from the example, "##" becomes a line break in
                                // the audio name and URL lists, and pipes in the Chinese text
                                // become line breaks.
                                word.setExample(example.replace("|", ""));
                                word.setExample_audio(example_audio.replace("##", "\r\n"));
                                word.example_audiourl = example_audiourl.replace("##", "\r\n");
                                word.setZh(zh.replace("|", "\r\n"));
                                // exercount is 2 by default and 3 when the merged example is
                                // longer than 5 characters. The length is taken before the pipe
                                // removal above, so "a|b|c|" (6 chars) gives 3.
                                word.exercount = 2;
                                if(example.length() >5){
                                    word.exercount = 3;
                                }

                                words.add(word);
                            }

                            // An empty array leaves the list view with whatever adapter it already
                            // had.
                            if (words.size() > 0) {
                                wordListView.setAdapter(new WordAdapter(getBaseContext(), words));
                            }
                        }
                        break;

                    default:
                        // Any message type other than 131 ends here; a 131 message whose array is
                        // null shows nothing.
                        ToastUtil.showToast("未获取到字母！");
                        break;
                }
            }
        }
    };

    /**
     * Binds Word items to row views from the list data and layoutInflater it gets from its base
     * class. Item ids are simply positions.
     */
    public class WordAdapter extends com.nordetor.dmxxyykbdd.adpter.BaseListAdapter {

        public WordAdapter(Context context, ArrayList data) {
            super(context, data);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup arg2) {

            WordViewHolder viewHolder;

            // A row view is inflated once and keeps its holder as its tag; recycled views reuse
            // the holder instead of looking the views up again.
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.letter_list_word_item, arg2, false);
                viewHolder = new WordViewHolder(
                        convertView.findViewById(R.id.tv_first),
                        convertView.findViewById(R.id.tv_second),
                        convertView.findViewById(R.id.tv_third)
                );
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WordViewHolder) convertView.getTag();
            }

            // Every field is rebound on each call because a recycled view may still show another
            // position's word.
            viewHolder.setWordId(((Word) datas.get(position)).getWord_id());
            viewHolder.enView.setText(((Word) datas.get(position)).getEn());
            viewHolder.phoneticView.setText(((Word) datas.get(position)).getPhonetic());
            viewHolder.zhView.setText(((Word) datas.get(position)).getZh());

            final int pos =position;

            // The listener is replaced on each bind so it captures this row's position. It
            // serializes the activity's words field, the same list this adapter shows, so the
            // index matches.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(LetterListActivity.this, LetterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("words", JsonUtils.toJson(words));
                    bundle.putInt("_position", pos);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }

    /**
     * Caches the three text views of a row so getView can rebind them without a findViewById
     * lookup.
     */
    public static class WordViewHolder {
        public TextView enView;
        public TextView phoneticView;
        public TextView zhView;


        public String wordId;

        public WordViewHolder(TextView enView, TextView phoneticView, TextView zhView) {
            this.enView = enView;
            this.phoneticView = phoneticView;
            this.zhView = zhView;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }


    }

}
