/*
 * Drives WelcomeActivity through consent, the login that follows it, the ad splash and the
 * device-change prompt. Each test counts server calls by path before and after, to prove a request
 * was or was not sent. freshProcess empties MyApplication.userInfo before every test. post,
 * newUser and claimOnOtherDevice talk to the same server directly over HTTP as a second client:
 * they create users and move an account to another device before the app checks it.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import app.dialog.ConfirmDialog;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.user.UserXieyiActivity;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.WelcomeActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Privacy cover, consent, auto-login, splash ad, device-change checks. */
public class WelcomeTest extends AppTestBase {
    @Before
    public void freshProcess() {
        MyApplication.userInfo.clear(); // a new process starts with no user in memory
    }

    @Test
    public void firstStartShowsCoverAndAgreeLogsIn() {
        // Takes the count before launch, so any login sent before consent would raise it.
        long logins = count("Serve/userlogin3");
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("《用户协议》", "《隐私政策》", "不同意并退出", "同意")));
        settle();
        assertEquals(logins, count("Serve/userlogin3")); // nothing is sent before consent

        // action_button agrees: it hides bottom_layout, stores xieyi 1 and starts the login that
        // saves a UserID.
        a.findViewById(ResourceIds.action_button).performClick();
        assertEquals(View.GONE, a.findViewById(ResourceIds.bottom_layout).getVisibility());
        assertEquals(1, prefs().getInt("xieyi", 0));
        waitFor(() -> prefs().getInt("UserID", 0) > 0);
        // The user in memory must match the id saved in prefs.
        assertEquals(prefs().getInt("UserID", 0), MyApplication.userInfo.userId);
        assertTrue(prefs().getString("app_ads", "").contains("ad_welcome.jpg")); // the reply's ads are kept

        assertEquals(View.INVISIBLE, a.viewPager.getVisibility()); // no bought book: no ad splash
        // About 1500 ms after login the screen starts LoginActivity.
        idleFor(1500);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitLeavesWithoutConsent() {
        long logins = count("Serve/userlogin3");
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // back_button finishes the screen, stores xieyi 0 and shows the toast, without any login.
        a.findViewById(ResourceIds.back_button).performClick();
        assertTrue(a.isFinishing());
        assertEquals(0, prefs().getInt("xieyi", -1));
        assertEquals("您将无法继续使用本软件！", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(logins, count("Serve/userlogin3"));
    }

    @Test
    public void secondStartLogsInAtOnceAndShowsAdSplash() {
        // Prefs as an earlier consented start left them, including book_status "1", which brings
        // the ad splash.
        prefs().edit().putInt("xieyi", 1).putInt("UserID", newUser()).putString("book_status", "1").commit();
        long logins = count("Serve/userlogin3");
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> count("Serve/userlogin3") > logins); // logs in at once
        assertEquals(View.GONE, a.findViewById(ResourceIds.bottom_layout).getVisibility());
        assertFalse(texts(a).toString(), texts(a).contains("同意"));

        waitFor(() -> a.skipView.getText().toString().contains("关闭推荐"));
        // Keeps only the digits of the skip text to get the countdown value shown.
        int shown = Integer.parseInt(a.skipView.getText().toString().replaceAll("\\D", ""));
        idleFor(300);
        assertEquals(View.VISIBLE, a.viewPager.getVisibility());
        assertTrue(texts(a).toString(), texts(a).contains("1/1"));
        ImageView ad = a.viewPager.getChildAt(0).findViewById(ResourceIds.adImage);
        waitFor(() -> ad.getDrawable() != null && !ad.getDrawable().getClass().getSimpleName().equals("AsyncDrawable"));
        idleFor(3000);
        // After 3000 ms the countdown must have dropped by at least 3.
        assertTrue(a.skipView.getText().toString(), Integer.parseInt(a.skipView.getText().toString().replaceAll("\\D", "")) <= shown - 3);
        assertNull(shadowOf(a).getNextStartedActivity()); // the splash stays until skipped or counted down

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/promo?id=1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a resolver for the ad's link, so the ad click can start a view intent.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(link, browser); // the device has a browser
        ad.performClick();
        assertEquals(link.getData(), shadowOf(a).getNextStartedActivity().getData());

        a.skipView.performClick();
        idleFor(2000);
        // Skipping leads to LoginActivity within 2000 ms.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceChangeShowsEightSecondDialogThenLogsInAnew() throws Exception {
        // Makes a user, moves the account to another device, then stores the old id as this
        // device's own.
        int old = newUser();
        claimOnOtherDevice(old);
        prefs().edit().putInt("xieyi", 1).putInt("UserID", old).commit();
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        Button ok = d.getPositiveButton();
        assertTrue(d.isShowing());
        // The OK button starts disabled, with a countdown in its label, and becomes enabled as
        // plain "确定" after 8000 ms.
        assertFalse(ok.isEnabled());
        assertTrue(ok.getText().toString().startsWith("确定("));

        idleFor(8000);
        assertTrue(ok.isEnabled());
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertFalse(d.isShowing());
        waitFor(() -> prefs().getInt("UserID", 0) > 0);
        assertNotEquals(old, prefs().getInt("UserID", 0)); // logged in again with "0": a new account on this device
        // The new login saves UserIndex "0".
        assertEquals("0", prefs().getString("UserIndex", ""));
        idleFor(1500);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensCheckTheDeviceOnResume() throws Exception {
        int id = newUser();
        prefs().edit().putInt("xieyi", 1).putInt("UserID", id).commit();
        MyApplication.userInfo.userId = id;
        long checks = count("Serve/getlastdevice2");
        UserXieyiActivity same = Robolectric.buildActivity(UserXieyiActivity.class).setup().get();
        // Resuming the screen sends getlastdevice2; the test waits for that request.
        waitFor(() -> count("Serve/getlastdevice2") > checks);
        // Lets the reply be handled before it asserts that no dialog appeared.
        settle();
        assertNull(ShadowDialog.getLatestDialog()); // same device: no prompt
        // The first screen is closed before the account moves, so the next dialog belongs to the
        // second screen.
        same.finish();

        claimOnOtherDevice(id);
        UserXieyiActivity a = Robolectric.buildActivity(UserXieyiActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        Button ok = ((ConfirmDialog) d).getPositiveButton();
        assertFalse(ok.isEnabled());
        idleFor(8000);
        ok.performClick();
        assertTrue(a.isFinishing()); // logout closes the screens
    }

    private static long count(String path) {
        // Counts every call that equals the path, so repeated requests each add one.
        return server.calls().stream().filter(path::equals).count();
    }

    /** Gives a reply already on its way time to arrive and be handled. */
    private static void settle() {
        // Keeps idling the main looper for one wall-clock second.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) idleFor(0);
    }

    // ---- the stand-in's other clients: the device that takes the account over

    private static JSONArray post(String path, int funcid, JSONObject fields) throws Exception {
        // Adds funcid and nonce to the caller's object before sending it.
        fields.put("funcid", String.valueOf(funcid)).put("nonce", "t0000000");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        try (OutputStream o = c.getOutputStream()) {
            // The body is the form field JsonData holding the URL-encoded JSON.
            o.write(("JsonData=" + URLEncoder.encode(fields.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JSONArray reply = new JSONArray(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // Returns element 4 of the reply array; newUser reads the new id from its first entry.
        return reply.getJSONArray(4);
    }

    /** A user made by a login on some device, as a previous start would have left in the prefs(). */
    private static int newUser() {
        try {
            // Logs in with userid and userindex "0", which yields a new user id.
            return post("Serve/userlogin3", 97, new JSONObject().put("userid", "0").put("userindex", "0")).getInt(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Another device finds the user's purchases by WeChat and takes the account over (re-login). */
    private static void claimOnOtherDevice(int userId) throws Exception {
        // Derives the code from the id and the openid from the code: user 42 gives "wx42" and then
        // "wx-wx42", which is saved on a newly made user.
        String code = "wx" + userId;
        post("WXpay/findpay", 122, new JSONObject().put("userid", String.valueOf(userId)).put("code", code));
        int other = newUser();
        post("Serve/saveuserinfo", 172, new JSONObject().put("userid", String.valueOf(other)).put("openid", "wx-" + code));
    }
}
