/*
 * Runs one drag-and-drop fill-in-the-blank exercise for a single word. load picks the word and
 * exercise; initData then builds one Dragobj row per sentence line and one draggable tile per
 * answer, and ListViewAdapter draws the rows and accepts drops. The Dragobj list is shared state:
 * drops and sentence taps write the chosen word into a row, the reset button clears every row, and
 * the submit button compares each row with its expected answer. The if_submitted flag switches the
 * adapter between plain display and graded, colored display. onCreateView must bind the views and
 * load must supply the data before initData, initView and setListener run.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.TagListBinding;
import immersion.StatusBarUtil;
import app.dialog.ToastUtil;

/**
 * One page of a paged exercise; pagePosition and pageCount decide whether the game button bar
 * appears on this page.
 */
public class WordExerciseType5Fragment extends BaseFragment {

    /**
     * Position of the current word in wordArrayList; the title shows it plus one.
     */
    private int _index;
    /**
     * Total number of exercise pages, compared with pagePosition in initData.
     */
    private int pageCount;
    /**
     * Zero-based position of this page among the pageCount pages.
     */
    private int pagePosition;
    private Word nowword;
    private List<Word> wordArrayList;
    private Button rt_bt, sb_bt, yx_bt;
    private FlowLayout flowlayout;
    private ListViewForScrollView listview;
    /**
     * One row per sentence line, kept in the answers' original order. Its size always equals the
     * number of tiles added to flowlayout, which lets the reset handler use one index i for both.
     * It stays null if initData aborts.
     */
    private ArrayList<Dragobj> dragobjs;
    private ListViewAdapter listViewAdapter;
    private RelativeLayout yx_rl;
    private LinearLayout lf_ll;
    private TextView title_tv;
    /**
     * Tile whose long press started the current drag; a drop on any row hides this view.
     */
    private TextView nowDragTextView;

    /**
     * True after a complete submission. The adapter then shows graded colors and the answer line,
     * and further submits are ignored until reset clears the flag.
     */
    private boolean if_submitted = false;

    private TagListBinding binding;

    @Override
    public void initData() {
        if_submitted = false;
        // ex_index is set by load and selects the exercise within the current word.
        Word.ExercisesBean eb = nowword.getExercises().get(ex_index);
        // answerString is sorted to order the tiles, while sb keeps the original order so answer i
        // pairs with sentence line i. For example, "run^eat" gives rows expecting "run" then
        // "eat", but tiles shown as "eat", "run".
        String[] answerString = eb.getAnswer().split("\\^");
        String[] sb = eb.getAnswer().split("\\^");
        Arrays.sort(answerString);
        List<String> answerList = Arrays.asList(answerString);
        // Lines are split on "\r\n" only, so lines separated by a bare "\n" stay joined and then
        // fail the count check below.
        String[] shuzu = eb.getItems().split("\r\n");
        // Rows and answers are paired by index, so a count mismatch aborts before any tile or row
        // exists. dragobjs then stays unset, and the submit handler returns early while it is unset.
        if (sb.length != shuzu.length) {
            ToastUtil.showShortText("数据初始化失败!");
            return;
        }
        dragobjs = new ArrayList<Dragobj>();
        for (int i = 0; i < sb.length; i++) {
            Dragobj dr = new Dragobj();
            if (shuzu[i].contains("^")) {
                dr.setS1(shuzu[i].split("\\^")[0]);
                if(!shuzu[i].split("\\^")[0].contains("___")) {
                    dr.setS1(shuzu[i].split("\\^")[0] + " " + "___");
                }
                // split never yields null elements, so this check is always true. The negative
                // limit keeps a trailing empty part, so a line ending in "^" gets an empty s4.
                if (shuzu[i].split("\\^", -1)[1] != null) {
                    dr.setS4(shuzu[i].split("\\^", -1)[1]);
                }
            } else {
                dr.setS1(shuzu[i]);
                if(!shuzu[i].contains("___")){
                    dr.setS1(shuzu[i].split("\\^")[0]+" "+"___");
                }
                dr.setS4("");
            }
            dr.setS2("");
            // The expected word for this row is the answer at the same index as the sentence line.
            dr.setS3(sb[i]);
            dragobjs.add(dr);
        }

        // One tile per answer, in sorted order. The tag holds the word; drags carry it and rows
        // compare against it. Duplicate answers produce several tiles with the same tag.
        for (int i = 0; i < answerList.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setTag(answerList.get(i));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setHeight(DensityUtil2.dip2px(getContext(), 46));
            if (isChinese(answerList.get(i))) {
                textView.setTextSize(DensityUtil2.dip2px(getContext(), 6));
            } else {
                textView.setTextSize(DensityUtil2.dip2px(getContext(), 8));
            }
            textView.setText("" + answerList.get(i));

            LinearLayout.LayoutParams ls1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ls1.setMargins(DensityUtil2.dip2px(getContext(), 5), DensityUtil2.dip2px(getContext(), 5), DensityUtil2.dip2px(getContext(), 5), DensityUtil2.dip2px(getContext(), 5));
            textView.setLayoutParams(ls1);
            textView.setBackgroundResource(DrawableIds2.itemBackground);
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth(DensityUtil2.dip2px(getContext(), 46));
            textView.setMinHeight(DensityUtil2.dip2px(getContext(), 46));
            textView.setPadding(DensityUtil2.dip2px(getContext(), 5), 0, DensityUtil2.dip2px(getContext(), 5), 0);
            // A long press starts a drag whose clip holds the tile's tag as plain text, the only
            // type the row drop targets accept. The tile is remembered so the drop can hide it.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    nowDragTextView = (TextView) v;
                    ClipData.Item item = new ClipData.Item((String)v.getTag());
                    ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
                    v.startDrag(dragData, new View.DragShadowBuilder(v), null, 0);
                    return true;
                }
            });
            flowlayout.addView(textView);
        }
        // The adapter holds the same Dragobj objects, so setS2 calls elsewhere appear once the
        // list is redrawn.
        listViewAdapter = new ListViewAdapter(getContext(), dragobjs);
        listview.setAdapter(listViewAdapter);
        // The bottom bar with the game button shows only on the last exercise, where pagePosition is pageCount
        // - 1.
        if (pagePosition == pageCount - 1) {
            yx_rl.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initView() {
        // For example, _index 0 with 10 words gives "单词练习1/10".
        title_tv.setText("单词练习" + (_index + 1) + "/" + wordArrayList.size());
    }

    /**
     * wordIndex picks the word and the title index, exerciseIndex picks the exercise within that
     * word, and position/count are this page's position and the page count. This must run before
     * initData and initView.
     */
    public void load(List<Word> list, int wordIndex, int exerciseIndex, int position, int count) {
        wordArrayList = list;
        _index = wordIndex;
        ex_index = exerciseIndex;
        nowword = list.get(wordIndex);
        pagePosition = position;
        pageCount = count;
    }

    @Override
    public void setListener() {
        // Resetting shows every tile again, clears every row's chosen word and returns the rows to
        // plain display. If initData aborted, flowlayout has no children and the loop does
        // nothing.
        rt_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if_submitted = false;
                for (int i = 0; i < flowlayout.getChildCount(); i++) {
                    flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                    dragobjs.get(i).setS2("");
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        });
        sb_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null dragobjs means initData stopped on mismatched counts.
                if (if_submitted || dragobjs == null) {
                    return;
                }

                // Every row must hold a word before grading starts.
                boolean allIsAnswered = true;
                for (int i = 0; i < dragobjs.size(); i++) {
                    if (dragobjs.get(i).getS2().equals("")) {
                        allIsAnswered = false;
                    }
                }
                if (!allIsAnswered) {
                    ToastUtil.showShortText("未作答完毕！");
                    return;
                }
                if_submitted = true;
                Boolean isAllCorr = true;
                // Grading uses exact, case-sensitive equality between the dropped tag and the
                // expected answer. Tags come from the same split as s3, so a correctly placed tile
                // matches exactly. The loop stops at the first wrong row and only decides which
                // sound plays; per-row colors come from the adapter.
                for (int i = 0; i < dragobjs.size(); i++) {
                    if (!dragobjs.get(i).getS2().equals(dragobjs.get(i).getS3())) {
                        isAllCorr = false;
                        break;
                    }
                }
                if (isAllCorr) {
                    playRightAudio();
                }else{
                    playErrorAudio();
                }
                // Redraws all rows in graded mode.
                listViewAdapter.notifyDataSetChanged();

            }
        });

        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);
            }
        });


        // The back area closes the host activity.
        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }

    /**
     * Adapter over dragobjs; datas and layoutInflater come from BaseListAdapter.
     */
    public class ListViewAdapter extends BaseListAdapter {
        public ListViewAdapter(Context context, List<Dragobj> list) {
            super(context, list);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Row views are recycled through the holder, and the listeners below are set again on
            // each call so they act on the current row's Dragobj.
            TextViewTag holder = null;
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.wordExerciseItem, null);
                TextView textView = (TextView) view.findViewById(ResourceIds.sentenceId);
                TextView textView2 = (TextView) view.findViewById(ResourceIds.filledWordId);
                TextView textView3 = (TextView) view.findViewById(ResourceIds.answerId);
                holder = new TextViewTag(textView, textView2, textView3);
                view.setTag(holder);
            } else {
                holder = (TextViewTag) view.getTag();
            }
            final Dragobj dragobj = (Dragobj) datas.get(i);
            holder.textView.setText(dragobj.getS1());
            holder.textView2.setText(dragobj.getS2());
            holder.textView3.setText(dragobj.getS3());

            // After submission the blank is replaced by the placed word.
            if (!if_submitted) {
                holder.textView.setText(dragobj.getS1());
            } else {
                //完成后展示
                holder.textView.setText(dragobj.getS1().replaceAll("___", dragobj.getS2()));
            }
            holder.textView3.setText("答案："+dragobj.getS3().trim());

            if (if_submitted) {
                SpannableString msp = new SpannableString(holder.textView.getText().toString());

                int z = holder.textView.getText().toString().indexOf(dragobj.getS2());
                int e = z + dragobj.getS2().length();
                //这样就直接选择到了需要变色的范围
                if (!dragobj.getS2().equals("") && !dragobj.getS2().equals(dragobj.getS3())) {
                    msp.setSpan(new ForegroundColorSpan(WordExerciseType5Fragment.this.getResources().getColor(ColorIds.errorColor)), z, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new UnderlineSpan(), z, e, 0);
                    holder.textView3.setVisibility(View.VISIBLE);
                } else {
                    msp.setSpan(new ForegroundColorSpan(WordExerciseType5Fragment.this.getResources().getColor(ColorIds.correctColor)), z, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new UnderlineSpan(), z, e, 0);
                    holder.textView3.setVisibility(View.GONE);
                }
                holder.textView.setText(msp);
            } else {
                holder.textView3.setVisibility(View.GONE);
            }

            final TextViewTag finalHolder = holder;
            // Tapping a filled sentence returns its word to the tile area. The first tile whose
            // tag matches is shown and s2 is cleared, so later tiles with the same tag are not
            // matched.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!dragobj.getS2().equals("")){
                        for (int i = 0; i<flowlayout.getChildCount();i++){
                            if (flowlayout.getChildAt(i).getTag().equals(dragobj.getS2())){
                                flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                                dragobj.setS2("");
                                finalHolder.textView.setText(dragobj.getS1());
                            }
                        }
                    }
                }
            });


            // The whole row acts as the drop target.
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    switch (event.getAction()) {
                        // Returning false for a drag that is not plain text means this row gets no
                        // further events for that drag.
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 当操作开始时，检查mime类型
                            //对操作的targetView显示的类型做限制
                            //当targetView显示出错误的类型时， 让view不接收任何drag event
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            } else {
                                return false;
                            }
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // Light gray marks the row under the drag shadow; exit and drop
                            // restore white.
                            view.setBackgroundColor(Color.LTGRAY);
                            //当拖拽阴影进入targetView时返回true
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            // Ignore the event
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            view.setBackgroundColor(Color.WHITE);
                            return true;
                        case DragEvent.ACTION_DROP:

                            // 释放操作需要targetView的drop处理代码
                            String text = event.getClipData().getItemAt(0).getText().toString();
                            if (!dragobj.getS2().equals("")){
                                for (int i = 0; i<flowlayout.getChildCount();i++){
                                    if (flowlayout.getChildAt(i).getTag().equals(dragobj.getS2())){
                                        flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            dragobj.setS2(text);
                            finalHolder.textView.setText(dragobj.getS1().replaceAll("___", text));

                            view.setBackgroundColor(Color.WHITE);

                            // A blue underline marks the placed word, found by the same
                            // first-occurrence indexOf used in graded display.
                            SpannableString msp = new SpannableString(finalHolder.textView.getText().toString());

                            int z = finalHolder.textView.getText().toString().indexOf(dragobj.getS2());
                            int e = z + dragobj.getS2().length();
                            //这样就直接选择到了需要变色的范围
                            msp.setSpan(new ForegroundColorSpan(Color.BLUE), z, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.setSpan(new UnderlineSpan(), z, e, 0);
                            finalHolder.textView.setText(msp);

                            // Hiding the dragged tile means each tile fills at most one row at a
                            // time.
                            nowDragTextView.setVisibility(View.GONE);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            break;
                    }
                    // Actions not listed are not handled.
                    return false;
                }
            });



            return view;
        }
    }

    /**
     * Holder for a row's three views: the sentence, the filled word and the answer line.
     */
    public class TextViewTag {
        public TextView textView;
        public TextView textView2;
        public TextView textView3;

        public TextViewTag(TextView textView, TextView textView2, TextView textView3) {
            this.textView = textView;
            this.textView2 = textView2;
            this.textView3 = textView3;
        }
    }

    /**
     * Row model: s1 is the sentence with its "___" blank, s2 is the word the user placed ("" when
     * empty), s3 is the expected answer, and s4 is the text after "^" on the item line.
     */
    public class Dragobj{
        private String s1;
        private String s2;
        private String s3;
        private String s4;

        public String getS1() {
            return s1;
        }

        public String getS2() {
            return s2;
        }

        public String getS3() {
            return s3;
        }

        public String getS4() {
            return s4;
        }

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public void setS2(String s2) {
            this.s2 = s2;
        }

        public void setS3(String s3) {
            this.s3 = s3;
        }

        public void setS4(String s4) {
            this.s4 = s4;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are stored in fields that initData, initView and setListener use, so
        // those calls need this to have run first.
        binding = TagListBinding.inflate(inflater, container, false);
        yx_rl = binding.bottomLayout;
        yx_bt = binding.thirdButton;
        listview = binding.listView;
        lf_ll = binding.includeBinding.firstLayout;
        rt_bt = binding.firstButton;
        sb_bt = binding.secondButton;
        flowlayout=binding.tagLayout;
        title_tv = binding.includeBinding.secondTextView;

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setImmersionBar dereferences binding, so it must not run after the view is destroyed.
        binding = null;
    }


    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        // getActivity returns null while the fragment is detached.
        if (getActivity() != null) {
            StatusBarUtil.setTitleBar(getActivity(), binding.includeBinding.toolbar);
        }
    }

}
