/*
 * Runs a drag-and-drop matching exercise for one word: each grid row shows an image and an empty
 * slot, and the answer tokens appear in sorted order as tags in a flow layout. load must be called
 * first to choose the word and exercise, then initView sets the title and initData builds one
 * Dragobj per row and one tag per token. Long-pressing a tag starts a text drag, and dropping it
 * on a grid cell stores the token in that row's Dragobj and hides the tag. The submit button
 * grades the rows once every slot is filled, and the reset button brings all tags back and clears
 * the slots.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import immersion.StatusBarUtil;
import app.dialog.ToastUtil;
import app.ui.binding.FlowGridViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import static android.content.ClipDescription.MIMETYPE_TEXT_PLAIN;

public class WordExerciseType6Fragment extends BaseFragment {

    private FlowGridViewBinding binding;

    private MyGridView gridView;
    private FlowLayout flowlayout;

    private Button rt_bt;
    private Button sb_bt;

    private Button yx_bt;
    private RelativeLayout yx_rl;

    private LinearLayout lf_ll;

    /**
     * Set by load; initView and initData read these, so load has to run before either of them.
     */
    private List<Word> wordArrayList;
    private Word nowword;
    private int _index;

    private int pagePosition;
    private int pageCount;
    private TextView title_tv;

    /**
     * The tag last long-pressed. The drop handler hides it, so it must be set by onLongClick
     * before any drop arrives.
     */
    private TextView nowDragTextView;

    /**
     * One entry per grid row, in the unsorted answer order, shared with the adapter as its data
     * list.
     */
    private ArrayList<Dragobj> dragobjs;

    private GridImgAdapter gridImgAdapter;

    private ImageOptions imageOptions;

    /**
     * True from a graded submission until the next reset. While it is true the submit button does
     * nothing, and the adapter colours the slots and shows the correct answers.
     */
    private boolean if_submitted = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FlowGridViewBinding.inflate(inflater, container, false);
        lf_ll = binding.toolbar.firstLayout;
        yx_rl = binding.footerLayout;
        yx_bt = binding.tertiaryButton;
        gridView = binding.gridView;
        rt_bt = binding.primaryButton;
        sb_bt = binding.secondaryButton;
        flowlayout = binding.flowLayout;
        title_tv = binding.toolbar.secondTextView;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, so setImmersionBar only works while a view exists.
        binding = null;
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            StatusBarUtil.applyStatusBar(getActivity(), binding.toolbar.statusBarView);
        }
    }

    /**
     * Only stores its arguments and picks the current word; index must be valid for words or get
     * throws.
     */
    public void load(List<Word> words, int index, int ex_index, int pagePosition, int pageCount) {
        wordArrayList = words;
        _index = index;
        this.ex_index = ex_index;
        nowword = words.get(index);
        this.pagePosition = pagePosition;
        this.pageCount = pageCount;
    }

    @Override
    public void initView() {
        // Builds a 1-based counter, for example index 0 of 5 words gives "单词练习1/5".
        title_tv.setText("单词练习" + (_index + 1) + "/" + wordArrayList.size());
    }

    @Override
    public void initData() {
        if_submitted = false;
        // Shared by every grid cell: 120dp images with 5dp corners, and the placeholder shows
        // while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(
                        120))//图片大小
                .setRadius(DensityUtil.dip2px(5))//ImageView圆角半径
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)//缩放类型
                .setLoadingDrawableId(DrawableIds.placeholderDrawable)//加载中默认显示图片
                .setFailureDrawableId(DrawableIds.placeholderDrawable)//加载失败后默认显示图片
                .build();
        Word.ExercisesBean exercisesBean = nowword.getExercises().get(ex_index);
        // units0 is sorted below to order the tags, while units keeps the answer order so units[i]
        // stays the correct token for row i.
        String[] units0 = exercisesBean.getAnswer().split("\\^");

        String[] units = exercisesBean.getAnswer().split("\\^");

        // Example: answer "cat^apple^dog" gives units [cat, apple, dog] and tags apple, cat, dog,
        // so row 0 expects cat.
        Arrays.sort(units0);

        List<String> options = Arrays.asList(units0);

        String[] items = exercisesBean.getItems().split("\r\n");

        // Rows pair item lines with answer tokens by position, so both lists must have the same
        // length. On a mismatch no rows or tags are built and only a toast is shown.
        if (units.length == items.length) {

            dragobjs = new ArrayList<>();

            // Each row starts with its item line, an empty placed answer and its correct token.
            for (int i = 0; i < units.length; i++) {
                Dragobj dragobj = new Dragobj();
                dragobj.setS1(items[i]);
                dragobj.setS2("");
                dragobj.setS3(units[i]);
                dragobjs.add(dragobj);
            }

            // One tag per token, so the tag count equals the row count; the reset handler relies
            // on this.
            for (int i = 0; i < options.size(); i++) {

                TextView textView = new TextView(getContext());

                // The tag holds the token text; the drag data and the drop handler's search for a
                // tag to restore both read it.
                textView.setTag(options.get(i));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.
                        dpToPx(getContext(),40));
                textView.setTextSize(DensityUtil2.
                        dpToPx(getContext(),8));
                textView.setText("" + options.get(i));
                ViewGroup.MarginLayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.
                                dpToPx(getContext(),4),
                        DensityUtil2.
                                dpToPx(getContext(),5),
                        DensityUtil2.
                                dpToPx(getContext(),4),
                        DensityUtil2.
                                dpToPx(getContext(),4));
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(DrawableIds2.answerTagBackground);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.
                        dpToPx(getContext(),50));
                textView.setMinHeight(DensityUtil2.
                        dpToPx(getContext(),40));
                textView.setPadding(DensityUtil2.
                                dpToPx(getContext(),4),
                        0, DensityUtil2.
                                dpToPx(getContext(),4),
                        0);
                // A long press starts the drag and remembers which tag is moving, so the drop can
                // hide it.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        nowDragTextView =
                                (TextView) view;
                        // The token travels as plain text, which is the only MIME type the grid
                        // cells accept.
                        ClipData.Item item = new ClipData.Item((String) view.getTag());
                        String[] mMimeType = {MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData(
                                "",
                                mMimeType,
                                item);
                        View.DragShadowBuilder dragShadowBuilder =
                                new View.DragShadowBuilder(
                                        view);
                        // No local state and no flags are passed; the drop reads the token from
                        // the clip data.
                        view.startDrag(dragData, dragShadowBuilder, null, 0);

                        return true;
                    }
                });
                flowlayout.addView(textView);

            }

            // Image URLs line up with rows by position; if there are fewer URLs than rows, the
            // later rows can only use downloaded files.
            ArrayList<String> imgs = new ArrayList<>();

            if (!TextUtils.isEmpty(exercisesBean.itemsurl)) {
                Collections.addAll(imgs, exercisesBean.itemsurl.split("\r\n"));
            }

            gridImgAdapter = new GridImgAdapter(getContext(), dragobjs, imgs);
            gridView.setAdapter(gridImgAdapter);

            // The footer with the game button is shown only for the last exercise of the sequence
            // (pagePosition is 0-based).
            if (pagePosition == pageCount - 1) {
                yx_rl.setVisibility(View.VISIBLE);
            }


        } else {
            ToastUtil.showToast("数据初始化失败!");
        }

    }

    @Override
    public void setListener() {

        // Reset shows every tag again and clears every placed answer. Clearing if_submitted first
        // makes the refresh hide the correct answers and set the slot text back to black.
        rt_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if_submitted = false;
                for (int i = 0; i < flowlayout.getChildCount(); i++) {
                    flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                    // The tag index is reused as the row index, which works because the tag and
                    // row counts match.
                    dragobjs.get(i).setS2("");
                    gridImgAdapter.notifyDataSetChanged();
                }
            }
        });

        sb_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a graded submission, further presses are ignored until reset.
                if (!if_submitted) {
                    boolean b = true;
                    // The first pass only checks that every slot holds a token; any empty slot
                    // blocks grading and shows a toast instead.
                    for (int i = 0; i < dragobjs.size(); i++) {
                        if (dragobjs.get(i).getS2().equals("")) {
                            b = false;
                        }
                    }
                    if (b) {
                        if_submitted = true;
                        b = true;
                        // The second pass stops at the first row whose placed token differs from
                        // its correct token, so one wrong row makes the whole attempt wrong.
                        for (int i = 0; i < dragobjs.size(); i++) {
                            if (!dragobjs.get(i).getS2().equals(dragobjs.get(i).getS3())) {
                                b = false;
                                break;
                            }
                        }
                        if (b) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        // The refresh runs after if_submitted is set, so getView paints right and
                        // wrong colours and reveals the correct answers.
                        gridImgAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtil.showToast("未作答完毕！");
                    }

                }

            }
        });

        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the game unit list; the button only becomes visible on the last page.
                Intent i = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(i);
            }
        });

        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's first layout acts as back and closes the hosting activity.
                getActivity().finish();
            }
        });

    }

    /**
     * Per-row state: s1 is the item line, which is also used as the image file name, s2 is the
     * token the user dropped ("" until then), and s3 is the correct token.
     */
    public class Dragobj {
        private String s1;
        private String s2;
        private String s3;

        public String getS1() {
            return s1;
        }

        public String getS2() {
            return s2;
        }

        public String getS3() {
            return s3;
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
    }

    /**
     * Renders one grid cell per Dragobj and makes each cell a drop target that writes the dropped
     * token into that row's Dragobj.
     */
    public class GridImgAdapter extends BaseListAdapter {

        private ArrayList<String> dataurls;

        public GridImgAdapter(Context mContext, ArrayList<Dragobj> dataList, ArrayList<String> dataurls) {
            super(mContext, dataList);
            this.dataurls = dataurls;
        }


        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            TextViewTag textViewTag = null;

            // Recycled views keep their TextViewTag, so the child lookups only run when a cell is
            // first inflated.
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.gridItemLayout, null);

                ImageView imageView = view.findViewById(ResourceIds.imageViewId);
                TextView textView = view.findViewById(ResourceIds.textViewId);
                TextView textView2 = view.findViewById(ResourceIds.textView2Id);
                textViewTag = new TextViewTag(textView, textView2, imageView);
                view.setTag(textViewTag);

            } else {
                textViewTag = (TextViewTag) view.getTag();

            }
            Dragobj dragobj = (Dragobj) datas.get(position);

            // The first text view shows the placed token, and the second shows the correct token,
            // which stays hidden until submission.
            textViewTag.textView.setText(dragobj.getS2());
            textViewTag.textView2.setText(dragobj.getS3());

            // A file already downloaded for this user is preferred. Otherwise, when the row has a
            // URL, the image is loaded through the proxy, with the item line passed as the file name.
            String filepath = MyApplication.downloadPath + myuser.userId + "_" + dragobj.getS1();
            if (!new File(filepath).exists() && position < dataurls.size()) {
                filepath = MyApplication.getInstance().getProxyUrl(dataurls.get(position) + "&filename=" + dragobj.getS1());
            }

            // A missing local file with no URL still binds the local path, and the failure
            // placeholder then shows.
            x.image().bind(textViewTag.imageView, filepath, imageOptions, null);

            // After submission a slot is green when the placed token matches and red otherwise,
            // and the correct token is revealed.
            if (if_submitted) {
                if (!TextUtils.isEmpty(dragobj.getS2()) && !TextUtils.isEmpty(dragobj.getS3())) {
                    if (dragobj.getS2().equals(dragobj.getS3())) {
                        textViewTag.textView.setTextColor(getResources().getColor(ColorIds.correctColor));
                    } else {
                        textViewTag.textView.setTextColor(getResources().getColor(ColorIds.wrongColor));

                    }
                }
                textViewTag.textView2.setVisibility(View.VISIBLE);
            } else {
                // Before submission recycled cells are reset to black text with the answer hidden,
                // so colours from a graded state do not carry over.
                textViewTag.textView.setTextColor(Color.BLACK);
                textViewTag.textView2.setVisibility(View.GONE);
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // The anonymous drag listener needs an effectively final copy of the holder.
            TextViewTag finalTextViewTag = textViewTag;
            // A fresh listener is set on every getView call, so it always refers to the Dragobj at
            // the current position.
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    switch (dragEvent.getAction()) {
                        // Returning false here opts the cell out of the whole drag, so non-text
                        // drags get no enter or drop events.
                        case DragEvent.ACTION_DRAG_STARTED:
                            //当拖拽事件开始时，这里我们只关心能够作用到文本的事件
                            if (dragEvent.getClipDescription().hasMimeType(MIMETYPE_TEXT_PLAIN)) {
                                //此情景下，关心拖拽开始并且携带文本操作的事件
                                return true;//表示同意开启事件监听
                            }
                            return false; //其他情景不在事件处理列表
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // The grey background marks the cell under the drag, and leaving or
                            // dropping sets it back to white.
                            view.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            //经过拖拽视图边界后的处理
                            view.setBackgroundColor(Color.WHITE);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                        case DragEvent.ACTION_DROP:
                            //拖拽成功时的处理
                            String s = dragEvent.getClipData().getItemAt(0).getText().toString();
                            // If the cell already held a token, every tag whose text equals that
                            // token is shown again before it is replaced, so the displaced token
                            // can be dragged elsewhere.
                            if (!finalTextViewTag.textView.getText().toString().equals("")) {
                                for (int i = 0; i < flowlayout.getChildCount(); i++) {
                                    if (flowlayout.getChildAt(i).getTag().equals(finalTextViewTag.textView.getText().toString())) {
                                        flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Both the cell's text and the Dragobj are updated, so the token stays
                            // on screen even if the grid refreshes.
                            finalTextViewTag.textView.setText(s);
                            dragobj.setS2(s);
                            view.setBackgroundColor(Color.WHITE);
                            // Hides the dragged tag so each tag can be placed only once until it
                            // is displaced or reset.
                            nowDragTextView.setVisibility(View.GONE);
                            break;
                        default:
                            return false;
                    }
                    // DRAG_LOCATION, DRAG_ENDED and DROP reach this line and report the event as
                    // handled.
                    return true;
                }
            });

            return view;
        }

    }

    /**
     * A view holder kept in each cell's tag, holding the placed-token text, the correct-token text
     * and the image.
     */
    public class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;

        public TextViewTag(TextView textView, TextView textView2, ImageView imageView) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = imageView;
        }

    }

}
