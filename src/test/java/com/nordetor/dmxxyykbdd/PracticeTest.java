/*
 * Works through an exercise paper of book 101 for user 10001 the way a user would. answer picks
 * the input style for each question type and then presses the page's button, while tap and drop
 * supply the clicks and drag events. The main test answers every question, getting type 1 wrong on
 * purpose, and submits. It then opens the history, replays the record against the answers given
 * and reloads the paper. The second test checks the lock on paper two and that an unfinished paper
 * is refused without a submit call.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.quiz.PictureAudioFragment;
import app.quiz.QuestionItem;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.exs.ActivityExercise;
import com.nordetor.dmxxyykbdd.exs.ActivityExercise2;
import com.nordetor.dmxxyykbdd.exs.ActivityTestHistory;
import com.nordetor.dmxxyykbdd.exs.HomeExeActivity;
import com.nordetor.resources.R;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

/** A paper of the stand-in's book 101 is answered, submitted, found in the history and replayed. */
public class PracticeTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("exer"), null);
    }

    @Test
    public void answerSubmitHistoryReplay() {
        HomeExeActivity home = Robolectric.buildActivity(HomeExeActivity.class).setup().get();
        waitFor(() -> texts(home).contains("Unit 1 同步练习"));
        home.gridView.getChildAt(0).performClick();
        ActivityExercise ex = Robolectric.buildActivity(ActivityExercise.class, nextStarted(home)).setup().get();
        List<QuestionItem> qs = ex.questions;
        assertEquals(13, qs.size()); // typelist leaves out type 8; type 16 comes as a cloze

        // Every question answered right but the choice question (type 1).
        for (int i = 0; i < qs.size(); i++) {
            // Each page is made current and given 600 ms so that its fragment exists before
            // answering through pagerAdapter.currentFragment.
            ex.viewPager.setCurrentItem(i);
            idleFor(600);
            answer(ex.pagerAdapter.currentFragment, qs.get(i), !qs.get(i).getType().equals("1"));
            assertTrue(qs.get(i).getPrompt(), qs.get(i).isAnswered());
            // isLastCorrect must be false exactly for type 1 questions and true for all others.
            assertEquals(qs.get(i).getPrompt(), !qs.get(i).getType().equals("1"), qs.get(i).isLastCorrect());
        }
        // The progress layout is expected to show once every question is answered.
        assertEquals(View.VISIBLE, ex.progressLayout.getVisibility());
        ex.submitButton.performClick();
        // 12 of 13 is about 92.3 percent, and the result screen must show 92.
        waitFor(() -> texts(ex).contains("92")); // 12 of 13 right
        List<String> result = texts(ex);
        assertTrue(result.toString(), result.containsAll(List.of("测验结果", "Unit 1 同步练习", "再刷一遍")));
        // The finish time must be formatted as year-month-day hour:minute.
        assertTrue(result.toString(), result.stream().anyMatch(t -> t.matches("完成时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));
        assertTrue(server.calls().contains("exerdata/submitjsontest"));

        // 刷题记录: the history lists the record; a tap replays it with the answers given.
        ex.resultTextView.performClick();
        ActivityTestHistory history = Robolectric.buildActivity(ActivityTestHistory.class, nextStarted(ex)).setup().get();
        // The history lists the record with the same score of 92.
        waitFor(() -> texts(history).contains("92"));
        history.listView.getChildAt(0).performClick();
        ActivityExercise2 replay = Robolectric.buildActivity(ActivityExercise2.class, nextStarted(history)).setup().get();
        waitFor(() -> replay.questions != null);
        idleFor(600);
        assertEquals(13, replay.questions.size());
        for (int i = 0; i < 13; i++) {
            QuestionItem q = replay.questions.get(i);
            // The replay must hold the same questions in the same order, each with the same
            // selected index.
            assertEquals(q.getPrompt(), qs.get(i).getId(), q.getId());
            assertEquals(q.getPrompt(), qs.get(i).getSelectedIndex(), q.getSelectedIndex());
            assertEquals(q.getPrompt(), !q.getType().equals("1"), q.isLastCorrect());
        }
        replay.resultButton.performClick();
        idleFor(100);
        // The replay's result screen must list 1 and 13 among its texts.
        assertTrue(texts(replay).toString(), texts(replay).containsAll(List.of("测验结果", "Unit 1 同步练习", "1", "13")));

        // 再刷一遍 loads the submitted paper again, unanswered.
        ex.actionButton.performClick();
        // The list is compared by reference, because a reload replaces it with a new list object.
        waitFor(() -> ex.questions != qs);
        assertEquals(View.GONE, ex.bottomLayout.getVisibility());
        assertEquals(13, ex.questions.size());
        // The reloaded first question starts unanswered, yet its id matches the first question of
        // the original paper.
        assertFalse(((QuestionItem) ex.questions.get(0)).isAnswered());
        assertEquals(qs.get(0).getId(), ((QuestionItem) ex.questions.get(0)).getId());
    }

    @Test
    public void lockedPaperOpensPaymentAndUnfinishedPaperIsNotSent() {
        HomeExeActivity home = Robolectric.buildActivity(HomeExeActivity.class).setup().get();
        waitFor(() -> texts(home).contains("Unit 2 同步练习"));
        // The second paper's lock layout is visible, and tapping the paper goes to payment.
        assertEquals(View.VISIBLE, ((HomeExeActivity.ExerciseViewHolder) home.gridView.getChildAt(1).getTag()).lockLayout.getVisibility());
        home.gridView.getChildAt(1).performClick();
        assertEquals(PayDemoActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        home.gridView.getChildAt(0).performClick();
        ActivityExercise ex = Robolectric.buildActivity(ActivityExercise.class, nextStarted(home)).setup().get();
        // Jumps to the last page without answering anything, so the paper is unfinished.
        ex.viewPager.setCurrentItem(ex.questions.size() - 1);
        idleFor(600);
        // The call count taken here marks where this test's own calls begin, so only later calls
        // are searched.
        int sent = server.calls().size();
        ex.submitButton.performClick();
        idleFor(500);
        assertEquals("还有题目没有完成！", ShadowToast.getTextOfLatestToast());
        // The bottom layout stays hidden because nothing was submitted.
        assertEquals(View.GONE, ex.bottomLayout.getVisibility());
        assertFalse(server.calls().subList(sent, server.calls().size()).contains("exerdata/submitjsontest"));
    }

    /** Answers the question on its page as a user would: taps options, words or letters, drags word chips, submits. */
    static void answer(Fragment page, QuestionItem q, boolean right) {
        View root = page.getView();
        // Options come as one string split on CRLF, and null options give an empty array.
        String[] options = q.getOptions() == null ? new String[0] : q.getOptions().split("\r\n");
        String ans = q.getCorrectIndex();
        switch (Integer.parseInt(q.getType())) {
            // For types 1 and 4, correctIndex is the option number, and a wrong answer takes the
            // next option around. With 3 options and index 2 it taps option 0. These types return
            // without pressing a button.
            case 1: case 4:
                int pick = Integer.parseInt(ans);
                tap(root, options[right ? pick : (pick + 1) % options.length]);
                return;
            case 2:
                ((PictureAudioFragment) page).gridView.getChildAt(Integer.parseInt(ans.split("\\^")[0])).performClick();
                return;
            case 3:
                // Type 3 taps each ^-separated word in order.
                for (String w : ans.split("\\^")) tap(root, w);
                break;
            case 10: case 12:
                // Types 10 and 12 take space-separated words, so "red bed" taps red, then bed.
                for (String w : ans.split(" ")) tap(root, w);
                break;
            case 7: case 11: case 13:
                // Types 7, 11 and 13 tap one key for each character of the answer.
                for (char c : ans.toCharArray()) tap(root, String.valueOf(c));
                break;
            // Types 5, 6 and 9 drag the i-th answer word onto the i-th row of the page's first
            // AdapterView.
            case 5: case 6: case 9:
                AdapterView<?> rows = find(root, AdapterView.class).get(0);
                String[] words = ans.split("\\^");
                for (int i = 0; i < words.length; i++) drop(find(root, TextView.class, words[i]).get(0), rows.getChildAt(i), words[i]);
                break;
            case 8:
                AdapterView<?> blanks = find(root, AdapterView.class).get(0);
                String[] picks = ans.split("\\^");
                // In each blank's row, type 8 clicks the child of blankOptions at the index given
                // for that blank.
                for (int i = 0; i < picks.length; i++) {
                    ((ViewGroup) blanks.getChildAt(i).findViewById(R.id.blankOptions)).getChildAt(Integer.parseInt(picks[i])).performClick();
                }
                break;
            default:
                // Any other type fails the test, naming the type.
                fail("type " + q.getType());
        }
        // Type 5 ends with the check button, and the other types that reach this line end with
        // submit.
        tap(root, q.getType().equals("5") ? "检查" : "提交");
    }

    /** Taps the last visible text view under root that shows text (options and keys stand below the blanks). */
    static void tap(View root, String text) {
        List<TextView> hits = find(root, TextView.class, text);
        // Fails with the missing text in the message when nothing matches.
        assertFalse("no '" + text + "' on the page", hits.isEmpty());
        hits.get(hits.size() - 1).performClick();
    }

    /** Drags a word chip onto a blank: a long press on the chip, then the drop on the target. */
    static void drop(View chip, View target, String word) {
        // The long press starts the drag in the chip's own handler. The target then receives
        // STARTED, DROP and ENDED in that order, each carrying the word as plain-text clip data.
        chip.performLongClick();
        ClipData clip = ClipData.newPlainText("", word);
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipDescription(clip.getDescription())
                    .setClipData(clip).build());
        }
    }
}
