package com.nordetor.dmxxyykbdd.test;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.TimetableBinding;

public class TestMainActivity extends BaseActivity {

    public ListView listView;

    public com.nordetor.dmxxyykbdd.test.UserProfile userProfile;

    public TextView progressText;

    public LinearLayout blankLayout;

    public TextView questionTitle;

    public ChoiceGridAdapter optionAdapter;
    public AnswerAdapter2 choiceAdapter;

    public ScrollView scrollView;

    public ImageView coverImage;

    public TimetableBinding answerAdapter;

    public Button buttonConfirm;

    public class TextItemHolder {
        public TextView text;
        public TextView answer;

        public TextItemHolder(TextView text, TextView answer) {
            this.text = text;
            this.answer = answer;
        }
    }

    public class IconTextHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView iconView;

        public IconTextHolder(TextView title, TextView subtitle, ImageView iconView) {
            this.title = title;
            this.subtitle = subtitle;
            this.iconView = iconView;
        }
    }

public class OptionHolder {
    public TextView text;
    public ImageView iconView;

    public OptionHolder(TextView text, ImageView iconView) {
        this.text = text;
        this.iconView = iconView;
    }
}

    /**
     * Number grid for jumping between questions. Each item is one question slot in the list.
     */
    public class AnswerAdapter2 extends BaseListAdapter {

        public AnswerAdapter2(Context ctx, ArrayList datas) {
            super(ctx, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RadioHolder holder;
            // Rows are inflated only when there is no view to reuse. The holder stored in the tag
            // saves the findViewById lookup on recycled rows.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_number, null);
                RadioButton radioButton = (RadioButton) convertView.findViewById(com.nordetor.resources.ResourceIds.number_button);
                holder = new RadioHolder(radioButton);
                convertView.setTag(holder);
            } else {
                holder = (RadioHolder) convertView.getTag();
            }

            // Each item must be a UserProfile; any other type throws ClassCastException here. An
            // item's VIP state picks the look: active and inactive VIP items get white text on
            // their own backgrounds, and all other items get dark grey text on the default
            // background.
            com.nordetor.dmxxyykbdd.test.UserProfile vip = (com.nordetor.dmxxyykbdd.test.UserProfile) datas.get(position);
            if (vip.isVip()) {
                if (vip.getActive()) {
                    holder.radioButton.setBackgroundResource(DrawableIds.number_active);
                    holder.radioButton.setTextColor(Color.WHITE);
                } else {
                    holder.radioButton.setBackgroundResource(DrawableIds.number_inactive);
                    holder.radioButton.setTextColor(Color.WHITE);
                }
            } else {
                holder.radioButton.setBackgroundResource(DrawableIds.number_default);
                holder.radioButton.setTextColor(Color.DKGRAY);
            }
            // The label is one-based, so position 0 shows "1". Empty string concatenation turns
            // the int into text.
            holder.radioButton.setText("" + (position + 1));
            // A new listener is set on every bind, because a recycled row must jump to its current
            // position and not to the one it was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置当前进度：
                    TestMainActivity.setCurrentIndex(TestMainActivity.this, position);
                    // The progress text is one-based over the full list size. For example, index 2
                    // of 10 reads "测验3/10". It is refreshed before the exercise is shown, so both
                    // reflect the same index.
                    TestMainActivity.getPointsText(TestMainActivity.this)
                            .setText("测验" + (TestMainActivity.getCurrentIndex(TestMainActivity.this) + 1) + "/"
                            + TestMainActivity.getBookList(TestMainActivity.this).size());
                    TestMainActivity activity = TestMainActivity.this;
                    activity.showExercise(TestMainActivity.getCurrentIndex(activity));
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable across changes to the
            // data.
            return position;
        }
    }

    /**
     * Caches the RadioButton of a number item so recycled views skip the lookup.
     */
    public class RadioHolder {
        public RadioButton radioButton;

        public RadioHolder(RadioButton radioButton) {
            this.radioButton = radioButton;
        }
    }

    public class ImageHolder {
        public ImageView imageView;

        public ImageHolder(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    public class LabelIconHolder {
        public TextView label;
        public ImageView icon;

        public LabelIconHolder(TextView label, ImageView icon) {
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * Binds MessageInfo items to rows that each show a time and a value.
     */
    public class RecordAdapter extends BaseListAdapter {

        public RecordAdapter(Context ctx, List datas) {
            super(ctx, datas);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DragTextHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_record, null);
                TextView optionText = (android.widget.TextView) convertView.findViewById(com.nordetor.resources.ResourceIds.record_time);
                TextView answerText = (android.widget.TextView) convertView.findViewById(com.nordetor.resources.ResourceIds.record_value);
                holder = new DragTextHolder(optionText, answerText);
                convertView.setTag(holder);
            } else {
                holder = (DragTextHolder) convertView.getTag();
            }

            MessageInfo order = (MessageInfo) datas.get(position);

            // Keeps the first 16 characters of the time. A shorter time string throws
            // StringIndexOutOfBoundsException.
            holder.text.setText(order.getTime().substring(0,16));
            // Show only the part before the decimal point
            if (order.getData().contains(".")) {
                // Drops the fraction by cutting at the first dot, so "12.75" shows "12". The value
                // is not rounded. A value starting with a dot, such as ".5", shows as empty.
                holder.answer.setText(order.getData().split("\\.")[0]);
            } else {
            holder.answer.setText(order.getData());
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Caches the time and value views of a record row.
     */
    public class DragTextHolder {
        public TextView text;
        public TextView answer;

        public DragTextHolder(TextView text, TextView answer) {
            this.text = text;
            this.answer = answer;
        }
    }

}
