/*
 * Checks that the clear-cache screen, once its confirm dialog is accepted, deletes files both at
 * the top of the files directory and nested two folders deep, but leaves the folders in place.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import app.dialog.ConfirmDialog;
import com.nordetor.dmxxyykbdd.set.ClearActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Clearing the cache deletes every file under the files directory and keeps the folders. */
public class ClearCacheTest extends AppTestBase {
    @Test
    public void deletesFilesKeepsFolders() throws Exception {
        logIn(10001, null, null);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // One file sits two folders down and one at the top level, so nested and flat deletion are
        // both covered. Only non-empty content matters.
        File page = new File(files, "book_101/page/p1.jpg"), qr = new File(files, "img_appqcode.jpg");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), new byte[] {1, 2, 3});
        Files.write(qr.toPath(), new byte[] {4});

        ClearActivity clear = Robolectric.buildActivity(ClearActivity.class).setup().get();
        assertTrue(texts(clear).contains("清除缓存"));
        click(clear, "清空缓存");
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // Deletion finishes after the click returns, so the test polls until both files are gone.
        waitFor(() -> !page.exists() && !qr.exists());
        // The folder must still exist after its only file was removed.
        assertTrue(page.getParentFile().isDirectory());
    }
}
