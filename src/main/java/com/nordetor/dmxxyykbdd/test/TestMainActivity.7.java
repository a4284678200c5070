package com.nordetor.dmxxyykbdd.test;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.TextFormatter;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TestMainActivity extends BaseActivity  {

    public ScrollView contentScroll;
    public ScrollView scrollView;

    public TextView pointsText;
    public TextView countText;


    public int currentIndex=-1;

    public ScrollView bodyScroll;



    public Button buttonOk;
    public Button nextButton;

    public TextView explainText;

    public LinearLayout layoutWrap;
    public ArrayList listItems;

    public ArrayList listRecords;

    public List answerList;

    public LinearLayout answerPanel;


    public Button answerButton ;

    public LinearLayout actionRow;
    public LinearLayout headerBar2;
    public LinearLayout contentLayout;

    public LinearLayout actionLayout;
    public TextView hintLabel;

    public TextView durationText2;
    public TextView accuracyText2;


    public LinearLayout extraPanel; // 扩展信息容器面板
    public TextView messageText;   // 信息展示文本框
    public TextView infoText;
    public LinearLayout explainPanel;
    public TextView tipText;
    public LinearLayout answerHint;

    public ListViewForScrollView listPanel; // 列表面板

    public OptionAdapter optionAdapter;
    public ItemListAdapter itemListAdapter;

    public TextView answerCountText;

    public FlowLayout answerFlow3;
    public ImageOptions imageOptions;

    public  ImageView closeImage;
    public ImageView closeIcon;


    public TextView correctIndexText;

    public LinearLayout listAnswer;
    public List checkIconList;

    public boolean finished=false;


    public UserProfile currentExercise;

    public String userAnswer;
    public String currentType="0";//练习的类型

    public UserProfile boundProfile;//当前绑定的练习实体


    @Override
    public void initView() {




    }



    // Define a helper class to store label and icon references
    public class LabelIconHolder {
        public TextView label;
        public ImageView icon;

        public LabelIconHolder( TextView label, ImageView icon) {
            this.label = label;
            this.icon = icon;
        }


    }

    /**
     * One answer option. isSelected marks the option at the exercise's correct index, and
     * isCorrect marks the option the user picked, so an option with both set is a right pick.
     */
    public class ExerciseOption{
        public String text;
        public Boolean isSelected;

        public Boolean isCorrect;

        public String getText3() {
            return text;
        }

        public void setSelected(Boolean selected) {
            this.isSelected = selected;
        }

        public Boolean isSelected() {
            return isSelected;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setCorrect(Boolean isCorrect) {

            this.isCorrect = isCorrect;
        }

        public Boolean isCorrect() {
            return isCorrect;
        }


    }

    /**
     * 绑定选项练习
     *
     * @param exercise 练习实体
     */
    public void showSentencePractice(UserProfile exercise) {
        // Kept so the option adapter and later calls can reach the exercise being shown.
        boundProfile=exercise;

        // Both panels are hidden first so nothing from the previous exercise stays visible. The
        // checks below only show them again when this exercise has content.
        extraPanel.setVisibility(View.GONE);
        layoutWrap.setVisibility(View.GONE);


        if(exercise.getCacheKey()==null){
            exercise.setRealName("");
            exercise.setZipCode("");
            durationText2.setText("");
            accuracyText2.setText("");

        }else{
            // The cache key holds two values joined by "^". For example, "12^80%" gives "12" and
            // "80%". A key with more than two parts keeps only the first. Java's split drops
            // trailing empty strings, so "12^" gives one part. A key of just "^" gives zero parts,
            // and then neither branch runs and both text views keep their old text.
            String[] cacheParts = exercise.getCacheKey().split("\\^");
            // 使用^分割后应该得到2个部分
            if (cacheParts.length == 2) {
                exercise.setRealName(cacheParts[0]);
                exercise.setZipCode(cacheParts[1]);
                durationText2.setText(TextFormatter.formatValue(exercise.getRealName()));
                accuracyText2.setText(TextFormatter.formatValue(exercise.getZipCode()));
            } else if (cacheParts.length > 0) {
                // 否则只取第一个部分，第二个部分设为空
                exercise.setRealName(cacheParts[0]);
                exercise.setZipCode("");
                durationText2.setText(TextFormatter.formatValue(exercise.getRealName()));
                accuracyText2.setText(TextFormatter.formatValue(exercise.getZipCode()));
            }
        }




        if(exercise.getCountry()==null||exercise.getCountry().equals("")){
            hintLabel.setText("");
            actionLayout.setVisibility(View.GONE);
        }else{
            hintLabel.setText(exercise.getCountry());
            actionLayout.setVisibility(View.VISIBLE);
        }

        if(exercise.getCity()==null||exercise.getCity().equals("")){
            messageText.setText("");
            extraPanel.setVisibility(View.GONE);
        }else{
            messageText.setText(exercise.getCity());
            // The extra panel is shown here only after feedback. Before that, the option click
            // handler opens it.
            if(exercise.isFeedbackShown()){
                extraPanel.setVisibility(View.VISIBLE);
            }

        }


        if((exercise.getToken()==null||exercise.getToken().equals(""))){

        }else{
            layoutWrap.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.GONE);

            // A local cached file named by user id and token is used when it exists. Otherwise the
            // image loads from the proxied URL, which carries the token as the filename.
            String AbsolutePath = MyApplication.cachePath+myuser.userId+"_"+boundProfile.getToken();
            File file = new File(AbsolutePath);
            String token= "";
            if(!file.exists()){//如果文件不存在的情况下
                token= MyApplication.getProxy().getProxyUrl(boundProfile.avatarUrl+"&filename="+boundProfile.getToken());
            }else{
                token =AbsolutePath;
            }
            x.image().bind(closeImage, token,imageOptions,null);
        }

        // In this exercise type, getUserId holds the option texts and getCorrectIndex holds the
        // zero-based index of the right option.
        String options = exercise.getUserId();
        String answer = exercise.getCorrectIndex();

        // 使用"\r\n"分割选项
        String[] optionlist = options.split("\r\n");
        // This throws NumberFormatException if the index is not numeric. An index outside the
        // option range leaves every option unmarked as right.
        int answerIndex =Integer.parseInt(answer);

        if (optionlist.length > 0) {
            // 创建并初始化选项列表
            listRecords = new ArrayList<>();

            // 将每个选项添加到列表
            for (int i = 0; i < optionlist.length; i++) {
                // isCorrect starts false for every option. It becomes true only for the user's
                // pick, set on click or rebuilt from the stored pick in getView.
                ExerciseOption tea=new ExerciseOption();
                tea.setText(optionlist[i]);
                tea.setCorrect(false);
                if(i==answerIndex){
                    tea.setSelected(true);
                }else{
                    tea.setSelected(false);
                }
                listRecords.add(tea);
            }

            // 创建适配器，并传入初始化的选项列表
            optionAdapter = new OptionAdapter(this, listRecords);

            listPanel.setAdapter(optionAdapter);

        }
    }

    /**
     * 切换到指定练习
     * @param idx 练习序号
     */
    public void showExercise(int idx) {
        // idx is zero-based, and the label shows it one-based. For example, idx 0 of 5 shows
        // "练习1/5".
        pointsText.setText("练习" + (idx + 1) + "/" + listItems.size());


        currentExercise = (UserProfile) listItems.get(idx);
        currentType=currentExercise.getProvince();
        // Every type panel is hidden first and then only the panel for the current type is shown.
        // A type other than "1" to "6" leaves all of them hidden.
        answerHint.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        actionRow.setVisibility(View.GONE);
        headerBar2.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        bodyScroll.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);

        if(currentType.equals("1")){
            showSentencePractice(currentExercise);
            answerHint.setVisibility(View.VISIBLE);
        }else if(currentType.equals("2")){
                    bindDetail2(currentExercise);
                    contentLayout.setVisibility(View.VISIBLE);
        }else if(currentType.equals("3")){
            showQuestion(currentExercise);
            actionRow.setVisibility(View.VISIBLE);
        }else if(currentType.equals("4")){
            bindQuestion(currentExercise);
            headerBar2.setVisibility(View.VISIBLE);
        }else if(currentType.equals("5")){
            bindWordBank(currentExercise);
            scrollView.setVisibility(View.VISIBLE);
        }else if(currentType.equals("6")){
            bindDetail(currentExercise);
            bodyScroll.setVisibility(View.VISIBLE);
        }

        // Button state follows currentIndex, not idx, so the caller must update currentIndex
        // before calling this. The last exercise shows buttonOk. Middle exercises show both
        // navigation buttons, and the first one has no nextButton.
        if(currentIndex==listItems.size()-1){
            buttonOk.setVisibility(View.VISIBLE);
            answerButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }else if(currentIndex>0&& currentIndex<listItems.size()-1){
            buttonOk.setVisibility(View.GONE);
            answerButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }else{
            buttonOk.setVisibility(View.GONE);
            answerButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        // Once finished, buttonOk stays available on every exercise.
        if(finished){
            buttonOk.setVisibility(View.VISIBLE);
        }

    }
    /**
     * List adapter for the options of the current sentence exercise. Its items are ExerciseOption
     * instances.
     */
    public class OptionAdapter extends BaseListAdapter {
        public OptionAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LabelIconHolder holder;
            final ExerciseOption option;
            // Standard view recycling: the holder is stored as the view's tag, so findViewById
            // runs only when a row is first inflated.
            if (convertView == null) {
                // Inflate a new view and create a new holder
                convertView = layoutInflater.inflate(LayoutIds.item_option, null);
                TextView label = convertView.findViewById(ResourceIds.option_text);
                ImageView icon = convertView.findViewById(ResourceIds.option_icon);
                holder = new LabelIconHolder(label, icon);
                convertView.setTag(holder);
            } else {
                // Reuse the existing holder
                holder = (LabelIconHolder) convertView.getTag();
            }

            option = (ExerciseOption) datas.get(position);
            final String labelText = option.getText3();
            holder.label.setText(TextFormatter.formatValue(labelText));

            // After feedback, the user's pick is read back from getEmail, which the click handler
            // stores as a position string. It is reapplied to isCorrect so a redrawn or recycled
            // row shows the same result.
            if (getPageSelector(TestMainActivity.this).isFeedbackShown()) {

                if(position==Integer.parseInt(getPageSelector(TestMainActivity.this).getEmail())){
                    option.setCorrect(true);
                }else{
                    option.setCorrect(false);
                }

                // Icon rules. The picked option that is right shows the right icon, and a picked
                // option that is wrong shows the wrong icon. The right option that was not picked
                // still shows the right icon so the answer is revealed. Any other option has its
                // icon hidden.
                if (option.isCorrect()) {
                    if (option.isSelected()) {
                        holder.icon.setImageResource(DrawableIds.icon_right);
                    } else {
                        holder.icon.setImageResource(DrawableIds.icon_wrong);
                    }
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    if (option.isSelected()) {
                        holder.icon.setImageResource(DrawableIds.icon_right);
                        holder.icon.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first click counts. After it, feedback is shown and further clicks
                    // do nothing.
                    if (!getPageSelector(TestMainActivity.this).isFeedbackShown()) {
                        getPageSelector(TestMainActivity.this).setVip(true);
                        // The pick is marked before notifyDataSetChanged so the redraw already
                        // shows it.
                        option.setCorrect(true);
                        getQuestionPanel(TestMainActivity.this).notifyDataSetChanged();
                        getHintText(TestMainActivity.this).setVisibility(View.VISIBLE);
                        // isSelected means this option is the right answer, so it decides whether
                        // the pick is recorded and played as right or wrong.
                        if (option.isSelected()) {
                            getPageSelector(TestMainActivity.this).setActive(true);
                            TestMainActivity.this.playRightAudio();
                        } else {
                            getPageSelector(TestMainActivity.this).setActive(false);
                            TestMainActivity.this.playErrorAudio();
                        }
                        if (getPageSelector(TestMainActivity.this).getCity()!=null&&!getPageSelector(TestMainActivity.this).getCity().equals("")){
                            getExtraPanel(TestMainActivity.this).setVisibility(View.VISIBLE);
                        }
                        // The picked position is saved as a string so getView can restore it with
                        // parseInt.
                        getPageSelector(TestMainActivity.this).setEmail(position+"");


                    }
                }
            });

            return convertView;
        }
    }


}
