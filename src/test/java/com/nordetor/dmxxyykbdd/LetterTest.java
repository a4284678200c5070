package com.nordetor.dmxxyykbdd;

import static com.nordetor.dmxxyykbdd.ListenSpellTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.letter.LetterActivity;
import com.nordetor.dmxxyykbdd.letter.LetterListActivity;
import com.nordetor.dmxxyykbdd.letter.LetterUnitActivity;
import com.nordetor.resources.ResourceIds;
import java.util.List;
import json.JsonUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** J13: alphabet letters — letter units of book 509, a unit's letters, letter pages with a scored recording. */
public class LetterTest extends AppTestBase {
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
        b.has_zimu = "1";
        prefs().edit().clear().putInt("UserID", USER).putString("book_id", "101").putString("book", JsonUtils.toJson(b))
                .putInt("xieyi", 1).commit();
    }

    @After
    public void quietMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void learnsALetterAndHasTheRecordingScored() throws Exception {
        LetterUnitActivity units = Robolectric.buildActivity(LetterUnitActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Aa-Cc"));
        click(units, "Aa-Cc");
        Intent toList = nextStarted(units);
        assertEquals(LetterListActivity.class.getName(), toList.getComponent().getClassName());

        LetterListActivity list = Robolectric.buildActivity(LetterListActivity.class, toList).setup().get();
        waitFor(() -> texts(list).contains("Cc"));
        assertTrue(texts(list).containsAll(List.of("Aa-Cc", "Aa", "/eɪ/", "字母 A", "Bb", "字母 B")));
        click(list, "Bb");
        Intent toLetter = nextStarted(list);
        assertEquals(LetterActivity.class.getName(), toLetter.getComponent().getClassName());

        LetterActivity letter = Robolectric.buildActivity(LetterActivity.class, toLetter).setup().get();
        idleFor(100);
        assertEquals(2, letter.viewPager.getCurrentItem());
        assertTrue(texts(letter).containsAll(List.of("2/3", "Bb", "/biː/", "字母 B")));

        letter.viewPager.setCurrentItem(3);
        idleFor(100);
        View read = ((Fragment) letter.fragments.get(3)).getView();
        assertEquals("Bb", ((TextView) read.findViewById(ResourceIds.enText)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new HalfLoud());
        read.findViewById(ResourceIds.recordButton).performClick();
        TextView status = read.findViewById(ResourceIds.recordStatusText);
        assertEquals("正在录音", status.getText().toString());
        Thread.sleep(300);
        idleFor(1000);
        assertEquals("00:01", ((TextView) read.findViewById(ResourceIds.recordTimeText)).getText().toString());

        read.findViewById(ResourceIds.recordButton).performClick();
        assertEquals("正在上传...", status.getText().toString());
        TextView score = read.findViewById(ResourceIds.scoreText);
        waitFor(() -> score.getText().length() > 0);
        assertEquals("得分50", score.getText().toString());
        assertTrue(server.calls().contains("Ufiles/audioscore"));
    }

    @Test
    public void lettersAfterTheFirstTwoUnitsNeedTheBook() {
        LetterUnitActivity units = Robolectric.buildActivity(LetterUnitActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Ff-Gg"));
        click(units, "Ff-Gg");
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());

        prefs().edit().putString("book_status", "1").commit();
        click(units, "Ff-Gg");
        Intent toList = nextStarted(units);
        assertEquals(LetterListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("5093", toList.getStringExtra("unit_id"));
    }

    /** A microphone at real-time pace whose every other 16-bit sample is loud. */
    private static class HalfLoud implements ShadowAudioRecord.AudioRecordSource {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return 0;
            }
            size -= size % 4;
            for (int k = 0; k < size; k += 4) {
                data[offset + k] = 0;
                data[offset + k + 1] = 0x20;
                data[offset + k + 2] = 0;
                data[offset + k + 3] = 0;
            }
            return size;
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }
}
