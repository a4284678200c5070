/*
 * Robolectric tests of the paper-dictation word list and its settings screen, driven through taps
 * and lifecycle steps with the AppTestBase helpers (logIn, click, texts, waitFor, idleFor,
 * nextStarted, prefs). Before each test a user is logged in, the chosen unit is written into
 * AppConfig, and a ShadowMediaPlayer info provider is installed. That provider records every data
 * source a MediaPlayer prepares into heard and gives each clip a 500 ms duration after a 50 ms
 * preparation delay. The tests change settings stored in prefs, start dictation, and compare heard
 * with the clips expected in order, so heard is cleared before each playback being checked.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import com.nordetor.dmxxyykbdd.listen.LWordListActivity;
import com.nordetor.dmxxyykbdd.listen.LWordRdSettingsActivity;
import com.nordetor.resources.AppConfig;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The dictation helper reads a unit's words aloud for paper dictation, as its settings say. */
public class DictationTest extends AppTestBase {
    private static final int USER = 10001;
    /**
     * Filled by the media info provider in the order players prepare their sources; this shows
     * which clips were read and in what order.
     */
    private final List<DataSource> heard = new ArrayList<>();

    @Before
    public void loggedInWithUnit1Chosen() {
        // The third argument is null here.
        logIn(USER, book101("word"), null);
        // What the unit screen leaves for the list.
        AppConfig.bookId = "101";
        AppConfig.unitId = "1011";
        AppConfig.unitName = "Unit 1";
        // The provider is consulted each time a shadowed player prepares a source, so every clip
        // read lands in heard before it plays.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> {
            heard.add(ds);
            // Each clip lasts 500 ms and becomes prepared 50 ms after preparation starts. With a
            // 1000 ms interval, a word therefore takes about 550 ms of sound followed by 1000 ms
            // of silence.
            return new ShadowMediaPlayer.MediaInfo(500, 50);
        });
    }

    @Test
    public void readsEachWordAloudAsOftenAndAsSpacedAsSet() {
        ActivityController<LWordListActivity> c = Robolectric.buildActivity(LWordListActivity.class).setup();
        LWordListActivity list = c.get();
        waitFor(() -> texts(list).contains("book"));
        assertTrue(texts(list).containsAll(List.of("Unit 1", "ruler", "尺子", "纸质听写")));

        list.settingsButton.performClick();
        Intent toSettings = nextStarted(list);
        assertEquals(LWordRdSettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        // The list is paused while the settings screen is in front and resumed afterwards, as on
        // returning from settings on a device.
        c.pause();
        LWordRdSettingsActivity settings = Robolectric.buildActivity(LWordRdSettingsActivity.class, toSettings).setup().get();
        assertTrue(texts(settings).containsAll(List.of("纸质听写设置", "读词间隔", "每个单词读几遍", "读词顺序")));
        click(settings, "1秒");
        click(settings, "1遍");
        // The 1秒 choice is stored in milliseconds under lword_rd_jg, and 1遍 is stored as a repeat
        // count under lword_rd_cs.
        assertEquals(1000, prefs().getInt("lword_rd_jg", 0));
        assertEquals(1, prefs().getInt("lword_rd_cs", 0));
        settings.finish();
        c.resume();

        // Anything prepared before the tap is dropped, so heard holds only what dictation plays.
        heard.clear();
        list.playButton.performClick();
        // While dictation runs, the play button turns into a stop button.
        assertEquals("停止听写", list.playButton.getText().toString());
        idleFor(700); // the first word has ended; the next waits out the second
        assertEquals(List.of(media("ruler.mp3")), heard);
        playUntilReplay(list);
        // The unit's four words are read once each, in list order; book's clip is a WAV, unlike
        // the others.
        assertEquals(List.of(media("ruler.mp3"), media("pencil.mp3"), media("bag.mp3"), media("book.wav")), heard);
    }

    @Test
    public void shuffledOrderReopensTheListWithoutWordChoice() {
        LWordRdSettingsActivity settings = Robolectric.buildActivity(LWordRdSettingsActivity.class).setup().get();
        click(settings, "乱序");
        // 乱序 is stored as 2 under lword_rd_od, and choosing it closes settings and starts the list
        // anew.
        assertEquals(2, prefs().getInt("lword_rd_od", 0));
        assertTrue(settings.isFinishing());
        Intent reopened = nextStarted(settings);
        assertEquals(LWordListActivity.class.getName(), reopened.getComponent().getClassName());

        LWordListActivity list = Robolectric.buildActivity(LWordListActivity.class, reopened).setup().get();
        waitFor(() -> texts(list).contains("book"));
        // With shuffled order the reopened list has no 选词 control.
        assertFalse(texts(list).contains("选词"));
    }

    @Test
    public void onlyTheChosenWordsAreDictated() {
        // Storing a 1 s interval and one reading up front keeps the playback short. Two words need
        // roughly 2 × (550 + 1000) ms, well inside playUntilReplay's bound.
        prefs().edit().putInt("lword_rd_jg", 1000).putInt("lword_rd_cs", 1).commit();
        LWordListActivity list = Robolectric.buildActivity(LWordListActivity.class).setup().get();
        waitFor(() -> texts(list).contains("book"));
        // The 提交 button appears only after 选词 switches the list into choosing mode.
        assertFalse(texts(list).contains("提交"));
        click(list, "选词");
        // The short idle lets the UI changes posted by the tap run before the next click.
        idleFor(10);
        click(list, "pencil");
        click(list, "book");
        click(list, "提交");
        idleFor(10);
        assertTrue(texts(list).containsAll(List.of("pencil", "book", "选词")));
        // After 提交 the list shows only the chosen words, so ruler is gone.
        assertFalse(texts(list).contains("ruler"));

        heard.clear();
        list.playButton.performClick();
        playUntilReplay(list);
        assertEquals(List.of(media("pencil.mp3"), media("book.wav")), heard);
    }

    @Test
    public void noWordsOrAWordThatCannotLoadStopNothingAndLeavingReleasesThePlayers() throws Exception {
        // A unit the server does not know: no words come, and 纸质听写 finds nothing to read.
        AppConfig.unitId = "1019";
        LWordListActivity empty = Robolectric.buildActivity(LWordListActivity.class).setup().get();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("1019"));
        empty.playButton.performClick();
        // With nothing loaded, the tap leaves the button on its idle label instead of switching to
        // 停止听写.
        assertEquals("纸质听写", empty.playButton.getText().toString());

        AppConfig.unitId = "1011";
        ActivityController<LWordListActivity> c = Robolectric.buildActivity(LWordListActivity.class).setup();
        LWordListActivity list = c.get();
        waitFor(() -> texts(list).contains("book"));
        // Preparing pencil.mp3 from now on throws this IOException.
        ShadowMediaPlayer.addException(media("pencil.mp3"), new IOException("unreadable"));
        // Tapping a word plays it on the static wordPlayer, which is read right after.
        click(list, "ruler");
        MediaPlayer word = LWordListActivity.wordPlayer;
        // As on a device, a call in the wrong state throws.
        shadowOf(word).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(list, "pencil");
        heard.clear();
        click(list, "bag");
        idleFor(100);
        // Bag is still prepared and playing after pencil's failure, even with wrong-state calls
        // throwing.
        assertEquals(List.of(media("bag.mp3")), heard);
        assertTrue(word.isPlaying());

        MediaPlayer auto = list.mainPlayer;
        // Pausing, stopping and destroying the list must release both the word player and the
        // dictation player, which leaves them in END.
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(word).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(auto).getState());
    }

    /**
     * Advances the clock in 250 ms steps, at most 60 times (15 s), until the play button shows 重放,
     * which ends a dictation run.
     */
    private static void playUntilReplay(LWordListActivity list) {
        for (int i = 0; i < 60 && !"重放".equals(list.playButton.getText().toString()); i++) idleFor(250);
        assertEquals("重放", list.playButton.getText().toString());
    }
}
