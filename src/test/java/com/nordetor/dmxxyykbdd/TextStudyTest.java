package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.kewen.KewenList4Activity;
import com.nordetor.dmxxyykbdd.kewen.KewenUnit4Activity;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import json.JsonUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.util.DataSource;

/** J7: textbook text study of stand-in book 101 (units 1111 "Unit 1 Hello!" and 1112 "Unit 2 Colours"). */
@Config(qualifiers = "w360dp-h780dp")
public class TextStudyTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        MyApplication.userInfo.clear();
        MyApplication.userInfo.userId = USER;
        MyApplication.userInfo.bookId = 101;
        Book b = new Book();
        b.setId("101");
        b.setName("PEP小学英语");
        b.booktype = 2;
        b.has_textbook = "1";
        prefs().edit().putInt("UserID", USER).putString("book_id", "101").putString("book", JsonUtils.toJson(b))
                .putString("book_status", "0").putInt("if_free", 0).putInt("xieyi", 1).commit();
    }

    @Test
    public void unitSentencesPlayFromTheirStartWithTranslations() {
        KewenList4Activity a = openUnit();
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("Unit 1 Hello!", "A Let's talk", "B Let's talk",
                "Hello! I'm Mike.", "你好！我是迈克。", "I'm", "I am 的缩写，意思是“我是”", "I'm Sarah.")));

        click(a, "Hi! I'm Sarah.");
        waitFor(() -> ticked() && a.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(server.mediaUrl("u1_talk.mp3") + "&filename=u1_talk.mp3"), shadowOf(a.mediaPlayer).getDataSource());
        assertTrue(a.mediaPlayer.getCurrentPosition() >= 1200);
        assertEquals("Hi! I'm Sarah.", a.statusText.getText().toString());
        assertEquals("暂停播放", a.playButton.getText().toString());

        assertEquals(View.VISIBLE, a.findChildHolder(0, 1).answerText.getVisibility());
        a.translateButton.performClick();
        idleFor(100);
        assertEquals("显示翻译", a.translateButton.getText().toString());
        assertEquals(View.GONE, a.findChildHolder(0, 1).answerText.getVisibility());
    }

    @Test
    public void readingAloudIsScoredByTheStandIn() {
        KewenList4Activity a = openUnit();
        record(a, true);
        waitFor(() -> a.currentGroupView.getVisibility() == View.VISIBLE);
        assertTrue(server.calls().contains("Ufiles/audioscore"));
        // All samples loud: score 100, three full stars.
        assertEquals(View.VISIBLE, a.leftIcon.getVisibility());
        assertEquals(View.GONE, a.closeIcon.getVisibility());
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
        KewenUnit4Activity units = Robolectric.buildActivity(KewenUnit4Activity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 2 Colours"));
        click(units, "Unit 2 Colours");
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());
    }

    /** From the unit list, opens unit 1 and waits for its sentences. */
    private KewenList4Activity openUnit() {
        KewenUnit4Activity units = Robolectric.buildActivity(KewenUnit4Activity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 1 Hello!"));
        click(units, "Unit 1 Hello!");
        Intent next = nextStarted(units);
        assertEquals(KewenList4Activity.class.getName(), next.getComponent().getClassName());
        KewenList4Activity a = Robolectric.buildActivity(KewenList4Activity.class, next).setup().get();
        waitFor(() -> texts(a).contains("Hello! I'm Mike."));
        return a;
    }

    /** Opens the read-aloud panel, taps record, reads the first sentence aloud (or stays silent) and taps again. */
    private static void record(KewenList4Activity a, boolean loud) {
        a.listButton.performClick();
        assertEquals(View.VISIBLE, a.readingPanel.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int k = offset; k + 1 < offset + size; k += 2) {
                    short v = (short) (loud ? (k % 64 < 32 ? 8000 : -8000) : 0);
                    data[k] = (byte) v;
                    data[k + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                reads.incrementAndGet();
                return size;
            }
        });
        a.recordIcon.performClick();
        idleFor(1000);
        assertEquals("00:01", a.timerText.getText().toString());
        waitFor(() -> reads.get() > 3);
        a.recordIcon.performClick();
    }

    /** Lets 20 ms of device time pass, so that media can prepare and play. */
    private static boolean ticked() {
        idleFor(20);
        return true;
    }

    /** Clicks the row holding the visible text label. */
    private static void click(Activity a, String label) {
        View[] hit = new View[1];
        find(a.getWindow().getDecorView(), label, hit);
        assertNotNull(label + " in " + texts(a), hit[0]);
        ((View) hit[0].getParent()).performClick();
        idleFor(100);
    }

    private static void find(View v, String label, View[] hit) {
        if (hit[0] != null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) hit[0] = v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), label, hit);
        }
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }
}
