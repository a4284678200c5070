/*
 * Shows the sentence entries of one unit as a list and opens a detail screen for the entry that is
 * tapped. onCreate reads the book id, unit id and unit name from the launching intent, sets the
 * title, and requests the unit's pattern list through AsyncHttpPost with messageHandler as the
 * receiver. The handler turns each positional JSON row into a Word and installs a SentenceAdapter.
 * A tapped row passes its Word, serialized to JSON, to SentenceDetailActivity. The view fields are
 * assigned in injectView, so they must exist before onCreate and setListener use them.
 */
package com.nordetor.dmxxyykbdd.sentence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.word.Word;

import java.util.ArrayList;

import app.ui.binding.SentenceListBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;
import json.JsonUtils;

public class SentenceListActivity extends BaseActivity {
    public String unitId;

    public String bookId;
    public ListView listView;
    /**
     * Holds Word objects. It is replaced, not appended to, on each reply, so a repeated reply does
     * not duplicate rows.
     */
    public ArrayList words;

    public TextView titleView;
    public LinearLayout backLayout;

    /**
     * Bound to the main looper, so handleMessage may set the list adapter whatever thread posts
     * the message.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                switch (msg.what) {
                    // Only this message code is handled; any other what value is ignored.
                    case 164:
                        JSONArray array = (JSONArray) msg.obj;
                        words = new ArrayList();
                        for (int i = 0; i < array.length(); ++i) {
                            Word word = new Word();
                            JSONArray data = array.optJSONArray(i);
                            // Fields are read by position, and a missing slot falls back to 0 or
                            // "". For example, the row [7,"Hi","你好"] yields word_id "7", empty
                            // audio and photo fields, and mediatype 0.
                            int id = data.optInt(0, 0);
                            String en = data.optString(1, "");
                            String zh = data.optString(2, "");
                            String audio_0 = data.optString(3, "");
                            String audio_0_url = data.optString(4, "");
                            String photo = data.optString(5, "");
                            String photo_url = data.optString(6, "");
                            int media_type = data.optInt(7, 0);
                            String media = data.optString(8, "");
                            String media_url = data.optString(9, "");

                            String long_en = data.optString(10, "");
                            String long_zh = data.optString(11, "");
                            String notes = data.optString(12, "");

                            // Book and unit ids come from the intent rather than the row, so every
                            // Word carries the ids of the unit that was requested.
                            word.setBook_id(bookId);
                            word.setUnit_id(unitId);
                            word.setWord_id(String.valueOf( id));
                            word.setZh(zh);
                            word.setEn(en);
                            word.setAudio_0(audio_0);
                            word.audio0url=audio_0_url;

                            word.setPhoto(photo);
                            word.photourl=photo_url;

                            // The media type decides which pair of fields gets the media name and
                            // the long texts. Any type other than 1 or 2 leaves both pairs unset,
                            // but media_url and notes are still stored.
                            word.mediatype=media_type;

                            // 1 = video, 2 = audio
                            if(media_type==1) {
                                word.setVideo_long(media);
                                word.setVideo_long_en( long_en);
                                word.setVideo_long_zh( long_zh);
                            }
                            else if(media_type==2) {
                                word.setAudio_long(media);
                                word.setAudio_long_en( long_en);
                                word.setAudio_long_zh( long_zh);
                            }

                            word.mediaurl=media_url;
                            word.notes=notes;

                            words.add(word);

                        }

                        // An empty reply sets no adapter, so the list keeps whatever it showed
                        // before, which is nothing on first load.
                        if(words.size()>0) {
                            listView.setAdapter(new SentenceAdapter(getBaseContext(), words));
                        }

                        break;
                }
            }
        }
    };

    // UI
    public SentenceListBinding binding;

    @Override
    public void injectView() {
        super.injectView();
        // listView, titleView and backLayout all come from this binding, so the other methods need
        // injectView to have run first.
        binding= SentenceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        listView=binding.listView;

        titleView=binding.titleBar.secondTextView;
        backLayout=binding.titleBar.firstLayout;

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this,binding.titleBar.titleLayout);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not valid, this returns before any view is touched or any request
        // is sent.
        if (!isActivityValid()) {
            return;
        }
        // Default title, replaced below only by a non-null, non-empty unit_name.
        titleView.setText("列表");

        Intent intent = getIntent();

        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        String unit_name = intent.getStringExtra("unit_name");
        if(unit_name!=null && !unit_name.equals("") ) {
            titleView.setText(unit_name);
        }

        // Sent once per onCreate. The rows reach messageHandler, which fills the list.
        AsyncHttpPost.getInstance(messageHandler).patternlist(unitId);

    }
    @Override
    public void initView() {
        super.initView();

    }
    @Override
    public void setListener() {
        super.setListener();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SentenceListActivity.this.finish();
            }
        });
    }

    /**
     * Binds Word items to rows showing English and Chinese text. It uses datas and layoutInflater
     * from BaseListAdapter.
     */
    public class SentenceAdapter extends BaseListAdapter
    {

        public SentenceAdapter(Context context, ArrayList list)
        {
            super(context,list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            SentenceViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.sentenceItem, parent, false);

                TextView textView= (TextView)convertView.findViewById(ResourceIds.firstTextId);
                TextView textView2= (TextView)convertView.findViewById(ResourceIds.secondTextId);
                TextView textView3= (TextView)convertView.findViewById(ResourceIds.thirdTextId);
                // The three views map in order to en, extra and zh. Only en and zh are filled
                // below, so the second view keeps its inflated content.
                holder=new SentenceViewHolder(textView,textView2,textView3);

                // Bind the data efficiently with the holder.
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (SentenceViewHolder) convertView.getTag();
            }

            // Read on every call, because a recycled row may have shown another position before.
            Word word=(Word)datas.get(position);

            holder.enTextView.setText(word.getEn());
            holder.zhTextView.setText(word.getZh());

            // The listener is set again on each bind, so a recycled row opens the Word now at this
            // position, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;

                    intent=new Intent(SentenceListActivity.this,SentenceDetailActivity.class);

                    Bundle bundle=new Bundle();
                    // The Word travels as a JSON string under the key "word", which the detail
                    // screen must read with the same key.
                    bundle.putString("word", JsonUtils.toJson(word));

                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }
    }

    /**
     * Static, so a holder keeps no reference to the activity, only to its three views.
     */
    public static class SentenceViewHolder {
        public TextView enTextView;
        public TextView extraTextView;
        public TextView zhTextView;



        public SentenceViewHolder(TextView enTextView,TextView extraTextView,TextView zhTextView) {
            this.enTextView=enTextView;
            this.extraTextView=extraTextView;
            this.zhTextView=zhTextView;
        }
    }
}
