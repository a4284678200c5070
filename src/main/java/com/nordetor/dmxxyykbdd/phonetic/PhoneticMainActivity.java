/*
 * Shows a phonetic chart whose clickable items carry tags holding word IDs; a click switches
 * between two tab panels, asks for a preview video, or fetches a word by ID. Each request goes
 * through AsyncHttpPost with one of two main-thread handlers. wordHandler turns the first row of
 * the JSON array reply into a list of Word objects and opens DoMainActivity with them as JSON.
 * videoHandler picks a downloaded file or a proxy URL and opens YuelanActivity. onClick sets the
 * shared wordId field before the request, and wordHandler reads it back when the reply arrives.
 */
package com.nordetor.dmxxyykbdd.phonetic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.word.Word;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ScrollLayoutBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;
import json.JsonUtils;

public class PhoneticMainActivity extends BaseActivity {

    public ScrollLayoutBinding binding;
    /**
     * hiddenLayoutA to hiddenLayoutU are bound in injectView and hidden together in onCreate;
     * tabALayout and tabBLayout are the two panels that onClick swaps.
     */
    public LinearLayout backLayout,//返回
            hiddenLayoutA,
            hiddenLayoutB,
            hiddenLayoutC,
            hiddenLayoutD,
            hiddenLayoutE,
            hiddenLayoutF,
            hiddenLayoutG,
            hiddenLayoutH,
            hiddenLayoutI,
            hiddenLayoutJ,
            hiddenLayoutK,
            hiddenLayoutL,
            hiddenLayoutM,
            hiddenLayoutN,
            hiddenLayoutO,
            hiddenLayoutP,
            hiddenLayoutQ,
            hiddenLayoutR,
            hiddenLayoutS,
            hiddenLayoutT,
            hiddenLayoutU,
            tabALayout,
            tabBLayout;
    public TextView phoneticLabel, tabCText, tabAText, tabBText;
    /**
     * Holds the second underscore-separated segment of the last clicked tag; a second click before
     * the reply arrives overwrites it, so the reply gets the newer ID.
     */
    public String wordId;

    @Override
    public void injectView() {
        super.injectView();
        // Every view field that onCreate, setListener and both handlers use is assigned here, so
        // this must run before any of them.
        binding = ScrollLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        phoneticLabel = binding.headerBinding.secondTextView;
        tabCText = binding.textView7;
        tabAText = binding.titleText;
        tabBText = binding.secondTabText;

        tabBLayout = binding.titleContainer;
        tabALayout = binding.layoutItem21;

        hiddenLayoutQ = binding.subtitleContainer;

        hiddenLayoutS = binding.layoutItem11;

        hiddenLayoutJ = binding.layoutItem14;

        hiddenLayoutE = binding.layoutItem15;

        hiddenLayoutA = binding.layoutItem16;

        hiddenLayoutH = binding.layoutItem17;

        hiddenLayoutF = binding.layoutItem18;

        hiddenLayoutU = binding.layoutItem19;

        hiddenLayoutC = binding.layoutItem20;


        hiddenLayoutO = binding.layoutItem1;

        hiddenLayoutT = binding.layoutItem2;

        hiddenLayoutL = binding.layoutItem3;

        hiddenLayoutI = binding.layoutItem4;

        hiddenLayoutK = binding.layoutItem5;

        hiddenLayoutM = binding.layoutItem6;

        hiddenLayoutP = binding.layoutItem7;

        hiddenLayoutD = binding.layoutItem8;

        hiddenLayoutN = binding.layoutItem9;

        hiddenLayoutB = binding.layoutItem10;

        hiddenLayoutG = binding.layoutItem12;

        hiddenLayoutR = binding.layoutItem13;
        backLayout = binding.headerBinding.firstLayout;

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Dispatches on the clicked view's ID: two tab buttons, the preview button, and then any view
     * whose tag names a word.
     */
    public void onClick(View v) {

        // Tab A shows tabALayout, hides tabBLayout, gives tabCText the selected background and
        // gives tabAText and tabBText the normal one.
        if (v.getId() == R.id.tab_a_button) {
            tabALayout.setVisibility(View.VISIBLE);
            tabBLayout.setVisibility(View.GONE);
            tabAText.setBackgroundResource(R.drawable.tab_normal);
            tabBText.setBackgroundResource(R.drawable.tab_normal);
            tabCText.setBackgroundResource(R.drawable.tab_selected);

        } else if (v.getId() == R.id.tab_b_button) {
            // Tab B mirrors tab A: it shows tabBLayout and marks tabAText as selected while
            // tabCText and tabBText get the normal background.
            tabBLayout.setVisibility(View.VISIBLE);
            tabALayout.setVisibility(View.GONE);
            tabCText.setBackgroundResource(R.drawable.tab_normal);
            tabBText.setBackgroundResource(R.drawable.tab_normal);
            tabAText.setBackgroundResource(R.drawable.tab_selected);
        } else if (v.getId() == R.id.preview_video) {
            // The preview button asks for a fixed word ID, and the reply goes to videoHandler, so
            // no word list is built for it.
            AsyncHttpPost.getInstance(videoHandler).GetWord_ByID("58480");
        } else {
            // The tag must contain at least one underscore. For example, the tag "w_12_34_56"
            // gives wordId "12", and the segments from index 2 on are joined as "34,56" in
            // tmpwordId. A null or empty tag does nothing.
            String temp = (String) v.getTag();
            if (!TextUtils.isEmpty(temp)) {
                String[] arr = temp.split("_");
                wordId = arr[1];
                StringBuilder tmpwordId = null;
                for (int i = 2; i < arr.length; i++) {
                    if (i == 2) {
                        tmpwordId = new StringBuilder(arr[i]);
                    } else {
                        tmpwordId.append(",").append(arr[i]);
                    }

                }
                // When the stored book status is not "1" and the user is not VIP, any view other
                // than the six free items opens PayDemoActivity and returns before a request is
                // made.
                String tag = AppPreferences.getBookStatus(this);
                // Items other than the free ones require purchase
                if (!tag.equals("1") && myuser.isVip == false){
                    if (v.getId() != R.id.free_item_1 &&
                            v.getId() != R.id.free_item_2 &&
                            v.getId() != R.id.free_item_3 &&
                            v.getId() != R.id.free_item_4 &&
                            v.getId() != R.id.free_item_5 &&
                            v.getId() != R.id.free_item_6
                    ) {
                        startActivity(new Intent(PhoneticMainActivity.this, PayDemoActivity.class));
                        return;
                    }
                }

                // The reply is handled by wordHandler, which reads wordId to tag the Word it
                // builds.
                AsyncHttpPost.getInstance(wordHandler).GetWord_ByID(wordId);


            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid activity returns before any bound view is touched.
        if (!isActivityValid()) {
            return;
        }

        backLayout.setVisibility(View.VISIBLE);
        phoneticLabel.setText("国际音标");

        // The stored book is parsed from its JSON preference. If the book is active, the status is
        // "1" or the user is VIP, every hiddenLayout view is set to GONE.
        Book currentBook = JsonUtils.fromJson(AppPreferences.getBook(this), Book.class);
        if (currentBook.isActive() || AppPreferences.getBookStatus(this).equals("1") || myuser.isVip == true) {

            hiddenLayoutQ.setVisibility(View.GONE);

            hiddenLayoutS.setVisibility(View.GONE);

            hiddenLayoutJ.setVisibility(View.GONE);
            hiddenLayoutE.setVisibility(View.GONE);
            hiddenLayoutA.setVisibility(View.GONE);
            hiddenLayoutH.setVisibility(View.GONE);
            hiddenLayoutF.setVisibility(View.GONE);
            hiddenLayoutU.setVisibility(View.GONE);
            hiddenLayoutC.setVisibility(View.GONE);


            hiddenLayoutO.setVisibility(View.GONE);
            hiddenLayoutT.setVisibility(View.GONE);
            hiddenLayoutL.setVisibility(View.GONE);
            hiddenLayoutI.setVisibility(View.GONE);
            hiddenLayoutK.setVisibility(View.GONE);
            hiddenLayoutM.setVisibility(View.GONE);
            hiddenLayoutP.setVisibility(View.GONE);
            hiddenLayoutD.setVisibility(View.GONE);
            hiddenLayoutN.setVisibility(View.GONE);
            hiddenLayoutB.setVisibility(View.GONE);
            hiddenLayoutG.setVisibility(View.GONE);
            hiddenLayoutR.setVisibility(View.GONE);
        }

    }


    @Override
    public void setListener() {
        super.setListener();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        StatusBarUtil.setTitleBar(this, binding.headerBinding.titleBarLayout);
    }

    /**
     * Runs on the main looper, so it can start activities directly. Only messages with what equal
     * to 169 are handled, and all others are ignored.
     */
    public Handler wordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null)
                return;

            if (msg.what == 169) {

                // The reply must be a JSONArray whose first element is itself an array of fields
                // read by position; a null or empty reply returns without opening any screen.
                JSONArray response = (JSONArray) msg.obj;//jsonArray
                if (response==null||response.length()<=0)return;

                List<Word> entities = new ArrayList<>();

                JSONArray json = response.optJSONArray(0);

                // Each field is read by fixed index, and a missing index yields "" through the
                // optString default. Indices 6, 10, 13 to 16 and 20 are not read.
                String polysemy = json.optString(0, "");
                String interpretation = json.optString(1, "");
                String phonogram = json.optString(2, "");
                String pronounce_url = json.optString(3, "");
                String audio0url = json.optString(4, "");
                String pronounce2_url = json.optString(5, "");

                String sentence = json.optString(7, "");

                String videourl = json.optString(8, "");
                String images = json.optString(9, "");
                String brushphone = json.optString(11, "");
                String videobrushurl = json.optString(12, "");

                String bilingual = json.optString(17, "");

                String audio1url = json.optString(18, "");
                String audio2url = json.optString(19, "");

                String interpretation2 = json.optString(21, "");
                String pronounce3_url = json.optString(22, "");
                String audio3url = json.optString(23, "");

                // The main word is built from the fields above and takes its ID from wordId, which
                // was set by the click that made the request.
                Word word = new Word();
                word.setWord_id(wordId);

                word.setBook_id(String.valueOf(myuser.bookId));
                word.setEn(polysemy);
                word.setZh(interpretation);
                word.setPhonetic(phonogram);

                word.setAudio_0(pronounce_url);
                word.audio0url = audio0url;
                word.setAudio_1(pronounce2_url);
                word.setAudio_2(pronounce2_url);
                word.setVideo(sentence);
                word.videourl = videourl;
                word.setVideo_brush(brushphone);
                word.videobrushurl = videobrushurl;

                word.setPhoto(images);

                List<Word.ExamplesBean> list = new ArrayList<>();

                // Examples are built only when both bilingual and audio1url are longer than 3
                // characters. Each CRLF line splits at its first "##", so "Hello##你好" gives en
                // "Hello" and zh "你好". A line with no "##", or with "##" at index 0, is stored
                // whole as English. The audio lists split on "##" and are matched to lines by
                // position, so lines past the end of a list get no audio.
                if (bilingual.length()>3&&audio1url.length()>3){
                    String[] contents=bilingual.split("\r\n");

                    String[] audios=audio1url.split("##");
                    String[] audio2=audio2url.split("##");
                    for (int z=0;z<contents.length;z++){
                        Word.ExamplesBean bean = new Word.ExamplesBean();
                        int ccc=contents[z].indexOf("##");
                        if (ccc>0){
                            bean.setEn(contents[z].substring(0,ccc));
                            bean.setZh(contents[z].substring(ccc+2));
                        }else {
                            bean.setEn(contents[z]);
                        }

                        if (z<audios.length)
                            bean.setAudio(audios[z]);
                        if (z<audio2.length)
                            bean.audiourl = audio2[z];

                        list.add(bean);

                    }

                }
                // The main word is added first, so it is always at index 0 of the list sent to
                // DoMainActivity.
                word.setExamples(list);
                entities.add(word);

                // Related words are parsed only when interpretation2 and pronounce3_url are both
                // longer than 3 characters.
                if (interpretation2.length()>3&&pronounce3_url.length()>3){
                    String[] contents=interpretation2.split("\r\n");
                    String[] audios=pronounce3_url.split("##");
                    String[] audio2=audio3url.split("##");
                    Word word2=null;
                    // even lines hold a word, odd lines its phonetic transcription
                    for (int z=0;z<contents.length;z++){
                        // For example, the lines ["cat", "/kæt/", "dog", "/dɒɡ/"] make two Words.
                        // Each audio entry is matched to the line with the same index: entries for
                        // even lines go to audio_0 and audio0url, and entries for odd lines go to
                        // audio_2 and audio2url.
                        if (z%2==0){
                            word2=new Word();
                            word2.setEn(contents[z]);
                            if (z<audios.length)
                                word2.setAudio_0(audios[z]);
                            if (z<audio2.length)
                                word2.audio0url = audio2[z];

                            entities.add(word2);

                        }else {
                            word2.setPhonetic(contents[z]);
                            if (z<audios.length)
                                word2.setAudio_2(audios[z]);
                            if (z<audio2.length)
                                word2.audio2url = audio2[z];

                        }

                    }

                }

                // DoMainActivity receives the whole list as one JSON string under the "datas"
                // extra.
                if (entities.size() > 0) {
                    Intent intent = new Intent(PhoneticMainActivity.this, DoMainActivity.class);
                    intent.putExtra("datas", JsonUtils.toJson(entities));
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Handles the preview reply. Field 7 is used as a file name and field 8 as a base URL for
     * streaming.
     */
    public Handler videoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null)
                return;

            if (msg.what == 169) {

                JSONArray response = (JSONArray) msg.obj;//jsonArray
                if (response==null||response.length()<=0)return;
                JSONArray json = response.optJSONArray(0);

                String sentence = json.optString(7, "");
                String images = json.optString(8, "");
                // An empty file name does nothing. Otherwise the local path is downloadDir +
                // bookId + "_" + name; with bookId 3 and "a.mp4" it ends in "3_a.mp4".
                if (!TextUtils.isEmpty(sentence)) {

                    String videoUrl = MyApplication.downloadDir+myuser.bookId+"_"+sentence;

                    // If that file has not been downloaded, the video is streamed through the
                    // application's proxy from the base URL with "&filename=" + name appended.
                    if (!new File(videoUrl).exists()) {
                        videoUrl = MyApplication.getProxy().
                                getProxyUrl(images+"&filename="+sentence);
                    }
                    Intent intent = new Intent(PhoneticMainActivity.this, YuelanActivity.class);
                    intent.putExtra("yulanvideo", videoUrl);
                    startActivity(intent);
                }
            }
        }
    };

}
