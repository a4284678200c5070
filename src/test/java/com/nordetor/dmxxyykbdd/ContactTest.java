/*
 * Opens the contact screen as a logged-in user and checks several things in turn: the loaded
 * service text and QR image, the QR saved as service_qr.jpg, a six-digit service code copied to
 * the clipboard and shown on screen, the copy button's hint, and the row that opens the about
 * page.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import com.nordetor.dmxxyykbdd.user.AboutUsActivity;
import com.nordetor.dmxxyykbdd.user.ContactUsActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Contact us shows the service account and its QR, copies a service code, opens the about page. */
public class ContactTest extends AppTestBase {
    @Before
    public void loggedIn() {
        logIn(10001, null, null);
    }

    @Test
    public void serviceCodeQrAndAbout() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        waitFor(() -> texts(contact).contains("客服微信公众号：英语点读助手"));
        // The QR must be both shown as a bitmap and kept as a file in the files directory.
        assertTrue(contact.qrCodeView.getDrawable() instanceof BitmapDrawable);
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "service_qr.jpg").isFile());

        row(contact.listView, "点击并复制服务码").performClick();
        ClipboardManager clip = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code reaches the clipboard only after the row click is handled, so it is polled.
        waitFor(() -> clip.hasPrimaryClip());
        String code = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The code must be exactly six digits, for example 123456. The same string must then
        // appear among the screen texts.
        assertTrue(code.matches("\\d{6}"));
        waitFor(() -> texts(contact).contains(code));

        contact.copyButton.performClick();
        waitFor(() -> contact.hintView.getText().toString().contains("服务码"));

        row(contact.listView, "关于我们").performClick();
        // The about screen is built from the intent the contact screen started.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, nextStarted(contact)).setup().get();
        waitFor(() -> about.contentView.getText().toString().startsWith("关于我们"));
    }
}
