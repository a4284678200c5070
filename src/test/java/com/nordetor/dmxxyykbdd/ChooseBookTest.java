/*
 * Drives a user with no stored book from Login through the category list and the book grid, back
 * to Login and on to Main, checking what each screen shows and what the choice stores. Each screen
 * is built from the intent the previous one started, so the activities run in the order the app
 * opens them. The setup wipes all preferences and the in-memory user, so Login finds no book and
 * starts BookActivity. The test then checks that clicking a book stores book 102 in three places
 * and that both Login and Main show it.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.dmxxyykbdd.book.BookDetailActivity;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.MainActivity;
import com.nordetor.resources.R;
import com.nordetor.resources.ResourceIds;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** With no book yet, Login leads to the categories, the books of one, and back through Login to Main. */
public class ChooseBookTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void noBookYet() {
        // clear() runs before the puts, so any book_id or book entry from an earlier test is gone,
        // while xieyi and UserID are kept. commit() writes synchronously, so the activity built
        // next reads these values.
        prefs().edit().clear().putInt("xieyi", 1).putInt("UserID", USER).commit();
        // MyApplication.userInfo is static and outlives a single activity, so it is reset as well.
        // Only userId is given back afterwards.
        MyApplication.userInfo.clear();
        MyApplication.userInfo.userId = USER;
    }

    @Test
    public void chooseCategoryThenBookAndMainShowsIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent toBooks = nextStarted(login);
        assertEquals(BookActivity.class.getName(), toBooks.getComponent().getClassName());

        BookActivity books = Robolectric.buildActivity(BookActivity.class, toBooks).setup().get();
        ListView list = BookActivity.getListView(books);
        // The list fills asynchronously, so the test waits until an adapter exists and exactly two
        // version rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        List<String> t = texts(books);
        assertTrue(t.toString(), t.containsAll(List.of("请选择类别", "小学英语", "人教PEP", "外研版")));
        TextView tab = (TextView) BookActivity.getLabelLayout(books).getChildAt(0);
        // The first tab in the label layout is drawn in textSelected, so that category is the
        // active one on entry.
        assertEquals(books.getColor(R.color.textSelected), tab.getCurrentTextColor());

        list.getChildAt(1).findViewById(ResourceIds.itemText).performClick(); // 外研版
        Intent toDetail = nextStarted(books);
        // The chosen version reaches the detail screen as the gradetype string extra.
        assertEquals("外研版", toDetail.getStringExtra("gradetype"));

        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, toDetail).setup().get();
        GridView grid = BookDetailActivity.getGridView(detail);
        // This version has one book, so the grid has a single cell.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 1);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("外研版", "三年级上册（一起）")));
        View cover = grid.getChildAt(0).findViewById(ResourceIds.itemImage);
        // The cover first holds an AsyncDrawable. Waiting until that class changes, then requiring
        // ReusableBitmapDrawable, tells a loaded image apart from a failure placeholder.
        waitFor(() -> !((android.widget.ImageView) cover).getDrawable().getClass().getSimpleName().equals("AsyncDrawable"));
        assertEquals("ReusableBitmapDrawable", ((android.widget.ImageView) cover).getDrawable().getClass().getSimpleName());

        grid.getChildAt(0).performClick();
        // Choosing a book starts Login rather than Main, so the new book is loaded the same way as
        // a stored one.
        Intent back = nextStarted(detail);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The choice is kept three ways: the book_id string, the book JSON and the int
        // userInfo.bookId. All three must name 102.
        assertEquals("102", prefs().getString("book_id", ""));
        assertEquals("102", new JSONObject(prefs().getString("book", "")).getString("id"));
        assertEquals(102, MyApplication.userInfo.bookId);
        assertTrue(books.isFinishing() && detail.isFinishing()); // the choice closes the old screens

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        // The name text is filled only after the book reply is handled, so it is polled.
        waitFor(() -> again.nameText.getText().length() > 0);
        assertEquals("新标准英语", again.nameText.getText().toString());
        // Login keeps its cover for 2000 ms before starting Main, so the clock is advanced that
        // far first.
        idleFor(2000);
        Intent toMain = nextStarted(again);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals("新标准英语", main.nameText.getText().toString());
        // Main reads the same stored book. Its grade reads 三年级上册, without the bracketed part that
        // the grid cell showed.
        assertEquals("三年级上册", main.gradeText.getText().toString());
    }
}
