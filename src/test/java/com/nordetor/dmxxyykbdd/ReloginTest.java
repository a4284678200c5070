/*
 * Tests the re-login screen's WeChat path. The test plays the WeChat app, reading the auth request
 * from the started intent and answering through WeChatHost with a code. With a paid order, a
 * records dialog lets the user pick and confirm; that rewrites UserID, book_id and UserIndex and
 * goes on to login. Without one, a guest toast shows and UserIndex stays "1".
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ListView;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.user.ReloginActivity;
import com.nordetor.dmxxyykbdd.wxapi.WXEntryActivity;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.R;
import com.nordetor.resources.ViewIds;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user recovers the account that paid, by authorising with the WeChat account used to pay. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ReloginTest extends AppTestBase {
    @Before
    public void loggedIn() throws Exception {
        logIn(freshUser(), book101(), null); // one user a test: the stand-in keeps orders for the class
        // UserIndex starts as "1" so that recovery can be detected by it changing away from that
        // value.
        prefs().edit().putString("UserIndex", "1").commit();
        WeChatHost.install();
    }

    @Test
    public void recoversThePaidRecord() {
        int me = MyApplication.userInfo.userId;
        server.markPaid(me, 102);
        ReloginActivity relogin = open();
        // The auth code embeds this user's id, tying the authorisation to the order marked paid
        // just above.
        WXEntryActivity cb = authorise(relogin, "openid-" + me);
        // Waits until the latest dialog is the records dialog with its list.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog records = ShadowDialog.getLatestDialog();
        ListView list = records.findViewById(R.id.listView);
        assertTrue(allTexts(list).containsAll(Arrays.asList("新标准英语", "三年级上册", String.valueOf(me))));
        // Row 1 is picked and then confirmed, and the wait ends when UserIndex leaves "1".
        list.performItemClick(list.getChildAt(1), 1, 1);
        records.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> !"1".equals(prefs().getString("UserIndex", "1")));

        assertEquals(me, prefs().getInt("UserID", 0));
        assertEquals("102", prefs().getString("book_id", ""));
        // Both the payment lookup and the save of the user's info must have been called.
        assertTrue(server.calls().containsAll(Arrays.asList("WXpay/findpay", "Serve/saveuserinfo")));
        assertEquals(LoginActivity.class.getName(), nextStarted(relogin).getComponent().getClassName());
        assertTrue(cb.isFinishing());
    }

    @Test
    public void withoutAPaidRecordGoesOnAsGuest() {
        ReloginActivity relogin = open();
        authorise(relogin, "openid-unpaid");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("访客"));
        assertEquals(LoginActivity.class.getName(), nextStarted(relogin).getComponent().getClassName());
        // The latest dialog has no records list, so the lookup returns null.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.listView));
        assertEquals("1", prefs().getString("UserIndex", ""));
    }

    private static ReloginActivity open() {
        ReloginActivity relogin = Robolectric.buildActivity(ReloginActivity.class).setup().get();
        waitFor(() -> relogin.tvSummary.getText().toString().startsWith("重新登录说明"));
        return relogin;
    }

    /** Logs in with WeChat; the WeChat app (the test) answers with an auth code for this account. */
    private static WXEntryActivity authorise(ReloginActivity relogin, String code) {
        // WeChat is chosen in the radio group before the login button is pressed.
        relogin.loginTypeGroup.check(ViewIds.radioWechat);
        relogin.btnLogin.performClick();
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(nextStarted(relogin).getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        // The response echoes the request's state, as a real WeChat reply would.
        resp.state = req.state;
        return WeChatHost.respond(WXEntryActivity.class, resp);
    }
}
