/*
 * Loads one unit's words over HTTP, parses each positional JSON row into a Word with its
 * exercises, sorts the words into three progress groups and shows them in a list with four tab
 * filters. onCreate reads the intent extras and sends the request, unitsHandler parses the reply
 * on the main thread and hands the full list to initWordLists, and the tab texts switch the shown
 * list through changeList. A selection mode, toggled by the top-right text, copies the current tab
 * into tempArrayList, lets rows be ticked, and on confirm narrows tempArrayList to the ticked
 * words. The three action buttons and a row tap pass words to other screens only by serializing a
 * list into the shared AppConfig.wordListJson before startActivity, preferring tempArrayList
 * whenever it is non-empty. The static accessors at the end take the activity explicitly and are
 * how the anonymous listeners and the adapter reach its fields.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import app.ui.binding.ListPageBinding2;
import json.JsonUtils;
import immersion.StatusBarUtil;
import app.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The tab index, the selection flag and the lists below have to agree with each other; changeList,
 * the top-right toggle and the confirm button each update them together and then install a fresh
 * adapter rather than patching the old one.
 */
public class WordListActivity extends BaseActivity {
    private Button bt1;
    private Button bt2;
    private Button bt3;
    private TextView tp_tv1;
    private TextView tp_tv2;
    private TextView tp_tv3;
    private TextView tp_tv4;
    private RelativeLayout jiangbei_rl;
    private TextView jbgl_tv;
    private TextView close_tv;
    private TextView right_tv;
    private RelativeLayout xc_rl;
    private RelativeLayout bt_rl;
    private TextView xc_bt;
    private LinearLayout left_ll;
    private LinearLayout right_ll;

    /**
     * The full parsed list in server order and the source for tab 0. It stays null until the first
     * parsed response, which is why the top-right toggle checks it for null before using it.
     */
    private ArrayList<Word> wordArrayList;
    /**
     * Words where at least one of the three task strings is "0", so neither flag is set; this is
     * the list for tab index 1.
     */
    private ArrayList<Word> wordArrayList0;
    /**
     * Words whose three task strings are all non-zero but are not all 3; this is the list for tab
     * index 2.
     */
    private ArrayList<Word> wordArrayList1;
    /**
     * Words whose three task strings all parse to 3; this is the list for tab index 3.
     */
    private ArrayList<Word> wordArrayList2;
    /**
     * The working list in selection mode, and after a confirm the ticked words. The action buttons
     * use it instead of nowArrayList whenever it is non-empty.
     */
    private ArrayList<Word> tempArrayList;
    /**
     * Collects the ticked words on confirm. It is created on the first ticked word and reused,
     * after clearing, on later confirms.
     */
    private ArrayList<Word> tempArrayList2;
    /**
     * A copy of the current tab's list, used by the action buttons when tempArrayList is empty.
     * The group lists are copied, so replacing this field never changes them, but the Word objects
     * inside are shared.
     */
    private ArrayList<Word> nowArrayList;

    private ListViewForScrollView listview;
    private ListViewAdapter listViewAdapter;

    /**
     * True only while selection mode is on. The adapter reads it on every bind to decide whether
     * the tick icon is shown and what a row tap does.
     */
    private Boolean if_show_select = false;

    /**
     * 0 means all words and 1 to 3 mean the three groups. Only changeList sets it, and the toggle
     * and the confirm button read it to rebuild the matching list.
     */
    private int now_tap_index = 0;

    private String book_id;
    private String unit_id;
    private TextView title_tv;

    private ListPageBinding2 binding; // ListPage 绑定类

    @Override
    public void initImmersionBar() {
        // This reads binding.toolbar, so injectView must already have inflated binding; if it has
        // not, the access fails with a null reference.
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbar.statusBar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // 初始化 ViewBinding
        binding = ListPageBinding2.inflate(getLayoutInflater());
        // The binding root becomes the content view. All view fields are mapped from it here, and
        // every later method assumes they are non-null.
        setContentView(binding.getRootView());

        // 映射布局控件变量
        bt1 = binding.firstButton;
        bt2 = binding.secondButton;
        bt3 = binding.thirdButton;
        tp_tv1 = binding.emptyText;
        tp_tv2 = binding.hintText;
        tp_tv3 = binding.priceText;
        tp_tv4 = binding.countText;
        jiangbei_rl = binding.footerLayout;
        jbgl_tv = binding.subtitleText;
        close_tv = binding.closeText;
        right_ll = binding.toolbar.secondLayout;
        left_ll = binding.toolbar.firstLayout;
        right_tv = binding.toolbar.firstTextView;
        xc_rl = binding.bottomLayout;
        bt_rl = binding.headerLayout;
        xc_bt = binding.fourthButton;
        listview = binding.listView;
        title_tv = binding.toolbar.secondTextView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before any field is touched when the activity is not valid, so no request is
        // sent.
        if (!isActivityValid()) return;

        // This is the default title; a non-null, non-empty unit_name extra replaces it below.
        title_tv.setText("单词趣背");
        right_ll.setVisibility(View.VISIBLE);
        right_tv.setText("选词");

        // Both lists are created before the response arrives so the action buttons can call size()
        // at once. A tap before parsing serializes an empty list.
        nowArrayList = new ArrayList<Word>();
        tempArrayList = new ArrayList<Word>();
        Intent intent = getIntent();
        book_id = intent.getStringExtra("book_id");
        unit_id = intent.getStringExtra("unit_id");
        String unit_name = intent.getStringExtra("unit_name");

        if (unit_name != null && !unit_name.equals("")) {
            title_tv.setText(unit_name);
        }

        // The shared JSON slot is cleared before the request, so no list from a screen opened
        // earlier is left in it while this one loads.
        AppConfig.wordListJson = "";
        // The reply goes to unitsHandler. That field is initialized when the activity object is
        // constructed, so it already exists when this call is made.
        AsyncHttpPost.getInstance(unitsHandler).wordlist(this.unit_id, 1);

    }

    /**
     * Bound to the main looper, so the parsing and every view update below run on the UI thread no
     * matter which thread posts the message. Only what == 131 is parsed. Any other code shows the
     * toast, and a 131 message whose obj is null is ignored without a toast.
     */
    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 131) {

                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // A new list is made for each response, so a second response replaces the
                        // words rather than adding to them.
                        wordArrayList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Word w = new Word();
                            // Each row is a positional array. Every column is read by index, and a
                            // column that is absent falls back to 0 or an empty string.
                            JSONArray arr = jsonArray.optJSONArray(i);
                            int _wordId = arr.optInt(0, 0);
                            String _en = arr.optString(1, "");
                            String _zh = arr.optString(2, "");
                            String _phonetic = arr.optString(3, "");
                            String _audio0 = arr.optString(4, "");
                            String _audio0url = arr.optString(5, "");
                            String _audio1 = arr.optString(6, "");
                            String _audio1url = arr.optString(7, "");
                            String _video = arr.optString(8, "");
                            String _videourl = arr.optString(9, "");
                            String _photo = arr.optString(10, "");
                            String _photourl = arr.optString(11, "");
                            String _videobrush = arr.optString(12, "");
                            String _videobrushurl = arr.optString(13, "");
                            String _antonym = arr.optString(14, "");
                            String _synonym = arr.optString(15, "");
                            String _homonym = arr.optString(16, "");
                            String _collocation = arr.optString(17, "");
                            String _example = arr.optString(18, "");
                            String _example_audio = arr.optString(19, "");
                            String _example_audiourl = arr.optString(20, "");
                            String _spelling = arr.optString(21, "");
                            String _example2 = arr.optString(22, "");
                            String _example_audio2 = arr.optString(23, "");
                            String _example_audiourl2 = arr.optString(24, "");
                            String _forms = arr.optString(25, "");
                            String _notes = arr.optString(26, "");
                            String _difference = arr.optString(27, "");
                            String _wordgroup = arr.optString(28, "");
                            int _similarid = arr.optInt(29, 0);
                            int _wordgroupid = arr.optInt(30, 0);
                            int _wordbook_id = arr.optInt(31, 0);
                            int _task0 = arr.optInt(32, 0);
                            int _task1 = arr.optInt(33, 0);
                            int _task2 = arr.optInt(34, 0);
                            int _task3 = arr.optInt(35, 0);
                            int _his0 = arr.optInt(36, 0);
                            int _his1 = arr.optInt(37, 0);
                            int _his2 = arr.optInt(38, 0);
                            int _his3 = arr.optInt(39, 0);
                            int _score0 = arr.optInt(40, 0);
                            int _score1 = arr.optInt(41, 0);
                            // Column 42 holds the exercises as a nested array of positional
                            // arrays. It may be absent, in which case the word gets an empty
                            // exercise list.
                            JSONArray _arr = arr.optJSONArray(42);
                            String _extra = arr.optString(43, "");

                            //解析题目
                            List<Word.ExercisesBean> exercisesBeans = new ArrayList<Word.ExercisesBean>();
                            // The null test on _arr sits in the loop condition, so a row without
                            // column 42 skips the loop instead of failing on length().
                            for (int j = 0; _arr != null && j < _arr.length(); j++) {
                                JSONArray ejsonArray = _arr.optJSONArray(j);
                                int _tid = ejsonArray.optInt(0, 0);
                                int _type = ejsonArray.optInt(1, 0);
                                String _instructions = ejsonArray.optString(2, "");
                                String _question = ejsonArray.optString(3, "");
                                String _items = ejsonArray.optString(4, "");
                                String _items_url = ejsonArray.optString(5, "");
                                String _answer = ejsonArray.optString(6, "");
                                String _media = ejsonArray.optString(7, "");
                                String _media_url = ejsonArray.optString(8, "");
                                String _exNotes = ejsonArray.optString(9, "");
                                String _prompt = ejsonArray.optString(10, "");

                                // Type 4 joins question and notes with a caret, for example
                                // question "A" and notes "B" become "A^B". Type 5 turns each "##"
                                // in the items into CRLF. Other types are stored unchanged.
                                if (_type == 4) {
                                    _question = _question + "^" + _exNotes;
                                } else if (_type == 5) {
                                    _items = _items.replace("##", "\r\n");
                                }
                                Word.ExercisesBean exercisesBean = new Word.ExercisesBean();
                                // Ids and type are stored as text through String.valueOf, so a
                                // missing id becomes "0".
                                exercisesBean.setId(String.valueOf(_tid));
                                exercisesBean.setWord_id(String.valueOf(_wordId));
                                exercisesBean.setType(String.valueOf(_type));
                                exercisesBean.setQuestion(_question);
                                exercisesBean.setItems(_items);
                                exercisesBean.setAnswer(_answer);
                                exercisesBean.setMedia(_media);
                                exercisesBean.itemsurl = _items_url;
                                exercisesBean.mediaurl = _media_url;
                                exercisesBean.notes = _exNotes;
                                exercisesBean.prompt = _prompt;
                                exercisesBean.instruction = _instructions;

                                exercisesBeans.add(exercisesBean);
                            }

                            w.setWordbook_id(String.valueOf(_wordbook_id));
                            // The book and unit ids come from the intent extras, not from the row,
                            // so every word in one response gets the same pair.
                            w.setBook_id(getBookId(WordListActivity.this));
                            w.setUnit_id(getUnitId(WordListActivity.this));
                            w.setWord_id(String.valueOf(_wordId));
                            w.setEn(_en);
                            w.setPhonetic(_phonetic);
                            w.setAudio_0(_audio0);
                            w.audio0url = _audio0url;
                            w.setAudio_1(_audio1);
                            w.audio1url = _audio1url;
                            w.setVideo(_video);
                            w.videourl = _videourl;
                            // The animate field is filled from the same video column as the video
                            // field.
                            w.setAnimate(_video);
                            w.setPhoto(_photo);
                            w.photourl = _photourl;
                            w.setVideo_brush(_videobrush);
                            w.videobrushurl = _videobrushurl;
                            w.setAntonym(_antonym);
                            w.setSynonym(_synonym);
                            w.setHomonym(_homonym);
                            w.setCollocation(_collocation);
                            w.setDifference(_difference);
                            w.setSpelling(_spelling);
                            w.similarid = _similarid;
                            w.wordgroupid = _wordgroupid;
                            w.wordgroup = _wordgroup;
                            w.forms = _forms;
                            w.notes = _notes;

                            // The task1 string and int come from column 41, task2 from column 33
                            // and task3 from column 35. initWordLists groups words by these three
                            // strings, so changing which columns feed them changes the groups.
                            w.setTask1(String.valueOf(_score1));
                            w.setItask1(_score1);
                            w.setTask2(String.valueOf(_task1));
                            w.setItask2(_task1);
                            w.setTask3(String.valueOf(_task3));
                            w.setItask3(_task3);
                            // A positive column 31 marks the word as favorite "1"; zero or a
                            // missing value gives "0".
                            w.setIs_favorite(_wordbook_id > 0 ? "1" : "0");

                            // Merge rule, with a text counting only when it is longer than 3
                            // characters. Both count: they are joined with CRLF. Only the second
                            // counts: it replaces the first, for example "Hi" and "Good day." give
                            // "Good day.". Neither counts: the result is "". The same rule is
                            // applied to the example audio names and URLs below.
                            if (_example.length()>3){
                                if (_example2.length()>3){
                                    _example=_example+ "\r\n"+_example2;
                                }
                            }else {
                                    _example=_example2;
                                    if (_example.length()<=3){
                                        _example="";
                                    }
                            }

                            if (_example_audio.length()>3){
                                if (_example_audio2.length()>3){
                                    _example_audio=_example_audio+ "\r\n"+_example_audio2;
                                }
                            }else {
                                _example_audio=_example_audio2;
                                if (_example_audio.length()<=3){
                                    _example_audio="";
                                }
                            }

                            if (_example_audiourl.length()>3){
                                if (_example_audiourl2.length()>3){
                                    _example_audiourl=_example_audiourl+ "\r\n"+_example_audiourl2;
                                }
                            }else {
                                _example_audiourl=_example_audiourl2;
                                if (_example_audiourl.length()<=3){
                                    _example_audiourl="";
                                }
                            }

                            // Pipes are stripped from the example, "##" in the audio names and
                            // URLs becomes CRLF, and pipes in the Chinese gloss become CRLF.
                            w.setExample(_example.replace("|", ""));
                            w.setExample_audio(_example_audio.replace("##", "\r\n"));
                            w.example_audiourl = _example_audiourl.replace("##", "\r\n");
                            w.setZh(_zh.replace("|", "\r\n"));
                            w.setExercises(exercisesBeans);

                            // Uses the merged example before the pipes are removed. A length over
                            // 5 gives 3 and anything shorter gives 2, so a word with no example
                            // gets 2.
                            w.exercount=_example.length()>5?3:2;

                            getWordArrayList(WordListActivity.this).add(w);
                        }

                        // initWordLists runs only when at least one row was parsed. An empty array
                        // leaves the tabs and list as they were and shows no toast.
                        if (getWordArrayList(WordListActivity.this).size() > 0) {
                            initWordLists(getWordArrayList(WordListActivity.this));
                        }


                    }

                } else {
                    ToastUtil.show("未获取到单词！");
                }
            }
        }
    };

    @Override
    public void setListener() {
        super.setListener();
        // The three action buttons share one rule. They serialize tempArrayList if it is
        // non-empty, which means the ticked words after a confirm or the whole tab copy during
        // selection mode, and otherwise nowArrayList. The next screen gets its words only through
        // AppConfig.wordListJson, so it must be written before startActivity.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WordListActivity.this, WordOrderPlayActivity.class);
                if (getTempArrayList(WordListActivity.this).size() > 0) {
                    AppConfig.wordListJson = JsonUtils.toJson(getTempArrayList(WordListActivity.this));
                } else {
                    AppConfig.wordListJson = JsonUtils.toJson(getNowArrayList(WordListActivity.this));
                }
                startActivity(intent);
            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WordListActivity.this, WordActivity2.class);
                Bundle bundle = new Bundle();
                if (getTempArrayList(WordListActivity.this).size() > 0) {
                    AppConfig.wordListJson = JsonUtils.toJson(getTempArrayList(WordListActivity.this));
                } else {
                    AppConfig.wordListJson = JsonUtils.toJson(getNowArrayList(WordListActivity.this));
                }
                // Position 0 makes the target screen start at the first word of the serialized
                // list.
                bundle.putInt("_position", 0);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same list choice is made here as for the other two buttons.
                Intent intent = new Intent(WordListActivity.this, WordLRActivity.class);
                if (getTempArrayList(WordListActivity.this).size() > 0) {
                    AppConfig.wordListJson = JsonUtils.toJson(getTempArrayList(WordListActivity.this));
                } else {
                    AppConfig.wordListJson = JsonUtils.toJson(getNowArrayList(WordListActivity.this));
                }
                // The exercise string is cleared before the spelling screen starts, so it only
                // sees the list passed in.
                AppConfig.exerciseString="";
                startActivity(intent);
            }
        });

        tp_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeList rebuilds the list and resets selection mode first, and then only the
                // clicked tab is highlighted. Index 0 is all words, 1 the zero-trophy group, 2 the
                // single group and 3 the double group.
                callChangeList(WordListActivity.this, 0);
                getTpTv1(WordListActivity.this).setBackgroundResource(ColorIds.colorActive);
                getTpTv2(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv3(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv4(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
            }
        });

        tp_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callChangeList(WordListActivity.this, 1);
                getTpTv1(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv2(WordListActivity.this).setBackgroundResource(ColorIds.colorActive);
                getTpTv3(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv4(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
            }
        });

        tp_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callChangeList(WordListActivity.this, 2);
                getTpTv1(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv2(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv3(WordListActivity.this).setBackgroundResource(ColorIds.colorActive);
                getTpTv4(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
            }
        });

        tp_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callChangeList(WordListActivity.this, 3);
                getTpTv1(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv2(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv3(WordListActivity.this).setBackgroundResource(ColorIds.colorInactive);
                getTpTv4(WordListActivity.this).setBackgroundResource(ColorIds.colorActive);
            }
        });

        jbgl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the visibility of the help layout changes here and in the close handler; no
                // list state is touched.
                getJiangbeiRl(WordListActivity.this).setVisibility(View.VISIBLE);
            }
        });

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getJiangbeiRl(WordListActivity.this).setVisibility(View.GONE);
            }
        });

        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果无数据则返回
                if (WordListActivity.getWordArrayList(WordListActivity.this) == null) return;

                //否则遍历数据更新标记
                for (int i = 0; i < getWordArrayList(WordListActivity.this).size(); i++) {
                    // Every tick on the full list is cleared. The group, now and temp lists share
                    // these Word objects, so no tick from an earlier round carries into the new
                    // one, in any tab.
                    getWordArrayList(WordListActivity.this).get(i).setIf_selelct(null);
                }

                //判断是否是多选状态
                if (!getIfShowSelect(WordListActivity.this)) {
                    //如果切入多选模式
                    getRightTv(WordListActivity.this).setText("取消");
                    setIfShowSelect(WordListActivity.this, true);
                    getXcRl(WordListActivity.this).setVisibility(View.VISIBLE);

                    //生成多选列表数据
                    if (getNowTapIndex(WordListActivity.this) == 0) {
                        // A copy of the current tab's list is made, so that a later confirm can
                        // replace tempArrayList without altering the group lists.
                        setTempArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 1) {
                        setTempArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList0(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 2) {
                        setTempArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList1(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 3) {
                        setTempArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList2(WordListActivity.this)));
                    }

                    //更新列表
                    setListViewAdapter(WordListActivity.this, new ListViewAdapter(WordListActivity.this.getBaseContext(), getTempArrayList(WordListActivity.this)));
                    getListview(WordListActivity.this).setAdapter(getListViewAdapter(WordListActivity.this));
                } else {
                    //否则退出多选
                    if (getTempArrayList(WordListActivity.this) != null && getTempArrayList(WordListActivity.this).size() > 0)
                        getTempArrayList(WordListActivity.this).clear();
                    getRightTv(WordListActivity.this).setText("选词");
                    setIfShowSelect(WordListActivity.this, false);
                    getXcRl(WordListActivity.this).setVisibility(View.GONE);

                    //更新数据
                    if (getNowTapIndex(WordListActivity.this) == 0) {
                        // nowArrayList is rebuilt from the tab's group, so the list shows that tab
                        // again and no longer shows a narrowed set.
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 1) {
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList0(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 2) {
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList1(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 3) {
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList2(WordListActivity.this)));
                    }

                    //更新列表
                    setListViewAdapter(WordListActivity.this, new ListViewAdapter(WordListActivity.this.getBaseContext(), getNowArrayList(WordListActivity.this)));
                    getListview(WordListActivity.this).setAdapter(getListViewAdapter(WordListActivity.this));
                }
            }
        });

        xc_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果选词列表存在，则清除选词列表
                if (getTempArrayList2(WordListActivity.this) != null && getTempArrayList2(WordListActivity.this).size() > 0)
                    getTempArrayList2(WordListActivity.this).clear();
                // Only words whose flag is TRUE are collected; a null flag counts as not ticked.
                for (int i = 0; i < getTempArrayList(WordListActivity.this).size(); i++) {
                    //如果选词数据中包含已标记为已选的项则加入选词列表
                    if (getTempArrayList(WordListActivity.this).get(i).getIf_selelct() != null && getTempArrayList(WordListActivity.this).get(i).getIf_selelct())
                        if (getTempArrayList2(WordListActivity.this) == null) {
                            setTempArrayList2(WordListActivity.this, new ArrayList<Word>());
                            getTempArrayList2(WordListActivity.this).add(getTempArrayList(WordListActivity.this).get(i));
                        } else {
                            getTempArrayList2(WordListActivity.this).add(getTempArrayList(WordListActivity.this).get(i));
                        }
                }

                //如果选词列表不为空则展示选词列表，否则展示上一状态的全量列表
                if (getTempArrayList2(WordListActivity.this) != null && getTempArrayList2(WordListActivity.this).size() > 0) {
                    setTempArrayList(WordListActivity.this, getTempArrayList2(WordListActivity.this));
                    setListViewAdapter(WordListActivity.this, new ListViewAdapter(WordListActivity.this.getBaseContext(), getTempArrayList2(WordListActivity.this)));
                    getListview(WordListActivity.this).setAdapter(getListViewAdapter(WordListActivity.this));
                } else {
                    //更新数据
                    if (getNowTapIndex(WordListActivity.this) == 0) {
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 1) {
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList0(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 2) {
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList1(WordListActivity.this)));
                    } else if (getNowTapIndex(WordListActivity.this) == 3) {
                        setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList2(WordListActivity.this)));
                    }

                    //更新列表
                    setListViewAdapter(WordListActivity.this, new ListViewAdapter(WordListActivity.this.getBaseContext(), getNowArrayList(WordListActivity.this)));
                    getListview(WordListActivity.this).setAdapter(getListViewAdapter(WordListActivity.this));
                }
                // Selection mode is always left after a confirm, whichever branch ran above.
                getXcRl(WordListActivity.this).setVisibility(View.GONE);
                getRightTv(WordListActivity.this).setText("选词");
                setIfShowSelect(WordListActivity.this, false);
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen; no list state is saved.
                finish();
            }
        });

    }

    /**
     * 展示项
     *
     * @param wordArrayList
     */
    private void initWordLists(ArrayList<Word> wordArrayList) {
        // The three groups are recreated on each call, so calling this again with a new list does
        // not duplicate words in them.
        wordArrayList0 = new ArrayList<Word>();
        wordArrayList1 = new ArrayList<Word>();
        wordArrayList2 = new ArrayList<Word>();

        for (int i = 0; i < wordArrayList.size(); i++) {
            //初始化标记
            wordArrayList.get(i).setIf_do(true);
            wordArrayList.get(i).setIf_finish(true);

            // Removes '#' and the italic tags and turns each <br> into two spaces, for example
            // "n.#<i>书</i><br>v.写" becomes "n.书  v.写".
            if (wordArrayList.get(i).getZh() != null)
                wordArrayList.get(i).setZh(wordArrayList.get(i).getZh().replaceAll("#", "").replaceAll("<br>", "  ").replaceAll("<i>","").replaceAll("</i>",""));

            if (wordArrayList.get(i).getTask1() == null || wordArrayList.get(i).getTask1().length() <= 0) {
                wordArrayList.get(i).setTask1(wordArrayList.get(i).getTask1());
            }
            if (wordArrayList.get(i).getTask2() == null || wordArrayList.get(i).getTask2().length() <= 0) {
                wordArrayList.get(i).setTask2(wordArrayList.get(i).getTask2());
            }
            if (wordArrayList.get(i).getTask3() == null || wordArrayList.get(i).getTask3().length() <= 0) {
                wordArrayList.get(i).setTask3(wordArrayList.get(i).getTask3());
            }

            //重新填充标记
            if (wordArrayList.get(i).getTask1() != null && wordArrayList.get(i).getTask2() != null && wordArrayList.get(i).getTask3() != null
                    && !wordArrayList.get(i).getTask1().equals("0") && !wordArrayList.get(i).getTask2().equals("0") && !wordArrayList.get(i).getTask3().equals("0")) {
                if (Integer.parseInt(wordArrayList.get(i).getTask1()) == 3 && Integer.parseInt(wordArrayList.get(i).getTask2()) == 3 && Integer.parseInt(wordArrayList.get(i).getTask3()) == 3) {
                    //如果三项成绩均满分，已完成，已获得奖杯
                    wordArrayList.get(i).setIf_finish(true);
                    wordArrayList.get(i).setIf_show_jiangbei2(true);
                } else {
                    //如果三项成绩任一不满分
                    wordArrayList.get(i).setIf_finish(false);
                }
            } else {
                //如果有一项没做，未完成
                wordArrayList.get(i).setIf_do(false);
                wordArrayList.get(i).setIf_finish(false);
            }

            //分配到分组
            if (wordArrayList.get(i).getIf_do() && wordArrayList.get(i).getIf_finish()) {
                //如果三项成绩均满分
                wordArrayList2.add(wordArrayList.get(i));
            } else if (wordArrayList.get(i).getIf_do() && !wordArrayList.get(i).getIf_finish()) {
                //如果做过题，但未满分
                wordArrayList1.add(wordArrayList.get(i));
            } else {
                //如果没有做过题
                wordArrayList0.add(wordArrayList.get(i));
            }

            //更新标签展示
            tp_tv1.setText("全部" + wordArrayList.size());
            tp_tv2.setText("零奖杯" + wordArrayList0.size());
            tp_tv3.setText("单奖杯" + wordArrayList1.size());
            tp_tv4.setText("双奖杯" + wordArrayList2.size());

            //展示列表
            nowArrayList = new ArrayList<Word>(wordArrayList);
            listViewAdapter = new ListViewAdapter(this.getBaseContext(), wordArrayList);
            listview.setAdapter(listViewAdapter);
            tp_tv1.setBackgroundResource(ColorIds.colorActive);
            tp_tv2.setBackgroundResource(ColorIds.colorInactive);
            tp_tv3.setBackgroundResource(ColorIds.colorInactive);
            tp_tv4.setBackgroundResource(ColorIds.colorInactive);
        }

        //仅首次显示奖杯说明
        if (AppPreferences.getShowJb(this).equals("")) {
            jiangbei_rl.setVisibility(View.VISIBLE);
            // The flag is stored right after the help layout is shown, so later visits skip it;
            // only the close text hides it on this visit.
            AppPreferences.setShowJb(this, "1");
        }
    }

    /**
     * 改变显示列表
     *
     * @param index
     */
    private void changeList(int index) {
        // Records the tab, which the toggle and the confirm button use later to rebuild the
        // matching list.
        now_tap_index = index;

        //重置选词状态
        for (int i = index; i < wordArrayList.size(); i++) {
            wordArrayList.get(0).setIf_selelct(null);
        }

        //清除选词列表
        if (tempArrayList.size() > 0) tempArrayList.clear();

        //重置选词状态
        getXcRl(WordListActivity.this).setVisibility(View.GONE);
        setIfShowSelect(WordListActivity.this, false);
        getRightTv(WordListActivity.this).setText("选词");
        // The toggle is hidden here and shown again below only if the new tab has words.
        getRightTv(WordListActivity.this).setVisibility(View.GONE);

        //更新数据
        if (now_tap_index == 0) {
            setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList(WordListActivity.this)));
        } else if (now_tap_index == 1) {
            setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList0(WordListActivity.this)));
        } else if (now_tap_index == 2) {
            setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList1(WordListActivity.this)));
        } else if (now_tap_index == 3) {
            setNowArrayList(WordListActivity.this, new ArrayList<Word>(getWordArrayList2(WordListActivity.this)));
        }

        //更新列表
        if(getNowArrayList(WordListActivity.this)!=null && getNowArrayList(WordListActivity.this).size()!=0){
            bt_rl.setVisibility(View.VISIBLE);
            getRightTv(WordListActivity.this).setVisibility(View.VISIBLE);
            setListViewAdapter(WordListActivity.this, new ListViewAdapter(WordListActivity.this.getBaseContext(), getNowArrayList(WordListActivity.this)));
            getListview(WordListActivity.this).setAdapter(getListViewAdapter(WordListActivity.this));
        }else{
            getRightTv(WordListActivity.this).setVisibility(View.GONE);
            bt_rl.setVisibility(View.GONE);
            setListViewAdapter(WordListActivity.this, new ListViewAdapter(WordListActivity.this.getBaseContext(), getNowArrayList(WordListActivity.this)));
            getListview(WordListActivity.this).setAdapter(getListViewAdapter(WordListActivity.this));
        }
    }

    /**
     * 列表内容写入
     */
    public class ListViewAdapter extends BaseListAdapter {

        /**
         * The rows are drawn from the datas list held by BaseListAdapter. Each activity path
         * passes either a group copy, the full list or the ticked words.
         */
        public ListViewAdapter(Context context, ArrayList<Word> dataArrayList) {
            super(context, dataArrayList);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row view is inflated only once; its child views are cached in a TextViewTag stored
            // as the view's tag and reused when the view is recycled.
            TextViewTag holder = null;
            if (null == view) {
                view = layoutInflater.inflate(LayoutIds.wordListItem, viewGroup, false);
                TextView textView = view.findViewById(ResourceIds.itemEn);
                TextView textView2 = view.findViewById(ResourceIds.itemPhonetic);
                TextView textView3 = view.findViewById(ResourceIds.itemZh);
                ImageView iv = view.findViewById(ResourceIds.itemIv1);
                ImageView iv2 = view.findViewById(ResourceIds.itemIv2);
                ImageView iv3 = view.findViewById(ResourceIds.itemIv3);
                ImageView iv4 = view.findViewById(ResourceIds.itemIv4);

                holder = new TextViewTag(textView, textView2, textView3, iv, iv2, iv3, iv4);
                view.setTag(holder);
            } else {
                holder = (TextViewTag) view.getTag();
            }

            Word word = (Word) datas.get(i);
            holder.textView.setText(word.getEn());
            // Phonetic and gloss are written only when they are non-null.
            if (word.getPhonetic() != null)
                holder.textView2.setText(word.getPhonetic());
            if (word.getZh() != null)
                holder.textView3.setText(word.getZh());

            // The two status icons follow the flags. Neither flag gives two empty icons, if_do
            // alone gives the done icon plus an empty one, and both give done plus finish.
            // initWordLists never sets if_finish without if_do, so the fourth combination does not
            // occur.
            if (word.getIf_do() == false && word.getIf_finish() == false) {
                //如果是零奖杯，展示空心图标，已完成标记取消
                holder.iv.setImageResource(DrawableIds.iconEmpty);
                holder.iv2.setImageResource(DrawableIds.iconEmpty);
            } else if (word.getIf_do() == true && word.getIf_finish() == false) {
                //如果是单奖杯，取消空心图标，添加已做标记，去掉完成标记
                holder.iv.setImageResource(DrawableIds.iconDo);
                holder.iv2.setImageResource(DrawableIds.iconEmpty);
            } else if (word.getIf_do() == true && word.getIf_finish() == true) {
                //如果是双奖杯，添加已做标记，添加完成标记
                holder.iv.setImageResource(DrawableIds.iconDo);
                holder.iv2.setImageResource(DrawableIds.iconFinish);
            }

            // The tick icon is shown only in selection mode, and its state is read on every bind,
            // so notifyDataSetChanged redraws it after a toggle.
            if (getIfShowSelect(WordListActivity.this) != null && getIfShowSelect(WordListActivity.this)) {
                //如果是多选模式，更新选择项
                holder.iv3.setVisibility(View.VISIBLE);
                if (word.getIf_selelct() != null && word.getIf_selelct()) {
                    holder.iv3.setImageResource(DrawableIds.iconSelected);
                } else {
                    holder.iv3.setImageResource(DrawableIds.iconUnselected);
                }
            } else {
                //如果是正常模式，取消选择项
                holder.iv3.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled row always acts on its current
            // word and position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getIfShowSelect(WordListActivity.this)) {
                        //多选模式
                        word.setIf_selelct(word.getIf_selelct() == null || !word.getIf_selelct());
                        notifyDataSetChanged();
                    } else {
                        //否则进入单词框
                        Intent intent = new Intent(WordListActivity.this, WordActivity2.class);
                        Bundle bundle = new Bundle();
                        // Serializes the adapter's own list, either the tab's words or the ticked
                        // words, and passes the tapped index so the next screen opens on that
                        // word. For example, tapping the third row sends position 2.
                        AppConfig.wordListJson = JsonUtils.toJson(datas);
                        bundle.putInt("_position", i);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            return view;
        }
    }


    //视图封装类
    public static class TextViewTag {
        public TextView textView;
        public TextView textView2;
        public TextView textView3;
        public ImageView iv;
        public ImageView iv2;
        public ImageView iv3;
        public ImageView iv4;

        public TextViewTag(TextView textView, TextView textView2, TextView textView3, ImageView iv, ImageView iv2, ImageView iv3, ImageView iv4) {
            this.textView = textView;
            this.textView2 = textView2;
            this.textView3 = textView3;
            this.iv = iv;
            this.iv2 = iv2;
            this.iv3 = iv3;
            this.iv4 = iv4;
        }
    }

    /**
     * 以下是一些区域性变量的get和set方法
     */

    public static void setWordArrayList(WordListActivity wordListActivity, ArrayList<Word> wordArrayList) {
        // The accessors below take the activity explicitly and read or write its fields directly,
        // with no checks. The setters replace the reference; they do not copy the list.
        wordListActivity.wordArrayList = wordArrayList;
    }

    public static void setIfShowSelect(WordListActivity wordListActivity, Boolean if_show_select) {
        wordListActivity.if_show_select = if_show_select;
    }

    public static void setTempArrayList(WordListActivity wordListActivity, ArrayList<Word> tempArrayList) {
        wordListActivity.tempArrayList = tempArrayList;
    }

    public static void setTempArrayList2(WordListActivity wordListActivity, ArrayList<Word> tempArrayList2) {
        wordListActivity.tempArrayList2 = tempArrayList2;
    }

    public static void setNowArrayList(WordListActivity wordListActivity, ArrayList<Word> nowArrayList) {
        wordListActivity.nowArrayList = nowArrayList;
    }

    public static void setListViewAdapter(WordListActivity wordListActivity, ListViewAdapter listViewAdapter) {
        wordListActivity.listViewAdapter = listViewAdapter;
    }

    public static String getBookId(WordListActivity wordListActivity) {
        return wordListActivity.book_id;
    }

    public static RelativeLayout getJiangbeiRl(WordListActivity wordListActivity) {
        return wordListActivity.jiangbei_rl;
    }

    public static TextView getRightTv(WordListActivity wordListActivity) {
        return wordListActivity.right_tv;
    }

    public static ArrayList<Word> getWordArrayList(WordListActivity wordListActivity) {
        return wordListActivity.wordArrayList;
    }

    public static ArrayList<Word> getWordArrayList0(WordListActivity wordListActivity) {
        return wordListActivity.wordArrayList0;
    }

    public static ArrayList<Word> getWordArrayList1(WordListActivity wordListActivity) {
        return wordListActivity.wordArrayList1;
    }

    public static ArrayList<Word> getWordArrayList2(WordListActivity wordListActivity) {
        return wordListActivity.wordArrayList2;
    }

    public static ArrayList<Word> getTempArrayList(WordListActivity wordListActivity) {
        return wordListActivity.tempArrayList;
    }

    public static ArrayList<Word> getTempArrayList2(WordListActivity wordListActivity) {
        return wordListActivity.tempArrayList2;
    }

    public static ArrayList<Word> getNowArrayList(WordListActivity wordListActivity) {
        return wordListActivity.nowArrayList;
    }

    public static ListViewForScrollView getListview(WordListActivity wordListActivity) {
        return wordListActivity.listview;
    }

    public static ListViewAdapter getListViewAdapter(WordListActivity wordListActivity) {
        return wordListActivity.listViewAdapter;
    }

    public static RelativeLayout getXcRl(WordListActivity wordListActivity) {
        return wordListActivity.xc_rl;
    }

    public static TextView getTpTv1(WordListActivity wordListActivity) {
        return wordListActivity.tp_tv1;
    }

    public static TextView getTpTv2(WordListActivity wordListActivity) {
        return wordListActivity.tp_tv2;
    }

    public static TextView getTpTv3(WordListActivity wordListActivity) {
        return wordListActivity.tp_tv3;
    }

    public static TextView getTpTv4(WordListActivity wordListActivity) {
        return wordListActivity.tp_tv4;
    }

    public static Boolean getIfShowSelect(WordListActivity wordListActivity) {
        return wordListActivity.if_show_select;
    }

    public static int getNowTapIndex(WordListActivity wordListActivity) {
        return wordListActivity.now_tap_index;
    }

    public static String getUnitId(WordListActivity wordListActivity) {
        return wordListActivity.unit_id;
    }

    public static void callChangeList(WordListActivity wordListActivity, int index) {
        // The tab listeners reach the private changeList through this method.
        wordListActivity.changeList(index);
    }

    public static void callInitWordLists(WordListActivity wordListActivity, ArrayList<Word> wordArrayList) {
        // Runs the same grouping as the response handler. Calling it with a new list replaces the
        // groups and resets the display to tab 0's list.
        wordListActivity.initWordLists(wordArrayList);
    }
}
