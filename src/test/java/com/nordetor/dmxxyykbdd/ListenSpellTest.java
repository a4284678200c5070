/*
 * Follows dictation from the unit list to a unit's word list and into spelling. There each word's
 * audio is loaded, and the user taps letters to spell it. tapLetter clicks option letters one at a
 * time. A right spelling counts in correctText and a wrong one in errorText, and after the last
 * word a result list shows each word's error count. The second test checks that unit 2 starts
 * PayDemoActivity until book_status is "1".
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.listen.LWordLRActivity;
import com.nordetor.dmxxyykbdd.listen.LWordListActivity;
import com.nordetor.dmxxyykbdd.listen.LWordUnitActivity;
import com.nordetor.resources.AppConfig;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Listen and spell — dictation units, the unit's words, then spelling each word heard. */
public class ListenSpellTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("word"), null);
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
        // The first of four words is shown by its Chinese prompt, and its mp3 is set as the data
        // source of the static player.
        assertTrue(texts(spell).containsAll(List.of("单词拼写", "1/4", "尺子")));
        assertEquals(media("ruler.mp3"), shadowOf(LWordLRActivity.mediaPlayer).getDataSource());
        // Five taps, one per letter of ruler, complete the word and count one right answer.
        for (char c : "ruler".toCharArray()) tapLetter(spell, c);
        assertEquals("正确1次", spell.correctText.getText().toString());

        spell.nextButton.performClick();
        assertTrue(texts(spell).containsAll(List.of("2/4", "铅笔")));
        assertEquals(media("pencil.mp3"), shadowOf(LWordLRActivity.mediaPlayer).getDataSource());
        // pencel differs from pencil in one letter. After its six taps, one error is counted.
        for (char c : "pencel".toCharArray()) tapLetter(spell, c);
        assertEquals("错误1次", spell.errorText.getText().toString());

        // From word 2, two presses reach words 3 and 4, and the third ends the round and shows the
        // results.
        spell.nextButton.performClick();
        spell.nextButton.performClick();
        spell.nextButton.performClick();
        assertEquals("关闭结果", spell.resultToggle.getText().toString());
        // A short idle lets the result list lay out its rows before they are searched.
        idleFor(10);
        View pencilRow = row(spell.wordListView, "pencil");
        // The pencil row shows 1, the single misspelling made above.
        assertEquals("1", ((TextView) pencilRow.findViewById(com.nordetor.resources.ResourceIds.errorCountTextId)).getText().toString());
        assertEquals(View.VISIBLE, spell.resultLayout.getVisibility());

        // A tapped result row shows that word, and 下一个 goes on from it.
        row(spell.wordListView, "ruler").performClick();
        assertTrue(texts(spell).containsAll(List.of("1/4", "尺子")));
        spell.nextButton.performClick();
        assertTrue(texts(spell).containsAll(List.of("2/4", "铅笔")));
    }

    @Test
    public void onlyTheFirstUnitIsFreeUntilTheBookIsBought() {
        LWordUnitActivity units = Robolectric.buildActivity(LWordUnitActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 2"));
        click(units, "Unit 2");
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());

        // With book_status "1", the same click starts the word list instead of payment and sets
        // AppConfig.unitId to 1012.
        prefs().edit().putString("book_status", "1").commit();
        click(units, "Unit 2");
        assertEquals(LWordListActivity.class.getName(), nextStarted(units).getComponent().getClassName());
        assertEquals("1012", AppConfig.unitId);
    }

    /**
     * Clicks the first option whose text is exactly the letter. The test fails if no option offers
     * it.
     */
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
}
