/*
 * Checks the order list for a newly made user against orders that the server marks paid. One test
 * taps a paid book and confirms the switch; the other expects an empty list and a toast. Each test
 * builds UserOrderActivity, waits for the list or the toast to appear, then asserts.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import app.dialog.ConfirmDialog;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.user.UserOrderActivity;
import com.nordetor.resources.LoginActivity;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders lists the paid books; tapping one switches to that book. */
public class OrdersTest extends AppTestBase {
    @Before
    public void loggedIn() {
        logIn(freshUser(), book101(), null); // one user a test: the stand-in keeps orders for the class
    }

    @Test
    public void switchesToAPaidBook() {
        int me = MyApplication.userInfo.userId;
        server.markPaid(me, 101);
        // Only the second order's trade number is kept, since row 1 of the list is checked against
        // book 102.
        String trade = server.markPaid(me, 102);
        UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        waitFor(() -> orders.listView.getChildCount() == 2);
        assertTrue(allTexts(orders.listView.getChildAt(1)).containsAll(Arrays.asList(
                "新标准英语 三年级上册", "支付方式：客服手动生成", "订单号：" + trade)));

        // Clicking row 1 only opens a confirmation dialog; nothing changes until its positive
        // button is pressed.
        orders.listView.performItemClick(orders.listView.getChildAt(1), 1, 1);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定切换到课本“新标准英语 三年级上册”吗？", confirm.messageText.getText().toString());
        confirm.getPositiveButton().performClick();
        // After confirming, the book id is stored in preferences as the text "102" and in the
        // in-memory user info as the int 102.
        assertEquals("102", prefs().getString("book_id", ""));
        assertEquals(102, MyApplication.userInfo.bookId);
        assertEquals(LoginActivity.class.getName(), nextStarted(orders).getComponent().getClassName());
    }

    @Test
    public void noPaidOrders() {
        UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        waitFor(() -> "暂无订单记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders.listView.getChildCount());
    }
}
