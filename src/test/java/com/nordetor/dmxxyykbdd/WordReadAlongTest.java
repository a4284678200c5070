/*
 * Robolectric tests of the word read-along player, WordOrderPlayActivity, opened from a unit's
 * word list via 自动跟读, and of its settings screen. The player is reached through fromList, which
 * makes the list build and send the launch intent. Playback is observed through the static
 * mediaPlayer field, read by reflection, together with the on-screen counter, the word and the
 * first button's label (暂停, 播放 or 重放). Repeat count and pause length live in prefs under
 * word_rd_cs and word_rd_jg, and the tests change them either through the settings screen or by
 * writing them directly.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import com.nordetor.dmxxyykbdd.word.WordListActivity;
import com.nordetor.dmxxyykbdd.word.WordOrderPlayActivity;
import com.nordetor.dmxxyykbdd.word.WordRdSettingsActivity;
import com.nordetor.resources.R;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The word read-along started from a unit's word list, and its settings. */
public class WordReadAlongTest extends AppTestBase {
    private static final int USER = 10301;

    @Before
    public void loggedIn() {
        logIn(USER, book101("word"), "1");
        // show_jb is set to "1" before every test; the phonetic text /ˈruːlə/ checked later
        // appears on the player screen.
        prefs().edit().putString("show_jb", "1").commit();
    }

    @Test
    public void readsEveryWordWithTheChosenRepeatsAndPauses() throws Exception {
        ActivityController<WordOrderPlayActivity> play = Robolectric.buildActivity(WordOrderPlayActivity.class, fromList()).setup();
        WordOrderPlayActivity a = play.get();
        assertTrue(texts(a).containsAll(List.of("单词趣背", "跟读设置", "1/4", "ruler", "/ˈruːlə/", "尺子", "暂停")));
        idleFor(200);
        assertTrue(player().isPlaying());
        assertEquals(media("ruler.mp3"), shadowOf(player()).getDataSource());

        // Settings: read each word once, one second apart.
        click(a, "跟读设置");
        // Opening settings pauses the read-along, so the first button switches to 播放.
        assertEquals("播放", text(a, R.id.firstButton));
        Intent toSettings = nextStarted(a);
        assertEquals(WordRdSettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        play.pause();
        WordRdSettingsActivity settings = Robolectric.buildActivity(WordRdSettingsActivity.class, toSettings).setup().get();
        assertTrue(texts(settings).containsAll(List.of("单词跟读设置", "读词间隔", "每个单词读几遍")));
        click(settings, "1遍");
        click(settings, "1秒");
        // 1遍 is stored as a count under word_rd_cs, and 1秒 is stored in milliseconds under
        // word_rd_jg.
        assertEquals(1, prefs().getInt("word_rd_cs", 0));
        assertEquals(1000, prefs().getInt("word_rd_jg", 0));
        settings.finish();
        play.resume();

        click(a, "播放");
        assertEquals("暂停", text(a, R.id.firstButton));
        // For each word the check runs 200 ms into its turn: the counter and word are shown and
        // the player is running. The loop then idles past the 2 s clip and the 1 s pause.
        for (String[] w : new String[][] {{"1/4", "ruler"}, {"2/4", "pencil"}, {"3/4", "bag"}, {"4/4", "book"}}) {
            idleFor(200);
            assertTrue(texts(a).toString(), texts(a).containsAll(List.of(w)));
            assertTrue(player().isPlaying());
            idleFor(3000); // the 2 s word and the 1 s pause
        }
        assertEquals("重放", text(a, R.id.firstButton));
        // After the last word the button offers 重放, and the player still holds book's clip.
        assertEquals(media("book.wav"), shadowOf(player()).getDataSource());

        click(a, "重放");
        idleFor(200);
        // 重放 starts again from the first word.
        assertTrue(texts(a).containsAll(List.of("1/4", "ruler", "暂停")));
        assertTrue(player().isPlaying());
    }

    @Test
    public void eachWordIsReadTheStoredNumberOfTimesAndPauseStopsAdvancing() throws Exception {
        prefs().edit().putInt("word_rd_cs", 2).putInt("word_rd_jg", 1000).commit();
        WordOrderPlayActivity a = Robolectric.buildActivity(WordOrderPlayActivity.class, fromList()).setup().get();
        // At 2.2 s the first 2 s reading is over and the 1 s pause is running.
        idleFor(2200);
        // The word has ended and the 1 s pause runs; the screen stays on it, silent.
        assertTrue(texts(a).contains("1/4"));
        assertFalse(player().isPlaying());
        // At about 3.3 s the second of the two readings has begun, still on word 1.
        idleFor(1100);
        assertTrue(texts(a).contains("1/4"));
        assertTrue(player().isPlaying());
        // At about 6.4 s, two readings and two pauses (about 6 s) are done, so the second word is
        // showing.
        idleFor(3100);
        assertTrue(texts(a).containsAll(List.of("2/4", "pencil")));
        click(a, "暂停");
        assertEquals("播放", text(a, R.id.firstButton));
        // 4 s is longer than one full reading-and-pause cycle, yet the counter stays on 2/4 and
        // nothing plays while paused.
        idleFor(4000);
        assertTrue(texts(a).contains("2/4"));
        assertFalse(player().isPlaying());
    }

    @Test
    public void leavingReleasesThePlayerAndAnEmptyListOpensWithoutPlaying() throws Exception {
        ActivityController<WordOrderPlayActivity> play = Robolectric.buildActivity(WordOrderPlayActivity.class, fromList()).setup();
        MediaPlayer p = player();
        play.pause().stop().destroy();
        // Tearing the player activity down leaves its MediaPlayer in END, that is, released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());

        // A unit the server does not know: no words come, and 自动跟读 hands on an empty list.
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, unitIntent(WordListActivity.class, "1019", "Unit 9")).setup().get();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("1019"));
        click(list, "自动跟读");
        WordOrderPlayActivity a = Robolectric.buildActivity(WordOrderPlayActivity.class, nextStarted(list)).setup().get();
        // On an empty word list the player shows a data error toast instead of starting.
        assertEquals("数据错误！", ShadowToast.getTextOfLatestToast());
        click(a, "跟读设置");
        click(a, "播放");
        assertEquals("播放", text(a, R.id.firstButton));
        // Neither tap starts anything: the button keeps 播放 and no MediaPlayer is made.
        assertNull(player());
    }

    /** Opens Unit 1's word list and taps 自动跟读, as the user starts the read-along. */
    private static Intent fromList() {
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, unitIntent(WordListActivity.class, "1011", "Unit 1")).setup().get();
        waitFor(() -> texts(list).contains("book"));
        click(list, "自动跟读");
        Intent open = nextStarted(list);
        assertEquals(WordOrderPlayActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private static MediaPlayer player() throws Exception {
        Field f = WordOrderPlayActivity.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        // The field is static, so it is read with a null receiver.
        return (MediaPlayer) f.get(null);
    }
}
