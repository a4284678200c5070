/*
 * Checks what LoginActivity does after Welcome. It loads the stored book from the server, saves it
 * to preferences, keeps its cover for 2 s and then starts Main. If the server does not know the
 * book, it starts BookActivity at once. MyApplication.userInfo is static, so each test sets bookId
 * or the update fields before building the activity. Two tests cover the update dialog built from
 * those fields: downloading the apk and starting the installer, and cancelling. Cancelling goes on
 * to Main for type 1, but finishes and kills the process for type 2.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import app.dialog.ConfirmDialog;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.MainActivity;
import java.io.File;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Login loads the chosen book (bookinfo2), shows its cover, opens Main; the in-app update. */
public class LoginBookTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void asWelcomeLeavesIt() {
        logIn(USER, null, null);
    }

    @Test
    public void loadsBookShowsCoverThenOpensMain() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The name text is set only once the book reply is handled, so it is polled.
        waitFor(() -> a.nameText.getText().length() > 0);

        assertEquals("PEP小学英语", a.nameText.getText().toString());
        assertEquals("三年级上册", a.gradeText.getText().toString());
        assertEquals(View.VISIBLE, a.bookLayout.getVisibility());
        // The cover starts as an AsyncDrawable, so the test waits until that class changes.
        waitFor(() -> !a.coverImage.getDrawable().getClass().getSimpleName().equals("AsyncDrawable"));
        assertEquals("ReusableBitmapDrawable", a.coverImage.getDrawable().getClass().getSimpleName()); // the served cover
        JSONObject book = new JSONObject(prefs().getString("book", ""));
        assertEquals("101", book.getString("id"));
        // Feature flags are stored as the strings "1" and "0" in the book JSON, not as numbers.
        assertEquals("1", book.getString("has_word"));
        assertEquals("0", book.getString("has_kouyu"));
        assertEquals("0", prefs().getString("book_status", "")); // not bought

        assertNull(shadowOf(a).getNextStartedActivity()); // the cover stays for 2 s
        idleFor(2000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void boughtBookIsStoredActive() {
        // The server marks book 102 paid for this user. Both book_id and userInfo.bookId name 102,
        // so Login asks for that book.
        server.markPaid(USER, 102);
        prefs().edit().putString("book_id", "102").commit();
        MyApplication.userInfo.bookId = 102;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> a.nameText.getText().length() > 0);
        // book_status is stored only after the reply, which is why the name is waited for first.
        assertEquals("1", prefs().getString("book_status", "")); // the paywalls read this as bought
    }

    @Test
    public void bookTheServerDoesNotKnowOpensBookChoice() {
        // The server has no book 999, so Login starts the book choice and finishes without showing
        // a cover.
        prefs().edit().putString("book_id", "999").commit();
        MyApplication.userInfo.bookId = 999;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = nextStarted(a);
        assertEquals(BookActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateDueDownloadsTheApkAndStartsTheInstaller() {
        // Type 1 is the update that may be skipped.
        updateDue(1);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        List<String> t = texts(d.getWindow().getDecorView());
        // The dialog holds the update text and three button labels.
        assertTrue(t.toString(), t.containsAll(List.of("新版本更新", "新版本：课本点读更流畅，修复了已知问题。", "本地更新", "浏览器更新", "取消")));

        d.getPositiveButton().performClick(); // 本地更新
        // The install intent comes only after the download URL has been requested from
        // Ufiles/getdownloadurl.
        Intent install = nextStarted(a);

        assertTrue(server.calls().contains("Ufiles/getdownloadurl"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a content URI from the app's fileprovider authority, with read
        // permission granted, rather than as a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.nordetor.dmxxyykbdd.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/kaouyu_update.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The apk is written under the external Download directory and must be non-empty, and the
        // progress bar ends at 100.
        File apk = new File(a.getExternalFilesDir("Download"), "kaouyu_update.apk");
        assertTrue(apk.length() > 0);
        assertEquals(100, a.progressBar.getProgress());
        // 3000 ms after the installer starts, the process has been killed.
        idleFor(3000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid())); // the installer takes over
    }

    @Test
    public void cancelGoesOnForOptionalUpdateAndExitsForForcedOne() {
        updateDue(1);
        LoginActivity optional = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The neutral button is cancel.
        d.findViewById(com.nordetor.resources.ResourceIds.neutralButtonId).performClick(); // 取消
        idleFor(1000);
        // For type 1, cancel goes on to Main within 1000 ms, and the process stays alive.
        assertEquals(MainActivity.class.getName(), shadowOf(optional).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Type 2 is the forced update. updateDue changes static state, so the second Login reads
        // the new type.
        updateDue(2);
        LoginActivity forced = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first dialog may still be the latest one, so the test waits for a different
        // ConfirmDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(com.nordetor.resources.ResourceIds.neutralButtonId).performClick();
        idleFor(1000);
        // For type 2, cancel starts nothing, finishes Login and kills the process.
        assertNull(shadowOf(forced).getNextStartedActivity());
        assertTrue(forced.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The login state that Welcome keeps from a userlogin3 reply that announces an update. */
    private static void updateDue(int type) {
        // Only these three userInfo fields are set. Type 1 is used for the optional case and 2 for
        // the forced one.
        MyApplication.userInfo.updateType = type;
        MyApplication.userInfo.apkName = "kaouyu_update.apk";
        MyApplication.userInfo.updateInfo = "新版本：课本点读更流畅，修复了已知问题。";
    }
}
