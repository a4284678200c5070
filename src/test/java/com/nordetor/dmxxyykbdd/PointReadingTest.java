/*
 * Exercises point-reading for user 10001. openPage goes from the group list into the pager of a
 * free unit. tap sends a finger tap to a sentence anchor, and record feeds loud microphone input
 * between two presses of the record button. Free pages play the tapped sentence and send
 * recordings for scoring; the locked page 12 and the paid group start PayDemoActivity instead.
 * Tests wait until the page's audio player is ready before touching a page.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import audio.SyncSegment;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.diandu.DianduCateListActivity;
import com.nordetor.dmxxyykbdd.diandu.DianduMainActivity;
import com.nordetor.dmxxyykbdd.diandu.DianduMainFragment;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Point-reading of stand-in book 101 (groups "Unit 1 Hello!" free, "Unit 2 Colours" paid). */
public class PointReadingTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("diandu"), "0");
    }

    @Test
    public void tappingASentenceOnAFreePagePlaysItsTrackAndShowsItsText() {
        DianduMainFragment page = openPage("Let's talk");
        // The pager's first fragment is page 4, and the unit yields three pages in all.
        assertEquals(4, page.page.pageindex);
        assertEquals(3, ((DianduMainActivity) page.getActivity()).fragments.size());

        tap(page, 1);
        assertEquals("Hi! I'm Sarah.", page.binding.sentenceText.getText().toString());
        // Playback starts after the tap, so the test waits until the player reports playing.
        waitFor(() -> ticked() && page.audioPlayer.player.isPlaying());
        DataSource src = shadowOf(page.audioPlayer.player).getDataSource();
        String cached = RuntimeEnvironment.getApplication().getFilesDir() + "/book_101/mp3/u1_talk.mp3";
        // Either data source passes: the track may play from the server's url or from the copy
        // cached under files/book_101/mp3.
        assertTrue(src.equals(DataSource.toDataSource(server.mediaUrl("u1_talk.mp3"))) || src.equals(DataSource.toDataSource(cached)));
        // A position of at least 1200 shows the player has moved into the track rather than
        // sitting at its start.
        assertTrue(page.audioPlayer.player.getCurrentPosition() >= 1200);
        // The toast shows the sentence and its translation on two lines.
        assertEquals("Hi! I'm Sarah.\n你好！我是萨拉。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingAloudOnAFreePageIsScoredByTheStandIn() {
        DianduMainFragment page = openPage("Let's talk");
        tap(page, 0);
        // The third button opens panel3, where recording happens.
        page.binding.thirdButton.performClick();
        assertEquals(View.VISIBLE, page.binding.panel3.getVisibility());

        record(page);
        // panel4 shows the result once the scoring reply is in.
        waitFor(() -> page.binding.panel4.getVisibility() == View.VISIBLE);
        assertTrue(server.calls().contains("Ufiles/audioscore"));
        // The stand-in scores the share of loud samples: 100, so three full stars.
        assertEquals(View.VISIBLE, page.binding.image6.getVisibility());
        assertEquals(View.GONE, page.binding.image2.getVisibility());
    }

    @Test
    public void lockedPreviewPageOpensPaymentOnSwipeAndOnScoring() {
        DianduMainActivity main = (DianduMainActivity) openPage("Let's talk").getActivity();
        // Item 2 is the last of the three pages, page 12, which is locked for this user.
        main.viewPager.setCurrentItem(2, false);
        DianduMainFragment paid = main.fragments.get(2);
        waitFor(() -> ticked() && paid.audioPlayer != null && paid.audioPlayer.isReady());
        assertEquals(12, paid.page.pageindex);

        main.viewPager.beginFakeDrag();
        // A negative drag of 100 pixels moves toward the next page, and from the locked page this
        // opens payment.
        main.viewPager.fakeDragBy(-100);
        main.viewPager.endFakeDrag();
        assertEquals(PayDemoActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        tap(paid, 0);
        paid.binding.thirdButton.performClick();
        record(paid);
        assertEquals(PayDemoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Recording on the locked page leads to payment without any scoring request being sent.
        assertFalse(server.calls().contains("Ufiles/audioscore"));
    }

    @Test
    public void paidGroupOpensPaymentForAFreeUser() {
        DianduCateListActivity list = Robolectric.buildActivity(DianduCateListActivity.class).setup().get();
        waitFor(() -> texts(list).contains("Unit 2 Colours"));
        // The free user sees the free-trial label in the list.
        assertTrue(texts(list).contains("免费体验"));
        // Group 1 is the paid "Unit 2 Colours" group; expanding it lays out its rows so one can be
        // clicked.
        list.listView.expandGroup(1);
        idleFor(100);
        clickRow(list, "Let's learn", 2);
        assertEquals(PayDemoActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    /** Opens the group list, taps the page entry and returns the first page of the point-read pager once loaded. */
    private DianduMainFragment openPage(String entry) {
        DianduCateListActivity list = Robolectric.buildActivity(DianduCateListActivity.class).setup().get();
        waitFor(() -> texts(list).contains(entry));
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("Unit 1 Hello!", "第4页", "第5页")));
        clickRow(list, entry, 1);
        // The clicked row must start the point-read pager, and that same intent then builds it.
        Intent next = nextStarted(list);
        assertEquals(DianduMainActivity.class.getName(), next.getComponent().getClassName());
        DianduMainActivity main = Robolectric.buildActivity(DianduMainActivity.class, next).setup().get();
        DianduMainFragment page = main.fragments.get(0);
        // The page is usable only once its audio player exists and reports ready.
        waitFor(() -> ticked() && page.audioPlayer != null && page.audioPlayer.isReady());
        return page;
    }

    /** Taps the microphone, reads aloud (loud samples) for a while and taps it again. */
    private static void record(DianduMainFragment page) {
        Microphone.hear(8000);
        // image8 toggles recording: the first press starts it and sets the label to Recording, the
        // second press stops it.
        page.binding.image8.performClick();
        assertEquals("Recording", page.binding.text3.getText().toString());
        // A second of looper time, plus waitForSound's four buffers, ensures the recorder has
        // taken in sound before it is stopped.
        idleFor(1000);
        Microphone.waitForSound();
        page.binding.image8.performClick();
    }

    /** Taps the centre of the page's anchor as a finger would. */
    private static void tap(DianduMainFragment page, int index) {
        SyncSegment anchor = (SyncSegment) page.anchorMap.get(index);
        // The tap lands on the centre of the anchor box; for left 100, right 300, top 40 and
        // bottom 80 that is x 200, y 60.
        float x = (anchor.left + anchor.right) / 2f, y = (anchor.top + anchor.bottom) / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, and the up comes 50 ms later so the pair reads as a tap.
        page.binding.anchorImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.binding.anchorImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the touch handlers, and the UI updates they post, run before the caller checks.
        idleFor(100);
    }
}
