package com.nordetor.dmxxyykbdd.test;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ViewIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.xutils.x;

/**
 * Screen for a test page whose blanks are filled by dragging plain-text options from a flow layout
 * onto list rows.
 */
public class TestMainActivity extends BaseActivity {

    public long startTimeMillis;
    public boolean isFinished;
    public List answerBeansList;
    public LinearLayout answerHint;
    public TextView authorText2;
    public LinearLayout contentLayout;
    public ChoiceGridAdapter choiceGridAdapter;
    public LinearLayout headerBar2;
    public AnswerAdapter answerAdapter2;
    public FlowLayout choiceFlow;
    public UserProfile userProfile;
    public LinearLayout actionRow;
    public List iconList2;
    public String[] chooseFuncList;
    public ArrayList htmlTextList;

    /**
     * View holder for one picture row, stored in the row's tag so a recycled row skips the
     * findViewById lookups.
     */
    public class IconSubtitleHolder{
        public IconSubtitleHolder(TextView title, TextView subtitle, ImageView iconImg) {
            this.title = title;
            this.subtitle = subtitle;
            this.iconView = iconImg;
        }
        public TextView title;
        public TextView subtitle;
        public ImageView iconView;

    }public class TextItemHolder{
        public TextItemHolder(TextView title, TextView answer) {
            this.text = title;
            this.answer = answer;
        }
        public TextView text;
        public TextView answer;

    }
    public class DragTextHolder{
        public DragTextHolder(TextView title, TextView answer) {
            this.text = title;
            this.answer = answer;
        }
        public TextView text;
        public TextView answer;

    }
    /**
     * Lists picture blanks. Entry n of imgUrlList is the remote source for data item n, so both
     * lists must have the same order and length.
     */
    public class ImageListAdapter extends BaseListAdapter {
        public final ArrayList<String> imgUrlList;


        public ImageListAdapter(Context context, ArrayList<String> boards, ArrayList<String> imgUrlList) {
            super(context, boards);
            this.imgUrlList = imgUrlList;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, so ids change whenever items are inserted or removed.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            IconSubtitleHolder iconSubtitle;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_test_text_image_pic, null);
                ImageView iconImg = convertView.findViewById(ViewIds.test_item_image_icon);
                TextView textLeft = convertView.findViewById(ViewIds.test_item_text_subject);
                TextView textRight = convertView.findViewById(ViewIds.test_item_text_question);
                iconSubtitle = new IconSubtitleHolder(textLeft, textRight, iconImg);
                convertView.setTag(iconSubtitle);
            } else {
                // A recycled row carries the holder set when it was first inflated. The tag must
                // always be an IconSubtitleHolder for this layout.
                iconSubtitle = (IconSubtitleHolder) convertView.getTag();
            }


            // Every data item must be a BlankItem. The hint holds the option the user placed,
            // text2 the expected answer, and value the picture file name.
            final BlankItem blankItem = (BlankItem) datas.get(position);
            iconSubtitle.title.setText(blankItem.getHint());
            iconSubtitle.subtitle.setText(blankItem.getText2());
            // use the cached picture when present, else load it through the proxy
            String url = MyApplication.cacheDir + myuser.province+"_" + blankItem.getValue();

            if (!new File(url).exists()) {
                // Only when that file is absent is the remote URL used, with the file name
                // appended as a query parameter, passed through the proxy.
                url = (MyApplication.getProxy().getProxyUrl(imgUrlList.get(position) + "&filename=" + blankItem.getValue()));
            }
            x.image().bind(iconSubtitle.iconView, url, getImageOptions(TestMainActivity.this), null);
            if (getPageSelector(TestMainActivity.this).isShowAnswer()) {
                // The row is coloured only when both the placed option and the expected answer are
                // non-empty. Otherwise it keeps whatever colour it had before.
                if (!TextUtils.isEmpty(blankItem.getHint()) && !TextUtils.isEmpty(blankItem.getText2())) {
                    if (blankItem.getHint().equals(blankItem.getText2())) {

                        iconSubtitle.title.setTextColor(getResources().getColor(ColorIds.color_1EBCF78));
                    } else {
                        iconSubtitle.title.setTextColor(getResources().getColor(ColorIds.color_DD4736));

                    }
                }
                iconSubtitle.subtitle.setVisibility(View.VISIBLE);
                if (getPageSelector(TestMainActivity.this).getCity() != null && !getPageSelector(TestMainActivity.this).getCity().equals("")) {
                    getHeaderBar(TestMainActivity.this).setVisibility(View.VISIBLE);
                }

            } else {
                // This resets the colour and hides the answer, because a recycled row may still
                // show the answer-mode look.
                iconSubtitle.title.setTextColor(Color.BLACK);
                iconSubtitle.subtitle.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
            // The holder variable is assigned in two branches, so a final copy is needed before
            // the anonymous listener can capture it.
            final IconSubtitleHolder finalIconSubtitle = iconSubtitle;
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    final int action = event.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 确定是否要接收数据
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        case DragEvent.ACTION_DRAG_ENDED:
                            // 拖拽事件结束
                            return true;

                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 拖拽事件进入View
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;

                        case DragEvent.ACTION_DRAG_LOCATION:
                            // 拖拽事件正在View内移动
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // 拖拽事件离开View
                            v.setBackgroundColor(Color.WHITE);
                            return true;

                        case DragEvent.ACTION_DROP:
                            // View处理拖拽移动来的数据
                            // 获取数据
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String dragData = item.getText().toString();
                            // show the option that was in this blank again
                            if (!finalIconSubtitle.title.getText().toString().equals("")) {
                                for (int i = 0; i < getTagsFlow(TestMainActivity.this).getChildCount(); i++) {
                                    if (getTagsFlow(TestMainActivity.this).getChildAt(i).getTag().equals(finalIconSubtitle.title.getText().toString())) {
                                        getTagsFlow(TestMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // The holder's text and the item's hint are both updated. The hint is
                            // what survives when the row is rebound.
                            finalIconSubtitle.title.setText(dragData);
                            blankItem.setHint(dragData);
                            v.setBackgroundColor(Color.WHITE);

                            getQuestionText(TestMainActivity.this).setVisibility(View.GONE);
                            return true;

                        default:
                            return false;
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Lists sentence blanks in which "___" marks the gap to fill.
     */
    public class AnswerListAdapter extends BaseListAdapter {

        public AnswerListAdapter(Context context, List beans) {
            super(context, beans);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextItemHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.text_item, null);
                TextView textLeft = convertView.findViewById(ViewIds.test_item_text_subject);
                TextView textRight = convertView.findViewById(ViewIds.test_item_text_answer);
                viewHolder = new TextItemHolder(textLeft, textRight);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TextItemHolder) convertView.getTag();
            }
            final BlankItem blankItem = (BlankItem) datas.get(position);
            if (!getPageSelector(TestMainActivity.this).isShowAnswer()) {
                viewHolder.text.setText(blankItem.getValue());
            } else {
                // In answer mode every "___" in the sentence is replaced by the placed option.
                viewHolder.text.setText(blankItem.getValue().replaceAll("___", blankItem.getHint()));

            }
            // The expected answer is trimmed for display only. The comparison below uses the
            // untrimmed text2.
            viewHolder.answer.setText("答案：" + blankItem.getText2().trim());
            if (getPageSelector(TestMainActivity.this).isShowAnswer()) {
                SpannableString ss = new SpannableString(viewHolder.text.getText().toString());
                // The span covers the first occurrence of the hint in the shown text. With an
                // empty hint, start and end are both 0, so the span is empty.
                int startIndex = viewHolder.text.getText().toString().indexOf(blankItem.getHint());
                int endIndex = startIndex + blankItem.getHint().length();
                // A wrong, non-empty option is marked red and the correct answer is shown. An
                // empty or matching option takes the green branch with the answer hidden.
                if (!blankItem.getHint().equals("") && !blankItem.getHint().equals(blankItem.getText2())) {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.color_DD4736)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                    viewHolder.answer.setVisibility(View.VISIBLE);

                } else {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.color_1EBCF78)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                    viewHolder.answer.setVisibility(View.GONE);
                }
                viewHolder.text.setText(ss);
                // The nav panel is shown only when the city is non-empty. It is never hidden here.
                if (getPageSelector(TestMainActivity.this).getCity() != null && !getPageSelector(TestMainActivity.this).getCity().equals("")) {
                    getNavPanel(TestMainActivity.this).setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.answer.setVisibility(View.GONE);
            }
            final TextItemHolder finalViewHolder = viewHolder;
            // tapping a filled blank clears it and shows its option again
            viewHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row with a placed option clears it. The hint is blanked inside the
                    // loop, so any later flow children are compared against "" instead.
                    if (!blankItem.getHint().equals("")) {
                        for (int i = 0; i < getFlowLayout(TestMainActivity.this).getChildCount(); i++) {
                            if (getFlowLayout(TestMainActivity.this).getChildAt(i).getTag().equals(blankItem.getHint())) {
                                getFlowLayout(TestMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                blankItem.setHint("");
                                finalViewHolder.text.setText(blankItem.getValue());
                            }

                        }

                    }
                }
            });
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    final int action = event.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 确定是否要接收数据
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        case DragEvent.ACTION_DRAG_ENDED:
                            // 拖拽事件结束
                            return true;

                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 拖拽事件进入View
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;

                        case DragEvent.ACTION_DRAG_LOCATION:
                            // 拖拽事件正在View内移动
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // 拖拽事件离开View
                            v.setBackgroundColor(Color.WHITE);
                            return true;

                        case DragEvent.ACTION_DROP:
                            // View处理拖拽移动来的数据
                            // 获取数据
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String dragData = item.getText().toString();
                            // show the option that was in this blank again
                            if (!blankItem.getHint().equals("")) {
                                for (int i = 0; i < getFlowLayout(TestMainActivity.this).getChildCount(); i++) {
                                    if (getFlowLayout(TestMainActivity.this).getChildAt(i).getTag().equals(blankItem.getHint())) {
                                        getFlowLayout(TestMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            blankItem.setHint(dragData);
                            // The sentence is rebuilt from the raw value, so an earlier placed
                            // option never accumulates in the text.
                            finalViewHolder.text.setText(blankItem.getValue().replaceAll("___", dragData));
                            v.setBackgroundColor(Color.WHITE);
                            // While answering, the placed option is marked in blue and underlined.
                            // Its span is found by searching for the first occurrence of the
                            // option text.
                            SpannableString ss = new SpannableString(finalViewHolder.text.getText().toString());
                            int startIndex = finalViewHolder.text.getText().toString().indexOf(blankItem.getHint());
                            int endIndex = startIndex + blankItem.getHint().length();
                            ss.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
                            finalViewHolder.text.setText(ss);
                            getNoteText(TestMainActivity.this).setVisibility(View.GONE);
                            return true;

                        default:
                            return false;
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


    }

}
