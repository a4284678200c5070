/*
 * Shows one multiple-choice question from a shared list and records the user's single answer into
 * that QuestionItem. setItems supplies the list and ex_index, and onCreateView binds the views;
 * both must happen before initData reads the item, fills the title, explanation and image, and
 * builds OptionAdapter. The adapter draws right and wrong marks from the item's answered,
 * selectedIndex and correctIndex. Its click listener writes those fields only on the first tap, so
 * a revisited answered item redraws its saved result. Both image views load the same path,
 * preferring a per-user cached file over the proxied URL.
 */
package app.quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListItemDetailBinding;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class QuizFragment extends BaseFragment {
    public OptionAdapter mAdapter;
    public LinearLayout mContentLayout;
    public ImageView mImageView;
    public ImageView mCloseImageView;
    public TextView mSubTitle;
    public TextView mTitle;
    public TextView mExplanation;
    public ListView mListView;
    /**
     * Raw list of OptionItem built by initData, one entry per option line; getView casts each
     * entry back.
     */
    public ArrayList items;
    /**
     * Question list from setItems; initData casts its element at ex_index to QuestionItem.
     */
    public ArrayList mData;
    /**
     * The question on screen. The adapter reads and writes its answer fields directly, so changes
     * land in the mData element itself.
     */
    public QuestionItem mCurrentItem;
    /**
     * Created in initData and reused by the mImageView tap handler, so initData must run before
     * that tap.
     */
    public ImageOptions imageOptions;
    public ListItemDetailBinding binding;

    public QuizFragment() {
    }


    @Override
    public void setListener() {
        // Tapping mImageView hides it and loads the image into mCloseImageView; tapping
        // mCloseImageView hides it and shows mImageView again. After any tap, exactly one of the
        // two is visible.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                // For user "7" and file "a.png" this gives cacheDir + "7_a.png"; if that file is
                // absent, the proxied URL is used instead.
                String filePath = MyApplication.cacheDir + myuser.userId + "_" + mCurrentItem.getFileName();
                if (!(new File(filePath).exists())) {
                    filePath = MyApplication.getHttpProxy().getProxyUrl(mCurrentItem.url + "&filename=" + mCurrentItem.getFileName());
                }
                x.image().bind(mCloseImageView, filePath, imageOptions, null);
                mCloseImageView.setVisibility(View.VISIBLE);
            }
        });
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        // 120dp square, 5dp corner radius, FIT_XY scaling, and the placeholder shown both while
        // loading and on failure.
        imageOptions = new ImageOptions.Builder().setSize(DensityUtil.dip2px(120.0F), DensityUtil.dip2px(120.0F)).setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.img_placeholder).setFailureDrawableId(R.mipmap.img_placeholder).build();
        // Throws if setItems has not supplied a list or if ex_index is out of range.
        mCurrentItem = (QuestionItem) mData.get(ex_index);
        // "Q^hint" gives title "Q" and subtitle "hint". "Q" or "Q^" (split drops trailing empties)
        // gives only a title and hides the subtitle. Three or more parts also fall to the else
        // branch and use only parts[0]. "^" alone splits to nothing, so neither branch runs.
        String[] parts = mCurrentItem.getEntry().split("\\^");
        if (parts.length == 2) {
            mCurrentItem.setTitle(parts[0]);
            mCurrentItem.setSubtitle(parts[1]);
            mTitle.setText(AppConfig.fromHtml(mCurrentItem.getTitle()));
            mSubTitle.setText(AppConfig.fromHtml(mCurrentItem.getSubtitle()));
        } else if (parts.length > 0) {
            mCurrentItem.setTitle(parts[0]);
            mCurrentItem.setSubtitle("");
            mTitle.setText(AppConfig.fromHtml(mCurrentItem.getTitle()));
            mSubTitle.setVisibility(View.GONE);
        }
        // Shows the explanation at load only for an item already answered; otherwise the click
        // listener reveals it after the first tap.
        if (mCurrentItem.getExplanation() != null && !mCurrentItem.getExplanation().equals("") && mCurrentItem.isAnswered() == true) {
            mExplanation.setText("解析：" + mCurrentItem.getExplanation());
            mExplanation.setVisibility(View.VISIBLE);
        }
        // Uses the same cache-or-proxy path choice as the tap handler in setListener.
        if (mCurrentItem.getFileName() != null && !mCurrentItem.getFileName().equals("")) {
            mContentLayout.setVisibility(View.VISIBLE);
            String filePath = MyApplication.cacheDir + myuser.userId + "_" + mCurrentItem.getFileName();
            if (!(new File(filePath).exists())) {
                filePath = MyApplication.getHttpProxy().getProxyUrl(mCurrentItem.url + "&filename=" + mCurrentItem.getFileName());
            }
            x.image().bind(mImageView, filePath, imageOptions, null);
        }

        // "A\r\nB\r\nC" with correctIndex "1" gives three OptionItems at positions 0 to 2, with
        // only B marked correct. An index outside 0..n-1 leaves no option marked correct.
        String[] options = mCurrentItem.getOptions().split("\r\n");
        // Parsed before the length check, so a null or non-numeric correctIndex throws
        // NumberFormatException even when there are no options.
        int correctIndex = Integer.parseInt(mCurrentItem.getCorrectIndex());
        // split drops trailing empty strings, so this is false only for a string made of
        // separators, such as "\r\n"; then no adapter is set.
        if (options.length > 0) {
            items = new ArrayList();
            for (int i = 0; i < options.length; i++) {
                OptionItem optionItem = new OptionItem();
                optionItem.setOptionText(options[i]);
                optionItem.setSelected(false);
                if (i == correctIndex) {
                    optionItem.setCorrectOption(true);
                } else {
                    optionItem.setCorrectOption(false);
                }
                items.add(optionItem);
            }
            // 选项view初始化、加载并设置自定义Adapter
            mAdapter = new OptionAdapter(getContext(), items);
            mListView.setAdapter(mAdapter);
        }

    }

    @Override
    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the view fields below must be set before
        // initData or setListener touches them.
        binding = ListItemDetailBinding.inflate(inflater, container, false);
        mListView = binding.listView;
        mTitle = binding.titleText;
        mSubTitle = binding.subtitleText;
        mExplanation = binding.priceText;
        mContentLayout = binding.contentLayout;
        mImageView = binding.leftImage;
        mCloseImageView = binding.rightImage;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the binding reference; the view fields taken from it keep their values.
        binding = null;
    }


    /**
     * Keeps an option row's text and result views in the row's tag, so recycled rows skip
     * findViewById.
     */
    public class OptionViewHolder {
        public TextView textView;
        public ImageView imageView;

        public OptionViewHolder(TextView textView, ImageView imageView) {
            super();
            this.textView = textView;
            this.imageView = imageView;
        }
    }

    /**
     * One choice: its HTML text, whether its position equals correctIndex, and whether it is the
     * user's pick. initData sets both flags, with selected starting as false.
     */
    public class OptionItem {
        public String optionText;// 选项文本
        public Boolean isCorrectOption;// 是否为正确选项
        public Boolean selected;

        public String getOptionText() {
            return optionText;
        }

        public Boolean isCorrectOption() {
            return isCorrectOption;
        }

        public Boolean isSelected() {
            return selected;
        }

        public void setCorrectOption(Boolean isCorrectOption) {
            this.isCorrectOption = isCorrectOption;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

    }

    public class OptionAdapter extends BaseListAdapter {

        public OptionAdapter(Context context, List dataList) {
            super(context, dataList);
        }

        @Override
        public long getItemId(int index) {
            // A row's position serves as its id.
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder;

            // Inflates a new row only when none is recycled; a recycled row brings its holder back
            // through getTag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_option, null);

                TextView textview = (TextView) convertView.findViewById(R.id.tv_option);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_result);

                holder = new OptionViewHolder(textview, imageView);

                convertView.setTag(holder);

            } else holder = (OptionViewHolder) convertView.getTag();

            final OptionItem option = (OptionItem) datas.get(position);
            holder.textView.setText(AppConfig.fromHtml(option.getOptionText()));
            // Marks appear only after an answer. The picked row gets a tick if right or a cross if
            // wrong, the correct row always gets a tick, and the other rows hide their icon. For
            // example, selectedIndex "2" with correctIndex 0 gives a cross on row 2 and a tick on
            // row 0.
            if (mCurrentItem.isAnswered() == true) {
                // selected is recomputed from the stored selectedIndex on every draw, so the saved
                // pick, not earlier tap state, decides the marks.
                if (position == Integer.parseInt(mCurrentItem.getSelectedIndex())) {
                    option.setSelected(true);
                } else {
                    option.setSelected(false);
                }

                if (option.isSelected()) {
                    if (option.isCorrectOption()) {
                        holder.imageView.setImageResource(R.mipmap.ic_right);
                    } else {
                        holder.imageView.setImageResource(R.mipmap.ic_wrong);
                    }
                    holder.imageView.setVisibility(View.VISIBLE);

                } else if (option.isCorrectOption()) {
                    holder.imageView.setImageResource(R.mipmap.ic_right);
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.INVISIBLE);
                }

            }
            // A new listener is attached on every draw; it captures this row's option and
            // position.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果是已经作答过的题目 则不相应点击事件。

                    if (mCurrentItem.isAnswered() == false) {
                        // The first tap stores the pick on the shared item, then
                        // notifyDataSetChanged redraws every row so the marks appear.
                        option.setSelected(true);
                        mCurrentItem.setAnswered(true);
                        mCurrentItem.setSelectedIndex("" + position);
                        mAdapter.notifyDataSetChanged();
                        // Reveals the subtitle view, including the case where initData hid it
                        // because entry had no "^".
                        mSubTitle.setVisibility(View.VISIBLE);
                        if (mCurrentItem.getExplanation() != null && !mCurrentItem.getExplanation().equals("")) {
                            mExplanation.setText("解析：" + mCurrentItem.getExplanation());
                            mExplanation.setVisibility(View.VISIBLE);
                        }
                        // Records this tap's result in lastCorrect and plays the matching right or
                        // error sound.
                        if (option.isCorrectOption()) {
                            mCurrentItem.setLastCorrect(true);
                            playRightAudio();
                        } else {
                            mCurrentItem.setLastCorrect(false);
                            playErrorAudio();
                        }
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Supplies the list and index that initData reads, so it has to be called before initData.
     */
    public void setItems(ArrayList dataList, int i, int p) {
        this.mData = dataList;
        this.ex_index = i;
    }

}
