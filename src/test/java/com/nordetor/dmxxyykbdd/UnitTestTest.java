/*
 * Drives the unit-test screens: the UnitTestActivity grid, TestMainActivity questions and results,
 * then TestHistoryActivity. Each question is a UserProfile whose getProvince holds its type, "1"
 * to "6". getUserId holds the options separated by "\r\n", and getCorrectIndex holds the answer,
 * with parts separated by "^". answer() performs one question through the views, using tap and
 * drop from PracticeTest. The tests need a fixed order: load the list, answer, press 下一题, then
 * submit. The locked-unit test moves currentTime back instead of waiting.
 */
package com.nordetor.dmxxyykbdd;

import static com.nordetor.dmxxyykbdd.PracticeTest.drop;
import static com.nordetor.dmxxyykbdd.PracticeTest.tap;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.test.TestHistoryActivity;
import com.nordetor.dmxxyykbdd.test.TestMainActivity;
import com.nordetor.dmxxyykbdd.test.UnitTestActivity;
import com.nordetor.dmxxyykbdd.test.UserProfile;
import com.nordetor.resources.R;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A unit test of the stand-in's book 101 is answered, submitted and found in the test records. Nothing in the
 * code starts UnitTestActivity (no tile, menu or screen names it), so the job starts at its own screen.
 */
public class UnitTestTest extends AppTestBase {
    /**
     * The user id these tests log in as.
     */
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        // The exercise module's book with sale price "1590" is handed to logIn before each test.
        Book b = book101("exer");
        b.setSale_price("1590");
        logIn(USER, b, "");
    }

    @Test
    public void answerSubmitAndRecords() {
        prefs().edit().putString("book_status", "1").commit(); // the book is bought: every unit is open
        UnitTestActivity units = Robolectric.buildActivity(UnitTestActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 1-2 单元测试"));
        ((GridView) units.findViewById(R.id.gridView)).getChildAt(2).performClick();
        Intent open = nextStarted(units);
        assertEquals("1313", open.getStringExtra("unit_id"));
        TestMainActivity tm = Robolectric.buildActivity(TestMainActivity.class, open).setup().get();
        // listItems stays null until the questions have loaded.
        waitFor(() -> tm.listItems != null);
        List<?> qs = tm.listItems;
        assertEquals(6, qs.size());

        // Every question answered right but the choice question (type 1), moving on with 下一题.
        for (int i = 0; i < qs.size(); i++) {
            UserProfile q = (UserProfile) qs.get(i);
            idleFor(300);
            assertTrue(texts(tm).contains("练习" + (i + 1) + "/6"));
            // The third argument is false only for type "1", so exactly one of the six questions
            // is answered wrong.
            answer(tm, q, !q.getProvince().equals("1"));
            // Every question is marked done, and getActive matches whether it was answered right.
            assertTrue("type " + q.getProvince(), q.isDone());
            assertEquals("type " + q.getProvince(), !q.getProvince().equals("1"), q.getActive());
            // The last question has no next step; submit follows instead.
            if (i < qs.size() - 1) tm.nextButton.performClick();
        }
        tm.submitButton.performClick();
        // 5 right out of 6 is 83.3%, shown as 83.
        waitFor(() -> texts(tm).contains("83")); // 5 of 6 right
        List<String> result = texts(tm);
        assertTrue(result.toString(), result.contains("测验结果"));
        assertTrue(result.toString(), result.stream().anyMatch(t -> t.matches("答题用时：\\d\\d:\\d\\d")));
        assertTrue(result.toString(), result.stream().anyMatch(t -> t.matches("完成时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));
        // The result must also have been sent to the server, not only shown.
        assertTrue(server.calls().contains("exerdata/submitjsontest"));

        tm.historyText.performClick();
        Intent records = nextStarted(tm);
        assertEquals(TestHistoryActivity.class.getName(), records.getComponent().getClassName());
        TestHistoryActivity history = Robolectric.buildActivity(TestHistoryActivity.class, records).setup().get();
        // The history screen loads its records and lists the same 83.
        waitFor(() -> texts(history).contains("83"));
    }

    /** On a device that writes a decimal comma, the submit still scores the test. */
    @Test
    @Config(qualifiers = "de")
    public void germanDeviceSubmitsAndSeesScore() {
        // Confirms the "de" qualifier set the default locale before anything is formatted.
        assertEquals("de", Locale.getDefault().getLanguage());
        prefs().edit().putString("book_status", "1").commit();
        UnitTestActivity units = Robolectric.buildActivity(UnitTestActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 1-2 单元测试"));
        ((GridView) units.findViewById(R.id.gridView)).getChildAt(2).performClick();
        TestMainActivity tm = Robolectric.buildActivity(TestMainActivity.class, nextStarted(units)).setup().get();
        waitFor(() -> tm.listItems != null);
        // All answers are right here, with 下一题 pressed before every question but the first.
        for (int i = 0; i < tm.listItems.size(); i++) {
            if (i > 0) tm.nextButton.performClick();
            idleFor(300);
            answer(tm, (UserProfile) tm.listItems.get(i), true);
        }
        tm.submitButton.performClick();
        waitFor(() -> texts(tm).contains("测验结果"));
        // Six right answers give 100 despite the German decimal format.
        assertTrue(texts(tm).toString(), texts(tm).contains("100"));
    }

    @Test
    public void lockedUnitPaysUnansweredQuestionHoldsAndTrialEndsInOffer() {
        // No book_status is stored, so the second cell leads to payment.
        UnitTestActivity units = Robolectric.buildActivity(UnitTestActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 2 同步练习"));
        GridView grid = units.findViewById(R.id.gridView);
        grid.getChildAt(1).performClick();
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());

        grid.getChildAt(0).performClick();
        TestMainActivity tm = Robolectric.buildActivity(TestMainActivity.class, nextStarted(units)).setup().get();
        waitFor(() -> tm.listItems != null);
        // Pressing next with no answer shows a toast and leaves the screen on question 1.
        tm.nextButton.performClick();
        assertEquals("题目还未完成！", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(tm).contains("练习1/" + tm.listItems.size()));

        // Three minutes after the first question of an unbought book, the trial ends with the offer to buy it.
        tm.currentTime -= 181_000;
        // Moving currentTime back 181 s puts the elapsed time past three minutes; waitFor polls
        // until the timer posts the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // Finds the "前往支付" text in the dialog's view tree, because the dialog exposes no button
        // field.
        List<TextView> pay = find(offer.getWindow().getDecorView(), TextView.class, "前往支付");
        assertFalse(pay.isEmpty());
        pay.get(0).performClick();
        assertEquals(PayDemoActivity.class.getName(), nextStarted(tm).getComponent().getClassName());
    }

    /** Answers the question shown as a user would: taps the option, picture or words, or drags the words and submits. */
    private static void answer(TestMainActivity tm, UserProfile q, boolean right) {
        // All taps and drops look up views by text under rootLayout.
        View root = tm.findViewById(R.id.rootLayout);
        String ans = q.getCorrectIndex();
        switch (q.getProvince()) {
            case "1": case "4":
                String[] options = q.getUserId().split("\r\n");
                int pick = Integer.parseInt(ans);
                // A wrong pick takes the next option, wrapping around: with 4 options and answer
                // 3, (3 + 1) % 4 taps option 0.
                tap(root, options[right ? pick : (pick + 1) % options.length]);
                break;
            case "2":
                // Type "2" clicks the grid cell whose index comes before the first "^".
                tm.gridList.getChildAt(Integer.parseInt(ans.split("\\^")[0])).performClick();
                break;
            case "3":
                // Type "3" taps each answer word in order.
                for (String w : ans.split("\\^")) tap(root, w);
                break;
            case "5": case "6":
                // Type "5" fills answerListView2 and type "6" fills answerGrid; word i is dropped
                // on blank i before "提交" is tapped.
                AdapterView<?> blanks = q.getProvince().equals("5") ? tm.answerListView2 : tm.answerGrid;
                String[] words = ans.split("\\^");
                for (int i = 0; i < words.length; i++) drop(find(root, TextView.class, words[i]).get(0), blanks.getChildAt(i), words[i]);
                tap(root, "提交");
                break;
            default:
                // Any other type fails the test with that type in the message.
                fail("type " + q.getProvince());
        }
    }
}
