/*
 * Renders one single-choice word exercise and grades the first option tapped. load must run before
 * initData, because initData reads the word and exercise index that load stores, and onCreateView
 * must run before initData, because initData writes into the bound views. initData splits the
 * question text, shows the optional picture, and builds one DataObj per option, flagging the
 * option whose index matches the answer. ListViewAdapter draws those options and shares the
 * if_submitted flag with the fragment. The first tap sets that flag, so every row then shows its
 * right or wrong mark, and audio plays.
 */
package com.nordetor.dmxxyykbdd.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ToolbarHeaderBinding;
import app.ui.binding.ContentPageBinding;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import immersion.StatusBarUtil;

public class WordExerciseType1Fragment extends BaseFragment {
    private Button yx_bt;
    private TextView tv1;
    private TextView tv2;
    private ListView listview;
    /**
     * _index is the word's position in wordArrayList and sets the title counter. pagePosition and
     * pageCount only decide whether the footer button appears.
     */
    private int _index,pagePosition,pageCount;
    private ImageView iv;
    private ImageView iv2;
    /**
     * Shared with ListViewAdapter: false until the first option is tapped, then it stays true
     * until initData runs again.
     */
    private boolean if_submitted;
    private RelativeLayout yx_rl;
    private ImageOptions imageOptions;
    private TextView title_tv;
    private LinearLayout left_ll;
    private List<Word> wordArrayList;
    private Word nowword;
    private Word.ExercisesBean exercise;
    private ContentPageBinding binding;
    private ListViewAdapter listViewAdpater;

    /**
     * Stores the list reference and positions for later use. arrayList.get(index) throws at once
     * if index is outside the list.
     */
    public void load(List<Word> arrayList, int index, int ex_index, int pagePosition, int pageCount){
        wordArrayList=arrayList;
        _index =index;
        this.ex_index=ex_index;
        nowword=arrayList.get(index);
        this.pagePosition=pagePosition;
        this.pageCount=pageCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding=ContentPageBinding.inflate(inflater,container,false);
        ToolbarHeaderBinding toolbarHeaderBinding=binding.contentBinding;
        left_ll=toolbarHeaderBinding.firstLayout;
        yx_rl=binding.footerLayout;
        yx_bt=binding.actionButton;
        listview=binding.listView;
        title_tv=toolbarHeaderBinding.secondTextView;
        tv1=binding.titleView;
        tv2=binding.subtitleView;
        iv_ll=binding.container;
        iv=binding.firstImage;
        iv2=binding.secondImage;
        return binding.getRoot();
    }

    private LinearLayout iv_ll;

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // setImmersionBar reads binding, so it only works between onCreateView and this point.
        binding=null;
    }

    @Override
    public void setImmersionBar(){
        super.setImmersionBar();
        if(getActivity()!=null){
            StatusBarUtil.setTitleBar(getActivity(),binding.contentBinding.toolbar);
        }
    }

    @Override
    public void initData(){
        if_submitted=false;
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder)
                .build();

        // get(ex_index) throws if the index is outside the word's exercise list.
        exercise=nowword.getExercises().get(ex_index);
        // Splits on a literal caret, so "apple^苹果" gives two parts shown through fromHtml. Three
        // or more parts take the else branch and show only the first part as plain text. A
        // question made only of carets splits to nothing, so both text views keep their layout
        // text.
        String[] st = exercise.getQuestion().split("\\^");
        if(st.length==2){
            exercise.setQuestion_en(st[0]);
            exercise.setQuestion_zh(st[1]);
            tv1.setText(AppConfig.fromHtml(exercise.getQuestion_en()));
            tv2.setText(AppConfig.fromHtml(exercise.getQuestion_zh()));
        }else if(st.length>0){
            exercise.setQuestion_en(st[0]);
            exercise.setQuestion_zh("");
            tv1.setText(st[0]);
            tv2.setText("");
        }

        // The picture area is shown only for a non-null, non-empty media name.
        if(exercise.getMedia()!=null&&!exercise.getMedia().equals("")){
            iv_ll.setVisibility(View.VISIBLE);
            // prefer the locally cached image, otherwise load it through the proxy
            String target=MyApplication.cacheDir+myuser.userId+"_"+exercise.getMedia();
            if(!new File(target).exists()){
                target=MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());
            }
            x.image().bind(iv,target,imageOptions,null);
        }
        // Options must be separated by CRLF; a bare LF keeps them in one option.
        String[] items=exercise.getItems().split("\r\n");
        // The answer is a zero-based option index, so "2" marks the third option. A non-numeric
        // answer throws NumberFormatException, and an out-of-range one marks no option.
        int anwer_int=Integer.parseInt(exercise.getAnswer());
        // An items string made only of separators yields no entries, and no adapter is set.
        if(items.length>0){
            List<DataObj> dataObjList = new ArrayList<>();
            for(int i=0;i< items.length;i++){
                DataObj dataObj = new DataObj();
                dataObj.setItem_(items[i]);
                dataObj.setIf_select(false);
                if(i==anwer_int){
                    dataObj.setIf_answer(true);
                }else{
                    dataObj.setIf_answer(false);
                }
                dataObjList.add(dataObj);
            }
            listViewAdpater=new ListViewAdapter(getContext(),dataObjList);
            listview.setAdapter(listViewAdpater);
        }

        // The footer button is shown only when pagePosition is the last of pageCount positions, for example
        // pagePosition 4 with pageCount 5.
        if(pagePosition==pageCount-1){
            yx_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(){
        // The counter is one-based: _index 0 in a list of 10 words shows 1/10.
        title_tv.setText("单词练习"+(_index + 1)+"/"+wordArrayList.size());
    }

    @Override
    public void setListener(){
        // Tapping the small image hides it and loads the same target into iv2 with the same
        // options. Tapping iv2 swaps the two back.
        iv.setOnClickListener(view->{
            iv.setVisibility(View.GONE);
            String target=MyApplication.cacheDir+myuser.userId+"_"+exercise.getMedia();
            if(!new File(target).exists()){
                target=MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());
            }
            x.image().bind(iv2,target,imageOptions,null);
            iv2.setVisibility(View.VISIBLE);
        });
        iv2.setOnClickListener(view->{
            iv2.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        });

        yx_bt.setOnClickListener(view->{
            Intent intent = new Intent(getContext(), GameUnitListActivity.class);
            startActivity(intent);
        });
        left_ll.setOnClickListener(view->{
            getActivity().finish();
        });
    }

    /**
     * Draws each DataObj as a text row plus a mark image. Tapping any row text records the answer
     * for the whole list.
     */
    public class ListViewAdapter extends BaseListAdapter{
        public ListViewAdapter(Context context,List<DataObj> dataObjs){
            super(context,dataObjs);
        }

        @Override
        public View getView(int position,View convertView,ViewGroup parent){
            TextViewTag textViewTag;
            // Inflates a row only when none is recycled and caches its two child views in a
            // TextViewTag, so reused rows skip findViewById.
            if(convertView==null){
                convertView=layoutInflater.inflate(LayoutIds.item_exercise_option,null);
                TextView textView=convertView.findViewById(ResourceIds.option_text);
                ImageView imageView=convertView.findViewById(ResourceIds.option_mark);
                textViewTag=new TextViewTag(textView,imageView);
                convertView.setTag(textViewTag);
            }else{
                textViewTag=(TextViewTag)convertView.getTag();
            }

            DataObj dataObj= (DataObj) datas.get(position);
            CharSequence item = AppConfig.fromHtml(dataObj.getItem_());
            textViewTag.textView.setText(item);

            // After submission, a tapped row shows right or wrong. The correct row shows right
            // even if untapped, and every other row hides its mark. With answer 1 and a tap on row
            // 0, row 0 shows wrong and row 1 shows right.
            if(if_submitted){
                if(dataObj.getIf_select()){
                    if(dataObj.getIf_answer()){
                        textViewTag.imageView.setImageResource(DrawableIds.ic_right);
                    }else {
                        textViewTag.imageView.setImageResource(DrawableIds.ic_wrong);
                    }
                    textViewTag.imageView.setVisibility(View.VISIBLE);
                }else{
                    if(dataObj.getIf_answer()){
                        textViewTag.imageView.setImageResource(DrawableIds.ic_right);
                        textViewTag.imageView.setVisibility(View.VISIBLE);
                    }else{
                        textViewTag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The listener is rebound on every getView, so it always refers to the DataObj now at
            // this position, even when the row view is recycled.
            textViewTag.textView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // only the first choice counts
                    if(!if_submitted){
                        dataObj.setIf_select(true);
                        if_submitted=true;
                        // Redraws the rows so the branch above adds the marks. tv2 is made visible
                        // to show the question's second part.
                        listViewAdpater.notifyDataSetChanged();
                        tv2.setVisibility(View.VISIBLE);
                        if(dataObj.getIf_answer()){
                            playRightAudio();
                        }else{
                            playErrorAudio();
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position){
            // Row ids are just positions, since options have no other identity.
            return position;
        }
    }

    /**
     * Holder stored as the row's tag so a recycled row can reach its text and mark views.
     */
    public class TextViewTag{
        public TextView textView;
        public ImageView imageView;
        public TextViewTag(TextView textView,ImageView imageView){
            this.textView=textView;
            this.imageView=imageView;
        }
    }

    /**
     * One option row: its text, whether it was tapped, and whether it is the answer. The flags are
     * boxed, and initData sets both for every entry, so getView never unboxes a null.
     */
    public class DataObj{
        private String item_;
        private Boolean if_select,if_answer;

        /**
         * Private, but still callable from the enclosing fragment, which creates every instance in
         * initData.
         */
        private DataObj(){
        }

        public Boolean getIf_answer(){
            return if_answer;
        }

        public Boolean getIf_select(){
            return if_select;
        }

        public String getItem_(){
            return item_;
        }

        public void setIf_answer(Boolean if_answer){
            this.if_answer=if_answer;
        }

        public void setIf_select(Boolean if_select){
            this.if_select=if_select;
        }

        public void setItem_(String item_){
            this.item_=item_;
        }
    }

}
