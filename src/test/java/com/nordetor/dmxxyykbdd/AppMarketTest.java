/*
 * Logs in user 10001 with book 101 and opens the my screen, where six taps on the version text
 * must start nothing and the seventh starts the market. The market is built from the intent that
 * was started. The test then waits for its one list row and the downloaded icon file, taps
 * install, and checks the single DownloadManager request.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.ListView;
import com.nordetor.dmxxyykbdd.user.AppMarketActivity;
import com.nordetor.resources.HomeMyActivity;
import com.nordetor.resources.R;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Seven taps on the version text open the app market; it lists the stand-in's apps and installs one. */
public class AppMarketTest extends AppTestBase {
    @Test
    public void listsAndDownloadsAnApp() {
        logIn(10001, book101(), null);

        HomeMyActivity my = Robolectric.buildActivity(HomeMyActivity.class).setup().get();
        // Six taps must start nothing, so the threshold is exactly seven taps.
        for (int i = 0; i < 6; i++) my.versionText.performClick();
        assertNull(shadowOf(my).getNextStartedActivity());
        my.versionText.performClick();
        AppMarketActivity market = Robolectric.buildActivity(AppMarketActivity.class, nextStarted(my)).setup().get();

        ListView apps = market.findViewById(R.id.lv_app);
        // The list fills asynchronously from the server reply; waitFor idles the looper until
        // exactly one row is shown.
        waitFor(() -> apps.getChildCount() == 1);
        assertTrue(allTexts(apps.getChildAt(0)).contains("绘本阅读"));
        assertTrue(server.calls().contains("Ufiles/marketapp"));
        // The row's icon must land as a file in the market's appDir, so the test polls for it.
        File icon = new File(market.appDir, "reader_icon.png");
        waitFor(icon::isFile);

        apps.getChildAt(0).findViewById(R.id.btn_install).performClick();
        DownloadManager dm = (DownloadManager) market.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The request recorded under updateManager.downloadId must point at the server's media URL
        // for reader.apk.
        assertEquals(server.mediaUrl("reader.apk"), shadowOf(shadowOf(dm).getRequest(market.updateManager.downloadId)).getUri().toString());
    }
}
