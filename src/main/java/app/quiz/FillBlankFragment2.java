/*
 * Runs one spelling-style fill-in-the-blank exercise. The sentence is laid out word by word in one
 * flow layout with empty blank cells, and a second flow layout holds letter keys that the learner
 * taps to spell each missing word. setQuestionData stores the exercise list and index, initData
 * picks the exercise and calls buildViews, and buildViews parses the question and entry text into
 * the expected words, the blank positions and the explanation. The listeners set in setListener
 * read that shared state to clear, hint, grade and record the answer, and every editing handler
 * checks whether the exercise is already answered. Exercise audio comes from a cached local file
 * or a proxy URL, plays through one reused MediaPlayer and starts on its own shortly after the
 * page becomes visible.
 */
package app.quiz;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.fragment.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dialog.ToastUtil;
import app.ui.binding.FlowDialogBinding2;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;

/**
 * Views are bound in onCreateView and let go in onDestroyView, which sets binding to null; the
 * delayed callbacks below test binding for null to tell whether the view still exists.
 */
public class FillBlankFragment2 extends BaseFragment {

    /**
     * The exercise currently shown, taken from exerciseList at ex_index in initData.
     */
    public QuestionItem exercise;
    /**
     * Raw list of QuestionItem objects passed in through setQuestionData.
     */
    public ArrayList exerciseList;

    /**
     * Holds the sentence as one TextView per space-separated word, so a child index equals the
     * word's position in the expanded entry text.
     */
    public FlowLayout answerLayout;
    /**
     * Holds the letter keys that fill the blanks.
     */
    public FlowLayout optionLayout;

    public Button resetButton;
    public Button hintButton;
    public Button submitButton;
    public TextView hintView;
    public ImageView audioIcon;

    /**
     * Expected word for each blank, in blank order; answers[i] belongs to the blank at
     * blankIndexes.get(i).
     */
    public String[] answers;
    /**
     * answerLayout child indexes of the blank cells, in left-to-right order.
     */
    public ArrayList blankIndexes;
    /**
     * Null once the view is destroyed, which pending callbacks check before touching views.
     */
    public FlowDialogBinding2 binding;
    /**
     * Text after "##" in the entry, shown by the hint button; empty when the entry has no "##".
     */
    public String explanation;
    /**
     * Trimmed question text, with the answer words separated by spaces or "^".
     */
    public String answerText;

    /**
     * Created on the first playAudio call, reused afterwards and released in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Cached file path or proxy URL; stays null when the exercise has no file name.
     */
    public String audioUrl;

    /**
     * Static accessors that expose fragment state. The anonymous listeners reach the exercise and
     * the answer layout through getExercise and getAnswerLayout, and the delayed auto-play
     * runnable calls triggerAudio.
     */
    public static void triggerAudio(FillBlankFragment2 fragment) {
        fragment.playAudio();
    }

    public static QuestionItem getExercise(FillBlankFragment2 fragment) {
        return fragment.exercise;
    }

    public static FlowLayout getAnswerLayout(FillBlankFragment2 fragment) {
        return fragment.answerLayout;
    }

    public static String getAudioUrl(FillBlankFragment2 fragment) {
        return fragment.audioUrl;
    }

    public static String getAnswerText(FillBlankFragment2 fragment) {
        return fragment.answerText;
    }

    public static TextView getHintView(FillBlankFragment2 fragment) {
        return fragment.hintView;
    }

    public static ArrayList getBlankIndexes(FillBlankFragment2 fragment) {
        return fragment.blankIndexes;
    }

    public static ImageView getAudioIcon(FillBlankFragment2 fragment) {
        return fragment.audioIcon;
    }

    public static String[] getAnswers(FillBlankFragment2 fragment) {
        return fragment.answers;
    }

    public static FlowDialogBinding2 getBinding(FillBlankFragment2 fragment) {
        return fragment.binding;
    }

    public static String getExplanation(FillBlankFragment2 fragment) {
        return fragment.explanation;
    }

    /**
     * Plays the exercise audio from the start. The first call creates the player; later calls
     * reset it and load the source again, so a tap restarts playback. Preparation is asynchronous:
     * playback starts and the playing icon is set in onPrepared, and the stopped icon comes back
     * on completion. A load failure is only printed. Does nothing when no audio source was set.
     */
    private void playAudio() {
        if (audioUrl == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audioIcon.setImageResource(DrawableIds.audioPlaying);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // the view may already be destroyed
                        if (binding == null) {
                            return;
                        }
                        audioIcon.setImageResource(DrawableIds.audioStopped);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to its idle state, which setDataSource needs after an
                // earlier playback.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audioIcon.setImageResource(DrawableIds.audioPlaying);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null) {
                            return;
                        }
                        audioIcon.setImageResource(DrawableIds.audioStopped);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds both flow layouts from the current exercise. An unanswered exercise gets editable
     * blanks and clickable letter keys. An answered one shows the stored selection coloured right
     * or wrong, the correct answer in hintView, and letter keys that do nothing.
     */
    private void buildViews() {

        // Cleared first so a repeated call does not append a second copy of the sentence and keys.
        answerLayout.removeAllViews();
        optionLayout.removeAllViews();
        // Without a file name the audio icon is hidden and audioUrl is left unchanged.
        if (exercise.getFileName() == null || exercise.getFileName().length() <= 0) {
            audioIcon.setVisibility(View.GONE);
        } else {
            // A cached copy named from the user id and file name is preferred; when it is absent,
            // the remote URL is requested through the application's proxy server.
            String audioName = MyApplication.cacheDir + myuser.userId + "_" + exercise.getFileName();
            if (!new File(audioName).exists()) {
                audioUrl = MyApplication.getProxyServer().getProxyUrl(exercise.url + "&filename=" + exercise.getFileName());
            } else {
                audioUrl = audioName;
            }
        }
        // The question holds the answer words. Splitting on a space or "^" gives one expected word
        // per blank; for example, "red apple" gives answers {"red", "apple"}.
        answerText = exercise.getQuestion().trim();
        String s[] = answerText.split("[ ^]");
        String tempText = exercise.getEntry();
        String s2[] = tempText.split("##");
        if (s2.length > 1) {
            tempText = s2[0];
            explanation = s2[1];
        } else {
            explanation = "";
        }

        // one blank marker per answer word
        String entryText = exercise.getEntry();
        if (tempText.contains("___")) {
            String strQuizz = "";
            for (int k = 0; k < s.length; k++) {
                strQuizz = strQuizz + "___ ";
            }
            entryText = tempText.replace("___", strQuizz).replace("  ", " ");
        }
        List<String> orgCharList = new ArrayList<String>();

        String[] contents = entryText.split(" ");
        // Copies the split answer words, in order, into answers.
        answers = new String[s.length];
        int j = 0;
        for (int i = 0; i < s.length; i++) {
            answers[j] = s[i];
            j++;
        }

        // Recomputed on every build so the positions match the freshly added children.
        blankIndexes = new ArrayList();
        if (!exercise.isAnswered()) {
            if (contents != null && contents.length > 0) {
                for (int i = 0; i < contents.length; i++) {

                    // A plain word is shown as static text and gets no click handling.
                    if (!contents[i].contains("___")) {
                        TextView tv = new TextView(getContext());
                        tv.setHeight(DensityUtil2.dpToPx(getContext(), 38));

                        tv.setTextSize(DensityUtil2.dpToPx(getContext(), 7));

                        tv.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(0, 0, 0, 5);
                        tv.setMinWidth(DensityUtil2.dpToPx(getContext(), 20));
                        tv.setTag(Integer.valueOf(i));
                        tv.setText(contents[i]);
                        tv.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(tv);
                    } else {
                        // A blank cell records its child index and starts empty; while the
                        // exercise is unanswered, tapping a filled blank clears all of it.
                        blankIndexes.add(i);
                        TextView tv = new TextView(getContext());
                        tv.setTextColor(getResources().getColor(ColorIds.blankText));
                        tv.setHeight(DensityUtil2.dpToPx(getContext(), 40));

                        tv.setTextSize(DensityUtil2.dpToPx(getContext(), 8));
                        tv.setMinWidth(DensityUtil2.dpToPx(getContext(), 38));
                        tv.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        tv.setLayoutParams(layoutParams);
                        tv.setBackgroundResource(DrawableIds.blankBackground);
                        tv.setPadding(0, 0, 0, 5);
                        tv.setMinHeight(DensityUtil2.dpToPx(getContext(), 40));
                        tv.setTag(Integer.valueOf(i));
                        tv.setText("");
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!getExercise(FillBlankFragment2.this).isAnswered()) {
                                    if (tv.getText().length() > 0) {
                                        tv.setText("");
                                        tv.setTextColor(getResources().getColor(ColorIds.blankText));
                                    }
                                }
                            }
                        });
                        tv.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(tv);

                    }

                }
            }


            // Collects each distinct character of the question, skipping the separators, so a
            // letter used several times in the answers still gets only one key. For "red^apple"
            // this gives r, e, d, a, p, l.
            for (int i = 0; i < exercise.getQuestion().length(); i++) {
                if (!orgCharList.contains(exercise.getQuestion().substring(i, i + 1))) {
                    if (!exercise.getQuestion().substring(i, i + 1).equals(" ") && !exercise.getQuestion().substring(i, i + 1).equals("^")) {
                        orgCharList.add(exercise.getQuestion().substring(i, i + 1));
                    }
                }
            }


            // Shuffled so the padding letters added below are random.
            List<Character> charList = new ArrayList<Character>();
            for (char letter : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                charList.add(letter);
            }
            Collections.shuffle(charList);

            // pad the answer letters with random distractors
            List<String> qCharList = new ArrayList<String>(orgCharList);

            // Up to 10 distinct letters are padded to exactly 10 keys, 11 to 15 are padded to 15,
            // and more than 15 get no padding. The six letters of "red^apple" get four random
            // letters not already present, giving 10 keys.
            int maxNum = 0;
            if (orgCharList.size() <= 10) {
                maxNum = 10;
                for (int i = 0; i < charList.size(); i++) {
                    String str = String.valueOf(charList.get(i));
                    if (!qCharList.contains(str)) {
                        if (qCharList.size() < maxNum) {
                            qCharList.add(String.valueOf(charList.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            } else if (orgCharList.size() <= 15) {
                maxNum = 15;
                for (int i = 0; i < charList.size(); i++) {
                    String str = String.valueOf(charList.get(i));
                    if (!qCharList.contains(str)) {
                        if (qCharList.size() < maxNum) {
                            qCharList.add(String.valueOf(charList.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            }

            // Sorting alphabetically mixes the answer letters in with the padding letters.
            String str[] = qCharList.toArray(new String[qCharList.size()]);
            Arrays.sort(str);

            // One key per letter; the tag is the key's position in the sorted list.
            for (int i = 0; i < str.length; i++) {
                TextView tv = new TextView(getContext());
                tv.setTag(Integer.valueOf(i));
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setHeight(DensityUtil2.dpToPx(getContext(), 40));
                tv.setTextSize(DensityUtil2.dpToPx(getContext(), 8));
                tv.setText("" + str[i]);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5));
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(DrawableIds2.letterKey);
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth(DensityUtil2.dpToPx(getContext(), 44));
                tv.setMinHeight(DensityUtil2.dpToPx(getContext(), 40));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // append the letter to the first blank that is not full yet
                        if (!getExercise(FillBlankFragment2.this).isAnswered()) {
                            // Each tap places one letter. The first blank whose text is shorter
                            // than its expected word gets the letter appended, and the loop ends.
                            // With answers {"red","apple"} and the first blank already holding
                            // "red", a tap on "a" goes to the second blank. When every blank is
                            // full, the tap does nothing.
                            for (int i = 0; i < blankIndexes.size(); i++) {
                                TextView answerText = (TextView) answerLayout.getChildAt((int) blankIndexes.get(i));
                                if (answerText.getText().length() < answers[i].length()) {
                                    // Both branches append the letter and stop; this one covers
                                    // the final letter of the last blank.
                                    if ((i == blankIndexes.size() - 1) && (answers[i].length() - answerText.getText().length() == 1)) {
                                        if (answerText.getText() != null && answerText.getText().length() > 0) {
                                            answerText.setText("" + answerText.getText() + tv.getText());
                                        } else {
                                            answerText.setText("" + tv.getText());

                                        }
                                        return;
                                    } else {
                                        if (answerText.getText() != null && answerText.getText().length() > 0) {
                                            answerText.setText("" + answerText.getText() + tv.getText());
                                        } else {
                                            answerText.setText("" + tv.getText());
                                        }
                                        break;
                                    }

                                }

                            }
                        }
                    }
                });
                tv.setTypeface(Typeface.MONOSPACE);
                optionLayout.addView(tv);
            }
        } else {
            // Shows the correct answer with each "^"-separated word in brackets, so "red^apple"
            // becomes "【red】【apple】"; spaces are not split, so "red apple" stays one bracket.
            hintView.setText("【" + answerText.replace("^", "】【") + "】");
            hintView.setVisibility(View.VISIBLE);
            // The stored selection is the submitted blank texts joined with "^" by the submit
            // handler. This local array hides the answers field, which still holds the expected
            // words.
            String[] answers = exercise.getSelectedIndex().split("\\^");
            if (contents != null && contents.length > 0) {
                for (int i = 0; i < contents.length; i++) {
                    if (!contents[i].contains("___")) {
                        TextView tv = new TextView(getContext());
                        tv.setHeight(DensityUtil2.dpToPx(getContext(), 40));
                        tv.setTextSize(DensityUtil2.dpToPx(getContext(), 8));
                        tv.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(0, 0, 0, 5);
                        tv.setMinWidth(DensityUtil2.dpToPx(getContext(), 20));
                        tv.setTag(Integer.valueOf(i));
                        tv.setText(contents[i]);
                        tv.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(tv);
                    } else {
                        blankIndexes.add((i));
                        TextView tv = new TextView(getContext());
                        tv.setTextColor(getResources().getColor(ColorIds.blankText));
                        tv.setHeight(DensityUtil2.dpToPx(getContext(), 40));
                        tv.setTextSize(DensityUtil2.dpToPx(getContext(), 8));
                        tv.setMinWidth(DensityUtil2.dpToPx(getContext(), 40));
                        tv.setGravity(Gravity.CENTER);
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        tv.setLayoutParams(layoutParams);
                        tv.setBackgroundResource(DrawableIds.blankBackground);
                        tv.setPadding(0, 0, 0, 5);
                        tv.setMinHeight(DensityUtil2.dpToPx(getContext(), 40));
                        tv.setTag(Integer.valueOf(i));
                        tv.setText("");
                        tv.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(tv);

                    }

                }
                // Blank i shows stored part i, coloured rightText when it equals the expected word
                // and wrongText otherwise.
                for (int i = 0; i < blankIndexes.size(); i++) {
                    TextView blankTxt = (TextView) answerLayout.getChildAt((int) blankIndexes.get(i));
                    blankTxt.setText(answers[i]);

                    if (blankTxt.getText().equals(this.answers[i])) {
                        blankTxt.setTextColor(this.getResources().getColor(ColorIds.rightText));
                    } else {
                        blankTxt.setTextColor(this.getResources().getColor(ColorIds.wrongText));
                    }
                }
            }
            // The same key list as in the unanswered branch is built, for display only.
            for (int i = 0; i < exercise.getQuestion().length(); i++) {
                if (!orgCharList.contains(exercise.getQuestion().substring(i, i + 1))) {
                    if (!exercise.getQuestion().substring(i, i + 1).equals(" ") && !exercise.getQuestion().substring(i, i + 1).equals("^")) {
                        orgCharList.add(exercise.getQuestion().substring(i, i + 1));
                    }
                }
            }

            List<Character> charList = new ArrayList<Character>();
            for (char letter : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                charList.add(letter);
            }
            Collections.shuffle(charList);

            List<String> qCharList = new ArrayList<String>(orgCharList);

            int maxNum = 0;
            if (orgCharList.size() <= 10) {
                maxNum = 10;
                for (int i = 0; i < charList.size(); i++) {
                    String str = String.valueOf(charList.get(i));
                    if (!qCharList.contains(str)) {
                        if (qCharList.size() < maxNum) {
                            qCharList.add(String.valueOf(charList.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            } else if (orgCharList.size() <= 15) {
                maxNum = 15;
                for (int i = 0; i < charList.size(); i++) {
                    String str = String.valueOf(charList.get(i));
                    if (!qCharList.contains(str)) {
                        if (qCharList.size() < maxNum) {
                            qCharList.add(String.valueOf(charList.get(i)));
                        } else {
                            break;
                        }
                    }
                }
            }

            String str[] = qCharList.toArray(new String[qCharList.size()]);
            Arrays.sort(str);

            // No click listener is attached, so these keys do nothing.
            for (int i = 0; i < str.length; i++) {
                TextView tv = new TextView(getContext());
                tv.setTag(Integer.valueOf(i));
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setHeight(DensityUtil2.dpToPx(getContext(), 40));
                tv.setTextSize(DensityUtil2.dpToPx(getContext(), 8));
                tv.setText("" + str[i]);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5));
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(DrawableIds2.letterKey);
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth(DensityUtil2.dpToPx(getContext(), 44));
                tv.setMinHeight(DensityUtil2.dpToPx(getContext(), 40));

                tv.setTypeface(Typeface.MONOSPACE);
                optionLayout.addView(tv);
            }
        }

    }

    /**
     * exerciseList and ex_index come from setQuestionData, which must run first. buildViews fills
     * the views bound in onCreateView, so those must exist as well. A null entry shows an error
     * toast instead of building.
     */
    @Override
    public void initData() {
        exercise = (QuestionItem) exerciseList.get(ex_index);
        if (exercise != null) {
            buildViews();
        } else {

            ToastUtil.showErrorToast("数据错误！");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Maps the binding fields to roles: confirmButton becomes the reset button, closeButton
        // the hint button, flowLayout2 the sentence and flowLayout1 the keys.
        binding = FlowDialogBinding2.inflate(inflater, container, false);
        audioIcon = binding.imageView;
        answerLayout = binding.flowLayout2;
        optionLayout = binding.flowLayout1;
        resetButton = binding.confirmButton;
        hintButton = binding.closeButton;
        submitButton = binding.submitButton;
        hintView = binding.textView;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        // Nulling binding tells pending callbacks the view is gone, and releasing the player frees
        // its media resources along with the view.
        super.onDestroyView();
        binding = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setListener() {

        // Tapping the audio icon restarts playback.
        audioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });

        // Reset empties every blank and restores the blank text colour, only while the exercise is
        // unanswered.
        resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!getExercise(FillBlankFragment2.this).isAnswered() && getAnswerLayout(FillBlankFragment2.this) != null) {
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        if (getAnswerLayout(FillBlankFragment2.this).getChildAt(i) != null) {
                            TextView blank = (TextView) getAnswerLayout(FillBlankFragment2.this).getChildAt((int) blankIndexes.get(i));
                            blank.setText("");
                            blank.setTextColor(getResources().getColor(ColorIds.blankText));

                        }
                    }
                }

            }
        });


        // Shows the explanation in hintView for 3 seconds; if the view has been destroyed by then,
        // the hide step is skipped.
        hintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                hintView.setVisibility(View.VISIBLE);
                hintView.setText(explanation);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (binding == null) {
                            return;
                        }
                        hintView.setVisibility(View.GONE);
                    }
                }, 3000);


            }
        });


        // Grading first requires every blank to be at least as long as its expected word;
        // otherwise a toast is shown and nothing is recorded.
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (!getExercise(FillBlankFragment2.this).isAnswered()) {


                    for (int i = 0; i < blankIndexes.size(); i++) {

                        TextView blank = (TextView) getAnswerLayout(FillBlankFragment2.this).getChildAt((int) blankIndexes.get(i));

                        if (blank.getText().length() < answers[i].length()) {
                            ToastUtil.showToast("还未完成！");
                            return;
                        }
                    }

                    // Marked answered before grading, which stops the blank, key and reset
                    // handlers from changing anything afterwards.
                    getExercise(FillBlankFragment2.this).setAnswered(true);
                    Boolean correct = true;
                    String strRes = "";
                    // Joins the blank texts with "^", for example "red^apple", the form buildViews
                    // splits when the exercise is shown again. Each blank is coloured by exact
                    // comparison with its expected word.
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        TextView blank = (TextView) getAnswerLayout(FillBlankFragment2.this).getChildAt((int) blankIndexes.get(i));
                        if (i < blankIndexes.size() - 1) {
                            strRes = strRes + blank.getText().toString() + "^";
                        } else {
                            strRes = strRes + blank.getText().toString();
                        }

                        if (blank.getText().equals(answers[i])) {
                            blank.setTextColor(getResources().getColor(ColorIds.rightText));
                        } else {
                            blank.setTextColor(getResources().getColor(ColorIds.wrongText));
                            correct = false;
                        }

                    }
                    getExercise(FillBlankFragment2.this).setSelectedIndex(strRes);
                    // Stores the overall result on the exercise and plays the matching sound.
                    if (correct) {
                        getExercise(FillBlankFragment2.this).setLastCorrect(true);
                        playRightAudio();
                    } else {
                        getExercise(FillBlankFragment2.this).setLastCorrect(false);

                        playErrorAudio();

                    }
                    // Then shows the correct answer in brackets in hintView, replacing any
                    // explanation text.
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("【" + answerText.replace("^", "】【") + "】");

                }


            }
        });

    }

    /**
     * When the page becomes visible and has an index, audio plays after 500 ms if the view still
     * exists and an audio source is set; when the page is hidden, running playback is paused.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && ex_index > -1) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (binding == null) {
                        return;
                    }
                    if (audioUrl == null || audioUrl.equals("")) {
                        return;
                    }
                    triggerAudio(FillBlankFragment2.this);

                }
            }, 500);

        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Stores the list and index that initData reads; position is not kept.
     */
    public void setQuestionData(ArrayList exerciseList, int index, int position) {
        this.exerciseList = exerciseList;
        this.ex_index = index;

    }

}
