/*
 * Shows a finished exercise again for review, one page per question. initData checks that the
 * shared AppConfig.selectedRecord belongs to AppConfig.currentInfo and, if so, asks AsyncHttpPost
 * for the stored rows, passing it the handler. The handler's message 139 turns each row into a
 * QuestionItem and may overwrite each item's answer and correctness from the record's JSON
 * content. It then fills the header with the title, the time used and the finish time, and calls
 * loadFragments. buildFragments creates one fragment per question and logs its type in typeLog,
 * which ExercisePagerAdapter.getItem reads to cast each fragment back and hand it the list, while
 * the OptionAdapter grid shows numbered cells coloured by correctness and moves the pager on
 * click.
 */
package com.nordetor.dmxxyykbdd.exs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.AudioPlayer;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.dmxxyykbdd.view.CustomViewPager;
import com.nordetor.dmxxyykbdd.view.MyGridView;

import app.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.binding.ToolbarHeaderBinding;
import app.ui.binding.GridPagerBinding;

import json.JsonUtils;

import app.quiz.QuestionItem;
import app.quiz.FillBlankFragment;
import app.quiz.FillBlankFragment2;
import app.quiz.FillBlankFragment3;
import app.quiz.FillBlankFragment4;
import app.quiz.QuizFragment;
import app.quiz.SentenceOrderFragment;
import app.quiz.AudioQuestionFragment;
import app.quiz.DragFillFragment;
import app.quiz.ClozeFragment;
import app.quiz.PictureAudioFragment;
import app.quiz.HistoryRecord;

import immersion.StatusBarUtil;

import org.json.JSONArray;

/**
 * Holds views taken from GridPagerBinding plus the question list, the fragments and typeLog, all
 * indexed by question position.
 */
public class ActivityExercise2 extends BaseActivity {

    /**
     * Set in injectView; initImmersionBar reads binding.titleBar, so it needs injectView to have
     * run first.
     */
    public GridPagerBinding binding;
    public RelativeLayout contentLayout;
    public Button resultButton;
    public LinearLayout resultPanel;
    public MyGridView questionGrid;
    public Button checkButton;         // 本界面不显示
    public LinearLayout bottomLayout;
    public TextView titleView;
    public LinearLayout historyLayout;
    public TextView pageIndicator;
    public LinearLayout backButton;
    public TextView usedTimeView;
    public TextView finishTimeView;
    public CustomViewPager viewPager;

    //记录每道题的题型
    public final List<String> typeLog = new ArrayList<String>();

    /**
     * Points to the same list as AppConfig.reviewQuestions once loadFragments runs; the page
     * listener and grid clicks read prompts from it by position.
     */
    public ArrayList<QuestionItem> questions;
    public ArrayList<Fragment> fragments;
    /**
     * Set in initData only when the record matches the current exercise, and copied into each
     * built item's note.
     */
    public String exerciseId;//试题id

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Places the title bar's status bar view; binding must already be inflated here.
        StatusBarUtil.applyStatusBar(this, binding.titleBar.statusBarView);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and keeps the binding in one expression; each field assigned below
        // is an alias into this binding, so the rest of the class uses these names instead of
        // binding.
        setContentView((binding = GridPagerBinding.inflate(getLayoutInflater())).getRoot());

        contentLayout = binding.headerLayout;
        resultButton = binding.rightButton;
        resultPanel = binding.footerLayout;
        questionGrid = binding.gridView;
        checkButton = binding.leftButton;
        bottomLayout = binding.bottomLayout;
        titleView = binding.statusText;
        ToolbarHeaderBinding titleBar = binding.titleBar;
        historyLayout = titleBar.secondLayout;
        backButton = titleBar.firstLayout;
        pageIndicator = titleBar.secondTextView;
        usedTimeView = binding.countText;
        finishTimeView = binding.subtitle;
        viewPager = binding.viewPager;
    }

    @Override
    public void setListener() {
        // Brings the question-number grid back over the pages; a grid click or newly arrived data
        // hides it again.
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页码栏切换为测验结果
                pageIndicator.setText("测验结果");
                //显示题总览
                resultPanel.setVisibility(View.VISIBLE);
            }
        });
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入做题记录页面
                Intent intent = new Intent(ActivityExercise2.this, ActivityTestHistory.class);
                // Opens the history list without extras; this screen is left on the back stack.
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityExercise2.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        //隐藏完成按钮，底部栏
        checkButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        //记录属于当前练习时才加载
        if (AppConfig.selectedRecord != null) {
            // Titles are compared as strings, so currentInfo.getTitle must not be null here; with
            // no record, or a record for another exercise, no request is made and the screen stays
            // empty.
            if ((AppConfig.currentInfo.getTitle()).equals(AppConfig.selectedRecord.getExerciseId())) {
                exerciseId = AppConfig.currentInfo.getTitle();
                //请求历史答题数据
                AsyncHttpPost.getInstance(handler).getoldexer(exerciseId, AppConfig.selectedRecord.getRecordId());
            }
        }
    }

    /**
     * Built on the main looper, so every view change in case 139 runs on the UI thread; any
     * message code other than 139 only shows an info toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                switch (msg.what) {
                    // Each element of the reply is itself an array with fixed positions: 0 id, 1
                    // type, 2 title, 3 option, 4 audio file, 5 audio URL, 6 image, 7 image URL, 8
                    // source, 9 explanation, 10 answer, 13 the user's answer and 15 a correctness
                    // flag. Missing values fall back to 0 or an empty string, and every element is
                    // expected to be an array.
                    case 139:
                        //历史答题数据
                        JSONArray jsonObj = (JSONArray) msg.obj;
                        // A null payload is ignored without any message.
                        if (jsonObj != null) {
                            QuestionItem item;
                            ArrayList<QuestionItem> questionItems = new ArrayList<>();
                            for (int i = 0; i < jsonObj.length(); i++) {
                                JSONArray datainfo = jsonObj.optJSONArray(i);
                                int id = datainfo.optInt(0, 0);
                                int type = datainfo.optInt(1, 0);
                                String title = datainfo.optString(2, "");
                                String option = datainfo.optString(3, "");
                                String audiofile = datainfo.optString(4, "");
                                String audio_url = datainfo.optString(5, "");
                                String image = datainfo.optString(6, "");
                                String iamge_url = datainfo.optString(7, "");
                                String source = datainfo.optString(8, "");
                                String qu_explain = datainfo.optString(9, "");
                                String answer = datainfo.optString(10, "");
                                datainfo.optInt(11, 0);
                                datainfo.optInt(12, 0);
                                String answerResult = datainfo.optString(13, "");
                                datainfo.optInt(14, 0);
                                int isAnswer = datainfo.optInt(15, 0);

                                // Type 16 is folded into 8, so it gets the cloze prompt, is stored
                                // as "8" and is later paged as a ClozeFragment. The other branches
                                // only reshape text: type 4 appends the explanation after a "^",
                                // type 5 turns each "##" into a line break, type 9 widens each
                                // "___" to four underscores, type 10 turns "^" into spaces, and
                                // types 11 and 13 widen "___" to eight, so "I ___ here" becomes "I
                                // ________ here".
                                if (type == 16) {
                                    type = 8;
                                } else if (type == 4) {
                                    //听力选择题
                                    title = title + "^" + qu_explain;
                                } else if (type == 5) {
                                    //匹配题
                                    option = option.replace("##", "\r\n");
                                } else if (type == 9) {
                                    //填空题
                                    title = title.replace("___", "____");
                                } else if (type == 10) {
                                    //翻译题
                                    title = title.replace("^", " ");
                                } else if (type == 11 || type == 13) {
                                    //加长空格
                                    title = title.replace("___", "________");
                                }
                                // The numeric type is stored as a string via setType. The row's
                                // answer text goes into setQuestion, setAnswer and the correct index.
                                item = new QuestionItem();
                                // Kept as a string because the record check below compares ids
                                // with equals against the parsed answer list.
                                item.setId(String.valueOf(id));
                                item.setUserId(String.valueOf(myuser.userId));
                                item.setNote(exerciseId);
                                item.setResource(image);
                                item.setType(String.valueOf(type));

                                // The prompt is the label shown before the page number in
                                // pageIndicator; any type outside 1 to 13, after the 16-to-8
                                // change, is labelled as other.
                                switch (type) {
                                    case 1:
                                        item.setPrompt("选择题");
                                        break;
                                    case 2:
                                        item.setPrompt("图片选择题");
                                        break;
                                    case 3:
                                        item.setPrompt("排序题");
                                        break;
                                    case 4:
                                        item.setPrompt("听力选择题");
                                        break;
                                    case 5:
                                        item.setPrompt("匹配题");
                                        break;
                                    case 6:
                                        item.setPrompt("图片匹配题");
                                        break;
                                    case 7:
                                        item.setPrompt("单空格填空");
                                        break;
                                    case 8:
                                        item.setPrompt("完型填空");
                                        break;
                                    case 9:
                                        item.setPrompt("填空题");
                                        break;
                                    case 10:
                                        item.setPrompt("翻译题");
                                        break;
                                    case 11:
                                        item.setPrompt("提示填空题");
                                        break;
                                    case 12:
                                        item.setPrompt("改写句子题");
                                        break;
                                    case 13:
                                        item.setPrompt("完成句子题");
                                        break;
                                    default:
                                        item.setPrompt("其他题");
                                        break;
                                }

                                item.setSource(source);
                                item.setQuestion(answer);
                                item.setEntry(title);
                                item.setOptions(option);
                                // imageOptions receives the audio file name and url the image URL,
                                // both set directly as public fields.
                                item.imageOptions = audiofile;
                                item.setCorrectIndex(answer);
                                item.setAnswer(answer);
                                item.setFileName(image);
                                item.url = iamge_url;
                                item.setExplanation(qu_explain);
                                item.setAnswered(true);//设置为全部题目都答完
                                item.setSelectedIndex(answerResult);//答题情况
                                item.setLastCorrect((isAnswer > 0));//是否答对
                                questionItems.add(item);
                            }
                            // An empty reply leaves the screen unchanged: no shared list is
                            // replaced and no pages are built.
                            if (questionItems.size() > 0) {
                                // Published through AppConfig so that loadFragments and the
                                // overview grid both work on this same list.
                                AppConfig.reviewQuestions = questionItems;

                                //有答题记录时按顺序覆盖答题情况
                                if (AppConfig.selectedRecord.getContent() != null) {
                                    // The stored content has "&quot;" turned into "'" before
                                    // parsing, so the JSON parser receives quotes it can read.
                                    AppConfig.selectedRecord.setContent(AppConfig.selectedRecord.getContent().replaceAll("&quot;", "'"));
                                    //将JSON解析为List集合
                                    ArrayList<AnswerTest> answerTestList = (ArrayList<AnswerTest>) JsonUtils.parseList(AppConfig.selectedRecord.getContent(), AnswerTest.class);
                                    // Overwriting happens only when the record holds exactly one
                                    // entry per row; with any other count the values from the
                                    // server rows stay. Entries are matched by position, and the
                                    // id at each position must agree.
                                    if (answerTestList.size() == AppConfig.reviewQuestions.size()) {
                                        for (int i = 0; i < AppConfig.reviewQuestions.size(); i++) {
                                            if (!AppConfig.reviewQuestions.get(i).getId().equals(answerTestList.get(i).getId())) {
                                                // A mismatch shows a toast, asks the activity to
                                                // finish and leaves the loop; items before it keep
                                                // their overwritten values.
                                                ToastUtil.showToast("记录错误！");
                                                ActivityExercise2.this.finish();
                                                break;
                                            }
                                            //两个表中相关内容按顺序覆盖
                                            AppConfig.reviewQuestions.get(i).setAnswered(true);//设置为全部题目都答完
                                            AppConfig.reviewQuestions.get(i).setSelectedIndex(answerTestList.get(i).getAnswer());//答题情况
                                            // An if_right value above zero counts as correct, the
                                            // same test used for isAnswer on the rows.
                                            AppConfig.reviewQuestions.get(i).setLastCorrect((answerTestList.get(i).isIf_right() > 0));//是否答对
                                        }
                                    }
                                }

                                //隐藏题总览，显示内容
                                resultPanel.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);

                                HistoryRecord record = AppConfig.selectedRecord;
                                // The header text comes from the record, not from any question
                                // item.
                                titleView.setText(record.getTitle());
                                // usedTime must be a whole number of seconds as a string, since
                                // Integer.parseInt throws otherwise; the finish time keeps its
                                // first 16 characters and so must have at least that many.
                                usedTimeView.setText(String.format(Locale.getDefault(), "答题用时：%s", formatTime(Integer.parseInt(record.getUsedTime()))));
                                finishTimeView.setText(String.format(Locale.getDefault(), "完成时间：%s", record.getFinishTime().substring(0, 16)));

                                //题总览
                                OptionAdapter optionAdapter = new OptionAdapter(ActivityExercise2.this, AppConfig.reviewQuestions);
                                // The grid is given the same list object the pages will read, so
                                // both show the overwritten answers.
                                questionGrid.setAdapter(optionAdapter);

                                // Runs last, after reviewQuestions is set, because loadFragments
                                // reads that shared list.
                                loadFragments();
                            }
                        }
                        break;
                    default:
                        ToastUtil.showInfo("数据整理中！");
                        break;
                }
            }
        }
    };

    /**
     * Does nothing when the shared list is null or empty. A new fragment list and a cleared
     * typeLog keep both in step with the questions by index even if this runs again.
     */
    public final void loadFragments() {
        //按题型为每道题创建对应的页面
        if (AppConfig.reviewQuestions != null && AppConfig.reviewQuestions.size() > 0) {
            fragments = new ArrayList<>();
            typeLog.clear();
            questions = AppConfig.reviewQuestions;
            buildFragments(questions);
        }
    }

    /**
     * Picks the page class from each question's type string. typeLog records "index_typeN" in
     * the same order, so getItem can later cast fragments.get(i) to the matching class.
     */
    public void buildFragments(ArrayList<QuestionItem> questions) {
        Fragment fragment;
        String types;
        // Exactly one fragment is added per question, so fragments.size() equals questions.size()
        // and serves as the pager count.
        for (int i = 0; i < questions.size(); i++) {
            types = questions.get(i).getType();
            typeLog.add(i + "_type" + types);
            if (types.equals("1")) {
                fragment = new QuizFragment();
                fragments.add(fragment);
            } else if (types.equals("2")) {
                fragment = new PictureAudioFragment();
                fragments.add(fragment);
            } else if (types.equals("3")) {
                fragment = new SentenceOrderFragment();
                fragments.add(fragment);
            } else if (types.equals("4")) {
                fragment = new AudioQuestionFragment();
                fragments.add(fragment);
            } else if (types.equals("5")) {
                fragment = new FillBlankFragment4();
                fragments.add(fragment);
            } else if (types.equals("6")) {
                fragment = new DragFillFragment();
                fragments.add(fragment);
            } else if (types.equals("7")) {
                fragment = new FillBlankFragment2();
                fragments.add(fragment);
            } else if (types.equals("8")) {
                fragment = new ClozeFragment();
                fragments.add(fragment);
            } else if (types.equals("9")) {
                fragment = new FillBlankFragment();
                fragments.add(fragment);
            } else if (types.equals("10") || types.equals("12")) {
                fragment = new quiz.FillBlankFragment();
                fragments.add(fragment);
            } else if (types.equals("11")) {
                fragment = new FillBlankFragment3();
                fragments.add(fragment);
            } else if (types.equals("13")) {
                fragment = new FillBlankFragment();
                fragments.add(fragment);
            } else {
                //其他题型按选择题页面显示，保持页面与记录一一对应
                typeLog.set(i, i + "_type1");
                fragment = new QuizFragment();
                fragments.add(fragment);
            }
        }

        ExercisePagerAdapter adapter = new ExercisePagerAdapter(questions, getSupportFragmentManager(), fragments, fragments.size());
        viewPager.setAdapter(adapter);
        // Shows the prompt with a 1-based position; at position 2 of 10 questions of type 1 it
        // reads 选择题 3/10.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setText(String.format(Locale.getDefault(), "%s %d/%d", questions.get(position).getPrompt(), position + 1, questions.size()));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected is not called for the page shown when the adapter is set, so the first
        // page's text is written here; questions is non-empty because loadFragments checked it.
        pageIndicator.setText(String.format(Locale.getDefault(), "%s %d/%d", questions.get(0).getPrompt(), 1, questions.size()));
    }

    /**
     * Returns the pre-built fragment at each position after handing it the whole list, its index
     * and the count, through the setter that page class offers.
     */
    public class ExercisePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public final List fragmentList;
        public final int count;
        public ArrayList<QuestionItem> questions;
        public FragmentManager fragmentManager;

        public ExercisePagerAdapter(ArrayList<QuestionItem> questions, FragmentManager fm, List list, int count) {
            super(fm);
            this.fragmentManager = fm;
            this.count = count;
            this.fragmentList = list;
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // contains is a substring test, so "type1" also matches "type10" to "type13", which
            // are excluded here; for "4_type12" this branch is skipped and the type10/type12
            // branch below takes it. The index prefix cannot match, because it is followed by
            // "_type".
            if (typeLog.get(position).contains("type1") && !typeLog.get(position).contains("type10") && !typeLog.get(position).contains("type11") && !typeLog.get(position).contains("type12") && !typeLog.get(position).contains("type13")) {
                // The casts rely on fragmentList and typeLog lining up by index. buildFragments
                // keeps them aligned by logging any type outside "1" to "13" as "type1" and
                // giving it a QuizFragment.
                QuizFragment fragment = (QuizFragment) fragmentList.get(position);
                fragment.setItems(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type2")) {
                PictureAudioFragment fragment = (PictureAudioFragment) fragmentList.get(position);
                fragment.setData(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type3")) {
                SentenceOrderFragment fragment = (SentenceOrderFragment) fragmentList.get(position);
                fragment.setQuestionList(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type4")) {
                AudioQuestionFragment fragment = (AudioQuestionFragment) fragmentList.get(position);
                fragment.setQuestions(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type5")) {
                FillBlankFragment4 fragment = (FillBlankFragment4) fragmentList.get(position);
                fragment.setData(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type6")) {
                DragFillFragment fragment = (DragFillFragment) fragmentList.get(position);
                fragment.setExerciseList(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type7")) {
                FillBlankFragment2 fragment = (FillBlankFragment2) fragmentList.get(position);
                fragment.setQuestionData(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type8")) {
                ClozeFragment fragment = (ClozeFragment) fragmentList.get(position);
                fragment.setData(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type9")) {
                FillBlankFragment fragment = (FillBlankFragment) fragmentList.get(position);
                fragment.setData(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type10") || typeLog.get(position).contains("type12")) {
                quiz.FillBlankFragment fragment = (quiz.FillBlankFragment) fragmentList.get(position);
                fragment.setExerciseList(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type11")) {
                FillBlankFragment3 fragment = (FillBlankFragment3) fragmentList.get(position);
                fragment.setQuestions(questions, position, count);
                return fragment;
            } else if (typeLog.get(position).contains("type13")) {
                FillBlankFragment fragment = (FillBlankFragment) fragmentList.get(position);
                fragment.setQuestionData(questions, position, count);
                return fragment;
            } else {
                return null;
            }
        }

    }

    /**
     * Fills the overview grid with one numbered cell per question, read from the list given at
     * construction.
     */
    public class OptionAdapter extends BaseListAdapter {
        public OptionAdapter(Context context, ArrayList items) {
            super(context, items);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder;
            // New cells are inflated once and keep their RadioButton in a holder tag; recycled
            // cells reuse it instead of searching again.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_question_no, parent, false);
                RadioButton radioButton = (RadioButton) convertView.findViewById(ResourceIds.rb_question_no);
                holder = new OptionViewHolder(radioButton);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            QuestionItem option = (QuestionItem) datas.get(position);
            //按答题情况设置题号样式
            if (option.isAnswered()) {
                if (option.isLastCorrect()) {
                    holder.radioButton.setBackgroundResource(DrawableIds.bg_answer_right);
                } else {
                    holder.radioButton.setBackgroundResource(DrawableIds.bg_answer_wrong);
                }
                holder.radioButton.setTextColor(Color.WHITE);
            } else {
                holder.radioButton.setBackgroundResource(DrawableIds.bg_answer_none);
                holder.radioButton.setTextColor(Color.DKGRAY);
            }
            // Cells are numbered from 1 while position stays zero-based.
            holder.radioButton.setText(String.valueOf(position + 1));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the activity's questions field, which loadFragments fills right after
                    // this adapter is set; the overview is hidden before the pager moves to the
                    // chosen page.
                    pageIndicator.setText(String.format(Locale.getDefault(), "%s %d/%d", questions.get(position).getPrompt(), position + 1, questions.size()));
                    resultPanel.setVisibility(View.GONE);
                    viewPager.setCurrentItem(position);
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Caches the cell's RadioButton so getView can restyle a recycled cell directly.
     */
    public static class OptionViewHolder {
        public RadioButton radioButton;

        public OptionViewHolder(RadioButton radioButton) {
            this.radioButton = radioButton;
        }

    }

    /**
     * Turns a count of seconds into mm:ss below one hour and hh:mm:ss from one hour up, passing
     * each part through AudioPlayer.twoDigits, and gives 00:00 for zero or negative input. For
     * 3725, minutes is 62 and hours 1, minutes then becomes 2 and seconds 3725 - 3600 - 120 = 5,
     * so the parts are 1, 2 and 5. At 100 hours or more, that is 360000 seconds and up, it returns
     * the fixed 99:59:59.
     */
    public static String formatTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else {
            int minutes = seconds / 60;
            if (minutes < 60) {
                // Under an hour only the remainder is needed: 125 gives minutes 2 and seconds 5.
                seconds %= 60;
                return AudioPlayer.twoDigits(minutes) + ":" + AudioPlayer.twoDigits(seconds);
            } else {
                int hours = minutes / 60;
                if (hours > 99) {
                    return "99:59:59";
                } else {
                    minutes %= 60;
                    seconds = seconds - hours * 3600 - minutes * 60;
                    return AudioPlayer.twoDigits(hours) + ":" + AudioPlayer.twoDigits(minutes) + ":" + AudioPlayer.twoDigits(seconds);
                }
            }
        }
    }
}
