package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.word.ExerciseActivity;
import com.nordetor.dmxxyykbdd.word.WordActivity2;
import com.nordetor.dmxxyykbdd.word.WordListActivity;
import com.nordetor.resources.R;
import java.util.List;
import json.JsonUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** J9: the word study pager (detail, read-aloud, spelling, exercises) opened from a unit's word list. */
public class WordStudyTest extends AppTestBase {

    @After
    public void silence() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void sentenceReadingAndSpellingEarnStarsTheServerKeeps() throws Exception {
        login(10101);
        WordActivity2 a = openWord(0);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3 + 2 + 3 + 2 + 3 + 2 + 3 + 2, pager.getAdapter().getCount());
        View detail = page(a, 0);
        assertTrue(texts(a).containsAll(List.of("单词趣背1/4", "ruler", "/ˈruːlə/", "尺子", "I have a ruler.", "我有一把尺子。", "a ruler 一把尺子")));

        // Detail: order the words of the example sentence.
        ((ViewGroup) detail.findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.sentenceExerciseImage).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mainScroll).getVisibility());
        for (String w : new String[] {"I", "have", "a", "ruler."}) tap(detail.findViewById(R.id.tagFlowLayout), w);
        waitFor(() -> server.calls().contains("Transform/word_task"));

        // Read aloud: record a loud voice, stop, and get it scored.
        pager.setCurrentItem(1);
        idleFor(600);
        View read = page(a, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new Voice((short) 8000));
        read.findViewById(R.id.share_icon).performClick();
        assertEquals("Recording", text(read, R.id.view_count_text));
        Thread.sleep(300);
        idleFor(2100);
        assertEquals("00:01", text(read, R.id.item_title_text));
        read.findViewById(R.id.share_icon).performClick();
        waitFor(() -> text(read, R.id.author_text).equals("得分100"));

        // Spell the word from its letters.
        pager.setCurrentItem(2);
        idleFor(600);
        View spell = page(a, 2);
        for (String c : new String[] {"r", "u", "l", "e", "r"}) tap(spell.findViewById(R.id.secondTagLayout), c);
        assertEquals(View.VISIBLE, spell.findViewById(R.id.containerLayout).getVisibility());
        assertTrue(texts(a).contains("获得第二个奖杯！"));
        waitFor(() -> server.calls().stream().filter("Transform/word_task"::equals).count() == 3);

        // The word list now reads the three stars back from the server: ruler has both trophies.
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, listIntent()).setup().get();
        waitFor(() -> texts(list).contains("双奖杯1"));
        assertTrue(texts(list).containsAll(List.of("全部4", "零奖杯3", "单奖杯0")));
    }

    @Test
    public void silentRecordingScoresZeroAndEarnsNoStar() throws Exception {
        login(10102);
        WordActivity2 a = openWord(1);
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        idleFor(600);
        View read = page(a, 1);
        assertEquals("单词发音2/4", text(read, R.id.toolbarTitle));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new Voice((short) 0));
        read.findViewById(R.id.share_icon).performClick();
        Thread.sleep(300);
        idleFor(1000);
        read.findViewById(R.id.share_icon).performClick();
        waitFor(() -> text(read, R.id.author_text).equals("得分0"));
        idleFor(500);
        assertFalse(server.calls().contains("Transform/word_task"));
    }

    @Test
    public void favouriteStarIsKeptByTheServer() {
        login(10103);
        View detail = page(openWord(0), 0);
        assertEquals(R.drawable.favorite_off, star(detail));
        detail.findViewById(R.id.rightLayout).performClick();
        waitFor(() -> "已添加单词本！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.favorite_on, star(detail));

        // Opened again, the word comes back from the server as a favourite; the star removes it.
        View again = page(openWord(0), 0);
        assertEquals(R.drawable.favorite_on, star(again));
        again.findViewById(R.id.rightLayout).performClick();
        waitFor(() -> "已取消单词本！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.favorite_off, star(page(openWord(0), 0)));
        assertEquals(2, server.calls().stream().filter("wordbook/addword"::equals).count());
    }

    @Test
    public void choiceExerciseMarksTheAnswer() {
        login(10104);
        WordActivity2 a = openWord(0);
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        idleFor(600);
        View ex = page(a, 3);
        assertTrue(texts(a).containsAll(List.of("单词练习1/4", "ruler", "尺子", "铅笔", "书包")));
        tap(ex, "铅笔");
        assertEquals(View.VISIBLE, ex.findViewById(R.id.SECOND_TEXT).getVisibility());

        // The exercise pager alone (opened from the spelling screens) takes the same handed-over list.
        ExerciseActivity exercises = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        idleFor(600);
        assertEquals(8, exercises.viewPager.getAdapter().getCount());
        assertTrue(texts(exercises).containsAll(List.of("单词练习1/4", "ruler", "书包")));
    }

    // ---------------------------------------------------------------- helpers

    private static void login(int user) {
        MyApplication.userInfo.clear();
        MyApplication.userInfo.userId = user;
        MyApplication.userInfo.bookId = 101;
        Book b = new Book();
        b.setId("101");
        b.setName("PEP小学英语");
        b.setGrade("三年级上册");
        b.booktype = 2;
        b.has_word = "1";
        prefs().edit().putInt("UserID", user).putString("book_id", "101").putString("book", JsonUtils.toJson(b))
                .putInt("xieyi", 1).putString("book_status", "1").commit();
    }

    private static Intent listIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), WordListActivity.class)
                .putExtra("book_id", "101").putExtra("unit_id", "1011").putExtra("unit_name", "Unit 1");
    }

    /** Opens Unit 1's word list and taps the word in the given row. */
    private static WordActivity2 openWord(int row) {
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, listIntent()).setup().get();
        waitFor(() -> texts(list).contains("book"));
        WordListActivity.getListview(list).getChildAt(row).performClick();
        Intent open = nextStarted(list);
        assertEquals(WordActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals(row, open.getIntExtra("_position", -1));
        WordActivity2 a = Robolectric.buildActivity(WordActivity2.class, open).setup().get();
        idleFor(600);
        return a;
    }

    private static View page(WordActivity2 a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return f.getView();
    }

    private static int star(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.logoImage)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the first visible view under root whose text is t. */
    private static void tap(View root, String t) {
        View v = find(root, t);
        assertNotNull(t, v);
        v.performClick();
    }

    private static View find(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A microphone at real-time pace whose samples all have the given level. */
    private static class Voice implements ShadowAudioRecord.AudioRecordSource {
        private final short level;

        Voice(short level) {
            this.level = level;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return 0;
            }
            size -= size % 2;
            for (int k = 0; k < size; k += 2) {
                data[offset + k] = (byte) level;
                data[offset + k + 1] = (byte) (level >> 8);
            }
            return size;
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }
}
