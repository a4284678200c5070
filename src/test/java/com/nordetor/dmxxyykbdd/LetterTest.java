/*
 * Robolectric tests of the alphabet flow: the letter unit grid opens a unit's letter list, and a
 * tapped letter opens a pager of that unit's letter pages. A read page records the microphone,
 * uploads the take for a score and plays the take back. Every screen is built from the intent the
 * previous one started (nextStarted), so the tests follow the same path as a user. A second test
 * checks that units past the first two open the payment screen until book_status in prefs marks
 * the book as owned.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.letter.LetterActivity;
import com.nordetor.dmxxyykbdd.letter.LetterListActivity;
import com.nordetor.dmxxyykbdd.letter.LetterUnitActivity;
import com.nordetor.resources.ResourceIds;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Alphabet letters — letter units of book 509, a unit's letters, letter pages with a scored recording. */
public class LetterTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("zimu"), null);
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
        // The list shows each letter with its phonetic symbol and Chinese label.
        assertTrue(texts(list).containsAll(List.of("Aa-Cc", "Aa", "/eɪ/", "字母 A", "Bb", "字母 B")));
        click(list, "Bb");
        Intent toLetter = nextStarted(list);
        assertEquals(LetterActivity.class.getName(), toLetter.getComponent().getClassName());

        LetterActivity letter = Robolectric.buildActivity(LetterActivity.class, toLetter).setup().get();
        idleFor(100);
        // The pager opens on item 2 for Bb. As the later steps show, items 2 and 3 are Bb's detail
        // and read pages and item 4 is Cc's detail page, while the counter 2/3 counts letters.
        assertEquals(2, letter.viewPager.getCurrentItem());
        assertTrue(texts(letter).containsAll(List.of("2/3", "Bb", "/biː/", "字母 B")));

        letter.viewPager.setCurrentItem(3);
        idleFor(100);
        View read = ((Fragment) letter.fragments.get(3)).getView();
        assertEquals("Bb", ((TextView) read.findViewById(ResourceIds.enText)).getText().toString());
        Microphone.hear(0x2000, 0); // every other sample loud
        read.findViewById(ResourceIds.recordButton).performClick();
        TextView status = read.findViewById(ResourceIds.recordStatusText);
        assertEquals("正在录音", status.getText().toString());
        // The real sleep gives work off the main looper wall-clock time, which idleFor's simulated
        // clock does not. The following 1000 ms idle moves the recording timer to 00:01.
        Thread.sleep(300);
        idleFor(1000);
        assertEquals("00:01", ((TextView) read.findViewById(ResourceIds.recordTimeText)).getText().toString());

        read.findViewById(ResourceIds.recordButton).performClick();
        // The second tap on the record button stops recording and starts the upload.
        assertEquals("正在上传...", status.getText().toString());
        TextView score = read.findViewById(ResourceIds.scoreText);
        waitFor(() -> score.getText().length() > 0);
        assertEquals("得分50", score.getText().toString());
        // The score text appears only once the audioscore call has answered, and the test server
        // logs that call.
        assertTrue(server.calls().contains("Ufiles/audioscore"));
        // The recording plays back as a WAV file: a player cannot take headerless PCM.
        LetterActivity.RecordFragment page = (LetterActivity.RecordFragment) letter.fragments.get(3);
        read.findViewById(ResourceIds.playRecordButton).performClick();
        byte[] head = new byte[4];
        // source returns what filePlayer was given; its first four bytes are read as a file
        // header.
        try (FileInputStream in = new FileInputStream(source(page.filePlayer))) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, StandardCharsets.US_ASCII));

        // Swiping on from Bb's read page to Cc's detail page spells Cc out after 500 ms, from its first clip.
        letter.viewPager.setCurrentItem(4);
        LetterActivity.RecordFragment detail = (LetterActivity.RecordFragment) letter.fragments.get(4);
        // At 400 ms into the 500 ms delay, the detail page has made no player yet; by 700 ms it is
        // playing.
        idleFor(400);
        assertNull(detail.audio0Player);
        idleFor(300);
        assertTrue(detail.audio0Player.isPlaying());
        // The expected source is the android.resource URI of the raw clip nv_sheng_c, built from
        // its looked-up resource id.
        int c = letter.getResources().getIdentifier("nv_sheng_c", "raw", letter.getPackageName());
        assertEquals("android.resource://" + letter.getPackageName() + "/" + c, source(detail.audio0Player));
    }

    @Test
    public void lettersAfterTheFirstTwoUnitsNeedTheBook() {
        LetterUnitActivity units = Robolectric.buildActivity(LetterUnitActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Ff-Gg"));
        click(units, "Ff-Gg");
        // Without book_status, tapping the third unit opens PayDemoActivity instead of the letter
        // list.
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());

        prefs().edit().putString("book_status", "1").commit();
        click(units, "Ff-Gg");
        Intent toList = nextStarted(units);
        assertEquals(LetterListActivity.class.getName(), toList.getComponent().getClassName());
        // Once book_status is "1", the same tap opens the list, passing the unit's id as unit_id.
        assertEquals("5093", toList.getStringExtra("unit_id"));
    }
}
