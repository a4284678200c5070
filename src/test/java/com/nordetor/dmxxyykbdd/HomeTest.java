/*
 * Tests the home screen after login with book 101, whose stored JSON carries its feature flags,
 * and with two ads stored in preferences. Setup logs in, sets if_free to 0 and stores the ads and
 * the book with seven features, so every tile starts out shown. Single tests then override these
 * preferences before building MainActivity. The tests cover the book name and grade, the ad
 * carousel, each tile starting its screen, exiting on a second back press, hiding tiles and rows
 * when features are off, and the right and wrong sounds with the app_shengyin mute.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.dmxxyykbdd.diandu.DianduCateListActivity;
import com.nordetor.dmxxyykbdd.exs.HomeExeActivity;
import com.nordetor.dmxxyykbdd.kewen.KewenUnit4Activity;
import com.nordetor.dmxxyykbdd.letter.LetterUnitActivity;
import com.nordetor.dmxxyykbdd.listen.LWordUnitActivity;
import com.nordetor.dmxxyykbdd.phonetic.PhoneticMainActivity;
import com.nordetor.dmxxyykbdd.sentence.UnitSentenceActivity;
import com.nordetor.dmxxyykbdd.set.SettingsActivity;
import com.nordetor.resources.HomeGameActivity;
import com.nordetor.resources.HomeMyActivity;
import com.nordetor.resources.HomeWordActivity;
import com.nordetor.resources.MainActivity;
import com.nordetor.resources.R;
import com.nordetor.resources.ResourceIds;
import java.util.List;
import json.JsonUtils;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The home screen as Login leaves it (stand-in book 101 "PEP小学英语"). */
public class HomeTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, null, "1");
        prefs().edit().putInt("if_free", 0).putString("app_ads", ads()).commit();
        // This overwrites the stored book with one that has seven features, which together show
        // all nine tiles.
        storeBook("word", "diandu", "textbook", "jx", "exer", "yinbiao", "zimu");
    }

    @Test
    public void homeShowsBookAdsAndTilesThatOpenTheirScreens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(600);
        assertEquals("PEP小学英语", a.nameText.getText().toString());
        assertEquals("三年级上册", a.gradeText.getText().toString());
        List<String> t = texts(a);
        for (String tile : new String[] {"课文详解", "同步练习", "单词趣背", "连连看", "重点句型", "音标", "课本点读", "听写助手", "趣学字母"}) {
            assertTrue(tile + " in " + t, t.contains(tile));
        }
        // Only the ad of type 100..199 goes into the carousel.
        assertEquals(View.VISIBLE, a.viewPager.getVisibility());
        // Of the two stored ads, type 1 is dropped and type 101 kept. So the pager has one page
        // and its counter reads 1/1.
        assertEquals(1, a.viewPager.getAdapter().getCount());
        assertTrue(t.toString(), t.contains("1/1"));
        ImageView ad = a.viewPager.getChildAt(0).findViewById(ResourceIds.pageImage);
        // Both the book cover and the ad image must be loaded from the server, not left as
        // placeholders.
        waitFor(() -> served(a.coverImage) && served(ad));

        // Each assertOpens takes the next started intent, so every tile is checked only against
        // the activity its own click started.
        assertOpens(a, a.bookLayout, BookActivity.class);
        assertOpens(a, a.textbookLayout, KewenUnit4Activity.class);
        assertOpens(a, a.exerciseLayout, HomeExeActivity.class);
        assertOpens(a, a.wordLayout, HomeWordActivity.class);
        assertOpens(a, a.gameLayout, HomeGameActivity.class);
        assertOpens(a, a.sentenceLayout, UnitSentenceActivity.class);
        assertOpens(a, a.phoneticLayout, PhoneticMainActivity.class);
        assertOpens(a, a.dianduLayout, DianduCateListActivity.class);
        assertOpens(a, a.listenLayout, LWordUnitActivity.class);
        assertOpens(a, a.letterLayout, LetterUnitActivity.class);
        assertOpens(a, a.myLayout, HomeMyActivity.class);
        assertOpens(a, a.settingsLayout, SettingsActivity.class);
    }

    @Test
    public void backOnceWarnsBackTwiceExits() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows a toast and leaves the activity open. The second
        // finishes it and kills the process.
        a.onBackPressed();
        idleFor(100);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void flagsOffHideTheirTilesAndEmptyRows() {
        // Only four features are stored here, so word, exer and yinbiao are off.
        storeBook("diandu", "textbook", "jx", "zimu");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> t = texts(a);
        // The five tiles tied to the dropped features are absent. The four tied to diandu,
        // textbook, jx and zimu remain.
        assertFalse(t.contains("单词趣背") || t.contains("连连看") || t.contains("听写助手") || t.contains("同步练习") || t.contains("音标"));
        assertTrue(t.contains("课文详解") && t.contains("重点句型") && t.contains("课本点读") && t.contains("趣学字母"));
        // The word and game row is GONE once all its tiles are hidden. The sentence and phonetic
        // row stays, because 重点句型 is still shown.
        assertEquals(View.GONE, a.wordGameLayout.getVisibility());
        assertEquals(View.VISIBLE, a.sentencePhoneticLayout.getVisibility());
    }

    @Test
    public void carouselHiddenForVipOrWithoutHomeAds() {
        // With if_free set to 1, the carousel stays hidden even though the type 101 ad is still
        // stored.
        prefs().edit().putInt("if_free", 1).commit();
        MainActivity vip = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(600);
        assertEquals(View.GONE, vip.viewPager.getVisibility());

        // Only a type 1 ad is stored, outside the carousel range, so the carousel again has
        // nothing to show.
        prefs().edit().putInt("if_free", 0).putString("app_ads", "[[\"开学季\",\"https://app.example/promo?id=1\",1,0,\"x.jpg\"]]").commit();
        MainActivity noHomeAd = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(600);
        assertEquals(View.GONE, noHomeAd.viewPager.getVisibility());
    }

    @Test
    public void rightAndWrongSoundsPlayUnlessMuted() throws Exception {
        // Both raw sounds must exist and be longer than 44 bytes before playback is tested.
        assertTrue(RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.rightaudio).getLength() > 44);
        assertTrue(RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.erroraudio).getLength() > 44);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.playRightAudio();
        // Both calls leave the player reached through rootPlayer in STARTED.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(rootPlayer(a)).getState());
        a.playErrorAudio();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(rootPlayer(a)).getState());

        // Once app_shengyin is "1", the player is reset to IDLE and stays there after
        // playRightAudio, so muted sounds are never started.
        prefs().edit().putString("app_shengyin", "1").commit();
        rootPlayer(a).reset();
        a.playRightAudio();
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(rootPlayer(a)).getState());
    }

    /**
     * The tile must accept the click, performClick returning true, and the next intent a started
     * must name the given class.
     */
    private static void assertOpens(MainActivity a, View tile, Class<?> screen) {
        assertTrue(tile.performClick());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started for " + screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    /** The image that xUtils loaded from the stand-in (not its loading or failure placeholder). */
    private static boolean served(ImageView v) {
        // A null drawable or any other drawable class counts as not loaded.
        return v.getDrawable() != null && v.getDrawable().getClass().getSimpleName().equals("ReusableBitmapDrawable");
    }

    /** The stand-in's login ads, stored as Welcome stores them: [name, link, type, status, image url]. */
    private static String ads() {
        // The two ads differ in type, 1 and 101, which decides where each one is shown. The other
        // fields stay in the order name, link, type, status, image url.
        JSONArray ads = new JSONArray();
        ads.put(new JSONArray().put("开学季").put("https://app.example/promo?id=1").put(1).put(0).put(server.mediaUrl("ad_welcome.jpg")));
        ads.put(new JSONArray().put("单词闯关").put("https://app.example/promo?id=2").put(101).put(0).put(server.mediaUrl("ad_home.jpg")));
        return ads.toString();
    }

    /** Book 101 of the stand-in as Login stores it from bookinfo2, with the given features on. */
    private static void storeBook(String... features) {
        // Both the photo file name and photourl are set, and photourl points at the server's media
        // url, so the cover can be loaded.
        Book b = book101(features);
        b.setPhoto("book_101.jpg");
        b.photourl = server.mediaUrl("book_101.jpg");
        prefs().edit().putString("book", JsonUtils.toJson(b)).commit();
    }
}
