package com.nordetor.dmxxyykbdd.test;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dialog.ToastUtil;

/**
 * Binds one question of three kinds into views that are already inflated. Each bind method
 * overwrites userProfile and writes parsed parts back into it, so the same profile object should
 * not be bound twice expecting the raw fields.
 */
public class TestMainActivity extends BaseActivity {

    public UserProfile userProfile;
    public TextView dateText                = null;
    public TextView durationView            = null;
    public TextView explanationView         = null;
    public TextView countdownText                = null;
    public TextView answerText            = null;
    public TextView tipText          = null;
    public TextView countText                = null;
    public TextView hintLabel                = null;
    public TextView correctIndexText            = null;
    public TextView questionText            = null;
    public TextView accuracyText            = null;
    public TextView titleText            = null;
    public Button buttonRetry        = null;
    public Button buttonPrimary         = null;
    public ListView answerListView2                = null;
    public ListViewForScrollView answerListView                = null;
    public LinearLayout answerHintLayout        = null;
    public LinearLayout blankSixLayout       = null;
    public LinearLayout tipPanel       = null;
    public LinearLayout extraPanel       = null;
    public LinearLayout choiceLayout        = null;
    public LinearLayout layoutLeft         = null;
    public LinearLayout audioPanel         = null;
    public LinearLayout explanationContainer         = null;
    public LinearLayout layoutSide         = null;
    public GridView gridList                = null;
    public FlowLayout answerFlow                = null;
    public ArrayList historyList;
    public DataHelper dataHelper;
    public AnswerAdapter choiceAdapter;
    public ChoiceGridAdapter optionAdapter;
    public AnswerAdapter2 answerAdapter2;

    public List checkIconList;
    public String[] answerOptions;
    public ArrayList listRecords;
    public List answerList;
    public ArrayList listItems;

    /**
     * Single-choice layout: the cache key holds "question^translation", the user id holds the
     * options separated by CRLF, and the extra info holds the selected index.
     */
    public void bindQuestion(UserProfile userProfile) {
        this.userProfile = userProfile;
        explanationContainer.setVisibility(View.GONE);

        // A key without a caret is shown as is, unformatted, and realName and zipCode keep
        // whatever they held before.
        if (userProfile.getCacheKey().contains("^") == true) {
            String tempGeCiArr[] = userProfile.getCacheKey().split("\\^");
            if (tempGeCiArr.length == 2) {
                userProfile.setRealName(tempGeCiArr[0]);
                userProfile.setZipCode(tempGeCiArr[1]);

                questionText.setText(AppConfig.formatText(userProfile.getRealName()));
                titleText.setText(AppConfig.formatText(userProfile.getZipCode()));
            } else {
                // Covers "a^b^c" and a lone "a^". Split drops trailing empty strings, so "a^"
                // gives one element and the translation is set empty.
                if (tempGeCiArr.length > 0) {
                    userProfile.setRealName(tempGeCiArr[0]);
                    userProfile.setZipCode("");

                    questionText.setText(AppConfig.formatText(userProfile.getRealName()));
                    titleText.setText(AppConfig.formatText(userProfile.getZipCode()));
                }
            }
        } else {
            questionText.setText(userProfile.getCacheKey());
        }

        String answerArr[] = userProfile.getUserId().split("\r\n");
        // The extra info must be an integer or this throws NumberFormatException. An index outside
        // the option range just leaves every option unselected.
        int selectIndex = Integer.parseInt(userProfile.getExtraInfo());

        // String.split never returns an empty array for a non-empty input, so this check only
        // guards the impossible case. An empty user id still yields one blank option.
        if (answerArr.length > 0) {
            listRecords = new ArrayList();
            for (int i = 0; i < answerArr.length; i++) {
                OptionItem optionItem = new OptionItem();
                optionItem.setText(answerArr[i]);
                optionItem.setCorrect(false);
                if (i == selectIndex) {
                    optionItem.setSelected(true);
                } else {
                    optionItem.setSelected(false);
                }
                listRecords.add(optionItem);
            }

            choiceAdapter = new AnswerAdapter(this, listRecords);
            answerListView.setAdapter(choiceAdapter);
        }

        if (userProfile.getCountry() != null && !userProfile.getCountry().equals("")) {

            durationView.setText(userProfile.getCountry());
            blankSixLayout.setVisibility(View.VISIBLE);
        } else {
            durationView.setText("");
            blankSixLayout.setVisibility(View.GONE);
        }

        if (userProfile.getCity() != null && !userProfile.getCity().equals("")) {

            explanationView.setText(userProfile.getCity());

            // The explanation text is always filled in, but the container is shown only when
            // isShowExplain is set. It was hidden at the top, so a rebind with the flag off keeps
            // it hidden.
            if (userProfile.isShowExplain() == true) {
                explanationContainer.setVisibility(View.VISIBLE);
            }
        } else {
            explanationView.setText("");
            explanationContainer.setVisibility(View.GONE);
        }

        if (userProfile.getToken() != null && !userProfile.getToken().equals("")) {

            tipPanel.setVisibility(View.VISIBLE);
        } else {
            tipPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Picture layout: the cache key holds "sentence^answer", and the extra info holds
     * "level^note". The user id and nickname are parallel CRLF lists of image paths and URLs.
     */
    public void bindDetail2(UserProfile userProfile) {
        this.userProfile = userProfile;

        choiceLayout.setVisibility(View.GONE);

        String geCiArr[] = userProfile.getCacheKey().split("\\^");

        userProfile.setRealName(geCiArr[0]);

        // Every "___" in the sentence becomes "_?_" before display.
        if (userProfile.getRealName().indexOf("___") >= 0) {
            userProfile.setRealName(userProfile.getRealName().replace("___", "_?_"));
        }

        if (geCiArr.length >= 2) {
            userProfile.setZipCode(geCiArr[1]);
        }

        if (userProfile.getExtraInfo() != null && !userProfile.getExtraInfo().equals("")) {
            // A non-empty extra info without a caret makes index [1] throw
            // ArrayIndexOutOfBoundsException, and a non-numeric first part throws
            // NumberFormatException.
            userProfile.setLevel(Integer.parseInt(userProfile.getExtraInfo().split("\\^")[0]));

            userProfile.setNote(userProfile.getExtraInfo().split("\\^")[1]);
        }

        accuracyText.setText(AppConfig.formatText(userProfile.getRealName()));

        // The zip code keeps its previous value when the key has no second part, so the answer
        // text may show data from an earlier profile.
        if (userProfile.getZipCode() != null) {
            answerText.setText(AppConfig.formatText(userProfile.getZipCode()));
        }

        // The hint layout is only ever made visible here, never hidden, so it stays visible across
        // rebinds.
        if (userProfile.getToken() != null && !userProfile.getToken().equals("")) {

            answerHintLayout.setVisibility(View.VISIBLE);
        }

        String[] arrImgPaths = userProfile.getUserId().split("\r\n");
        String[] arrImgUrls = userProfile.nickname.split("\r\n");
        // The grid is filled only when both lists have the same number of lines. On a mismatch,
        // any previous adapter is left in place.
        if (arrImgPaths.length > 0 && arrImgPaths.length == arrImgUrls.length) {
            ArrayList<String> imagePaths = new ArrayList<>();
            Collections.addAll(imagePaths, arrImgPaths);

            ArrayList<String> imageUrls = new ArrayList<>();
            Collections.addAll(imageUrls, arrImgUrls);

            PairAdapter imageAdapter = new PairAdapter(this, imagePaths, imageUrls);
            gridList.setAdapter(imageAdapter);
        }

        if (userProfile.getCountry() != null && !userProfile.getCountry().equals("")) {

            countText.setText(userProfile.getCountry());
            audioPanel.setVisibility(View.VISIBLE);
        } else {
            countText.setText("");
            audioPanel.setVisibility(View.GONE);
        }

        if (userProfile.getCity() != null && !userProfile.getCity().equals("")) {

            tipText.setText(userProfile.getCity());

            if (userProfile.isShowExplain() == true) {
                choiceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tipText.setText("");
            choiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Word-bank layout: the extra info holds the correct words separated by carets, in blank
     * order. The user id holds one CRLF line per blank, shaped "label^value".
     */
    public void bindWordBank(UserProfile userProfile)
    {
        this.userProfile = userProfile;

        layoutSide.setVisibility(View.GONE);
        buttonPrimary.setVisibility(View.VISIBLE);
        buttonRetry.setVisibility(View.VISIBLE);

        answerFlow.removeAllViews();

        // Split twice on purpose: wordBankOpts is sorted for the chips so their order does not
        // reveal the answers, while answersStr keeps blank order for grading.
        String[] wordBankOpts = userProfile.getExtraInfo().split("\\^");
        String answersStr[] = userProfile.getExtraInfo().split("\\^");

        Arrays.sort(wordBankOpts);
        // Arrays.asList is backed by the sorted array. Set in the trim loop works, but add or
        // remove would throw.
        checkIconList = Arrays.asList(wordBankOpts);

        String answerOptions[] = userProfile.getUserId().split("\r\n");
        // Each blank needs exactly one answer. A count mismatch shows a toast and leaves the old
        // list and chips in place, except that the chips were already removed.
        if (answersStr.length == answerOptions.length) {

            historyList = new ArrayList();
            for (int i = 0; i < answersStr.length; i++) {
                BlankItem blankItem = new BlankItem();
                if (answerOptions[i].contains("^")) {
                    blankItem.setLabel(answerOptions[i].split("\\^")[0]);
                    if (answerOptions[i].split("\\^")[0].contains("___") == false) {
                        blankItem.setLabel(answerOptions[i].split("\\^")[0] + " ___");
                    }
                    // A line like "label^" splits into a single element, so [1] throws here rather
                    // than returning null.
                    if (answerOptions[i].split("\\^")[1] != null) {
                        blankItem.setValue(answerOptions[i].split("\\^")[1]);
                    }
                } else {

                    blankItem.setLabel(answerOptions[i]);

                    if (answerOptions[i].contains("___") == false) {

                        blankItem.setLabel(answerOptions[i].split("\\^")[0] + " ___");
                    }

                    blankItem.setValue("");
                }

                blankItem.setHint("");
                blankItem.setAnswer(answersStr[i].trim());
                historyList.add(blankItem);
            }

            for (int cp = 0; cp < checkIconList.size(); cp++) {
                // The chip tag holds the trimmed word, which is the text the drag carries and is
                // compared with the trimmed answers.
                checkIconList.set(cp, checkIconList.get(cp).toString().trim());
                TextView textView = new TextView(this);
                textView.setTag(checkIconList.get(cp));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dp2px(this, 40.0F));
                // The dp value is converted to pixels and then passed as sp, so the text scales
                // with density twice.
                textView.setTextSize(DensityUtil2.dp2px(this, 7.0F));
                String name = checkIconList.get(cp).toString();
                textView.setText(name);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F));
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(DrawableIds2.chipBackground);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.dp2px(this, 40.0F));
                textView.setMinHeight(DensityUtil2.dp2px(this, 40.0F));
                textView.setPadding(DensityUtil2.dp2px(this, 5.0F), 0, DensityUtil2.dp2px(this, 5.0F), 0);
                // A long press starts dragging the word chip, carrying its text.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        TextView textView = (TextView) view;
                        TestMainActivity.setNoteText(TestMainActivity.this, textView);
                        ClipData.Item item = new ClipData.Item((String) view.getTag());
                        // The clip carries the plain-text word as its only item. The drop target
                        // reads it from the item; the label is left empty.
                        ClipData dragData = new ClipData(""
                                , new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        view.startDrag(dragData, shadowBuilder, null, 0);
                        return true;
                    }
                });

                answerFlow.addView(textView);
            }

            // With explanations shown, the chips are hidden and each blank gets its stored answer.
            if (userProfile.isShowExplain() == true) {
                buttonPrimary.setVisibility(View.GONE);
                buttonRetry.setVisibility(View.GONE);

                // The email holds caret-separated indices, one per blank. For blank i,
                // tempWordBank[i] names the item whose getText2 becomes its hint, so entries must
                // parse as integers and be less than the number of blanks.
                String tempWordBank[] = userProfile.getEmail().split("\\^");
                for (int i = 0; i < historyList.size(); i++) {
                    // This hides chip i for each blank, which relies on the chip count equaling
                    // the blank count. That holds here because both come from the same split.
                    answerFlow.getChildAt(i).setVisibility(View.GONE);
                    ((BlankItem) historyList.get(i)).setHint(((BlankItem) historyList.get(Integer.parseInt(tempWordBank[i]))).getText2());
                }
            }

            // A new adapter is created after the hints are set, so the list renders the filled-in
            // hints.
            dataHelper = new DataHelper(this, historyList);

            answerListView2.setAdapter(dataHelper);

            if (userProfile.getCountry() != null && !userProfile.getCountry().equals("")) {
                dateText.setText(userProfile.getCountry());

                layoutLeft.setVisibility(View.VISIBLE);
            } else {
                dateText.setText("");
                layoutLeft.setVisibility(View.GONE);
            }

            if (userProfile.getCity() != null && !userProfile.getCity().equals("")) {

                countdownText.setText(userProfile.getCity());

                if (userProfile.isShowExplain() == true) {
                    layoutSide.setVisibility(View.VISIBLE);
                }
            } else {
                countdownText.setText("");

                layoutSide.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show("数据初始化失败!");
        }

    }

}
