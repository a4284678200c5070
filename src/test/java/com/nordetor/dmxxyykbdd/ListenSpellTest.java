package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.listen.LWordLRActivity;
import com.nordetor.dmxxyykbdd.listen.LWordListActivity;
import com.nordetor.dmxxyykbdd.listen.LWordUnitActivity;
import com.nordetor.resources.AppConfig;
import java.util.ArrayList;
import java.util.List;
import json.JsonUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

/** J11: listen and spell — dictation units, the unit's words, then spelling each word heard. */
public class ListenSpellTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        MyApplication.userInfo.clear();
        MyApplication.userInfo.userId = USER;
        MyApplication.userInfo.bookId = 101;
        Book b = new Book();
        b.setId("101");
        b.setName("PEP小学英语");
        b.setGrade("三年级上册");
        b.booktype = 2;
        b.has_word = "1";
        prefs().edit().clear().putInt("UserID", USER).putString("book_id", "101").putString("book", JsonUtils.toJson(b))
                .putInt("xieyi", 1).commit();
    }

    @Test
    public void spellsTheWordsOfTheChosenUnitByEar() {
        LWordUnitActivity units = Robolectric.buildActivity(LWordUnitActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 1"));
        click(units, "Unit 1");
        Intent toList = nextStarted(units);
        assertEquals(LWordListActivity.class.getName(), toList.getComponent().getClassName());

        LWordListActivity list = Robolectric.buildActivity(LWordListActivity.class, toList).setup().get();
        waitFor(() -> texts(list).contains("book"));
        assertTrue(texts(list).containsAll(List.of("Unit 1", "ruler", "/ˈruːlə/", "尺子", "pencil", "bag")));
        list.learnButton.performClick();
        Intent toSpell = nextStarted(list);
        assertEquals(LWordLRActivity.class.getName(), toSpell.getComponent().getClassName());

        LWordLRActivity spell = Robolectric.buildActivity(LWordLRActivity.class, toSpell).setup().get();
        assertTrue(texts(spell).containsAll(List.of("单词拼写", "1/4", "尺子")));
        assertEquals(media("ruler.mp3"), shadowOf(LWordLRActivity.mediaPlayer).getDataSource());
        for (char c : "ruler".toCharArray()) tapLetter(spell, c);
        assertEquals("正确1次", spell.correctText.getText().toString());

        spell.nextButton.performClick();
        assertTrue(texts(spell).containsAll(List.of("2/4", "铅笔")));
        assertEquals(media("pencil.mp3"), shadowOf(LWordLRActivity.mediaPlayer).getDataSource());
        for (char c : "pencel".toCharArray()) tapLetter(spell, c);
        assertEquals("错误1次", spell.errorText.getText().toString());

        spell.nextButton.performClick();
        spell.nextButton.performClick();
        spell.nextButton.performClick();
        assertEquals("关闭结果", spell.resultToggle.getText().toString());
        View pencilRow = rowOf(spell.wordListView, "pencil");
        assertEquals("1", ((TextView) pencilRow.findViewById(com.nordetor.resources.ResourceIds.errorCountTextId)).getText().toString());
        assertEquals(View.VISIBLE, spell.resultLayout.getVisibility());
    }

    @Test
    public void onlyTheFirstUnitIsFreeUntilTheBookIsBought() {
        LWordUnitActivity units = Robolectric.buildActivity(LWordUnitActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 2"));
        click(units, "Unit 2");
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());

        prefs().edit().putString("book_status", "1").commit();
        click(units, "Unit 2");
        assertEquals(LWordListActivity.class.getName(), nextStarted(units).getComponent().getClassName());
        assertEquals("1012", AppConfig.unitId);
    }

    /** The source a player gets for a stand-in audio file that is not cached yet. */
    static DataSource media(String name) {
        return DataSource.toDataSource(server.mediaUrl(name) + "&filename=" + name);
    }

    private static void tapLetter(LWordLRActivity a, char c) {
        for (int i = 0; i < a.optionLayout.getChildCount(); i++) {
            TextView t = (TextView) a.optionLayout.getChildAt(i);
            if (t.getText().toString().equals(String.valueOf(c))) {
                t.performClick();
                return;
            }
        }
        fail("no letter " + c);
    }

    private static View rowOf(ViewGroup list, String text) {
        idleFor(10);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> got = new ArrayList<>();
            collectTexts(list.getChildAt(i), got);
            if (got.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks the nearest clickable view around the visible text, as a user's tap would. */
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(a), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }
}
