/*
 * Drives the word screens of book 101 through Robolectric against the test server that AppTestBase
 * exposes as server. The screens covered are the unit grid, one unit's word list with its trophy
 * tabs and selection mode, and the study, spelling and ordered-play screens that the list starts.
 * Screens are chained by taking the Intent each screen starts, with nextStarted, and building the
 * next activity from it. waitFor and idleFor let server replies and the main looper catch up
 * before anything is asserted.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.word.WordActivity2;
import com.nordetor.dmxxyykbdd.word.WordLRActivity;
import com.nordetor.dmxxyykbdd.word.WordListActivity;
import com.nordetor.dmxxyykbdd.word.WordOrderPlayActivity;
import com.nordetor.resources.HomeWordActivity;
import com.nordetor.resources.R;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The word units of stand-in book 101 and a unit's word list with its trophy tabs. */
public class WordListTest extends AppTestBase {

    @Test
    public void unitOpensItsWordsAndStudyingOneCountsOnTheUnit() {
        logIn(10201, book101("word"), "1");
        ActivityController<HomeWordActivity> home = Robolectric.buildActivity(HomeWordActivity.class).setup();
        waitFor(() -> texts(home.get()).contains("Unit 2"));
        // The two unit badges read learned over total, 0/4 and 0/3, and 4 + 3 gives the 7 words of
        // the book line above them.
        assertTrue(texts(home.get()).containsAll(List.of("单词趣背", "本册共7个词，已学0个。", "Unit 1", "0/4", "0/3")));
        home.get().gridView.getChildAt(0).performClick();
        Intent open = nextStarted(home.get());
        assertEquals(WordListActivity.class.getName(), open.getComponent().getClassName());
        // The first grid cell stands for unit id 1011, and the word list below is built from
        // exactly this intent.
        assertEquals("1011", open.getStringExtra("unit_id"));
        // Home is paused and stopped while the list is in front, so the later start().resume()
        // replays a return to the grid.
        home.pause().stop();

        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, open).setup().get();
        waitFor(() -> texts(list).contains("book"));
        // Each tab label carries a count: all 4 words, 4 with no trophy, none with one or two. The
        // rows list each word's spelling, phonetics and meaning.
        assertTrue(texts(list).containsAll(List.of("Unit 1", "全部4", "零奖杯4", "单奖杯0", "双奖杯0", "选词",
                "ruler", "/ˈruːlə/", "尺子", "pencil", "铅笔", "bag", "book", "奖杯规则")));
        // The trophy rules show once, on the first visit.
        assertEquals(View.VISIBLE, list.findViewById(R.id.footerLayout).getVisibility());
        // Showing the rules stores show_jb = "1", the flag that keeps them hidden on later visits;
        // studyButtonsTakeTheSelectedWords presets it.
        assertEquals("1", prefs().getString("show_jb", ""));
        list.findViewById(R.id.titleText).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.footerLayout).getVisibility());

        // The user opens bag and spells it on its spelling page.
        row(list, 2).performClick();
        Intent study = nextStarted(list);
        WordActivity2 words = Robolectric.buildActivity(WordActivity2.class, study).setup().get();
        ViewPager pager = words.findViewById(R.id.viewPager);
        // Pager positions count from the opened word, so position 2 is bag's spelling page, and
        // bag is third of four, hence 3/4.
        pager.setCurrentItem(2);
        idleFor(600);
        assertTrue(texts(words).contains("单词拼写3/4"));
        // Letters are tapped by their text. Finishing b-a-g makes the app post
        // Transform/word_task, where the server adds to this word's progress for the user.
        for (String c : new String[] {"b", "a", "g"}) click(words, c);
        waitFor(() -> server.calls().contains("Transform/word_task"));

        // Back on the units, the opened unit asks how many of its words are learned.
        home.start().resume();
        // The server's learned() counts a word once any of its three scores is above zero, so bag
        // alone moves Unit 1 to 1/4 and the book line to 1 of 7.
        waitFor(() -> texts(home.get()).contains("1/4"));
        assertTrue(texts(home.get()).contains("本册共7个词，已学1个。"));
        assertTrue(server.calls().contains("bookdata/wordstudied"));
    }

    @Test
    public void lockedUnitOpensPayment() {
        logIn(10202, book101("word"), "0");
        HomeWordActivity home = Robolectric.buildActivity(HomeWordActivity.class).setup().get();
        waitFor(() -> texts(home).contains("Unit 2"));
        // Under this login only the second cell shows unitLock; the first unit stays open.
        assertEquals(View.GONE, home.gridView.getChildAt(0).findViewById(R.id.unitLock).getVisibility());
        assertEquals(View.VISIBLE, home.gridView.getChildAt(1).findViewById(R.id.unitLock).getVisibility());
        // A locked cell starts PayDemoActivity instead of the word list, while the open first cell
        // still starts WordListActivity.
        home.gridView.getChildAt(1).performClick();
        assertEquals(PayDemoActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.gridView.getChildAt(0).performClick();
        assertEquals(WordListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void studyButtonsTakeTheSelectedWords() {
        logIn(10203, book101("word"), "1");
        // Presetting show_jb skips the one-time rules footer that the first test sees on its first
        // visit.
        prefs().edit().putString("show_jb", "1").commit();
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, unitIntent(WordListActivity.class, "1011", "Unit 1")).setup().get();
        waitFor(() -> texts(list).contains("book"));

        // Without a selection the buttons take the tab's words.
        list.findViewById(R.id.thirdButton).performClick();
        Intent spell = nextStarted(list);
        assertEquals(WordLRActivity.class.getName(), spell.getComponent().getClassName());
        WordLRActivity lr = Robolectric.buildActivity(WordLRActivity.class, spell).setup().get();
        // The spelling screen starts on the first of four words, ruler, shown by its meaning 尺子;
        // texts(lr) serves as the failure message.
        assertTrue(texts(lr).toString(), texts(lr).containsAll(List.of("单词拼写", "1/4", "尺子")));
        // Past the last word the spelling screen shows its results, without the exercise area.
        for (int i = 0; i < 4; i++) lr.findViewById(R.id.firstButton).performClick();
        assertTrue(texts(lr).containsAll(List.of("4/4", "书", "关闭结果")));
        assertEquals(View.GONE, lr.findViewById(R.id.relativeLayout).getVisibility());

        // An empty tab hides the buttons.
        click(list, "双奖杯0");
        assertEquals(View.GONE, list.findViewById(R.id.headerLayout).getVisibility());
        click(list, "全部4");
        assertEquals(View.VISIBLE, list.findViewById(R.id.headerLayout).getVisibility());

        // Selection mode turns 选词 into 取消. Rows 1 and 3 are pencil and book, and 确定选词 narrows the
        // adapter to those 2 rows.
        click(list, "选词");
        assertTrue(texts(list).contains("取消"));
        row(list, 1).performClick();
        row(list, 3).performClick();
        click(list, "确定选词");
        assertEquals(2, WordListActivity.getListview(list).getAdapter().getCount());
        list.findViewById(R.id.secondButton).performClick();
        WordActivity2 words = Robolectric.buildActivity(WordActivity2.class, nextStarted(list)).setup().get();
        idleFor(600);
        assertTrue(texts(words).containsAll(List.of("单词趣背1/2", "pencil")));
        ViewPager pager = words.findViewById(R.id.viewPager);
        // With only pencil and book selected, the pager holds 3 + 2 pages for each of the 2 words,
        // 10 in all, and opens on 单词趣背1/2.
        assertEquals(3 + 2 + 3 + 2, pager.getAdapter().getCount());

        list.findViewById(R.id.firstButton).performClick();
        assertEquals(WordOrderPlayActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    /**
     * Idles first so the list has laid out its rows. getChildAt sees only rows present as child
     * views, so index i is the i-th shown row; for example, 2 is bag.
     */
    private static View row(WordListActivity list, int i) {
        idleFor(100);
        return WordListActivity.getListview(list).getChildAt(i);
    }
}
