/*
 * Runs one fill-in-the-blank question: sentences with "___" gaps are listed, and answer tiles are
 * dragged onto them. setData must store the question list and index before initData runs, and
 * initData must run before setListener, which reads the exercise and adapter it builds. initData
 * splits the question's "^"-separated answers and "\r\n"-separated option lines into BlankItem
 * rows for BlankAdapter. On an unanswered question it also adds one draggable tile per answer to
 * answerFlow. Drops, taps and the two buttons all change the shared blankItems and the tile
 * visibility in answerFlow. Checking stores the filled values in the exercise, and from then on
 * rows render in review mode.
 */
package app.quiz;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ToastUtil;
import app.ui.binding.FillBlankBinding;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.download.util.DensityUtil2;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FillBlankFragment4 extends BaseFragment {
    /**
     * List whose rows are built by BlankAdapter, one row per blank.
     */
    public ListViewForScrollView optionList;
    /**
     * Raw list of QuestionItem objects; initData casts the entry at ex_index.
     */
    public ArrayList dataList;
    public Button resetButton, checkButton;
    public QuestionItem exercise;
    public BlankAdapter adapter;
    public FlowLayout answerFlow;
    /**
     * Tile most recently long-pressed; the drop handler hides it once its text lands in a blank.
     */
    public TextView selectedView;
    /**
     * One entry per option line, in option order; BlankAdapter shows this list and the buttons
     * change it.
     */
    public ArrayList<BlankItem> blankItems;
    public FillBlankBinding binding;

    public FillBlankFragment4() {
    }

    @Override
    public void initData() {
        // setData must be called before this, because ex_index picks the exercise out of
        // dataList.
        exercise =(QuestionItem) dataList.get(ex_index);
        // Same split twice: rightArray is sorted to order the tiles, while answers keeps blank
        // order. For example, "go^ate^run" gives tiles ate, go, run, but blank 0 still expects go.
        final String[] rightArray = exercise.getAnswers().split("\\^");
        String[] answers=exercise.getAnswers().split("\\^");
        Arrays.sort(rightArray);
        final List<String> allOptions = Arrays.asList(rightArray);
        // Each line is one sentence. It can be written as "sentence^hint", for example "I ___
        // home^verb".
        String[] options=exercise.getOptions().split("\r\n");
        // An unanswered question builds empty blanks plus draggable tiles. An answered one
        // rebuilds its blanks from the stored selection and adds no tiles.
        if (!exercise.isAnswered()){
            // This needs as many answers as option lines. Otherwise initialisation stops
            // with a toast and no blanks or tiles are built.
            if(answers.length!=options.length) {
                ToastUtil.showToast("数据初始化失败!");
                return;
            }
            // After the length check, blanks, answers and tiles all have the same count, so the
            // reset handler can pair tile i with blank i.
            blankItems = new ArrayList<>();
            for (int i = 0; i < answers.length; i++) {
                BlankItem blankItem = new BlankItem();
                if(options[i].contains("^")){
                    blankItem.setSentence(options[i].split("\\^")[0]);
                    // A sentence with no "___" placeholder gets " ___" added at the end, so "She
                    // is happy" becomes "She is happy ___". The renderer replaces that placeholder
                    // with the filled text.
                    if(!options[i].split("\\^")[0].contains("___")){
                        blankItem.setSentence(options[i].split("\\^")[0]+" ___");
                    }
                    // The limit of -1 keeps a trailing empty field, so "text^" gives a hint of ""
                    // instead of a one-element array. Without it, index 1 would fail.
                    if (options[i].split("\\^",-1)[1]!=null){
                        blankItem.setHint(options[i].split("\\^",-1)[1]);
                    }
                }else {
                    blankItem.setSentence(options[i]);
                    if(!options[i].contains("___")){
                        blankItem.setSentence(options[i].split("\\^")[0]+" ___");
                    }
                    blankItem.setHint("");
                }
                // An empty string means the blank is unfilled; the check handler and the tap
                // handler both test for it.
                blankItem.setFilled("");
                blankItem.setAnswer(answers[i]);
                blankItems.add(blankItem);
            }
            // One tile per answer. The tag holds the answer text, which drag data, tap-to-return
            // and reset matching all compare against.
            for (int i = 0; i < allOptions.size(); i++) {
                TextView view =new TextView(getContext());
                view.setTag(allOptions.get(i));
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setHeight(DensityUtil2.dp2px(getContext(),38f));
                // Text judged Chinese by isChinese gets the smaller size.
                if (isChinese(allOptions.get(i))){
                    view.setTextSize(DensityUtil2.dp2px(getContext(),6f));
                }else {
                    view.setTextSize(DensityUtil2.dp2px(getContext(),7f));
                }
                view.setText(""+allOptions.get(i));
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil2.dp2px(getContext(),5f),
                        DensityUtil2.dp2px(getContext(),5f),
                        DensityUtil2.dp2px(getContext(),5f),
                        DensityUtil2.dp2px(getContext(),5f));
                view.setLayoutParams(params);
                view.setBackgroundResource(DrawableIds2.option_tag_bg);
                view.setGravity(Gravity.CENTER);
                view.setMinWidth(DensityUtil2.dp2px(getContext(),38f));
                view.setMinHeight(DensityUtil2.dp2px(getContext(),38f));
                view.setPadding(DensityUtil2.dp2px(getContext(),5f),0,DensityUtil2.dp2px(getContext(),5f),0);
                // A long press starts a drag carrying the tag as plain text, which is the MIME
                // type the row drag listener accepts. The press also records the tile in
                // selectedView so the drop can hide it.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        selectedView = (TextView) v;
                        ClipData.Item item=new ClipData.Item((String) v.getTag());
                        ClipData dragData=new ClipData("",new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},item);
                        View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(v);
                        v.startDrag(dragData,shadowBuilder,null,0);
                        return true;
                    }
                });
                answerFlow.addView(view);
            }
            adapter=new BlankAdapter(getContext(),blankItems);
            optionList.setAdapter(adapter);
        }else{
            blankItems = new ArrayList<>();
            // selectedIndex holds the filled values joined by "^", as the check handler writes
            // them. For example, "ate^go" gives blank 0 "ate" and blank 1 "go".
            String[] fillAnswers=exercise.getSelectedIndex().split("\\^");
            // Runs to the shorter of the answer and option counts; this branch has no length
            // check.
            for(int i=0;i<answers.length && i<options.length;i++) {
                BlankItem blankItem = new BlankItem();
                if(options[i].contains("^")){
                    blankItem.setSentence(options[i].split("\\^")[0]);
                    if(!options[i].split("\\^")[0].contains("___")){
                        blankItem.setSentence(options[i].split("\\^")[0]+" ___");
                    }
                    if (options[i].split("\\^",-1)[1]!=null){
                        blankItem.setHint(options[i].split("\\^",-1)[1]);
                    }
                }else {
                    blankItem.setSentence(options[i]);
                    if(!options[i].contains("___")){
                        blankItem.setSentence(options[i].split("\\^")[0]+" ___");
                    }
                    blankItem.setHint("");
                }
                // Restores what the user placed, so the adapter can colour each row right or
                // wrong.
                blankItem.setFilled(fillAnswers[i]);
                blankItem.setAnswer(answers[i]);
                blankItems.add(blankItem);
            }
            adapter=new BlankAdapter(getContext(),blankItems);
            optionList.setAdapter(adapter);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are taken from the binding here, so setListener and initData depend on
        // this having run.
        FillBlankBinding binding=FillBlankBinding.inflate(inflater,container,false);
        this.binding=binding;
        optionList=binding.listView;
        resetButton=binding.confirmButton;
        checkButton=binding.cancelButton;
        answerFlow=binding.tagFlowLayout;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears only the binding reference. The view fields taken from it are still set.
        binding=null;
    }

    @Override
    public void setListener() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset works only before checking. Because tile and blank counts match, each loop
                // step shows tile i again and empties blank i.
                if(!exercise.isAnswered()){
                    for(int i=0;i<answerFlow.getChildCount();i++){
                        answerFlow.getChildAt(i).setVisibility(View.VISIBLE);
                        blankItems.get(i).setFilled("");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!exercise.isAnswered()){
                    // Every blank must hold a non-empty value before grading. Otherwise a toast is
                    // shown and nothing is saved.
                    boolean complete=true;
                    for(int i=0;i<blankItems.size();i++){
                        if (blankItems.get(i).getFilled().equals("")){
                            complete=false;
                        }
                    }
                    if(!complete){
                        ToastUtil.showToast("未作答完毕！");
                        return;
                    }
                    // Marked answered before grading. The later notifyDataSetChanged then redraws
                    // the rows in review mode, and the other handlers stop reacting.
                    exercise.setAnswered(true);
                    String selectedIndex="";
                    Boolean right=true;
                    // Builds the "^"-joined selection with no trailing separator: "ate", "go"
                    // becomes "ate^go". The question is right only if every filled value equals
                    // its answer exactly, with no trimming or case folding.
                    for(int i=0;i<blankItems.size();i++){
                        if(i < blankItems.size()-1){
                            selectedIndex+=blankItems.get(i).getFilled()+"^";
                        }else {
                            selectedIndex+=blankItems.get(i).getFilled();
                        }
                        if (!blankItems.get(i).getFilled().equals(blankItems.get(i).getAnswer())){
                            right=false;
                        }
                    }
                    exercise.setSelectedIndex(selectedIndex);
                    if(right){
                        exercise.setLastCorrect(true);
                        playRightAudio();
                    }else {
                        playErrorAudio();
                        exercise.setLastCorrect(false);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        });
    }

    /**
     * Renders each BlankItem and attaches the tap and drop handlers for its row. datas and
     * layoutInflater come from BaseListAdapter.
     */
    public class BlankAdapter extends BaseListAdapter{
        public BlankAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new view gets its three TextViews cached in a ViewHolder tag,
            // and a reused view reads them back.
            final ViewHolder viewHolder;
            if(convertView==null){
                convertView=layoutInflater.inflate(LayoutIds.item_fill_blank,null);
                TextView sentence=(TextView)convertView.findViewById(ResourceIds.tv_explore);
                TextView filled=(TextView)convertView.findViewById(ResourceIds.tv_direct);
                TextView answer=(TextView)convertView.findViewById(ResourceIds.tv_method);
                viewHolder = new ViewHolder(sentence, filled,answer);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // prepare item
            final BlankItem item=(BlankItem)(datas.get(position));
            viewHolder.tvExplore.setText(item.getSentence());
            viewHolder.tvDirect.setText(item.getFilled());
            viewHolder.tvMethod.setText(item.getAnswer());
            // Before checking, the sentence keeps its "___". After checking, the placeholder is
            // replaced by the filled text.
            if(!exercise.isAnswered()){
                viewHolder.tvExplore.setText(item.getSentence());
            }else{
                viewHolder.tvExplore.setText(item.getSentence().replaceAll("___", item.getFilled()));
            }
            viewHolder.tvMethod.setText("答案："+item.getAnswer().trim());
            if(exercise.isAnswered()){
                SpannableString spannableString=new SpannableString(viewHolder.tvExplore.getText().toString());
                int start = viewHolder.tvExplore.getText().toString().indexOf(item.getFilled());
                int end = start + item.getFilled().length();
                // Wrong only when the value is non-empty and differs from the answer; then the
                // answer line is shown. Every other case takes the right colour and hides the
                // answer line.
                if(!item.getFilled().equals("")&&!item.getFilled().equals(item.getAnswer())){//做错
                    spannableString.setSpan(new ForegroundColorSpan(FillBlankFragment4.this.getResources().getColor(ColorIds.wrong_answer)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                    viewHolder.tvMethod.setVisibility(View.VISIBLE);
                }else {//做对
                    spannableString.setSpan(new ForegroundColorSpan(FillBlankFragment4.this.getResources().getColor(ColorIds.right_answer)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                    viewHolder.tvMethod.setVisibility(View.GONE);
                }
                viewHolder.tvExplore.setText(spannableString);
            }else {
                viewHolder.tvMethod.setVisibility(View.GONE);
            }
            viewHolder.tvExplore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a filled sentence before checking returns its text to the tiles.
                    // Each tile whose tag matches is shown again, and the blank is emptied.
                    if(!exercise.isAnswered()){
                        if (!item.getFilled().equals("")){
                            for(int i=0;i<answerFlow.getChildCount();i++){
                                if(answerFlow.getChildAt(i).getTag().equals(item.getFilled())){
                                    answerFlow.getChildAt(i).setVisibility(View.VISIBLE);
                                    item.setFilled("");
                                    viewHolder.tvExplore.setText(item.getSentence());
                                }
                            }
                        }
                    }
                }
            });
            // Set again on each getView call, so a recycled row's listener always refers to that
            // row's current item and holder.
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Returning true only for plain-text drags makes this row receive the
                            // later events of that drag.
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            } else {
                                return false;
                            }
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundColor(Color.LTGRAY); // 进入区域时更改背景颜色
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE); // 离开区域时恢复背景颜色
                            break;
                        case DragEvent.ACTION_DROP:
                            // The dropped text is the tile's tag, taken from the ClipData built on
                            // long press.
                            String text=event.getClipData().getItemAt(0).getText().toString();

                            // If the blank already held an answer, the matching tile is made
                            // visible again before being replaced. This way no answer is lost from
                            // the tray.
                            if(!item.getFilled().equals("")){
                                for(int i=0;i<answerFlow.getChildCount();i++){
                                    if(answerFlow.getChildAt(i).getTag().equals(item.getFilled())){
                                        answerFlow.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            item.setFilled(text);
                            // Updates the row directly rather than calling notifyDataSetChanged.
                            // The new value is underlined in blue at its first match in the
                            // sentence.
                            viewHolder.tvExplore.setText(item.getSentence().replaceAll("___", text));
                            v.setBackgroundColor(Color.WHITE);
                            SpannableString spannableString=new SpannableString(viewHolder.tvExplore.getText().toString());
                            int start = viewHolder.tvExplore.getText().toString().indexOf(item.getFilled());
                            int end = start + item.getFilled().length();
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                            viewHolder.tvExplore.setText(spannableString);
                            // Hides the dragged tile. This relies on selectedView being set by the
                            // long press that started this drag.
                            selectedView.setVisibility(View.GONE);
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                        // Actions not handled above are rejected; the handled ones fall through to
                        // return true.
                        default:
                            return false;
                    }
                    return true;
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the row's sentence view, filled-value view and answer line so recycled rows skip the
     * lookups.
     */
    public class ViewHolder {
        public TextView tvExplore,tvDirect,tvMethod;

        public ViewHolder(TextView tvExplore,TextView tvDirect,TextView tvMethod) {
            this.tvExplore=tvExplore;
            this.tvDirect=tvDirect;
            this.tvMethod=tvMethod;
        }
    }
    /**
     * One blank. sentence holds the "___" placeholder, answer is the expected text, filled is the
     * placed text (empty when unfilled), and hint is the text after "^" on the option line.
     */
    public class BlankItem{

        public String answer;
        public String sentence;
        public String filled;
        public String hint;


        public String getAnswer() {
            return answer;
        }
        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getSentence(){
            return sentence;
        }
        public void setAnswer(String answer) {
            this.answer = answer;
        }
        public void setFilled(String filled) {
            this.filled = filled;
        }
        public String getFilled(){
            return filled;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }
    /**
     * Stores the question list and the position of this fragment's question, both needed by
     * initData.
     */
    public void setData(ArrayList dataList, int ex_index, int triple_plus_index) {
        this.dataList = dataList;
        this.ex_index = ex_index;
    }
}
