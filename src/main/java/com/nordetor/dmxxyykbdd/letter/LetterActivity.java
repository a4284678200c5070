/*
 * Shows a pager with two pages for each entry in the intent's "words" JSON: a detail page with the
 * entry's text, an image or video and playable audio, and a read page where the user records their
 * own reading and gets a score. The activity parses the entries, builds paired page keys, creates
 * one RecordFragment per key and hands them to the adapter. The fragments read that data back
 * through static fields, so words and pageKeys must be set before any fragment view is created. On
 * a detail page, audio is a static list of clips that the fragment's onCreateView and the
 * activity's page listener both rebuild, and the clips play one after another through completion
 * callbacks. A recording is kept as raw PCM for scoring, with a WAV copy made for playback, and
 * the score reply can raise the entry's task level.
 */
package com.nordetor.dmxxyykbdd.letter;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.word.MediaSource;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;
import com.nordetor.dmxxyykbdd.word.Ticker;
import com.nordetor.dmxxyykbdd.word.Word;

import appglobals.UserInfo;
import app.ui.binding.PagerPanelBinding;
import app.dialog.ToastUtil;
import json.JsonUtils;
import immersion.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Hosts the pager and owns the static state that every RecordFragment reads. Views come from
 * injectView, data and pages from initData, so injectView must run first.
 */
public class LetterActivity extends BaseActivity {

    /**
     * View binding inflated in injectView; it supplies the title bar, the pager and the status bar
     * view.
     */
    public PagerPanelBinding binding;

    /**
     * Intent extras read in initData; "_position" picks the starting entry and "words" holds the
     * JSON list.
     */
    public Bundle extras;
    public TextView pageIndicator;
    public LinearLayout backLayout;
    public ViewPager viewPager;
    /**
     * Page fragments, two per entry. This is the same list object the adapter holds, so adding to
     * it and calling notifyDataSetChanged is enough for the pager to see new pages.
     */
    public ArrayList fragments;
    /**
     * Adapter built over fragments in initData.
     */
    public Exercise adapter;
    /**
     * Index of the entry to open first; initFragemntData turns it into pager page 2*position.
     */
    public int position;

    /**
     * Static clip list for the first audio of the current detail entry. For an all-letter entry it
     * holds one clip per letter followed by the entry's own audio_0 file. Otherwise it holds only
     * that file. playNvAudio reads it by index.
     */
    public static ArrayList nvAudioList;

    /**
     * Same layout as nvAudioList, but built from the "nan_" letter clips and the entry's audio_1
     * file, and read by playNanAudio.
     */
    public static ArrayList nanAudioList;

    /**
     * Holds "detial" on even pages and "read" on odd pages. The spelling "detial" is set and
     * compared as-is in onPageSelected, so both places must change together. It is separate from the
     * "detail" used in page keys.
     */
    public static String mode;

    /**
     * Page index last chosen in onPageSelected. Even values are detail pages and odd values are
     * read pages, and the entry shown is cur_pos / 2.
     */
    public static int cur_pos;

    /**
     * Shared image loading options built in onCreate and used when a detail page loads its photo.
     */
    public static ImageOptions options;


    public static int getCurrentPosition() {
        return cur_pos;
    }

    public static String getMode() {
        return mode;
    }

    public static void setMode(String str) {
        mode = str;
    }

    public static void setCurrentPosition(int p) {
        cur_pos = p;
    }

    /**
     * Page keys in pager order, two per entry: "0_detail", "0_read", "1_detail", "1_read" and so
     * on. RecordFragment splits a key on "_" to get the entry index and the page kind.
     */
    public static List pageKeys;

    public static List getPageKeys() {
        return pageKeys;
    }

    /**
     * Parsed entries, shared statically so fragments can look up the entry for their page.
     */
    public static List words;

    public static List getWords() {
        return words;
    }

    public static ArrayList getNvAudioList() {
        return nvAudioList;
    }
    public static void setNvAudioList(ArrayList al) {
        nvAudioList = al;
    }

    public static ArrayList getNanAudioList() {
        return nanAudioList;
    }

    public static void setNanAudioList(ArrayList al) {
        nanAudioList = al;
    }

    public static ImageOptions getImageOptions() {
        return options;
    }

    /**
     * Static accessor for an activity's indicator view; it reads the instance field directly.
     */
    public static TextView getPageIndicator(LetterActivity activity) {
        return activity.pageIndicator;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class may decide the activity can't continue. In that case the image options
        // are never built and getImageOptions stays whatever it held before.
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        // 120dp square target with a 5dp corner radius, fit-centred, and the same placeholder
        // drawable for loading and for failure.
        options = new ImageOptions.Builder().setSize(DensityUtil.dip2px(120.0F), DensityUtil.dip2px(120.0F))
                .setRadius(DensityUtil.dip2px(5.0F)).setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(DrawableIds.imagePlaceholder)
                .setFailureDrawableId(DrawableIds.imagePlaceholder).build();
    }

    @Override
    public void setListener() {
        // The back area in the title bar just closes the activity.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void injectView() {
        super.injectView();
        // The view is inflated here, not in onCreate, so every later hook that touches binding
        // fields depends on this running first.
        binding = PagerPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title bar's second text view doubles as the "current/total" page indicator.
        pageIndicator = binding.titleBar.secondTextView;
        backLayout = binding.titleBar.firstLayout;
        viewPager = binding.viewPager;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarView(this, binding.titleBar.statusBar);
    }


    @Override
    public void initData() {
        // Extras are assumed present; getIntent().getExtras() returning null would fail at the
        // next line.
        extras = getIntent().getExtras();

        // Defaults to 0, so without "_position" the pager opens on the first entry's detail page.
        this.position = extras.getInt("_position", 0);
        String strWords = extras.getString("words");
        // A missing or empty list shows a toast and returns before the adapter is set, so the
        // pager stays empty and the listeners below are never attached.
        if (strWords == null || strWords.equals("")) {
            ToastUtil.show("数据错误！");
            return;
        }
        // Must be set before initFragemntData, because both the page keys and each fragment's view
        // are derived from this list.
        words =  JsonUtils.parseList(strWords, Word.class);

        // Starts at "1/N" even when _position is non-zero. The selection listener then corrects it
        // when setCurrentItem moves the pager.
        pageIndicator.setText("1/" + words.size());

        adapter = null;

        // Fragments start empty, so the adapter first reports zero pages until initFragemntData
        // fills the list and notifies.
        this.fragments = new ArrayList();
        this.adapter = new Exercise(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(this.adapter);
        // Attached before initFragemntData calls setCurrentItem, so that first jump also goes
        // through onPageSelected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
                int totalPage = pageKeys.size(); // key划分为2部分 0讲解 1跟读

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Records the page, sets the mode by parity, rebuilds the static clip lists for a
            // detail page and updates the indicator.
            @Override
            public void onPageSelected(int i) {
                setCurrentPosition(i);
                String str;
                // Example: page 4 is even, so it is the detail page of entry 2; page 5 is that
                // entry's read page.
                if (getCurrentPosition() % 2 == 0) {
                    setMode("detial");
                } else {
                    setMode("read");
                }

                // With 3 entries there are 6 keys, so page 5 returns here. That skips the list
                // rebuild and the indicator update, and the indicator keeps the text from the
                // previous page.
                if (getCurrentPosition() >= LetterActivity.getPageKeys().size() - 1) {
                    return;
                }

                // Only detail pages rebuild the lists. A read page plays its files directly
                // through playWordAudio0 and playWordAudio1.
                if (getMode().equals("detial")) {
                    // Two pages per entry, so integer division by 2 finds the entry. Example: page
                    // 6 gives entry 3.
                    Word word = (Word) getWords().get(getCurrentPosition() / 2);
                    String en = word.getEn();
                    // A purely alphabetic entry such as "Cat" is lower-cased to "cat", which gets
                    // letter clips. Anything with spaces, digits or other symbols gets only the
                    // whole-entry audio.
                    String regex = "^[A-Za-z]+$";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(en);
                    boolean isMatch = matcher.matches();
                    if (isMatch) {
                        en = en.toLowerCase();
                    }
                    // Each detail fragment's onCreateView also overwrites these static lists for
                    // its own entry. Rebuilding here on selection makes the lists match the page
                    // now shown.
                    if (getWords() != null) {
                        // A fresh list is created only when the entry has audio_0. Otherwise the
                        // previous entry's list stays in place.
                        if (word.getAudio_0() != null && !word.getAudio_0().equals("")) {
                            setNvAudioList(new ArrayList());
                            if (isMatch) {
                                for (int j = 0; j < en.length(); ++j) {
                                    MediaSource ms = new MediaSource();
                                    // Every letter except the last uses a "sheng" clip and the
                                    // last uses a "jiang" clip. For "cat" that gives nv_sheng_c,
                                    // nv_sheng_a, nv_jiang_t.
                                    if (j < en.length() - 1) {
                                        ms.setTitle("" + en.charAt(j));
                                        // Looks the clip up by name in res/raw at runtime and
                                        // builds an android.resource URI from the returned id.
                                        int resId = getBaseContext().getResources().getIdentifier("nv_sheng_" + en.charAt(j), "raw", getBaseContext().getPackageName());
                                        ms.setPath("android.resource://" + getBaseContext().getPackageName() + "/" + resId);
                                        ms.setUri(Uri.parse(ms.getPath()));
                                        getNvAudioList().add(ms);
                                    } else {
                                        ms.setTitle("" + en.charAt(j));
                                        int resId = getBaseContext().getResources().getIdentifier("nv_jiang_" + en.charAt(j), "raw", getBaseContext().getPackageName());
                                        ms.setPath("android.resource://" + getBaseContext().getPackageName() + "/" + resId);
                                        ms.setUri(Uri.parse(ms.getPath()));
                                        getNvAudioList().add(ms);
                                    }
                                }
                            }
                            // The whole-entry recording always comes last, after any letter clips.
                            // For "cat" it is index 3 of 4.
                            MediaSource ms = new MediaSource();
                            // Prefers a per-user local copy named storageDir + userId + "_" +
                            // file. If that file is missing, it streams through the app's proxy
                            // with the file name added as a parameter.
                            str = MyApplication.storageDir + myuser.userId + "_" + word.getAudio_0();
                            if (!new File(str).exists()) {
                                str = MyApplication.getProxy().getProxyUrl(word.audio0url + "&filename=" + word.getAudio_0());
                            }
                            ms.setUri(Uri.parse(str));
                            getNvAudioList().add(ms);
                        }

                        // Mirrors the audio_0 block, building the "nan_" clips and the audio_1
                        // file into nanAudioList.
                        if (word.getAudio_1() != null && !word.getAudio_1().equals("")) {
                            setNanAudioList(new ArrayList());
                            if (isMatch) {
                                for (int j = 0; j < en.length(); ++j) {
                                    MediaSource ms = new MediaSource();
                                    if (j < en.length() - 1) {
                                        ms.setTitle("" + en.charAt(j));
                                        int resId = getBaseContext().getResources().getIdentifier("nan_sheng_" + en.charAt(j), "raw", getBaseContext().getPackageName());
                                        ms.setPath("android.resource://" + getBaseContext().getPackageName() + "/" + resId);
                                        ms.setUri(Uri.parse(ms.getPath()));
                                        getNanAudioList().add(ms);
                                    } else {
                                        ms.setTitle("" + en.charAt(j));
                                        int resId = getBaseContext().getResources().getIdentifier("nan_jiang_" + en.charAt(j), "raw", getBaseContext().getPackageName());
                                        ms.setPath("android.resource://" + getBaseContext().getPackageName() + "/" + resId);
                                        ms.setUri(Uri.parse(ms.getPath()));
                                        getNanAudioList().add(ms);
                                    }
                                }
                            }
                            MediaSource ms = new MediaSource();
                            str = MyApplication.storageDir + myuser.userId + "_" + word.getAudio_1();
                            if (!new File(str).exists()) {
                                str = MyApplication.getProxy().getProxyUrl(word.audio1url + "&filename=" + word.getAudio_1());
                            }
                            ms.setUri(Uri.parse(str));
                            getNanAudioList().add(ms);
                        }
                    }
                }

                // Page 3 with 3 entries shows "2/3", because 3/2 + 1 = 2.
                pageIndicator.setText((getCurrentPosition()/ 2 + 1) + "/" + LetterActivity.getWords().size());
            }
        });

        // Called last because it needs words, the adapter and the page listener to be in place.
        initFragemntData(position, words);

    }

    /**
     * Builds the page keys and one fragment per key, then moves to the detail page of entry pos.
     */
    public void initFragemntData(int pos, List beans) {
        // Two keys per entry, so N entries give 2N pages. An empty list gives no pages, and
        // setCurrentItem(0) has nothing to show.
        pageKeys = new ArrayList();
        for (int i = 0; i < beans.size(); i++) {
            pageKeys.add(i + "_detail");
            pageKeys.add(i + "_read");
        }
        // Each fragment gets only its page index; it resolves its entry and kind from pageKeys
        // when its view is created.
        for (int j = 0; j < pageKeys.size(); j++) {
            RecordFragment fragment = RecordFragment.newInstance(j);
            this.fragments.add(fragment);
        }
        // The adapter returns POSITION_NONE for every item, so this notification makes the pager
        // re-evaluate all pages against the filled list.
        this.adapter.notifyDataSetChanged();
        // Example: pos 2 opens page 4, the detail page of the third entry.
        viewPager.setCurrentItem(2*pos);
    }


    /**
     * One pager page: a detail view or a read view, chosen by its page key. It owns the players,
     * recorder and timing state for that page and keeps them in its fields.
     */
    public static class RecordFragment extends Fragment {



        /**
         * Captured once when the fragment is created. The user id in it names the per-user local
         * media files.
         */
        public final UserInfo user = MyApplication.userInfo;

        /**
         * Recording length in seconds. progressHandler increments it on each tick, and it is reset
         * to 0 when recording starts or stops.
         */
        public int elapsed;
        /**
         * Drives progressHandler while recording. It is cancelled and cleared whenever recording
         * stops or the page is reset.
         */
        public Ticker ticker;
        /**
         * Separate from ticker. Only resetRecordViews cancels it, before it calls resetPlayback.
         */
        public RepeatTimer timer;

        /**
         * Path of the current raw PCM recording. The playback copy lives at audioPath + ".wav".
         */
        public String audioPath;

        /**
         * Non-null only between starting a recording and the next stop, reset or destroy, when it
         * is released and cleared.
         */
        public PcmAudioRecorder recorder;

        /**
         * Playback controls attached to the detail page's video view; hidden when the page loses
         * visibility.
         */
        public MediaController controller;

        /**
         * Shared by playNvAudio and playWordAudio0, so starting one resets whatever the other was
         * playing.
         */
        public MediaPlayer audio0Player;

        /**
         * Used only by playWordAudio1.
         */
        public MediaPlayer audio1Player;

        /**
         * Plays the user's recording; playFile releases the old one before it creates a new one.
         */
        public MediaPlayer filePlayer;

        /**
         * Used only by playNanAudio for the second clip sequence.
         */
        public MediaPlayer nanPlayer;

        /**
         * Entry index parsed from this fragment's page key in onCreateView.
         */
        public int pageIndex = 0;

        /**
         * The page index travels in the arguments bundle under "pos_num". setUserVisibleHint reads
         * the same key.
         */
        public static RecordFragment newInstance(int position) {
            RecordFragment fragment = new RecordFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos_num", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Builds a detail or read view from the key at this page index. If the key matches neither
         * kind, it returns null.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = null;
            Bundle args = this.getArguments();
            int pos = args.getInt("pos_num");
            // Example: key "3_read" splits to ["3", "read"], so pageIndex is 3.
            pageIndex = Integer.parseInt(((String) getPageKeys().get(pos)).split("_")[0]);
            if (((String) getPageKeys().get(pos)).split("_")[1].equals("detail")) {
                Word word = (Word) getWords().get(pageIndex);
                view = inflater.inflate(LayoutIds.letterDetail, container, false);
                TextView en = (TextView)view.findViewById(ResourceIds.enText);
                TextView pn = (TextView)view.findViewById(ResourceIds.phoneticText);
                TextView zh = (TextView)view.findViewById(ResourceIds.zhText);
                ImageView ai = (ImageView)view.findViewById(ResourceIds.wordImage);
                RelativeLayout aiLayout = (RelativeLayout) view.findViewById(ResourceIds.mediaLayout);
                ImageView playBtn = (ImageView) view.findViewById(ResourceIds.videoPlayButton);
                LinearLayout vi = (LinearLayout)view.findViewById(ResourceIds.imageLayout);
                VideoView vv = (VideoView)view.findViewById(ResourceIds.videoView);
                ImageView vs0 = (ImageView)view.findViewById(ResourceIds.audio0Button);
                ImageView vs1 = (ImageView)view.findViewById(ResourceIds.audio1Button);
                ImageView hidden0 = (ImageView)view.findViewById(ResourceIds.extraIcon);
                ImageView hidden1 = (ImageView)view.findViewById(ResourceIds.secondExtraIcon);
                ImageView hidden2 = (ImageView)view.findViewById(ResourceIds.thirdExtraIcon);
                // These three icons are shared with other screens and are hidden on both page
                // kinds.
                hidden0.setVisibility(View.GONE);
                hidden1.setVisibility(View.GONE);
                hidden2.setVisibility(View.GONE);

                // Both buttons restart their sequence from index 0 of the static list. That is
                // whatever list was built last, which the page listener keeps in step with the
                // selected entry.
                vs0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playNvAudio(0, vs0);
                    }
                });
                vs1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playNanAudio(0, vs1);
                    }
                });

                // Playback is manual: the prepared listener leaves the video paused, and this
                // button starts it and hides itself until completion shows it again.
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vv.start();
                        playBtn.setVisibility(View.GONE);
                    }
                });
                en.setText(word.getEn());
                // Same alphabetic test and lower-casing as in onPageSelected, so both builders
                // produce identical lists for the same entry.
                String _en = word.getEn();
                String regex = "^[A-Za-z]+$";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(_en);
                boolean isMatch = matcher.matches();
                if (isMatch) {
                    _en = _en.toLowerCase();
                }
                // Entries without audio_0 or audio_1 lose the matching button. The static list is
                // replaced only when that audio exists.
                if (getWords() != null) {
                    String str;

                    if (word.getAudio_0() == null || word.getAudio_0().equals("")) {
                        vs0.setVisibility(View.GONE);
                    } else {
                        // Built for this fragment's entry when its view is created. Because the
                        // list is static, building a neighbouring page's view overwrites it.
                        setNvAudioList(new ArrayList());
                        if (isMatch) {
                            for (int i = 0; i < _en.length(); ++i) {
                                MediaSource ms = new MediaSource();
                                if (i < _en.length() - 1) {
                                    ms.setTitle("" + _en.charAt(i));
                                    int resId = getContext().getResources().getIdentifier("nv_sheng_" + _en.charAt(i), "raw", getContext().getPackageName());
                                    ms.setPath("android.resource://" + getContext().getPackageName() + "/" + resId);
                                    ms.setUri(Uri.parse(ms.getPath()));
                                    getNvAudioList().add(ms);
                                } else {
                                    ms.setTitle("" + _en.charAt(i));
                                    int resId = getContext().getResources().getIdentifier("nv_jiang_" + _en.charAt(i), "raw", getContext().getPackageName());
                                    ms.setPath("android.resource://" + getContext().getPackageName() + "/" + resId);
                                    ms.setUri(Uri.parse(ms.getPath()));
                                    getNvAudioList().add(ms);
                                }
                            }
                        }
                        // The whole-entry file goes last, from the local per-user copy if present,
                        // otherwise from the proxy.
                        MediaSource ms = new MediaSource();
                        str = MyApplication.storageDir + user.userId + "_" + word.getAudio_0();
                        if (!new File(str).exists()) {
                            str = MyApplication.getProxy().getProxyUrl(word.audio0url + "&filename=" + word.getAudio_0());
                        }
                        ms.setUri(Uri.parse(str));
                        getNvAudioList().add(ms);

                        // Only page 0 plays on creation. setUserVisibleHint skips position 0 and
                        // handles later detail pages after a delay.
                        if (pos == 0) {
                            playNvAudio(0, vs0);
                        }
                    }

                    if (word.getAudio_1() == null || word.getAudio_1().equals("")) {
                        vs1.setVisibility(View.GONE);
                    } else {
                        setNanAudioList(new ArrayList());
                        if (isMatch) {
                            for (int i = 0; i < _en.length(); ++i) {
                                MediaSource ms = new MediaSource();
                                if (i < _en.length() - 1) {
                                    ms.setTitle("" + _en.charAt(i));
                                    int resId = getContext().getResources().getIdentifier("nan_sheng_" + _en.charAt(i), "raw", getContext().getPackageName());
                                    ms.setPath("android.resource://" + getContext().getPackageName() + "/" + resId);
                                    ms.setUri(Uri.parse(ms.getPath()));
                                    getNanAudioList().add(ms);
                                } else {
                                    ms.setTitle("" + _en.charAt(i));
                                    int resId = getContext().getResources().getIdentifier("nan_jiang_" + _en.charAt(i), "raw", getContext().getPackageName());
                                    ms.setPath("android.resource://" + getContext().getPackageName() + "/" + resId);
                                    ms.setUri(Uri.parse(ms.getPath()));
                                    getNanAudioList().add(ms);
                                }
                            }
                        }
                        MediaSource ms = new MediaSource();
                        str = MyApplication.storageDir + user.userId + "_" + word.getAudio_1();
                        if (!new File(str).exists()) {
                            str = MyApplication.getProxy().getProxyUrl(word.audio1url + "&filename=" + word.getAudio_1());
                        }
                        ms.setUri(Uri.parse(str));
                        getNanAudioList().add(ms);
                    }
                }

                pn.setText(word.getPhonetic());
                zh.setText(word.getZh());
                // No animation and no video: the media area is hidden and the photo is loaded from
                // the local copy, or from the proxy if there is none.
                if (word.getAnimate().equals("") && word.getVideo().equals("")) {
                    aiLayout.setVisibility(View.GONE);
                    String str = MyApplication.storageDir + user.userId + "_" + word.getPhoto();
                    if (!new File(str).exists()) {
                        str = MyApplication.getProxy().getProxyUrl(word.photourl + "&filename=" + word.getPhoto());
                    }
                    x.image().bind(ai, str, getImageOptions(), null);
                }
                // With a video or an animation, the image area is hidden and the media area is
                // shown. A path is set only when there is a video name.
                if (!word.getVideo().equals("") || !word.getAnimate().equals("")) {
                    vi.setVisibility(View.GONE);
                    aiLayout.setVisibility(View.VISIBLE);
                    // The controller needs the hosting activity as its context and is anchored to
                    // the video view.
                    controller = new MediaController(getActivity());
                    controller.setAnchorView(vv);
                    vv.setMediaController(controller);
                    vv.setOnCompletionListener(new NoopCompletionListener());

                    if (!word.getVideo().equals("")) {
                        String str = MyApplication.storageDir + user.userId + "_" + word.getVideo();
                        vv.setVideoPath(!new File(str).exists() ? MyApplication.getProxy().getProxyUrl(word.videourl + "&filename=" + word.getVideo()) : str);
                    }
                    // Starting and then pausing right after prepare leaves the video stopped until
                    // the play button calls start().
                    vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            vv.start();
                            vv.requestFocus();
                            vv.pause();
                        }
                    });

                    //添加监听事件
                    vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        // Replaces the completion listener set a few lines above. At the end of
                        // playback it shows the play button again, unless the activity is gone.
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                            playBtn.setVisibility(View.VISIBLE);
                        }
                    });


                }

                // Runs after layout so the params exist. The height becomes a quarter of the
                // screen height, for example 1920 px gives 480 px.
                vv.post(new Runnable() {
                    public void run() {
                        float density = getResources().getDisplayMetrics().density;  // 获取屏幕密度
                        int heightInPixelsDefault = MyApplication.getScreen().height / 4;
                        ViewGroup.LayoutParams params = vv.getLayoutParams();
                        params.height = heightInPixelsDefault;
                        vv.setLayoutParams(params);
                    }
                });
                // Gives the image the same quarter-screen height as the video, so both layouts
                // take the same space.
                ai.post(new Runnable() {
                    public void run() {
                        float density = getResources().getDisplayMetrics().density;  // 获取屏幕密度
                        int heightInPixelsDefault = MyApplication.getScreen().height / 4;
                        ViewGroup.LayoutParams params = ai.getLayoutParams();
                        params.height = heightInPixelsDefault;
                        ai.setLayoutParams(params);
                    }
                });
            } else if (((String) getPageKeys().get(pos)).split("_")[1].equals("read")) {
                // Read page: the entry's text, two buttons that play its own audio files directly,
                // and the record, playback, score and status views.
                view = inflater.inflate(LayoutIds.letterRead, container, false);
                Word word = (Word)getWords().get(pageIndex);
                TextView en = (TextView)view.findViewById(ResourceIds.enText);
                TextView pn = (TextView)view.findViewById(ResourceIds.phoneticText);
                TextView zh = (TextView)view.findViewById(ResourceIds.zhText);
                ImageView vs0 = (ImageView)view.findViewById(ResourceIds.audio0Button);
                ImageView vs1 = (ImageView)view.findViewById(ResourceIds.audio1Button);
                TextView recordTimeText = (TextView)view.findViewById(ResourceIds.recordTimeText);
                ImageView recordButton = (ImageView)view.findViewById(ResourceIds.recordButton);
                ImageView playRecordButton = (ImageView)view.findViewById(ResourceIds.playRecordButton);
                TextView scoreText = (TextView)view.findViewById(ResourceIds.scoreText);
                TextView recordStatusText = (TextView)view.findViewById(ResourceIds.recordStatusText);
                en.setText(word.getEn());
                pn.setText(word.getPhonetic());
                zh.setText(word.getZh());
                ImageView hidden0 = (ImageView)view.findViewById(ResourceIds.extraIcon);
                ImageView hidden1 = (ImageView)view.findViewById(ResourceIds.secondExtraIcon);
                ImageView hidden2 = (ImageView)view.findViewById(ResourceIds.thirdExtraIcon);
                hidden0.setVisibility(View.GONE);
                hidden1.setVisibility(View.GONE);
                hidden2.setVisibility(View.GONE);

                // Buttons are hidden for missing audio, but their click listeners below are still
                // attached.
                if (word.getAudio_0() == null || word.getAudio_0().equals("")) {
                    vs0.setVisibility(View.GONE);
                }
                if (word.getAudio_1() == null || word.getAudio_1().equals("")) {
                    vs1.setVisibility(View.GONE);
                }



                // These buttons play the entry's files directly, not the letter-clip lists used by
                // detail pages.
                vs0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playWordAudio0(word, vs0);
                    }
                });
                vs1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playWordAudio1(word, vs1);
                    }
                });
                // The listener's constructor order is score, timer, record, play, status, word,
                // and this call matches it.
                recordButton.setOnClickListener(new ReadClickListener(scoreText, recordTimeText, recordButton, playRecordButton, recordStatusText, word));
                // audioPath is the field at click time. It points at whichever recording this
                // fragment made last.
                playRecordButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WAV copy made when the recording stopped is what plays.
                        playFile(audioPath + ".wav", playRecordButton);
                    }
                });
            }
            return view;
        }

        /**
         * Plays entry i of nvAudioList and, on completion, moves on to i + 1, so a call with 0
         * plays the whole list in order. Example: for "cat" it plays c, a, t, then the whole-entry
         * file.
         */
        public void playNvAudio(int i, ImageView audioIcon) {
            // The player is created once. Later calls go through reset() so a new data source can
            // be set on the same player.
            if (audio0Player == null) {
                audio0Player = new MediaPlayer();
                audio0Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // A detached fragment has no context, so nothing is loaded and the sequence
                    // stops quietly.
                    if (getContext() != null) {
                        audio0Player.setDataSource(getContext(), ((MediaSource)getNvAudioList().get(i)).getUri());
                        audio0Player.prepareAsync();
                        //设置准备回调
                        audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                audio0Player.start();
                                // The icon is null when playback is started automatically from
                                // setUserVisibleHint, so icon updates are skipped then.
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.voicePlaying);
                                }
                            }
                        });
                        //设置播放完成回调
                        audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Completion can arrive after the activity has started finishing,
                                // so the chain stops there and does not touch views.
                                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.voiceIdle);
                                }
                                // The list is read again at each step. If the list was replaced
                                // during playback, the chain continues on the new one.
                                if (i < getNvAudioList().size() - 1) {
                                    playNvAudio(i + 1, audioIcon);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // reset() returns the player to the idle state so it accepts a new setDataSource.
                audio0Player.reset();
                try {
                    if (getContext() != null) {
                        audio0Player.setDataSource(getContext(), ((MediaSource)getNvAudioList().get(i)).getUri());
                        audio0Player.prepareAsync();
                        //设置准备回调
                        audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                audio0Player.start();
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.voicePlaying);
                                }
                            }
                        });
                        //设置播放完成回调
                        audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.voiceIdle);
                                }
                                if (i < getNvAudioList().size() - 1) {
                                    playNvAudio(i + 1, audioIcon);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same chaining as playNvAudio, but on nanPlayer and nanAudioList, with speaker icons in
         * place of voice icons.
         */
        public void playNanAudio(int i, ImageView audioIcon) {
            if (nanPlayer == null) {
                nanPlayer = new MediaPlayer();
                nanPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    if (getContext() != null) {
                        nanPlayer.setDataSource(getContext(), ((MediaSource)getNanAudioList().get(i)).getUri());
                        nanPlayer.prepareAsync();
                        //设置准备回调
                        nanPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                nanPlayer.start();
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.speakerPlaying);
                                }
                            }
                        });
                        //设置播放完成回调
                        nanPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.speakerIdle);
                                }
                                if (i < getNanAudioList().size() - 1) {
                                    playNanAudio(i + 1, audioIcon);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                nanPlayer.reset();
                try {
                    if (getContext() != null) {
                        nanPlayer.setDataSource(getContext(), ((MediaSource)getNanAudioList().get(i)).getUri());
                        nanPlayer.prepareAsync();
                        //设置准备回调
                        nanPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                nanPlayer.start();
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.speakerPlaying);
                                }
                            }
                        });
                        //设置播放完成回调
                        nanPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                                if (audioIcon != null) {
                                    audioIcon.setImageResource(DrawableIds.speakerIdle);
                                }
                                if (i < getNanAudioList().size() - 1) {
                                    playNanAudio(i + 1, audioIcon);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs when the pager changes which page is visible. Detail pages after the first
         * auto-play their audio, and all other calls stop recording and playback.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);

            // Only even pages above 0 auto-play. Page 0 already played in onCreateView, and odd
            // read pages, as well as any page losing visibility, fall to the else branch.
            if (getUserVisibleHint() && getArguments().getInt("pos_num") > 0 && getArguments().getInt("pos_num") % 2 == 0) {
                // The 500 ms delay gives the page listener time to rebuild the static lists for
                // this entry before playback reads them. The runnable exits if the activity is
                // finishing by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                        if (((Word) getWords().get(getArguments().getInt("pos_num") / 2)).getAudio_0() != null && !((Word) getWords().get(getArguments().getInt("pos_num") / 2)).getAudio_0().equals("")) {
                            playNvAudio(0, null);
                        } else if (((Word) getWords().get(getArguments().getInt("pos_num") / 2)).getAudio_1() != null && !((Word) getWords().get(getArguments().getInt("pos_num") / 2)).getAudio_1().equals("")) {
                            playNanAudio(0, null);
                        }
                    }
                }, 500);

            } else {
                // This branch also runs when a read page becomes visible, so it clears the ticker,
                // elapsed time and recorder each time that page is shown.
                if (this.ticker != null) {
                    this.ticker.cancel();
                    this.ticker = null;
                }
                this.elapsed = 0;
                // recorder
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                if (audio0Player != null && audio0Player.isPlaying()) {
                    audio0Player.pause();
                }
                if (audio1Player != null && audio1Player.isPlaying()) {
                    audio1Player.pause();
                }
                if (controller != null) controller.hide();
            }
        }

        /**
         * Plays a local file for the recording playback button. Any failure, such as a missing
         * WAV, is printed and nothing plays.
         */
        public final void playFile(String filePath, ImageView btnPlay) {

            // Only one recording player exists at a time; starting a new one releases the last.
            if (filePlayer != null) filePlayer.release();
            filePlayer = new MediaPlayer();
            try {
                filePlayer.setDataSource(filePath);
                // prepare() here is synchronous, so the file is ready when start() is called
                // below.
                filePlayer.prepare();
                filePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        btnPlay.setImageResource(DrawableIds.playbackPlaying);
                    }
                });
                filePlayer.start();
                filePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                        btnPlay.setImageResource(DrawableIds.playbackIdle);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Releasing the recorder here ensures a fragment destroyed mid-recording does not keep the
         * microphone.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }

        }

        /**
         * Returns the read page to its idle state: no ticker, no recorder, elapsed 0, timer text
         * "00:00" and the idle record icon.
         */
        public final void resetPlayback(TextView timer, ImageView recordBtn) {
            if (ticker != null) {
                ticker.cancel();
                ticker = null;
            }
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            elapsed = 0;
            timer.setText("00:00");
            recordBtn.setImageResource(DrawableIds.recordIdle);
        }

        /**
         * Static accessors over a fragment's recording state, so code holding the fragment can
         * read or replace its elapsed time, path, recorder and timer.
         */
        public static int getElapsedSeconds(RecordFragment fragment) {
            return fragment.elapsed;
        }

        public static void setElapsedSeconds(RecordFragment fragment, int seconds) {
            fragment.elapsed = seconds;
        }

        public static String getRecordPath(RecordFragment fragment) {
            return fragment.audioPath;
        }

        public static void setRecordPath(RecordFragment fragment, String path) {
            fragment.audioPath = path;
        }

        public static PcmAudioRecorder getRecorder(RecordFragment fragment) {
            return fragment.recorder;
        }

        public static void setRecorder(RecordFragment fragment, PcmAudioRecorder recorder) {
            fragment.recorder = recorder;
        }

        public static RepeatTimer getTimer(RecordFragment fragment) {
            return fragment.timer;
        }

        public static void setTimer(RecordFragment fragment, RepeatTimer timer) {
            fragment.timer = timer;
        }

        /**
         * Cancels the RepeatTimer, then runs the normal reset. That also cancels the ticker and
         * releases the recorder.
         */
        public static void resetRecordViews(RecordFragment fragment, TextView timer, ImageView recordBtn) {
            if (fragment.timer != null) {
                fragment.timer.cancel();
                fragment.timer = null;
            }
            fragment.resetPlayback(timer, recordBtn);
        }

        /**
         * Makes the playback button visible and binds it to the given path rather than to
         * audioPath + ".wav".
         */
        public static void showPlayback(RecordFragment fragment, String path, ImageView playBtn) {
            playBtn.setVisibility(View.VISIBLE);
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.playFile(path, playBtn);
                }
            });
        }

        /**
         * Passes straight through to submitScore with the same arguments.
         */
        public void showResult(File file, String word, ImageView v, TextView s, Word w) {
            submitScore(file, word, v, s, w);
        }


        /**
         * Record button handler for a read page. One tap starts a recording, and the next tap
         * stops it, makes the WAV copy and submits the PCM for scoring.
         */
        class ReadClickListener implements View.OnClickListener {

            private TextView score;

            private TextView timer;

            private ImageView playBtn;

            private ImageView recordBtn;

            private TextView status;

            private Word word;

            /**
             * Argument order: score text, timer text, record button, playback button, status text,
             * entry.
             */
            public ReadClickListener(TextView s, TextView t, ImageView r, ImageView p, TextView e, Word w) {
                score = s;
                timer = t;
                recordBtn = r;
                playBtn = p;
                status = e;
                word = w;
            }

            /**
             * Recording state is judged from the fragment's recorder, not from a flag in this
             * listener, so a reset elsewhere also changes what the next tap does.
             */
            @Override
            public void onClick(View v) {
                // Stop branch: runs only while the recorder reports it is recording.
                if (recorder != null && recorder.isRecording()) {
                    // 停止录音并上传评分
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                    if (ticker != null) {
                        ticker.cancel();
                        ticker = null;
                    }
                    // stop() is called but the recorder is kept. It is released on the next start,
                    // a reset, a visibility change or destroy.
                    if (recorder != null) {
                        recorder.stop();
                        // With no path there is nothing to upload, so the page goes back to idle.
                        if (audioPath == null) {
                            resetPlayback(timer, recordBtn);
                            return;
                        }
                        status.setText("正在上传...");
                        File file = new File(audioPath);
                        // If the PCM file was never written, the method returns and the status
                        // keeps the uploading text.
                        if (file == null || !file.exists()) return;
                        // The raw PCM is kept for scoring; a player needs the WAV copy.
                        AppUtils.pcmToWav(audioPath, audioPath + ".wav", false);
                        // Scoring receives the raw PCM file and the entry's text. The score
                        // handler writes the result into the score view and may update the same
                        // entry's task level.
                        RecordFragment.this.submitScore(file, word.getEn(), recordBtn, score, word);
                    }
                } else {
                    // Start branch: initialize() first clears any ticker or recorder left from an
                    // earlier take.
                    initialize();
                    // 录音
                    audioPath = MyApplication.storageDir + System.currentTimeMillis() + ".pcm";

                    // Each take gets a new timestamp-named PCM file in storageDir, so earlier
                    // takes are not overwritten.
                    File audioFile = new File(audioPath);
                    recorder = new PcmAudioRecorder(audioFile);
                    // If prepare fails, the method logs and returns. The recorder stays set but
                    // not recording, so the next tap tries to start again.
                    if (!recorder.prepare()) {
                        Log.v("SavePhoto", "failed to create audio recorder");
                        return;
                    }
                    // The score from the previous take is cleared when a new take begins.
                    elapsed = 0;
                    score.setText("");
                    play();
                }
            }

            /**
             * Starts capture and the ticker. If start fails, the page is reset to idle instead of
             * showing a running timer.
             */
            private void play() {
                if (recorder == null) return;
                // The ticker is created only after a successful start, so elapsed counts recording
                // time only.
                boolean started = recorder.start();
                if (!started) {
                    resetPlayback(timer, recordBtn);
                    return;
                }
                status.setText("正在录音");
                elapsed = 0;
                ticker = new Ticker(new progressHandler());
                ticker.start();
            }

            /**
             * Releases the previous ticker and recorder so that only one recorder exists per
             * fragment.
             */
            private void initialize() {
                // Stop and release existing ticker if any
                if (ticker != null) {
                    ticker.cancel();
                    ticker = null;
                }
                // recorder
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }

            /**
             * Bound to the looper of the thread that creates it, which is the click thread, so it
             * may update the timer view directly.
             */
            @SuppressLint("HandlerLeak")
            class progressHandler extends Handler {
                /**
                 * Only message 1 counts. Each one adds a second and redraws the timer.
                 */
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        elapsed = elapsed + 1;
                        timer.setText(formatDuration(elapsed));
                    }
                }
            }

            /**
             * Pads minutes and seconds to two digits. Example: 75 gives "01:15", and 3600 gives
             * "60:00".
             */
            private String formatDuration(int second) {
                return MessageFormat.format("{0,number,00}:{1,number,00}", second/60, (second%60));
            }

        }

        /**
         * Sends the file, its text and the format "pcm" to the scoring service. The reply goes to
         * a new ScoreHandler bound to the given score view and entry.
         */
        public void submitScore(File file, String word, ImageView v, TextView s, Word w) {
            // The request is asynchronous, so the view is made visible right away, before any
            // score arrives.
            AsyncHttpPost.getInstance(new ScoreHandler(s, w)).audioscore(file, word, "pcm");
            v.setVisibility(View.VISIBLE);
        }

        /**
         * Turns the scoring reply into displayed text and a task level stored on the entry.
         */
        public class ScoreHandler extends Handler {

            public TextView scoreText;

            public Word word;

            public ScoreHandler(TextView t, Word w) {
                scoreText = t;
                word = w;
            }
            /**
             * Message 129 carries a JSON array of scores. Any other message shows a score of 0 and
             * an error toast.
             */
            public void handleMessage(Message msg) {
                if (msg.what == 129) {
                    JSONArray score = ((JSONArray)msg.obj);
                    // Only the first element counts; a missing element defaults to "-1". Example:
                    // "72.6" floors to 72.
                    int t = (int) Math.floor(Float.parseFloat(score.optString(0, "-1")));
                    scoreText.setText("得分" + t);

                    // A score of 80 or more always sets level 3. The lower bands only raise the
                    // level and never lower it.
                    if (t >= 80) {
                        word.setItask2(3);
                    } else if (t < 80 && t >= 60) {
                        // Example: 72 raises level 0 or 1 to 2 but leaves an existing 3 unchanged.
                        if (word.getItask2() < 2) {
                            word.setItask2(2);
                        }
                    } else if (t < 60 && t >= 30){
                        // Scores from 30 to 59 raise level 0 to 1. Scores below 30, including the
                        // default -1, leave the level unchanged.
                        if (word.getItask2() < 1) {
                            word.setItask2(1);
                        }
                    }

                } else {
                    scoreText.setText("得分0");
                    ToastUtil.showError("语音评分出错。");
                }
            }
        };

        /**
         * Plays the entry's audio_0 file alone on audio0Player, with no letter clips and no
         * chaining, and uses speaker icons on the given button.
         */
        public void playWordAudio0(Word word, ImageView playBtn) {
            if (audio0Player == null) {
                audio0Player = new MediaPlayer();
                audio0Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // Same local-then-proxy choice as the detail page lists: the per-user file if
                    // it exists, otherwise the proxy URL.
                    String str = MyApplication.storageDir + user.userId + "_" + word.getAudio_0();
                    if (!new File(str).exists()) {
                        str = MyApplication.getProxy().getProxyUrl(word.audio0url + "&filename=" + word.getAudio_0());
                    }
                    audio0Player.setDataSource(str);
                    audio0Player.prepareAsync();
                    //设置准备回调
                    audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            audio0Player.start();
                            playBtn.setImageResource(DrawableIds.speakerPlaying);
                        }
                    });
                    //设置播放完成回调
                    audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                            playBtn.setImageResource(DrawableIds.speakerIdle);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Reuses the player shared with playNvAudio, so this stops any detail page
                // sequence still playing on it.
                audio0Player.reset();
                try {
                    String str = MyApplication.storageDir + user.userId + "_" + word.getAudio_0();
                    if (!new File(str).exists()) {
                        str = MyApplication.getProxy().getProxyUrl(word.audio0url + "&filename=" + word.getAudio_0());
                    }
                    audio0Player.setDataSource(str);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                audio0Player.prepareAsync();
                //设置准备回调
                audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        audio0Player.start();
                        playBtn.setImageResource(DrawableIds.speakerPlaying);
                    }
                });
                //设置播放完成回调
                audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                        playBtn.setImageResource(DrawableIds.speakerIdle);
                    }
                });
            }
        }

        /**
         * Same as playWordAudio0, but for audio_1 on its own player, with voice icons.
         */
        public void playWordAudio1(Word word, ImageView playBtn) {
            if (audio1Player == null) {
                audio1Player = new MediaPlayer();
                audio1Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    String str = MyApplication.storageDir + user.userId + "_" + word.getAudio_1();
                    if (!new File(str).exists()) {
                        str = MyApplication.getProxy().getProxyUrl(word.audio1url + "&filename=" + word.getAudio_1());
                    }
                    audio1Player.setDataSource(str);
                    audio1Player.prepareAsync();
                    //设置准备回调
                    audio1Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            audio1Player.start();
                            playBtn.setImageResource(DrawableIds.voicePlaying);
                        }
                    });
                    //设置播放完成回调
                    audio1Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                            playBtn.setImageResource(DrawableIds.voiceIdle);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                audio1Player.reset();
                try {
                    String str = MyApplication.storageDir + user.userId + "_" + word.getAudio_1();
                    if (!new File(str).exists()) {
                        str = MyApplication.getProxy().getProxyUrl(word.audio1url + "&filename=" + word.getAudio_1());
                    }
                    audio1Player.setDataSource(str);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                audio1Player.prepareAsync();
                //设置准备回调
                audio1Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        audio1Player.start();
                        playBtn.setImageResource(DrawableIds.voicePlaying);
                    }
                });
                //设置播放完成回调
                audio1Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                        playBtn.setImageResource(DrawableIds.voiceIdle);
                    }
                });
            }
        }


    }



    /**
     * Completion callback that does nothing when playback ends.
     */
    public static class NoopCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    }


    /**
     * Pager adapter over the activity's fragment list. It uses the given instances and does not
     * create pages itself.
     */
    public class Exercise extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public List items;
        public Exercise(FragmentManager fm, List l) {
            super(fm);
            this.fragmentManager = fm;
            this.items = l;
            // Runs any queued fragment transactions on the manager before the adapter starts using
            // it.
            fragmentManager.executePendingTransactions();
        }
        public int getCount() {
            return this.items.size();
        }
        public Fragment getItem(int numItem) {
            return ((Fragment) this.items.get(numItem));
        }

        /**
         * Returning POSITION_NONE tells the pager that no page keeps its position, so
         * notifyDataSetChanged re-evaluates every page.
         */
        public int getItemPosition(Object obj) {
            return POSITION_NONE;
        }
    }

}
