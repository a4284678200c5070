package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import json.JsonUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import stubserver.BackendServer;

/**
 * Starts the backend stand-in for a test class and plays the device's part for media; holds what the test classes
 * share: the logged-in user with book 101, and reading and tapping the texts on a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One server per test class, shared by all its tests.
     */
    protected static BackendServer server;
    private static int nextUser;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        server.start();
        // Reset for each class, so ids repeat across classes but never within one.
        nextUser = 10001;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void deviceMedia() {
        // Robolectric's MediaPlayer plays only media it is told about: every source is 2 s long, prepared after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(2000, 100));
    }

    @After
    public void quietMicrophone() {
        // Removes any microphone input a test set, so the next test doesn't hear it.
        ShadowAudioRecord.clearSource();
    }

    // ---------------------------------------------------------------- the logged-in user

    /** The app's preferences ("kaouyu"), where Welcome and Login keep the user and the book. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }

    /** A user id not used before in this test class: 10001, 10002, ... (the stand-in keeps orders for the class). */
    protected static int freshUser() {
        // Each call yields a new id, 10001 on the first call, 10002 on the next, and so on.
        return nextUser++;
    }

    /** Stand-in book 101 ("PEP小学英语", 三年级上册, booktype 2) with has_PART = "1" for each part given, e.g. "word". */
    protected static Book book101(String... parts) {
        Book b = new Book();
        b.setId("101");
        b.setName("PEP小学英语");
        b.setGrade("三年级上册");
        b.booktype = 2;
        for (String part : parts) {
            try {
                // Each part must match a public field has_<part> on Book; otherwise the test fails
                // with an AssertionError. Example: "word" sets has_word to "1".
                Book.class.getField("has_" + part).set(b, "1");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return b;
    }

    /**
     * The user logged in with book 101 chosen, as Welcome and Login leave it: MyApplication.userInfo, and the prefs
     * (cleared first) UserID, book_id "101", xieyi 1 (consent given), the book as JSON unless book is null and
     * book_status unless bookStatus is null.
     */
    protected static void logIn(int user, Book book, String bookStatus) {
        // Cleared first so nothing is left over from an earlier test.
        MyApplication.userInfo.clear();
        MyApplication.userInfo.userId = user;
        // Always book 101, whatever book is passed.
        MyApplication.userInfo.bookId = 101;
        // commit() writes synchronously, so the screen opened next reads these values.
        SharedPreferences.Editor e = prefs().edit().clear().putInt("UserID", user).putString("book_id", "101").putInt("xieyi", 1);
        if (book != null) e.putString("book", JsonUtils.toJson(book));
        if (bookStatus != null) e.putString("book_status", bookStatus);
        e.commit();
    }

    /** The intent that opens screen on a unit of book 101, with the extras the unit lists send. */
    protected static Intent unitIntent(Class<? extends Activity> screen, String unitId, String unitName) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("book_id", "101").putExtra("unit_id", unitId).putExtra("unit_name", unitName);
    }

    // ---------------------------------------------------------------- waiting, and media

    /** Idles the main looper until cond holds (replies arrive from xUtils' worker threads). */
    protected static void waitFor(java.util.function.BooleanSupplier cond) {
        TestWait.until(cond, 15_000);
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets 20 ms of device time pass, so that media can prepare and play; true, to be polled by waitFor. */
    protected static boolean ticked() {
        // Always true, so it can be placed before the real condition in a polled expression.
        idleFor(20);
        return true;
    }

    /** The source a player gets for a stand-in audio file that is not cached yet. */
    protected static DataSource media(String name) {
        return DataSource.toDataSource(server.mediaUrl(name) + "&filename=" + name);
    }

    /** The path or URL that a MediaPlayer was given. */
    protected static String source(MediaPlayer p) {
        // Reads Robolectric's private "dataSource" field by reflection, which depends on that
        // field's name.
        return ReflectionHelpers.getField(shadowOf(p).getDataSource(), "dataSource");
    }

    /** The player of BaseActivity's right and wrong answer sounds. */
    protected static MediaPlayer rootPlayer(Activity a) {
        // Depends on the activity's private field name root_mediaPlayer.
        return ReflectionHelpers.getField(a, "root_mediaPlayer");
    }

    // ---------------------------------------------------------------- the screen

    /** The texts of the visible TextViews (buttons included) on the activity's screen. */
    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The non-empty texts of the visible TextViews under v (v included). */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that isn't VISIBLE hides its whole subtree, visible children included.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The texts of all TextViews under v (v included), shown or not, empty or not. */
    protected static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        // Empty texts are kept here, unlike in texts().
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The list row that holds this text. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that currently exist as child views are searched. The first match wins.
            if (allTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The visible views of the type under v (v included) whose text, when given, is text; in layout order. */
    protected static <T extends View> List<T> find(View v, Class<T> type, String... text) {
        List<T> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        // With a text given, type must be TextView or a subclass, and only the first text counts.
        if (type.isInstance(v) && (text.length == 0 || ((TextView) v).getText().toString().equals(text[0]))) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type, text));
        }
        return out;
    }

    /** Clicks the nearest view that handles clicks around the first visible text under root, as a user's tap would. */
    protected static void click(View root, String text) {
        List<TextView> hits = find(root, TextView.class, text);
        assertFalse("no " + text + " in " + texts(root), hits.isEmpty());
        View v = hits.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    protected static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Clicks the row (the parent) of the nth visible text equal to label, then lets 100 ms pass. */
    protected static void clickRow(Activity a, String label, int nth) {
        List<TextView> hits = find(a.getWindow().getDecorView(), TextView.class, label);
        // nth counts from 1.
        assertTrue(label + " in " + texts(a), hits.size() >= nth);
        ((View) hits.get(nth - 1).getParent()).performClick();
        idleFor(100);
    }

    /** The next activity that a started, waiting for it. */
    protected static Intent nextStarted(Activity a) {
        Intent[] got = new Intent[1];
        // The array carries the intent out of the lambda. Each poll removes the intent it finds
        // from the queue.
        waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }
}
