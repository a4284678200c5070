/*
 * Drives the personal centre screen with user 10001 logged in. Each menu row must start its own
 * activity, and cancelling the account must clear the saved login and end the process. The share
 * and update rows must hand off to WeChat and to a browser. Every test goes through open(), which
 * waits until the menu has been filled before touching it. The WeChat half relies on WeChatHost to
 * deliver the response to WXEntryActivity.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import app.dialog.ConfirmDialog;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.set.ClearActivity;
import com.nordetor.dmxxyykbdd.set.SettingsActivity;
import com.nordetor.dmxxyykbdd.user.ContactUsActivity;
import com.nordetor.dmxxyykbdd.user.ReloginActivity;
import com.nordetor.dmxxyykbdd.user.UserOrderActivity;
import com.nordetor.dmxxyykbdd.user.UserXieyiActivity;
import com.nordetor.dmxxyykbdd.user.UserYinsiActivity;
import com.nordetor.dmxxyykbdd.wxapi.WXEntryActivity;
import com.nordetor.resources.HomeMyActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The personal centre's menu opens its screens; cancel account, share and update. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class PersonalCentreTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101(), null);
    }

    @Test
    public void menuOpensItsScreens() {
        HomeMyActivity my = open();
        Object[][] rows = {{"APP激活", PayDemoActivity.class}, {"我的订单", UserOrderActivity.class},
                {"重新登录", ReloginActivity.class}, {"用户设置", SettingsActivity.class}, {"清除缓存", ClearActivity.class},
                {"用户服务协议", UserXieyiActivity.class}, {"用户隐私政策", UserYinsiActivity.class}, {"联系我们", ContactUsActivity.class}};
        // Each row gets one click followed by one nextStarted, so the label and the activity class
        // in a row are checked as a pair. A row that starts nothing or the wrong screen fails
        // right there.
        for (Object[] r : rows) {
            row(my.menuList, (String) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), nextStarted(my).getComponent().getClassName());
        }
    }

    @Test
    public void cancelAccountClearsItAndExits() {
        HomeMyActivity my = open();
        my.cancelAccountButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // Both the user id and the book id must be gone from preferences once the confirmation is
        // accepted.
        assertFalse(prefs().contains("UserID"));
        assertFalse(prefs().contains("book_id"));
        // The screen finishing and the process being killed are checked only after a second of
        // looper time has passed.
        idleFor(1000);
        assertTrue(my.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void sharesOnWeChatAndOffersTheUpdate() throws Exception {
        WeChatHost.install();
        HomeMyActivity my = open();
        row(my.menuList, "推荐给朋友").performClick();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The share request is rebuilt from the started intent's extras, the way the WeChat app
        // would read it.
        req.fromBundle(nextStarted(my).getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith("https://"));
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = 0;
        // An errCode of 0 is a successful send, which the callback activity reports with the
        // toast.
        WeChatHost.respond(WXEntryActivity.class, sent);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        ComponentName browser = new ComponentName("com.android.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // A browser component with an https VIEW filter is registered so the update link's intent
        // has an activity to resolve to.
        shadowOf(my.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(my.getPackageManager()).addIntentFilterForActivity(browser, web);
        row(my.menuList, "下载更新").performClick();
        String url = nextStarted(my).getDataString();
        // The url is passed as the assertion message so a failing check shows what was built.
        assertTrue(url, url.contains("/Ufiles/downloadmax?") && url.contains("funcid=99") && url.contains("&signal="));
    }

    private static HomeMyActivity open() {
        HomeMyActivity my = Robolectric.buildActivity(HomeMyActivity.class).setup().get();
        // The last row's label appearing means the whole menu has been laid out.
        waitFor(() -> texts(my).contains("联系我们"));
        return my;
    }
}
