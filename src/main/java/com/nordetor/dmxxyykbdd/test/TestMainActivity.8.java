package com.nordetor.dmxxyykbdd.test;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.TextFormatter;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.xutils.x;

public class TestMainActivity extends BaseActivity {

    public List itemList;
    public ArrayList listItems;
    public TextView questionText;
    public TextView scoreText;
    public List answerList;
    public LinearLayout optionPanel;
    public TextView analysisText;
    public OptionAdapter2 optionAdapter;
    public UserProfile userProfile;
    public TextView resultText;
    public TextView indexText;
    public ScrollView contentScroll;
    public ChoiceGridAdapter choiceGridAdapter;
    public AnswerAdapter answerAdapter;
    public FlowLayout answerFlow;
    public List checkIconList;
    public TextView infoText;
    public PictureGridAdapter pictureGridAdapter;
    public TextView hintText;
    public TextView durationText;
    public String[] answerOptions;
    public TextView correctIndexText;
    public String userAnswer;

    public class OptionHolder {

        public TextView textView;
        public ImageView iconView;

        public OptionHolder(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.iconView = imageView;
        }
    }

    public class ImageHolder {

        public ImageView imageView;

        public ImageHolder(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Grid adapter for picture answers; the answer state lives in the page selector's score and
     * level.
     */
    public class PictureAdapter extends BaseListAdapter {

        public final ArrayList selectedPaths;

        public PictureAdapter(Context context, ArrayList datas, ArrayList selectedPaths) {
            super(context, datas);
            this.selectedPaths = selectedPaths;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ImageHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.gridAdapter, null);
                ImageView imageView = convertView.findViewById(ResourceIds.pictureImage);
                holder = new ImageHolder(imageView);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            // The local file name joins the page indicator, the user's province, "_" and the item
            // name; when no such file exists the picture is fetched through the proxy instead.
            String path = MyApplication.pageIndicator + myuser.province + "_" + datas.get(position);

            // Use the locally cached picture when present, otherwise load it through the proxy
            boolean b = new File(path).exists();
            String urlToCheck = path;
            if (!b) {
                // selectedPaths is indexed by the same position as datas, so both lists must have
                // the same length and order.
                urlToCheck = MyApplication.binding().getProxyUrl(selectedPaths.get(position) + "&filename=" + datas.get(position));

            }
            x.image().bind(holder.imageView, urlToCheck, TestMainActivity.getImageOptions(TestMainActivity.this), null);

            // Score -1 means no picture has been picked yet, so no cell is coloured until a pick
            // exists. The three checks run in order and the last match wins: the picked cell turns
            // green, then red if it differs from the level, and the cell at the level index is
            // always green once any pick exists.
            if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != -1 && position == TestMainActivity.getPageSelector(TestMainActivity.this).getScore()) {
                convertView.setBackgroundColor(Color.parseColor("#008000"));
            }
            // Runs after the green branch above, so a wrong pick overrides that green with red.
            if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != -1 && position == TestMainActivity.getPageSelector(TestMainActivity.this).getScore() && TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != TestMainActivity.getPageSelector(TestMainActivity.this).getLevel()) {
                convertView.setBackgroundColor(Color.parseColor("#d83b36"));
            }
            // Marks the cell at the level index green whatever was picked, so a wrong pick shows
            // both the red choice and the green one.
            if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() != -1 && position == TestMainActivity.getPageSelector(TestMainActivity.this).getLevel()) {
                convertView.setBackgroundColor(Color.parseColor("#008000"));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first pick counts
                    if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() == -1) {
                        // The tapped position is stored as the score, which also closes the -1
                        // guard, so later taps on any cell do nothing.
                        TestMainActivity.getPageSelector(TestMainActivity.this).setScore(position);
                        TestMainActivity.getPageSelector(TestMainActivity.this).setVip(true);
                        // The pick is also kept as text in the address field, e.g. position 2 is
                        // stored as "2".
                        TestMainActivity.getPageSelector(TestMainActivity.this).setAddress(TestMainActivity.getPageSelector(TestMainActivity.this).getScore() + "");
                        // Refresh so getView repaints every cell with the colours derived from the
                        // new score.
                        notifyDataSetChanged();

                        TestMainActivity.getAnswerText(TestMainActivity.this).setVisibility(View.VISIBLE);
                        // Fills the "_?_" placeholder in the subtitle with the note text; only the
                        // first occurrence matters in practice because this branch runs once per
                        // pick.
                        TestMainActivity.getSubtitleText(TestMainActivity.this).setText(TestMainActivity.getSubtitleText(TestMainActivity.this).getText().toString().replace("_?_", TestMainActivity.getPageSelector(TestMainActivity.this).getNote()));
                        // A pick is right only when its position equals the level index.
                        if (TestMainActivity.getPageSelector(TestMainActivity.this).getScore() == TestMainActivity.getPageSelector(TestMainActivity.this).getLevel()) {

                            TestMainActivity.getPageSelector(TestMainActivity.this).setActive(true);

                            playRightAudio();

                        } else {
                            TestMainActivity.getPageSelector(TestMainActivity.this).setActive(false);
                            playErrorAudio();
                        }
                        // The level index is stored as text in the email field; in review mode
                        // OptionAdapter2 parses it back with Integer.parseInt, so it must stay a
                        // plain integer string.
                        TestMainActivity.getPageSelector(TestMainActivity.this).setEmail(TestMainActivity.getPageSelector(TestMainActivity.this).getLevel() + "");
                        // The explain panel is shown only when the city text is non-null and
                        // non-empty.
                        if (TestMainActivity.getPageSelector(TestMainActivity.this).getCity() != null && !TestMainActivity.getPageSelector(TestMainActivity.this).getCity().equals("")) {
                            TestMainActivity.getExplainPanel(TestMainActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
            );
            return convertView;
        }

        /**
         * Item ids are list positions, so they are only stable while the data list order stays the
         * same.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * List adapter for text options; the option marked correct in review comes from the index
     * stored in email.
     */
    public class OptionAdapter2 extends BaseListAdapter {

        public OptionAdapter2(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            OptionHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.optionItem, null);
                TextView textView = convertView.findViewById(ResourceIds.optionText);
                ImageView imageView = convertView.findViewById(ResourceIds.optionIcon);
                holder = new OptionHolder(textView, imageView);
                convertView.setTag(holder);
            } else {
                holder = (OptionHolder) convertView.getTag();
            }
            final OptionItem optionItem = (OptionItem) datas.get(position);
            holder.textView.setText(TextFormatter.formatText(optionItem.getText3()));

            // In review mode the stored email value is taken as the index of the correct option; a
            // non-numeric or null value makes parseInt throw.
            if (getPageSelector(TestMainActivity.this).isReviewMode()) {

                int i = Integer.parseInt(getPageSelector(TestMainActivity.this).getEmail());
                if (position == i) {
                    optionItem.setCorrect(true);
                } else {
                    optionItem.setCorrect(false);
                }
                // Correct and selected shows one icon; correct but not selected shows another; a
                // wrong selected option shows the same icon as a correct selected one; any other
                // option hides its icon.
                if (optionItem.isCorrect()) {
                    if (optionItem.isSelected()) {
                        holder.iconView.setImageResource(DrawableIds.words);

                    } else {
                        holder.iconView.setImageResource(DrawableIds.pageKeys);
                    }
                    holder.iconView.setVisibility(View.VISIBLE);

                } else {
                    if (optionItem.isSelected()) {
                        holder.iconView.setImageResource(DrawableIds.words);
                        holder.iconView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the row layout the same whether or not
                        // an icon is shown.
                        holder.iconView.setVisibility(View.INVISIBLE);
                    }

                }
                if (getPageSelector(TestMainActivity.this).getCity() != null && !getPageSelector(TestMainActivity.this).getCity().equals("")) {
                    getLeftPanel(TestMainActivity.this).setVisibility(View.VISIBLE);

                }
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored in review mode, so answers cannot change once review
                    // starts.
                    if (!getPageSelector(TestMainActivity.this).isReviewMode()) {
                        optionItem.setCorrect(true);
                        getPageSelector(TestMainActivity.this).setVip(true);
                        getDetailsPanel(TestMainActivity.this).notifyDataSetChanged();

                        getTitleText(TestMainActivity.this).setVisibility(View.VISIBLE);
                        // Outside review mode the answer counts as right when the tapped item is
                        // already flagged selected.
                        if (optionItem.isSelected()) {
                            playRightAudio();
                            getPageSelector(TestMainActivity.this).setActive(true);
                        } else {
                            playErrorAudio();
                            getPageSelector(TestMainActivity.this).setActive(false);
                        }
                        // The tapped position is stored as text so that review mode can parse it
                        // back as an index.
                        getPageSelector(TestMainActivity.this).setEmail(position + "");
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

    public class OptionData {

        public String text;
        public String hint;
        public String label;
        public String value;

        public String getText2() {
            return text;
        }

        public void setLabel(String text) {
            label = text;
        }

        public String getLabel() {
            return label;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setHint(String text) {
            hint = text;
        }

        public String getHint() {
            return hint;
        }

        public void setValue(String text) {
            value = text;
        }

        public OptionData() {}

    }

}
