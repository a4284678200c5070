/*
 * Runs one fill-in-the-blank question. The answer text is split into words, each placeholder in
 * the sentence becomes one empty blank per word, and a sorted set of letter buttons types into the
 * blanks from left to right. Submitting compares each blank with its expected word, colours it,
 * saves the typed words joined by "^" and marks the question answered. Rendering an answered
 * question shows those saved words read-only with the same colouring. setQuestions must run before
 * initData, whose renderQuestion call builds the answers and blankIndexes that the button handlers
 * in setListener read.
 */
package app.quiz;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.nordetor.download.util.DensityUtil2;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.binding.FlowFilterBinding;
import app.dialog.ToastUtil;

public class FillBlankFragment3 extends BaseFragment {
    /**
     * Expected words in blank order, flattened across all "^" groups; entry j belongs to the blank
     * whose child index is blankIndexes.get(j).
     */
    public String[] answers;

    /**
     * Question text before the first "/", trimmed; "^" separates the groups that fill one
     * placeholder each, and spaces separate the words within a group.
     */
    public String answerText;

    /**
     * Only the element at ex_index is read, in initData.
     */
    public ArrayList questions;

    /**
     * Current item. renderQuestion rewrites its entry in place, and its answered flag decides
     * whether any blank, option or reset tap may change the blanks.
     */
    public QuestionItem question;
    /**
     * Stays null until renderQuestion finds a file name; then it holds either a local file path or
     * a proxy URL.
     */
    public String audioUrl;
    /**
     * Created on the first play and reused through reset afterwards; onDestroyView releases it and
     * sets it to null, so the next play builds a fresh one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set in onCreateView and cleared in onDestroyView; the delayed and completion callbacks check
     * it for null so that they skip view work once the view is gone.
     */
    public FlowFilterBinding binding;
    public ImageView playIcon;
    public FlowLayout blanksLayout;//输入框布局
    public FlowLayout optionsLayout;//相对应的选项布局
    public Button resetButton;
    public Button hintButton;
    public Button submitButton;
    public TextView hintView;
    /**
     * Child positions in blanksLayout of the blank views, in sentence order. Every token of the
     * entry becomes exactly one child, so a token index is also a child index.
     */
    public ArrayList blankIndexes;

    /**
     * Does nothing while audioUrl is null. The first call builds the player; later calls reset the
     * same player so it can take the current URL again, which restarts playback from the
     * beginning. Playback starts only in the prepared callback, because prepareAsync returns at
     * once. An IOException from setDataSource is printed and no sound plays.
     */
    private void playAudio() {
        if (audioUrl != null) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioUrl);   //将播放器和音频资源关联
                    mediaPlayer.prepareAsync(); //准备播放，此为异步方法
                    //为音频播放器设置监听器，如此如果加载成功，就直接播放
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            //开始播放
                            player.start();
                            // The icon turns to "playing" only once preparation has finished and
                            // start has run, so a slow load keeps the old icon.
                            playIcon.setImageResource(DrawableIds.playingIcon);
                        }
                    });

                    //播放结束后切换图标
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            // Completion can arrive after the view was destroyed; the binding
                            // check skips the icon change in that case.
                            if(binding==null)
                                return;
                            playIcon.setImageResource(DrawableIds.stopIcon);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // MediaPlayer accepts setDataSource only in the idle state, and reset returns
                    // a prepared, playing or finished player to that state.
                    mediaPlayer.reset(); //重置播放器
                    mediaPlayer.setDataSource(audioUrl);   //将播放器关联音频资源
                    mediaPlayer.prepareAsync();   //准备播放，此为异步方法
                    //为音频播放器设置监听器，如此如果加载成功，就直接播放
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            //开始播放
                            player.start();
                            playIcon.setImageResource(DrawableIds.playingIcon);
                        }
                    });
                    //播放结束后切换图标
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(binding==null)
                            return;
                            playIcon.setImageResource(DrawableIds.stopIcon);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Clears both flow layouts and rebuilds them from the current question. The steps are: choose
     * an audio source, derive answerText and its word groups, expand each placeholder in the entry
     * to one "____" per word, split the entry into tokens, and flatten the groups into answers. It
     * then takes one of two branches: if the question is unanswered, it builds editable blanks and
     * clickable letter options; if it is answered, it builds read-only blanks filled with the
     * saved words, plus options without click handlers.
     */
    private void renderQuestion() {
        // 移除输入框和选项
        blanksLayout.removeAllViews();
        optionsLayout.removeAllViews();

        if(question.getFileName()!=null&&question.getFileName().length()>0){
            // The cached file name combines the audio directory, the user id and the question's
            // file name. If that file exists it is played directly; otherwise the remote URL with
            // the file name appended is passed through the application's proxy.
            String filePath = MyApplication.audioDir + myuser.userId + "_" + question.getFileName();
            File file = new File(filePath);
            if (!file.exists()) {
                audioUrl = MyApplication.getProxy().getProxyUrl(question.url + "&filename=" + question.getFileName());
            } else {
                audioUrl = filePath;
            }
        }else{
            // Without a file name the play icon is hidden and audioUrl is left unchanged, so on a
            // first render it stays null and playAudio does nothing.
            playIcon.setVisibility(View.GONE);
        }

        //课文原句
        String xtext = question.getQuestion();
        if (TextUtils.isEmpty(xtext)) {
            answerText = "";
        }else{
            // Example: "go to^the park / extra" gives answerText "go to^the park".
            answerText = xtext.split("/")[0].trim();
        }
        //提前处理answerText换为上下文----------------->
        ArrayList answerGroups = new ArrayList();
        // Each "^" group fills one placeholder, and each space-separated word in a group is one
        // blank. Example: "go to^the park" gives the groups ["go","to"] and ["the","park"].
        int size = answerText.split("\\^").length;
        for (int i = 0; i < size; i++) {
            String s = answerText.split("\\^")[i];
            answerGroups.add(s.split(" "));
        }
        // First shortens every nine-underscore run to eight, so that each placeholder matches
        // keyWord. Then, left to right, each placeholder is replaced by its group's blanks.
        // Example: "I ________ the ________" with the groups above becomes "I ____ ____ the ____
        // ____". On a later render the expanded four-underscore runs no longer match eight
        // underscores, so they are not expanded twice.
        String keyWord = "________";
        question.setEntry(question.getEntry().replaceAll("_________", keyWord));
        for (int i = 0; i < answerGroups.size(); i++) {
            if (question.getEntry().contains(keyWord)) {
                String gapBlanks = "";
                // Together with the branches below, this joins the group's blanks with single
                // spaces: three words give "____ ____ ____", and a one-word group gives a single
                // "____".
                for (int j = 0; j < ((String[]) answerGroups.get(i)).length; j++) {
                    if (((String[]) answerGroups.get(i)).length > 1) {
                        if (j < ((String[]) answerGroups.get(i)).length - 1) {
                            gapBlanks += "____ ";
                        } else {
                            gapBlanks += "____";
                        }
                    } else {
                        gapBlanks += "____";
                    }
                }
                question.setEntry(question.getEntry().replaceFirst(keyWord, gapBlanks));
            }

        }
        // Punctuation stuck to a blank is split off by a space, so the split below yields "____"
        // and the mark as separate tokens, and the mark is drawn as its own text. Example: "____."
        // becomes "____ .".
        question.setEntry(question.getEntry().replace("____,", "____ ,").replace("____.", "____ .").replace("____?", "____ ?").replace("____!", "____ !"));

        // 新建一个列表来存储原始题目中的字母
        List<String> originalLetters = new ArrayList<>();
        // Each space-separated token later becomes one child view, in this order.
        String[] blanksItem = question.getEntry().split(" ");
        int wordCount = 0;
        // The total number of words across all groups sizes answers; the groups are then copied in
        // order. Example: "go to^the park" gives ["go","to","the","park"].
        for (int i = 0; i < answerGroups.size(); i++) {
            wordCount += ((String[]) answerGroups.get(i)).length;
        }
        //填空的答案顺序
        answers = new String[wordCount];
        int answersIndex = 0;
        for (int i = 0; i < answerGroups.size(); i++) {
            for (int j = 0; j < ((String[]) answerGroups.get(i)).length; j++) {
                answers[answersIndex] = ((String[]) answerGroups.get(i))[j];
                answersIndex++;
            }
        }


        // Rebuilt on every render so that indexes from an earlier layout never remain.
        blankIndexes = new ArrayList();

        if (!question.isAnswered()) {
            // 添加问题文本

            if (blanksItem != null && blanksItem.length > 0) {
                // 循环遍历字母和空格数组，在每个空格处添加 TextView
                for (int i = 0; i < blanksItem.length; i++) {
                    // Any token containing four underscores becomes a blank. Other characters in
                    // the same token are not shown, because the blank starts with empty text.
                    if (blanksItem[i].contains("____")) {
                        blankIndexes.add(i);
                        TextView letterTextView = new TextView(getContext());
                        letterTextView.setTextColor(getResources().getColor(ColorIds.blankColor));
                        letterTextView.setHeight(DensityUtil2.dpToPx(getContext(), 40f));
                        letterTextView.setTextSize(DensityUtil2.dpToPx(getContext(), 8f));
                        letterTextView.setMinWidth(DensityUtil2.dpToPx(getContext(), 38f));
                        letterTextView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);//left, top, right, and bottom
                        letterTextView.setLayoutParams(params);
                        letterTextView.setBackgroundResource(DrawableIds.blankBackground);
                        letterTextView.setPadding(0, 0, 0, 5);
                        letterTextView.setMinHeight(DensityUtil2.dpToPx(getContext(), 40f));
                        // The tag is the token index; the handlers find blanks through
                        // blankIndexes and getChildAt, not through this tag.
                        letterTextView.setTag(i);
                        letterTextView.setText("");

                        // Tapping a filled blank clears its whole word so it can be retyped.
                        // Because option taps fill the first blank that is not yet full, the next
                        // letter goes into this cleared blank. This does nothing once the question
                        // is answered.
                        letterTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!question.isAnswered()) {
                                    if (letterTextView.getText().length() > 0) {
                                        letterTextView.setText("");
                                        letterTextView.setTextColor(getResources().getColor(ColorIds.blankColor));
                                    }
                                }
                            }
                        });
                        letterTextView.setTypeface(Typeface.MONOSPACE);

                        // 将 letterTextView 添加到 blanksLayout 中
                        blanksLayout.addView(letterTextView);
                    } else {
                        // A token that is not a blank is shown as plain sentence text.
                        TextView textView = new TextView(getContext());
                        textView.setHeight(DensityUtil2.dpToPx(getContext(), 38f));
                        textView.setTextSize(DensityUtil2.dpToPx(getContext(), 7f));
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);//left, top, right, and bottom
                        textView.setLayoutParams(params);
                        textView.setPadding(0, 0, 0, 5);
                        textView.setMinWidth(DensityUtil2.dpToPx(getContext(), 20f));
                        textView.setTag(i);
                        textView.setText(blanksItem[i]);
                        textView.setTypeface(Typeface.MONOSPACE);
                        // 将 textView 添加到 blanksLayout 中
                        blanksLayout.addView(textView);
                    }
                }
            }
            // 将原始题目中的字母添加到 originalLetters 列表中
            for (int i = 0; i < answerText.length(); i++) {
                // Each character is kept once, in order of first appearance. Example: "go to"
                // gives g, o, t.
                String letter = answerText.substring(i, i + 1);
                // Options come from every distinct character of the answer text except space and
                // "^", so any punctuation or capitals in it supply letters too.
                if (!originalLetters.contains(letter) && !answerText.substring(i, i + 1).equals(" ") && !answerText.substring(i, i + 1).equals("^")) {
                    originalLetters.add(answerText.substring(i, i + 1));
                }
            }

            // Shuffling the alphabet changes which distractor letters are picked on each render.
            List<Character> arrayLetters = new ArrayList<>();
            char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            for (char c : alphabet) {
                arrayLetters.add(c);
            }
            // 使用 Collections.shuffle() 方法对 List 进行乱序
            Collections.shuffle(arrayLetters);

            List<String> combinedLetters = new ArrayList<>(originalLetters);

            // Options are padded with unused random lowercase letters: up to 10 in total when the
            // answer has 10 or fewer distinct characters, up to 15 when it has 11 to 15, and no
            // padding above 15. Example: g, o, t gain 7 random letters, giving 10 options. A
            // capital such as "G" does not block a lowercase "g", because the check compares
            // strings exactly.
            if (originalLetters.size() <= 10) {
                // 在组合后的列表中添加与 originalLetters 不同的字母
                for (int i = 0; i < arrayLetters.size(); i++) {
                    if (!combinedLetters.contains(String.valueOf(arrayLetters.get(i)))) {
                        if (combinedLetters.size() < 10) {
                            combinedLetters.add(String.valueOf(arrayLetters.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            } else if (originalLetters.size() <= 15) {
                for (int i = 0; i < arrayLetters.size(); i++) {
                    if (!combinedLetters.contains(String.valueOf(arrayLetters.get(i)))) {
                        if (combinedLetters.size() < 15) {
                            combinedLetters.add(String.valueOf(arrayLetters.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            }

            // 将 List 转换为数组
            String[] options = combinedLetters.toArray(new String[combinedLetters.size()]);
            // 对数组进行排序
            Arrays.sort(options);
            for (int i = 0; i < options.length; i++) {
                TextView optionView = new TextView(getContext());
                optionView.setTag(i);
                optionView.setTextColor(Color.parseColor("#ffffff")); // 设置文字颜色为白色
                optionView.setHeight(DensityUtil2.dpToPx(getContext(), 40f));
                optionView.setTextSize(DensityUtil2.dpToPx(getContext(), 8f));
                optionView.setText(options[i] + "");
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) params).setMargins(DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f));
                optionView.setLayoutParams(params);
                optionView.setBackgroundResource(DrawableIds2.optionBackground);
                optionView.setGravity(Gravity.CENTER);
                optionView.setMinWidth(DensityUtil2.dpToPx(getContext(), 44f));
                optionView.setMinHeight(DensityUtil2.dpToPx(getContext(), 40f));
                // A tap walks the blanks in order and appends the letter to the first blank whose
                // text is shorter than its expected word. It places at most one letter, and it is
                // ignored once every blank is full or the question is answered. Example: answers
                // ["go","to"] with blanks "go" and "t": blank 0 is full (2 is not less than 2), so
                // "o" goes to blank 1 and gives "to".
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!question.isAnswered()) {
                            for (int j = 0; j < blankIndexes.size(); j++) {
                                TextView blankTextView = (TextView) blanksLayout.getChildAt((int) blankIndexes.get(j));
                                int blankLength = blankTextView.getText().length();
                                if (blankLength < answers[j].length()) {
                                    // Both branches append the letter in the same way, so this
                                    // last-blank test does not change the resulting text.
                                    if (j == blankIndexes.size() - 1 && answers[j].length() - blankTextView.getText().length() == 1) {//最后一个空的文字不完整，要补
                                        if (blankTextView.getText() != null && blankTextView.getText().length() > 0) {
                                            blankTextView.setText("" + blankTextView.getText() + optionView.getText());
                                        } else {
                                            blankTextView.setText("" + optionView.getText());
                                        }
                                    } else {//前边的空，有顺序，往第一个填就行
                                        if (blankTextView.getText() != null && blankTextView.getText().length() > 0) {
                                            blankTextView.setText("" + blankTextView.getText() + optionView.getText());
                                        } else {
                                            blankTextView.setText("" + optionView.getText());
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    }
                });
                optionView.setTypeface(Typeface.MONOSPACE);
                // 将 optionView 添加到 optionsLayout 中
                optionsLayout.addView(optionView);
            }
        } else {
            // Shows the correct words, one bracket per group. Example: "go to^the park" becomes
            // "【go to】【the park】".
            String ansWord = "【" + answerText.replace("^", "】【") + "】";
            hintView.setText(ansWord);
            hintView.setVisibility(View.VISIBLE);

            // The saved answer holds the submitted words joined by "^", one per blank in blank
            // order, as built by the submit handler.
            String[] blanksWord = question.getSelectedIndex().split("\\^");
            // 添加问题文本

            if (blanksItem != null && blanksItem.length > 0) {
                for (int i = 0; i < blanksItem.length; i++) {
                    if (blanksItem[i].contains("____")) {
                        blankIndexes.add(i);
                        TextView letterTextView = new TextView(getContext());
                        letterTextView.setTextColor(getResources().getColor(ColorIds.blankColor));
                        letterTextView.setHeight(DensityUtil2.dpToPx(getContext(), 40f));
                        letterTextView.setTextSize(DensityUtil2.dpToPx(getContext(), 8f));
                        letterTextView.setMinWidth(DensityUtil2.dpToPx(getContext(), 40f));
                        letterTextView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);//left, top, right, and bottom
                        letterTextView.setLayoutParams(params);
                        letterTextView.setBackgroundResource(DrawableIds.blankBackground);
                        letterTextView.setPadding(0, 0, 0, 5);
                        letterTextView.setMinHeight(DensityUtil2.dpToPx(getContext(), 40f));
                        letterTextView.setTag(i);
                        // These blanks get no click listener, so answered blanks cannot be
                        // cleared.
                        letterTextView.setText("");

                        letterTextView.setTypeface(Typeface.MONOSPACE);
                        // 将 letterTextView 添加到 blanksLayout 中
                        blanksLayout.addView(letterTextView);
                    } else {
                        TextView textView = new TextView(getContext());
                        textView.setHeight(DensityUtil2.dpToPx(getContext(), 40f));
                        textView.setTextSize(DensityUtil2.dpToPx(getContext(), 8f));
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);//left, top, right, and bottom
                        textView.setLayoutParams(params);
                        textView.setPadding(0, 0, 0, 5);
                        textView.setMinWidth(DensityUtil2.dpToPx(getContext(), 20f));
                        textView.setTag(i);
                        textView.setText(blanksItem[i]);
                        textView.setTypeface(Typeface.MONOSPACE);
                        // 将 textView 添加到 blanksLayout 中
                        blanksLayout.addView(textView);
                    }
                }
                // Restores each blank from the saved words and colours it by comparing it with the
                // expected word at the same index.
                for (int i = 0; i < blankIndexes.size(); i++) {
                    TextView blankTextView = (TextView) blanksLayout.getChildAt((int) blankIndexes.get(i));
                    blankTextView.setText(blanksWord[i]);
                    if (blankTextView.getText().equals(answers[i])) {//孩子填的对了
                        blankTextView.setTextColor(getResources().getColor(ColorIds.correctColor));
                    } else {
                        blankTextView.setTextColor(getResources().getColor(ColorIds.wrongColor));
                    }
                }
            }

            // 将原始题目中的字母添加到 originalLetters 列表中
            for (int i = 0; i < answerText.length(); i++) {
                String letter = answerText.substring(i, i + 1);
                if (!originalLetters.contains(letter) && !answerText.substring(i, i + 1).equals(" ") && !answerText.substring(i, i + 1).equals("^")) {
                    originalLetters.add(answerText.substring(i, i + 1));
                }
            }

            List<Character> arrayLetters = new ArrayList<>();
            char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            for (char c : alphabet) {
                arrayLetters.add(c);
            }
            // 使用 Collections.shuffle() 方法对 List 进行乱序
            Collections.shuffle(arrayLetters);

            List<String> combinedLetters = new ArrayList<>(originalLetters);

            if (originalLetters.size() <= 10) {
                // 在组合后的列表中添加与 originalLetters 不同的字母
                for (int i = 0; i < arrayLetters.size(); i++) {
                    if (!combinedLetters.contains(String.valueOf(arrayLetters.get(i)))) {
                        if (combinedLetters.size() < 10) {
                            combinedLetters.add(String.valueOf(arrayLetters.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            } else if (originalLetters.size() <= 15) {
                for (int i = 0; i < arrayLetters.size(); i++) {
                    if (!combinedLetters.contains(String.valueOf(arrayLetters.get(i)))) {
                        if (combinedLetters.size() < 15) {
                            combinedLetters.add(String.valueOf(arrayLetters.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            }

            // 将 List 转换为数组
            String[] options = combinedLetters.toArray(new String[combinedLetters.size()]);
            // 对数组进行排序
            Arrays.sort(options);
            for (int i = 0; i < options.length; i++) {
                TextView optionView = new TextView(getContext());
                optionView.setTag(i);
                optionView.setTextColor(Color.parseColor("#ffffff")); // 设置文字颜色为白色
                optionView.setHeight(DensityUtil2.dpToPx(getContext(), 40f));
                optionView.setTextSize(DensityUtil2.dpToPx(getContext(), 8f));
                optionView.setText(options[i] + "");
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) params).setMargins(DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f), DensityUtil2.dpToPx(getContext(), 5f));
                optionView.setLayoutParams(params);
                optionView.setBackgroundResource(DrawableIds2.optionBackground);
                optionView.setGravity(Gravity.CENTER);
                optionView.setMinWidth(DensityUtil2.dpToPx(getContext(), 44f));
                optionView.setMinHeight(DensityUtil2.dpToPx(getContext(), 40f));
                // No click listener is attached here, so these letters cannot change the blanks.
                optionView.setTypeface(Typeface.MONOSPACE);
                // 将 optionView 添加到 optionsLayout 中
                optionsLayout.addView(optionView);
            }
        }
    }

    /**
     * Stores the list and the index that initData reads later; it must run before initData.
     */
    public void setQuestions(ArrayList questions, int index, int q_id) {
        this.questions = questions;
        this.ex_index = index;
    }

    @Override
    public void initData() {
        // A null element shows an error toast and renders nothing, which leaves the layouts and
        // answers unset.
        question = (QuestionItem) questions.get(ex_index);
        if (question != null) {
            renderQuestion();
        } else {
            ToastUtil.show("数据错误！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // resetButton takes the binding's cancelButton, and hintButton takes its resetButton;
        // setListener works with the field names.
        binding = FlowFilterBinding.inflate(inflater, container, false);
        playIcon = binding.playIcon;
        blanksLayout = binding.keywordLayout;
        optionsLayout = binding.tagLayout;
        resetButton = binding.cancelButton;
        hintButton = binding.resetButton;
        submitButton = binding.submitButton;
        hintView = binding.hintText;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        binding = null;
    }

    @Override
    public void setListener() {
        // Each tap restarts the audio from the beginning.
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
        // Empties every blank and restores the blank colour, but only while the question is
        // unanswered.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!question.isAnswered()) {
                    if (blanksLayout != null) {
                        for (int i = 0; i < blankIndexes.size(); i++) {
                            if (blanksLayout.getChildAt(i) != null) {
                                TextView blankTextView = (TextView) blanksLayout.getChildAt((int) blankIndexes.get(i));
                                blankTextView.setText("");
                                blankTextView.setTextColor(getResources().getColor(ColorIds.blankColor));
                            }
                        }
                    }
                }
            }
        });
        // Shows the bracketed answer and hides it again after 3000 ms, unless the view has been
        // destroyed by then.
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintView.setVisibility(View.VISIBLE);
                String ansWord = "【" + answerText.replace("^", "】【") + "】";
                hintView.setText(ansWord);
                // Handler() attaches to the current thread's looper; inside a click handler that
                // is the main thread, so the hide runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(binding==null)
                            return;
                        hintView.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        // Submission is refused with a warning while any blank is shorter than its expected word.
        // Otherwise the question is marked answered before grading, so later blank, option and
        // reset taps do nothing. Example: blanks "go" and "tp" against ["go","to"] save "go^tp",
        // colour the second blank as wrong and play the error sound.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!question.isAnswered()) {
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        if (((TextView) blanksLayout.getChildAt((int) blankIndexes.get(i))).getText().length() < answers[i].length()) {
                            ToastUtil.showWarning("还未完成！");
                            return;
                        }
                    }
                    question.setAnswered(true);
                    // Starts true; any mismatched blank sets it to false.
                    Boolean correct = true;
                    String result = "";
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        TextView blankTextView = (TextView) blanksLayout.getChildAt((int) blankIndexes.get(i));
                        if (i < blankIndexes.size() - 1) {
                            result += blankTextView.getText().toString() + "^";
                        } else {
                            result += blankTextView.getText().toString();
                        }
                        // A blank counts as correct only when its text equals the expected word
                        // exactly.
                        if (blankTextView.getText().equals(answers[i])) {
                            blankTextView.setTextColor(getResources().getColor(ColorIds.correctColor));
                        } else {
                            blankTextView.setTextColor(getResources().getColor(ColorIds.wrongColor));
                            correct = false;
                        }
                    }
                    // Saved so that a later render can restore the blanks through the answered
                    // branch.
                    question.setSelectedIndex(result);
                    if (correct) {
                        question.setLastCorrect(true);
                        playRightAudio();
                    } else {
                        question.setLastCorrect(false);
                        playErrorAudio();
                    }
                    // Unlike the hint button, no timer hides this, so the answer stays visible
                    // after submitting.
                    hintView.setVisibility(View.VISIBLE);
                    String ansWord = "【" + answerText.replace("^", "】【") + "】";
                    hintView.setText(ansWord);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && ex_index > -1) { // fragment 对用户可见
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(binding==null)
                        return;
                    // audioUrl is set only by renderQuestion, so autoplay happens only after a
                    // question with an audio file name has been rendered.
                    if(audioUrl!=null&&!audioUrl.equals("")){
                        playAudio();
                    }
                }
            }, 500);

        } else { //fragment 对用户不可见
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }
}
