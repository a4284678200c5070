/*
 * Runs a word-matching game: on creation it requests a unit's words over HTTP, and wordHandler
 * turns the JSON reply into Word objects on the main thread and passes them to buildCards.
 * buildCards picks a random set of distinct words, makes an English-side and a Chinese-side Card
 * for each, shuffles them into the grid and resets the selection state. CardAdapter draws each
 * card and handles taps, sharing selectedIndex, selected and gameRunning with the activity. A
 * matched pair is hidden after two seconds and a mismatch is cleared after one. The shuffle button
 * deals again from the same word list.
 */
package com.nordetor.dmxxyykbdd.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.CardBackgroundIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.word.Word;
import app.dialog.ToastUtil;
import app.ui.binding.GridDialogBinding;
import app.ui.binding.ToolbarHeaderBinding;
import immersion.StatusBarUtil;
import model.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;

public class GameLianActivity extends BaseActivity {
    public GridDialogBinding binding;
    public GridView gridView;
    public TextView titleView;

    public Button shuffleButton;
    /**
     * Set true by every deal and false by any mismatch, so the completion sound in the match
     * runnable plays only for a board cleared without a wrong pair.
     */
    public Boolean gameRunning;
    public String bookId;
    public String unitId;
    public String unitName;
    public LinearLayout rootLayout;
    public LinearLayout backLayout;
    public ArrayList words;
    /**
     * Grid positions tapped in the current turn; the click guard stops it growing past two, and
     * the delayed runnables or a new deal empty it.
     */
    public ArrayList selected;
    /**
     * Grid position of the first card of the current pair, or -1 while no card is waiting for a
     * partner.
     */
    public int selectedIndex = -1;

    /**
     * Bound to the main looper, so the reply can safely touch views and rebuild the grid here.
     */
    public Handler wordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Code 154 carries the word list as a JSONArray of rows; any other code is treated
                // as a failed fetch.
                if (msg.what == 154) {
                    JSONArray post = (JSONArray) msg.obj;
                    if (post != null) {
                        int i;
                        words = new ArrayList();
                        // Each row is read as [id, English, Chinese]. optInt and optString fall
                        // back to 0 or "" when a column is missing.
                        for (i = 0; i < post.length(); i++) {
                            JSONArray jsonArray = post.optJSONArray(i);
                            int wordIdx = jsonArray.optInt(0, 0);
                            String en = jsonArray.optString(1, "");
                            String ch = jsonArray.optString(2, "");
                            String check_ch = ch;
                            // Entries whose Chinese text contains either of the two name markers
                            // are skipped, so they never reach the board.
                            if (!check_ch.contains("男名") && !check_ch.contains("女名")) {
                                Word word = new Word();
                                word.setBook_id(bookId);
                                word.setUnit_id(unitId);
                                word.setWord_id(String.valueOf(wordIdx));
                                word.setEn(en);
                                // The pipe separators in the Chinese text become full-width
                                // semicolons before display.
                                word.setZh(ch.replace("|", "；"));
                                words.add(word);
                            }
                        }
                        buildCards(words);
                    }
                } else {
                    // Reached for any message code other than 154.
                    ToastUtil.showToast("未获取到单词！");
                }
            }
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.applyImmersion(this, binding.toolbar.root);
    }
    @Override
    public void initView() {
        super.initView();
    }
    @Override
    public void injectView() {
        super.injectView();
        // The binding must exist before onCreate reads titleView and rootLayout, and before
        // initImmersionBar reads binding.toolbar.
        binding = GridDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 獲取頂部欄視圖
        ToolbarHeaderBinding toolbarBinding = binding.toolbar; // 使用 include ID 獲取綁定對象

        // 從頂部欄獲取控件
        backLayout = toolbarBinding.firstLayout;
        titleView = toolbarBinding.secondTextView;

        // 從其他布局獲取控件
        gridView = binding.gridView;
        shuffleButton = binding.actionButton;
        rootLayout = binding.footer;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup early when the base class reports the activity unusable, so no request is
        // sent.
        if (!isActivityValid()) {
            return;
        }
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        unitName = intent.getStringExtra("unit_name");
        if (unitName != null && !unitName.equals("")) {
            titleView.setText(unitName);
        }
        // The words arrive asynchronously through wordHandler; until then the grid has no adapter.
        AsyncHttpPost.getInstance(wordHandler).gamewords(unitId);
        titleView.setText("单词连连看");

        // Math.random() is in [0, 1), so bgIndex is 1 to 10. For example, 0.37 gives (int)3.7 + 1
        // = 4, which selects ic_bg_4. A value of 1 maps to ic_bg_0.
        int bgIndex = (int) (Math.random() * 10) + 1;
        if (bgIndex == 0 || bgIndex == 11 || bgIndex == 1) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_0);
        } else if (bgIndex == 2) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_2);
        } else if (bgIndex == 3) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_3);
        } else if (bgIndex == 4) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_4);
        } else if (bgIndex == 5) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_5);
        } else if (bgIndex == 6) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_6);
        } else if (bgIndex == 7) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_7);
        } else if (bgIndex == 8) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_8);
        } else if (bgIndex == 9) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_9);
        } else if (bgIndex == 10) {
            rootLayout.setBackgroundResource(DrawableIds.ic_bg_10);
        }
    }
    @Override
    public void setListener() {
        super.setListener();
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // handle the shuffle button click
                selectedIndex = -1;
                // Selected words are drawn again at random, so a shuffle can also change which
                // words appear. buildCards also replaces the selected list.
                buildCards(words);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Draws one value in [0, end) and appends it only if it is not already in the list, so one
     * call may add nothing.
     */
    public final void addRandomIndex(int end, ArrayList randomIndexList) {
        Random random = new Random();
        int randomIndex = random.nextInt(end);
        boolean exist = false;
        for (int i = 0; i < randomIndexList.size(); i++) {
            if ((int) randomIndexList.get(i) == randomIndex) {
                exist = true;
            }
        }
        if (!exist) {
            randomIndexList.add(randomIndex);
        }
    }
    /**
     * Repeats single draws until size distinct indices exist. This needs size <= end, or the loop
     * cannot finish; buildCards always passes a size below its end.
     */
    public final ArrayList pickRandomIndices(int size, int end) {
        ArrayList randomIndexList = new ArrayList();
        while (randomIndexList.size() < size) {
            addRandomIndex(end, randomIndexList);
        }
        return randomIndexList;
    }

    /**
     * Sets gameRunning on every deal, so a reshuffle also clears the mistake flag.
     */
    public final void buildCards(ArrayList words) {
        gameRunning = true;
        ArrayList selectedWords = new ArrayList();
        // Fewer than three words shows a toast and finishes the activity.
        if (words != null && words.size() >= 3) {
            if (words.size() > 8) {
                selectedWords = pickRandomIndices(8, words.size());
            } else {
                // Lists of 3 to 8 words use all but two. For example, 5 words give 3 distinct
                // indices, hence 6 cards; more than 8 words always give 8 words and 16 cards.
                selectedWords = pickRandomIndices(words.size() - 2, words.size());
            }
        } else {
            ToastUtil.showToast("单词太少，不能完成游戏！");
            finish();
        }
        if (selectedWords != null && selectedWords.size() > 0) {
            ArrayList<Card> cards = new ArrayList<>();
            for (int i = 0; i < selectedWords.size(); i++) {
                ((Word) words.get((int) selectedWords.get(i))).setZh(((Word) words.get((int) selectedWords.get(i))).getZh().replaceAll("<br>", "").replaceAll("#", "").replaceAll("<i>", "").replaceAll("</i>", ""));
                Card en = new Card();
                en.setEnglish(((Word) words.get((int) selectedWords.get(i))).getEn());
                en.setChinese(((Word) words.get((int) selectedWords.get(i))).getZh());
                en.setKind("0");
                en.setShown(true);
                en.setSelected(false);
                en.setCorrect(null);
                Card ch = new Card();
                // The Chinese-side card holds the same two strings swapped, with kind "1" against
                // "0" for the English side.
                ch.setEnglish(((Word) words.get((int) selectedWords.get(i))).getZh());
                ch.setChinese(((Word) words.get((int) selectedWords.get(i))).getEn());
                ch.setKind("1");

                ch.setShown(true);
                ch.setSelected(false);
                ch.setCorrect(null);
                cards.add(en);
                cards.add(ch);
            }
            // Shuffling after pairing spreads each word's two cards across random grid positions.
            Collections.shuffle(cards);

            // A fresh list drops taps left from the previous deal.
            selected = new ArrayList();
            gridView.setAdapter(new CardAdapter(this, cards));
        }
    }

    public class CardAdapter extends BaseListAdapter {
        public CardAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            // Recycled rows keep their TextView in a ViewHolder tag, so findViewById runs only on
            // inflation.
            ViewHolder viewHolder;
            if (convertView == null) {
            convertView = layoutInflater.inflate(LayoutIds.itemCard, null);
            TextView textView = convertView.findViewById(ResourceIds.itemText);
                viewHolder = new ViewHolder(textView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Card card = (Card) datas.get(i);
            viewHolder.textView.setText(card.getText());
            if (card.isShown()) {
                viewHolder.textView.setVisibility(View.VISIBLE);
                // Matched cards get the matched background, which a non-null correct flag then
                // replaces with the correct or wrong background. Cards that are not matched use
                // the normal one, and hidden cards stay invisible but keep their grid slot.
                if (card.isMatched()) {
                    viewHolder.textView.setBackgroundResource(CardBackgroundIds.matched);
                    if (card.getCorrect() != null) {
                        if (card.getCorrect()) {
                            viewHolder.textView.setBackgroundResource(CardBackgroundIds.correct);
                        } else {
                            viewHolder.textView.setBackgroundResource(CardBackgroundIds.wrong);
                        }
                    }
                } else {
                    viewHolder.textView.setBackgroundResource(CardBackgroundIds.normal);
                }
            } else {
                viewHolder.textView.setVisibility(View.INVISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored on matched cards and while a pair is still waiting for its
                    // delayed reset.
                    if (card.isMatched() || selected.size() == 2) return;
                    selected.add(i);
                    card.setSelected(true);
                    // The first tap only records the position and redraws; the pair is judged on
                    // the second tap.
                    if (selectedIndex == -1) {
                        selectedIndex = i;
                        notifyDataSetChanged();
                    } else {
                        // The pair counts as a match only when the first card's getText() result
                        // is the same reference (==) as this card's englishKind().
                        if (((Card) datas.get(selectedIndex)).getText() == card.englishKind()) {
                            ((Card) datas.get(selectedIndex)).setCorrect(true);
                            card.setCorrect(true);
                            notifyDataSetChanged();
                            playRightAudio();
                            // After 2 seconds both cards are hidden and the turn resets.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!AppUtils.isActivityAlive(GameLianActivity.this)) {
                                        return;
                                    }
                                    // If a shuffle reset selectedIndex to -1 during the delay, the
                                    // runnable returns without touching the new deal.
                                    boolean isReady = selectedIndex < datas.size() && selectedIndex != -1;
                                    if (isReady)
                                        ((Card) datas.get(selectedIndex)).setShown(false);
                                    else
                                        return;
                                    card.setShown(false);
                                    notifyDataSetChanged();
                                    selectedIndex = -1;
                                    selected.clear();
                                    // The round is over when no card in the list is still shown.
                                    if (gameRunning) {
                                        Boolean gameOver = true;
                                        for (int i = 0; i < datas.size(); i++) {
                                            if (((Card) datas.get(i)).isShown()) {
                                                gameOver = false;
                                                break;
                                            }
                                        }
                                        if (gameOver) {
                                            playWellAudio();
                                        }
                                    }
                                }
                            }, 2 * 1000L);
                        } else {
                            ((Card) datas.get(selectedIndex)).setCorrect(false);
                            card.setCorrect(false);
                            notifyDataSetChanged();
                            playErrorAudio();
                            // After any mismatch, clearing the board no longer plays the
                            // completion sound until the next deal.
                            gameRunning = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!AppUtils.isActivityAlive(GameLianActivity.this)) {
                                        return;
                                    }
                                    // The same guard as in the match runnable: after a shuffle
                                    // this returns early and leaves the new cards alone.
                                    boolean isReady = selectedIndex < datas.size() && selectedIndex != -1;
                                    if (isReady) {
                                        ((Card) datas.get(selectedIndex)).setCorrect(null);
                                    } else return;
                                    card.setCorrect(null);
                                    ((Card) datas.get(selectedIndex)).setSelected(false);
                                    card.setSelected(false);
                                    selectedIndex = -1;
                                    selected.clear();
                                    notifyDataSetChanged();
                                }
                            }, 1 * 1000L);
                        }
                    }
                }
            });

            return convertView;
        }
    }
    /**
     * Caches the card's TextView for a recycled grid row.
     */
    public class ViewHolder {
        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
