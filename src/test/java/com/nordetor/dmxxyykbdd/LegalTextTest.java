package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.user.UserXieyiActivity;
import com.nordetor.dmxxyykbdd.user.UserYinsiActivity;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.WelcomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The privacy cover's two links open the user agreement and the privacy policy, loaded from Ufiles/gethtml. */
public class LegalTextTest extends AppTestBase {

    @Before
    public void freshProcess() {
        MyApplication.userInfo.clear(); // a first start: no user yet
    }

    @Test
    public void agreementLinkShowsTheUserAgreement() {
        // On the cover, subtitle_text leads to the agreement and title_text to the privacy policy.
        Activity page = open(ResourceIds.subtitle_text, UserXieyiActivity.class);
        assertTrue(texts(page).contains("用户服务协议"));
        assertShows(page, "欢迎使用英语点读助手。使用本应用即表示您同意本协议。");
    }

    @Test
    public void privacyLinkShowsThePrivacyPolicy() {
        Activity page = open(ResourceIds.title_text, UserYinsiActivity.class);
        assertTrue(texts(page).contains("用户隐私政策"));
        assertShows(page, "录音仅用于发音评分，不会用于其他用途。");

        // The header's first layout acts as back.
        page.findViewById(ResourceIds.headerFirstLayout).performClick();
        assertTrue(page.isFinishing()); // back to the cover
    }

    /** Clicks the link on the privacy cover and starts the screen that it asked for. */
    private static Activity open(int link, Class<? extends Activity> expected) {
        // A fresh cover per call, so each link is clicked on an unused screen.
        WelcomeActivity cover = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        cover.findViewById(link).performClick();
        Intent started = nextStarted(cover);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static void assertShows(Activity page, String sentence) {
        TextView content = page.findViewById(ResourceIds.contentText);
        // The text arrives after a load, so the checks wait for the sentence first.
        waitFor(() -> content.getText().toString().contains(sentence));
        assertTrue(content.getText().toString().contains("\n")); // rendered from HTML, not shown as markup
        // No raw paragraph tags may remain in the shown text.
        assertTrue(!content.getText().toString().contains("<p>"));
    }
}
