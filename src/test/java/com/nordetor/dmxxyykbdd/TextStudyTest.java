/*
 * Drives textbook study from the unit list into a unit's sentence screen. It checks playback from
 * a sentence's offset, the translation toggle, and reading aloud scored by the server and shown as
 * an icon band. The @Config qualifiers fix a 360×780 dp screen for every test here. Setup logs in
 * with the textbook module and stores if_free 0 before any screen opens. openUnit and record are
 * the shared steps, and record sets the microphone level before it taps record.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.kewen.KewenList4Activity;
import com.nordetor.dmxxyykbdd.kewen.KewenUnit4Activity;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Textbook text study of stand-in book 101 (units 1111 "Unit 1 Hello!" and 1112 "Unit 2 Colours"). */
@Config(qualifiers = "w360dp-h780dp")
public class TextStudyTest extends AppTestBase {
    /**
     * The user id these tests log in as.
     */
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("textbook"), "0");
        // Written after logIn and before any screen is built, so the screens read if_free as 0.
        prefs().edit().putInt("if_free", 0).commit();
    }

    @Test
    public void unitSentencesPlayFromTheirStartWithTranslations() {
        KewenList4Activity a = openUnit();
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("Unit 1 Hello!", "A Let's talk", "B Let's talk",
                "Hello! I'm Mike.", "你好！我是迈克。", "I'm", "I am 的缩写，意思是“我是”", "I'm Sarah.")));

        // Clicks the row that shows the second sentence of the first group.
        clickRow(a, "Hi! I'm Sarah.", 1);
        waitFor(() -> ticked() && a.mediaPlayer.isPlaying());
        assertEquals(media("u1_talk.mp3"), shadowOf(a.mediaPlayer).getDataSource());
        // A position of at least 1200 ms shows that playback began at that sentence's start in
        // u1_talk.mp3, not at zero.
        assertTrue(a.mediaPlayer.getCurrentPosition() >= 1200);
        assertEquals("Hi! I'm Sarah.", a.statusText.getText().toString());
        assertEquals("暂停播放", a.playButton.getText().toString());

        // Translations start out shown; the button hides them and its label changes to "显示翻译".
        assertEquals(View.VISIBLE, a.findChildHolder(0, 1).answerText.getVisibility());
        a.translateButton.performClick();
        idleFor(100);
        assertEquals("显示翻译", a.translateButton.getText().toString());
        assertEquals(View.GONE, a.findChildHolder(0, 1).answerText.getVisibility());
    }

    @Test
    public void readingAloudIsScoredByTheStandInAndPlaysBack() {
        KewenList4Activity a = openUnit();
        record(a, true);
        // currentGroupView becomes visible only once the score reply has been handled.
        waitFor(() -> a.currentGroupView.getVisibility() == View.VISIBLE);
        assertTrue(server.calls().contains("Ufiles/audioscore"));
        // All samples loud: score 100, three full stars.
        assertEquals(View.VISIBLE, a.leftIcon.getVisibility());
        assertEquals(View.GONE, a.closeIcon.getVisibility());

        // The first tap on the play icon plays the recording back.
        a.playIcon.performClick();
        // tipPlayer stays null until the play icon creates it, so the condition checks null first.
        waitFor(() -> a.tipPlayer != null && a.tipPlayer.isPlaying());
        // The played file lives under /kewen_stt/ with the textrecord_ prefix, the name of the
        // recording just made.
        assertTrue(source(a.tipPlayer), source(a.tipPlayer).contains("/kewen_stt/textrecord_"));
    }

    @Test
    public void silentReadingGetsTheLowestBand() {
        KewenList4Activity a = openUnit();
        record(a, false);
        waitFor(() -> a.currentGroupView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.closeIcon.getVisibility());
        assertEquals(View.GONE, a.leftIcon.getVisibility());
    }

    @Test
    public void lockedUnitOpensPaymentForAFreeUser() {
        // With if_free 0, tapping the second unit starts PayDemoActivity.
        KewenUnit4Activity units = Robolectric.buildActivity(KewenUnit4Activity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 2 Colours"));
        clickRow(units, "Unit 2 Colours", 1);
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());
    }

    /** From the unit list, opens unit 1 and waits for its sentences. */
    private KewenList4Activity openUnit() {
        KewenUnit4Activity units = Robolectric.buildActivity(KewenUnit4Activity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 1 Hello!"));
        clickRow(units, "Unit 1 Hello!", 1);
        Intent next = nextStarted(units);
        // Checks the target class so the test fails at once if the unit opens some other screen.
        assertEquals(KewenList4Activity.class.getName(), next.getComponent().getClassName());
        KewenList4Activity a = Robolectric.buildActivity(KewenList4Activity.class, next).setup().get();
        waitFor(() -> texts(a).contains("Hello! I'm Mike."));
        return a;
    }

    /** Opens the read-aloud panel, taps record, reads the first sentence aloud (or stays silent) and taps again. */
    private static void record(KewenList4Activity a, boolean loud) {
        a.listButton.performClick();
        // listButton must show readingPanel before the record icon can be used.
        assertEquals(View.VISIBLE, a.readingPanel.getVisibility());
        Microphone.hear(loud ? 8000 : 0);
        a.recordIcon.performClick();
        // After 1000 ms of idling, the recording timer reads "00:01".
        idleFor(1000);
        assertEquals("00:01", a.timerText.getText().toString());
        // Waits until the microphone has delivered samples, so the stop tap has sound to upload.
        Microphone.waitForSound();
        a.recordIcon.performClick();
    }
}
