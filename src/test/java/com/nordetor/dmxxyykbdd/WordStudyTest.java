/*
 * Walks the pages of WordActivity2 for the words of unit 1011 and checks what the app posts to the
 * test server and reads back. Sentence ordering, recorded reading and spelling each post
 * Transform/word_task; the favourite star goes through wordbook/addword; a choice exercise marks
 * the picked answer. openWord builds the unit's word list, taps a row and builds the pager from
 * the intent that the tap starts. page finds a page's fragment by the tag the pager gave it, so a
 * page must have been made current and idled before it is read.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.nordetor.dmxxyykbdd.word.ExerciseActivity;
import com.nordetor.dmxxyykbdd.word.WordActivity2;
import com.nordetor.dmxxyykbdd.word.WordListActivity;
import com.nordetor.resources.R;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The word study pager (detail, read-aloud, spelling, exercises) opened from a unit's word list. */
public class WordStudyTest extends AppTestBase {

    @Test
    public void sentenceReadingAndSpellingEarnStarsTheServerKeeps() throws Exception {
        logIn(10101, book101("word"), "1");
        WordActivity2 a = openWord(0);
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Four words with 3 + 2 pages each give 20 pages. Position 0 is the opened word's detail,
        // 1 its reading, 2 its spelling and 3 its exercises.
        assertEquals(3 + 2 + 3 + 2 + 3 + 2 + 3 + 2, pager.getAdapter().getCount());
        View detail = page(a, 0);
        assertTrue(texts(a).containsAll(List.of("单词趣背1/4", "ruler", "/ˈruːlə/", "尺子", "I have a ruler.", "我有一把尺子。", "a ruler 一把尺子")));

        // Detail: order the words of the example sentence.
        ((ViewGroup) detail.findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.sentenceExerciseImage).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mainScroll).getVisibility());
        for (String w : new String[] {"I", "have", "a", "ruler."}) click(detail.findViewById(R.id.tagFlowLayout), w);
        waitFor(() -> server.calls().contains("Transform/word_task"));

        // Read aloud: record a loud voice, stop, and get it scored.
        pager.setCurrentItem(1);
        idleFor(600);
        View read = page(a, 1);
        Microphone.hear(8000);
        read.findViewById(R.id.share_icon).performClick();
        // The first tap on share_icon starts recording. The second tap, once the timer reads
        // 00:01, stops it and sends the audio for scoring.
        assertEquals("Recording", text(read, R.id.view_count_text));
        // A real 300 ms sleep and 2100 ms of looper time both pass before the timer text is read.
        Thread.sleep(300);
        idleFor(2100);
        assertEquals("00:01", text(read, R.id.item_title_text));
        read.findViewById(R.id.share_icon).performClick();
        // 得分100 is what BackendServer.score returns when every 16-bit sample of the uploaded
        // AudioScore part is louder than 1000 in magnitude.
        waitFor(() -> text(read, R.id.author_text).equals("得分100"));

        // Spell the word from its letters.
        pager.setCurrentItem(2);
        idleFor(600);
        View spell = page(a, 2);
        // Tapping r-u-l-e-r in order from secondTagLayout completes the spelling; containerLayout
        // then shows along with 获得第二个奖杯！.
        for (String c : new String[] {"r", "u", "l", "e", "r"}) click(spell.findViewById(R.id.secondTagLayout), c);
        assertEquals(View.VISIBLE, spell.findViewById(R.id.containerLayout).getVisibility());
        assertTrue(texts(a).contains("获得第二个奖杯！"));
        // Three word_task posts are expected, one each for the sentence, the reading and the
        // spelling.
        waitFor(() -> server.calls().stream().filter("Transform/word_task"::equals).count() == 3);

        // The word list now reads the three stars back from the server: ruler has both trophies.
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, unitIntent(WordListActivity.class, "1011", "Unit 1")).setup().get();
        // wordlist3 reports how many of ruler's three scores are above zero. The other three words
        // have none, so 零奖杯 counts 3 and ruler is the one word under 双奖杯.
        waitFor(() -> texts(list).contains("双奖杯1"));
        assertTrue(texts(list).containsAll(List.of("全部4", "零奖杯3", "单奖杯0")));
    }

    @Test
    public void silentRecordingScoresZeroAndEarnsNoStar() throws Exception {
        logIn(10102, book101("word"), "1");
        WordActivity2 a = openWord(1);
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        idleFor(600);
        View read = page(a, 1);
        // Position 1, counted from word row 1, is pencil's read-aloud page, second of four.
        assertEquals("单词发音2/4", text(read, R.id.toolbarTitle));
        Microphone.hear(0);
        read.findViewById(R.id.share_icon).performClick();
        Thread.sleep(300);
        idleFor(1000);
        read.findViewById(R.id.share_icon).performClick();
        // 得分0 means no sample of the uploaded recording went above 1000 in magnitude.
        waitFor(() -> text(read, R.id.author_text).equals("得分0"));
        // The extra 500 ms gives any word_task post time to arrive before the test asserts that a
        // zero score sent none.
        idleFor(500);
        assertFalse(server.calls().contains("Transform/word_task"));
    }

    @Test
    public void favouriteStarIsKeptByTheServer() {
        logIn(10103, book101("word"), "1");
        View detail = page(openWord(0), 0);
        // star reads which drawable resource the icon was created from; the word starts as
        // favorite_off.
        assertEquals(R.drawable.favorite_off, star(detail));
        // rightLayout posts wordbook/addword; the server adds the word id to the user's
        // favourites, and the app confirms with the 已添加单词本！ toast.
        detail.findViewById(R.id.rightLayout).performClick();
        waitFor(() -> "已添加单词本！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.favorite_on, star(detail));

        // Opened again, the word comes back from the server as a favourite; the star removes it.
        View again = page(openWord(0), 0);
        // wordlist3 returns the word id in its favourite column for a favourite, which the newly
        // opened pager shows as favorite_on.
        assertEquals(R.drawable.favorite_on, star(again));
        // The server drops the word when this call carries unitid -1. A third open then shows the
        // star off again, and both taps went to the same path: 2 calls.
        again.findViewById(R.id.rightLayout).performClick();
        waitFor(() -> "已取消单词本！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.favorite_off, star(page(openWord(0), 0)));
        assertEquals(2, server.calls().stream().filter("wordbook/addword"::equals).count());
    }

    @Test
    public void choiceExerciseMarksTheAnswer() {
        logIn(10104, book101("word"), "1");
        WordActivity2 a = openWord(0);
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        idleFor(600);
        View ex = page(a, 3);
        assertTrue(texts(a).containsAll(List.of("单词练习1/4", "ruler", "尺子", "铅笔", "书包")));
        // 铅笔 is pencil's meaning, not ruler's 尺子, and picking it makes SECOND_TEXT visible.
        click(ex, "铅笔");
        assertEquals(View.VISIBLE, ex.findViewById(R.id.SECOND_TEXT).getVisibility());

        // The exercise pager alone (opened from the spelling screens) takes the same handed-over list.
        ExerciseActivity exercises = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        idleFor(600);
        // 8 pages is two per word for the four words, read from the list the earlier pager handed
        // over, since this activity is built with no intent.
        assertEquals(8, exercises.viewPager.getAdapter().getCount());
        assertTrue(texts(exercises).containsAll(List.of("单词练习1/4", "ruler", "书包")));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens Unit 1's word list and taps the word in the given row. */
    private static WordActivity2 openWord(int row) {
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class, unitIntent(WordListActivity.class, "1011", "Unit 1")).setup().get();
        waitFor(() -> texts(list).contains("book"));
        WordListActivity.getListview(list).getChildAt(row).performClick();
        Intent open = nextStarted(list);
        assertEquals(WordActivity2.class.getName(), open.getComponent().getClassName());
        // The tapped row travels in the _position extra, and the pager counts its positions from
        // that word.
        assertEquals(row, open.getIntExtra("_position", -1));
        WordActivity2 a = Robolectric.buildActivity(WordActivity2.class, open).setup().get();
        idleFor(600);
        return a;
    }

    private static View page(WordActivity2 a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The pager adapter tags each page's fragment android:switcher:<pager id>:<position>. A
        // page it has not created yet is not found, and f.getView() then throws.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return f.getView();
    }

    private static int star(View page) {
        // Robolectric's shadow records the resource id a drawable was created from, which tells
        // favorite_on from favorite_off without comparing images.
        return shadowOf(((ImageView) page.findViewById(R.id.logoImage)).getDrawable()).getCreatedFromResId();
    }
}
