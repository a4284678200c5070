package com.nordetor.dmxxyykbdd.test;

import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import app.ui.binding.TimetableBinding;
import immersion.StatusBarUtil;
import app.dialog.ToastUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class TestMainActivity extends BaseActivity {
    public ImageOptions imageOptions;
    public String[] answerOptions;
    public DataStore adapterLu;
    public ArrayList answerSheet;
    public ArrayList listRecords;
    public ArrayList listItems;
    public Timer refreshTimer = new Timer();
    public TimetableBinding answerAdapter;
    public AnswerAdapter2 choiceAdapter;
    public ChoiceGridAdapter optionAdapter;
    public AnswerAdapter blankAdapter;
    public List itemList;
    public List answerList;
    public ImageView closeImage, avatarImage, coverImage, closeIcon;
    public TextView countText, messageText, tipText, titleText, infoText, countdownText, durationText, answerCountText, durationText2, accuracyText, accuracyText2, tagText, dateText, durationView, correctAnswerText, authorText, authorText2, questionText, answerText, pageTitle, hintLabel, blankContainer, analysisText3, historyLink, analysisText5, noteText, selectedText;
    public LinearLayout choiceLayout, audioWrapLayout, answerHintLayout, contentLayout, answerHint, extraPanel, headerBar2, analysisLayout, blankSixLayout, explainPanel, layoutSide, explanationContainer, layoutWrap, sectionThree, answerPanel, actionLayout, actionRow, actionLayout2, headerBar;
    public ListView listView, answerListView2;
    public ListViewForScrollView answerListView, listPanel;
    public MyGridView bookGrid, answerGrid;
    public GridView gridList;
    public RelativeLayout answerListLayout;
    public FlowLayout flowTags, answerFlow, answerFlow2, answerFlow3;
    public Button backButton, buttonPrimary, buttonConfirm, nextButton, backButton3, backButton2, buttonExtra, answerButton, buttonRetry, buttonOk, buttonRight;
    public LinearLayout layoutLeft2;
    public UserProfile userProfile;
    public ScrollView contentScroll, scrollView, bodyScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;
        // Images loaded with these options are decoded at 120dp square and stretched to fit, with
        // a placeholder shown when loading fails.
        imageOptions = new ImageOptions.Builder().setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120)).setImageScaleType(ImageView.ScaleType.FIT_XY).setFailureDrawableId(DrawableIds.placeholderImage).build();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // This reads the binding's toolbar, so it only works once injectView has created
        // answerAdapter.
        StatusBarUtil.setStatusBarPadding(this, answerAdapter.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        answerAdapter = TimetableBinding.inflate(getLayoutInflater());
        // The binding's root becomes the content view before any field below is read from it.
        setContentView(answerAdapter.getRootView());
        listView = answerAdapter.listFour;
        blankContainer = answerAdapter.textTwo;
        authorText2 = answerAdapter.textSixteen;
        infoText = answerAdapter.textOne;
        buttonExtra = answerAdapter.buttonFive;
        backButton2 = answerAdapter.buttonOne;
        answerCountText = answerAdapter.textFifteen;
        contentScroll = answerAdapter.scrollOne;
        bookGrid = answerAdapter.gridOne;
        answerListLayout = answerAdapter.answerListLayout;
        answerButton = answerAdapter.buttonFour;
        nextButton = answerAdapter.buttonTwo;
        buttonOk = answerAdapter.buttonSix;
        answerGrid = answerAdapter.gridThree;
        explainPanel = answerAdapter.layoutTwenty;
        tagText = answerAdapter.textFourteen;
        headerBar = answerAdapter.layoutFourteen;
        durationText = answerAdapter.textEight;
        answerHint = answerAdapter.layoutFive;
        contentLayout = answerAdapter.layoutSix;
        actionRow = answerAdapter.layoutSeven;
        headerBar2 = answerAdapter.layoutEight;
        scrollView = answerAdapter.scrollTwo;
        bodyScroll = answerAdapter.bodyScroll;
        answerFlow3 = answerAdapter.flowThree;
        answerListView2 = answerAdapter.listThree;
        buttonPrimary = answerAdapter.buttonSeven;
        buttonRetry = answerAdapter.buttonNine;
        layoutLeft2 = answerAdapter.layoutNineteen;
        dateText = answerAdapter.textThirteen;
        layoutSide = answerAdapter.layoutThirteen;
        countdownText = answerAdapter.textSeven;
        backButton = answerAdapter.buttonEight;
        backButton3 = answerAdapter.buttonTen;
        answerFlow = answerAdapter.flowTwo;
        sectionThree = answerAdapter.layoutThree;
        blankSixLayout = answerAdapter.layoutEighteen;
        durationView = answerAdapter.textTwelve;
        explanationContainer = answerAdapter.layoutTwelve;
        noteText = answerAdapter.textFour;
        answerListView = answerAdapter.listTwo;
        buttonRight = answerAdapter.buttonEleven;
        buttonConfirm = answerAdapter.buttonThree;
        answerPanel = answerAdapter.layoutSeventeen;
        authorText = answerAdapter.textEleven;
        analysisLayout = answerAdapter.layoutEleven;
        analysisText3 = answerAdapter.textFive;
        pageTitle = answerAdapter.textTwentyOne;
        titleText = answerAdapter.textTwentyFour;
        avatarImage = answerAdapter.imageFour;
        questionText = answerAdapter.textTwentySix;
        correctAnswerText = answerAdapter.textSeventeen;
        flowTags = answerAdapter.flowFour;
        answerFlow2 = answerAdapter.flowOne;
        accuracyText = answerAdapter.textTwentyThree;
        answerText = answerAdapter.textTwentyFive;
        answerHintLayout = answerAdapter.layoutTwo;
        coverImage = answerAdapter.imageThree;
        gridList = answerAdapter.gridTwo;
        audioWrapLayout = answerAdapter.layoutSixteen;
        countText = answerAdapter.textTen;
        choiceLayout = answerAdapter.layoutTen;
        tipText = answerAdapter.gridFour;
        actionLayout = answerAdapter.actionLayout;
        hintLabel = answerAdapter.textNine;
        extraPanel = answerAdapter.layoutNine;
        messageText = answerAdapter.textThree;
        listPanel = answerAdapter.listOne;
        durationText2 = answerAdapter.textTwenty;
        accuracyText2 = answerAdapter.textTwentyTwo;
        layoutWrap = answerAdapter.layoutOne;
        closeImage = answerAdapter.imageTwo;
        closeIcon = answerAdapter.imageOne;
        analysisText5 = answerAdapter.textNineteen;
        historyLink = answerAdapter.textEighteen;
        actionLayout2 = answerAdapter.layoutFour;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled on destroy so its scheduled tasks stop running against a finished
        // activity.
        if (isActivityValid()) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        }
    }

    /**
     * Shows the given item: builds the draggable option chips and the answer grid.
     */
    public void bindDetail(UserProfile item) {
        userProfile = item;
        // The header bar is hidden first and shown again only when city is non-empty and the item
        // is VIP, so non-VIP items always leave it hidden.
        headerBar.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton3.setVisibility(View.VISIBLE);
        // Chips from any earlier bind are removed first, so calling this again rebuilds the row
        // rather than appending to it.
        answerFlow3.removeAllViews();
        // The pipe is split on a literal caret, which has to be escaped because split takes a
        // regular expression.
        String[] optonsTmp = item.getOptions().split("\\^");
        // This splits the same string a second time rather than copying optonsTmp, so sorting the
        // chip array below leaves this one in its original order.
        String[] userTmp = item.getOptions().split("\\^");
        // Only optonsTmp is sorted, so the chips appear in sorted order while userTmp keeps the
        // original order used for the answer sheet. For example, "b^a^c" gives chips a, b, c but
        // sheet values b, a, c.
        Arrays.sort(optonsTmp);
        itemList = Arrays.asList(optonsTmp);
        // The user ids are one per line, separated by CRLF, while the options are separated by
        // carets.
        String[] userIds = item.getUserId().split("\r\n");
        // The options and the user ids must pair one to one, because each answer-sheet row takes
        // its label from userIds and its value from userTmp at the same index; on a mismatch
        // nothing is built and a toast is shown.
        if (userTmp.length != userIds.length) {
            ToastUtil.show("数据初始化失败!");
            return;
        }
        answerSheet = new ArrayList();
        for (int i = 0; i < userTmp.length; i++) {
            BlankItem blankItem = new BlankItem();
            blankItem.setLabel(userIds[i]);
            blankItem.setHint("");
            blankItem.setValue(userTmp[i]);
            answerSheet.add(blankItem);
        }
        for (int i = 0; i < itemList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setTag(itemList.get(i));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setHeight(DensityUtil2.dp2px(this, 40));
            // The size passed here is a pixel value treated as sp, so the text scales with the
            // density twice.
            textView.setTextSize(DensityUtil2.dp2px(this, 7));
            textView.setText("" + itemList.get(i));
            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5));
            textView.setLayoutParams(marginLayoutParams);
            textView.setBackgroundResource(DrawableIds2.itemBackground);
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth(DensityUtil2.dp2px(this, 40));
            textView.setMinHeight(DensityUtil2.dp2px(this, 40));
            textView.setPadding(DensityUtil2.dp2px(this, 5), 0, DensityUtil2.dp2px(this, 5), 0);
            // A long press marks the chip through setQuestionText and then starts a drag. The
            // chip's tag, which is its option string, is carried as plain-text clip data, so a
            // drop target can read which option was dragged.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    TestMainActivity.setQuestionText(TestMainActivity.this, (TextView) view);
                    ClipData.Item dataItem = new ClipData.Item((String) view.getTag());
                    ClipData dragData = new ClipData("", new String[]{"text/plain"}, dataItem);
                    View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
                    // Returning true consumes the long press, so no click fires after the drag
                    // starts.
                    view.startDrag(dragData, dragShadow, null, 0);
                    return true;
                }
            });
            answerFlow3.addView(textView);
        }
        if (item.isVip()) {
            backButton.setVisibility(View.GONE);
            backButton3.setVisibility(View.GONE);
            String[] userIndexs = item.getEmail().split("\\^");
            // In this branch the email field holds caret-separated indexes into answerSheet, one
            // for each row. Every index must parse as an int and fall within answerSheet, or
            // parseInt or get throws.
            for (int i = 0; i < answerSheet.size(); i++) {
                // Row i hides chip i. This relies on answerFlow3 holding at least
                // answerSheet.size() children, which holds because both come from splitting the
                // same options string.
                answerFlow3.getChildAt(i).setVisibility(View.GONE);
                BlankItem blankItem = (BlankItem) answerSheet.get(i);
                BlankItem blankItemTw = (BlankItem) answerSheet.get(Integer.parseInt(userIndexs[i]));
                // Each row's hint is taken from the row its index points to, so a row can show
                // another row's text.
                blankItem.setHint(blankItemTw.getText2());
            }
        }
        String[] strA = item.nickname.split("\r\n");
        ArrayList arrayList2 = new ArrayList();
        Collections.addAll(arrayList2, strA);
        adapterLu = new DataStore(this, answerSheet, arrayList2);
        answerGrid.setAdapter(adapterLu);
        // An empty or null country hides the explanation panel and clears its text, so text from a
        // previously bound item does not remain.
        if (item.getCountry() == null || item.getCountry().equals("")) {
            tagText.setText("");
            explainPanel.setVisibility(View.GONE);
        } else {
            tagText.setText(item.getCountry());
            explainPanel.setVisibility(View.VISIBLE);
        }
        if (item.getCity() == null || item.getCity().equals("")) {
            durationText.setText("");
            headerBar.setVisibility(View.GONE);
        } else {
            durationText.setText(item.getCity());
            if (item.isVip()) {
                headerBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
