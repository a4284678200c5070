/*
 * Each test uses a fresh user, taken in @Before, because orders persist on the server for the
 * whole class. The QR test checks the price texts, opens the QR screen, waits for both pay codes
 * and marks the WeChat order paid. It then checks activation, the toast and the move to Login, and
 * that reopening shows the book as bought. The WeChat test reads the PayReq from the started
 * intent and checks that a successful WeChat reply is refused until the server marks the order
 * paid.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import com.nordetor.dmxxyykbdd.alipay.PayByQrcodeActivity;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.wxapi.WXPayEntryActivity;
import com.nordetor.resources.LoginActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Buying book 101; it counts as bought only once the stand-in says the order is paid. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class BuyBookTest extends AppTestBase {
    @Before
    public void loggedIn() {
        logIn(freshUser(), book101(), null); // one user a test: the stand-in keeps orders for the class
    }

    @Test
    public void buysByQrCode() {
        PayDemoActivity pay = open();
        assertTrue(texts(pay).containsAll(Arrays.asList("PEP小学英语 三年级上册", "定价：￥38.00", "￥19.90", "扫码支付")));
        assertFalse(texts(pay).contains("已激活"));
        pay.scanPayButton.performClick();
        PayByQrcodeActivity qr = Robolectric.buildActivity(PayByQrcodeActivity.class, nextStarted(pay)).setup().get();
        // The wait is on the Alipay bitmap; by then the WeChat bitmap must be the very Bitmap
        // instance shown in wxQrImage.
        waitFor(() -> MyApplication.userInfo.aliBitmap != null);
        assertSame(MyApplication.userInfo.wxBitmap, ((BitmapDrawable) qr.wxQrImage.getDrawable()).getBitmap());
        assertTrue(server.calls().containsAll(Arrays.asList("WXpay/getpaycode", "ALIpay/getpaycode")));

        // markPaid must recognise wxCode, or the assertion fails before any check is made.
        assertTrue(server.markPaid(MyApplication.userInfo.wxCode)); // the buyer scans and pays
        qr.checkWxButton.performClick();
        // Advancing the clock 2 s lets delayed handlers run; waitFor then polls until the
        // activation is stored as book_status "1".
        idleFor(2000);
        waitFor(() -> "1".equals(prefs().getString("book_status", "")));
        assertEquals("已成功激活，感谢您的使用！", ShadowToast.getTextOfLatestToast());
        // A further 2 s passes before the QR screen starts Login.
        idleFor(2000);
        assertEquals(LoginActivity.class.getName(), nextStarted(qr).getComponent().getClassName());

        // Removing the flag means the reopened screen's bought text doesn't rest on the value just
        // stored.
        prefs().edit().remove("book_status").commit();
        PayDemoActivity again = open();
        assertTrue(texts(again).containsAll(Arrays.asList("本书您已购买。", "已激活")));
    }

    @Test
    public void weChatsWordAloneUnlocksNothing() throws Exception {
        WeChatHost.install();
        PayDemoActivity pay = open();
        pay.payAlipayButton.performClick(); // 微信支付
        PayReq req = new PayReq();
        // The PayReq is rebuilt from the extras of the intent that was started; its prepayId must
        // be "wx" followed by the order id.
        req.fromBundle(nextStarted(pay).getExtras());
        String trade = MyApplication.userInfo.orderId;
        assertEquals("wx" + trade, req.prepayId);

        // errCode 0 alone is refused while the order is unpaid, so book_status must not become
        // "1".
        answerPaid("支付出现问题，请稍后再试。");
        assertNotEquals("1", prefs().getString("book_status", ""));

        server.markPaid(trade);
        answerPaid("已成功激活，感谢您的使用！");
        assertEquals("1", prefs().getString("book_status", ""));
    }

    /** WeChat reports the payment done; the callback screen asks the stand-in. */
    private static void answerPaid(String toast) {
        // Resetting the toasts makes the wait see only the toast raised by this reply.
        ShadowToast.reset();
        PayResp ok = new PayResp();
        ok.errCode = 0;
        WeChatHost.respond(WXPayEntryActivity.class, ok);
        idleFor(2000);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static PayDemoActivity open() {
        PayDemoActivity pay = Robolectric.buildActivity(PayDemoActivity.class).setup().get();
        // The price ￥19.90 appears only once the book's data has loaded, so open() returns a
        // filled screen.
        waitFor(() -> texts(pay).contains("￥19.90"));
        return pay;
    }
}
