/*
 * Plays the word matching game for book 101, whose units are 1011 and 1012. The helpers read cards
 * from the grid adapter and their visibility from each cell's text view. The first test opens unit
 * 1011 from the home game tile and matches both dealt pairs, using partnerOf to find each partner.
 * The second test checks that a wrong pair is reset about a second later, and that unit 2 shows a
 * lock and starts PayDemoActivity. Before each test, setup logs in with only the word feature and
 * sets if_free to 0.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.game.GameLianActivity;
import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;
import com.nordetor.resources.HomeGameActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import model.Card;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The word matching game of stand-in book 101 (units 1011 "Unit 1", 1012 "Unit 2"). */
public class GameTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("word"), "");
        prefs().edit().putInt("if_free", 0).commit();
    }

    @Test
    public void matchEveryPairOfTheFirstUnit() {
        HomeGameActivity home = Robolectric.buildActivity(HomeGameActivity.class).setup().get();
        assertTrue(home.gameButton.performClick());
        GameUnitListActivity units = Robolectric.buildActivity(GameUnitListActivity.class, nextStarted(home)).setup().get();
        // The book has two units, so the unit grid must show two cells before any click.
        waitFor(() -> units.gridView.getChildCount() == 2);
        assertTrue(texts(units).containsAll(Arrays.asList("Unit 1 你好", "Unit 2 颜色")));

        assertTrue(units.gridView.getChildAt(0).performClick());
        Intent i = nextStarted(units);
        assertEquals(GameLianActivity.class.getName(), i.getComponent().getClassName());
        // The unit travels to the game as the unit_id string extra, here 1011.
        assertEquals("1011", i.getStringExtra("unit_id"));
        GameLianActivity game = Robolectric.buildActivity(GameLianActivity.class, i).setup().get();
        // Unit 1 has 4 words: 2 are dealt as pairs, i.e. 4 cards, each English word with its Chinese.
        waitFor(() -> game.gridView.getAdapter() != null && game.gridView.getChildCount() == 4);
        // Both the unit request and the word request must have reached the server before the grid
        // is checked.
        assertTrue(server.calls().containsAll(Arrays.asList("game/gameunit", "game/gameword")));
        assertEquals("单词连连看", game.titleView.getText().toString());
        List<String> shown = cardTexts(game);
        List<String> en = Arrays.asList("ruler", "pencil", "bag", "book"), zh = Arrays.asList("尺子", "铅笔", "书包", "书");
        // Which two of the four words are dealt is not fixed, so each card text is only checked to
        // belong to one of them.
        for (String t : shown) assertTrue(t, en.contains(t) || zh.contains(t));

        // Each pass picks the first visible card, finds its partner by text and clicks both, which
        // marks the partner correct. Waiting 2100 ms lets the matched pair hide before the next
        // pass looks for a visible card.
        for (int pair = 0; pair < 2; pair++) {
            int a = firstVisible(game);
            Card first = card(game, a);
            int b = partnerOf(game, first);
            game.gridView.getChildAt(a).performClick();
            game.gridView.getChildAt(b).performClick();
            assertEquals(Boolean.TRUE, card(game, b).getCorrect());
            idleFor(2100);
        }
        // After two passes no card text is visible, yet the game activity stays open.
        assertEquals(0, visibleCards(game));
        assertFalse(game.isFinishing());
    }

    @Test
    public void wrongPairIsResetAndLockedUnitOpensPayment() {
        // The game is built straight from a unit intent, skipping the home screen and the unit
        // list.
        Intent in = unitIntent(GameLianActivity.class, "1011", "Unit 1");
        GameLianActivity game = Robolectric.buildActivity(GameLianActivity.class, in).setup().get();
        waitFor(() -> game.gridView.getChildCount() == 4);
        int a = firstVisible(game);
        int wrong = -1;
        // Of the four positions, one is a and one is its partner. The loop keeps the last of the
        // other two, so with a at 0 and its partner at 2, wrong ends as 3.
        for (int k = 0; k < 4; k++) if (k != a && k != partnerOf(game, card(game, a))) wrong = k;
        game.gridView.getChildAt(a).performClick();
        game.gridView.getChildAt(wrong).performClick();
        // A mismatch marks the second card FALSE right away.
        assertEquals(Boolean.FALSE, card(game, wrong).getCorrect());
        idleFor(1100);
        // After 1100 ms the mark is cleared back to null, no card is matched, and all four stay
        // visible.
        assertNull(card(game, a).getCorrect());
        assertFalse(card(game, a).isMatched() || card(game, wrong).isMatched());
        assertEquals(4, visibleCards(game));

        GameUnitListActivity units = Robolectric.buildActivity(GameUnitListActivity.class).setup().get();
        waitFor(() -> units.gridView.getChildCount() == 2);
        // Only the second unit's lock view is checked. Clicking that cell starts PayDemoActivity
        // instead of the game.
        assertEquals(View.VISIBLE, units.gridView.getChildAt(1).findViewById(com.nordetor.resources.ResourceIds.ll_lock).getVisibility());
        units.gridView.getChildAt(1).performClick();
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());
    }

    private static Card card(GameLianActivity g, int pos) {
        // Reads the card model at an adapter position; the other helpers use the same index for
        // grid children.
        return (Card) g.gridView.getAdapter().getItem(pos);
    }

    /**
     * Scans the adapter for a shown card, other than c by identity, whose text equals
     * c.englishKind(). It returns that position, or throws an AssertionError that fails the test.
     */
    private static int partnerOf(GameLianActivity g, Card c) {
        for (int k = 0; k < g.gridView.getAdapter().getCount(); k++) {
            Card o = card(g, k);
            if (o != c && o.isShown() && o.getText().equals(c.englishKind())) return k;
        }
        throw new AssertionError("no partner for " + c.getText());
    }

    /**
     * Returns the first grid child whose text view is VISIBLE, or -1 when every card is hidden.
     */
    private static int firstVisible(GameLianActivity g) {
        for (int k = 0; k < g.gridView.getChildCount(); k++) if (g.gridView.getChildAt(k).findViewById(com.nordetor.resources.ResourceIds.itemText).getVisibility() == View.VISIBLE) return k;
        return -1;
    }

    /**
     * Counts the children whose text view is VISIBLE. Matched pairs drop out of this count.
     */
    private static int visibleCards(GameLianActivity g) {
        int n = 0;
        for (int k = 0; k < g.gridView.getChildCount(); k++) if (g.gridView.getChildAt(k).findViewById(com.nordetor.resources.ResourceIds.itemText).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    /**
     * Collects card texts in child order, including cards that are already hidden.
     */
    private static List<String> cardTexts(GameLianActivity g) {
        List<String> out = new ArrayList<>();
        for (int k = 0; k < g.gridView.getChildCount(); k++) out.add(((TextView) g.gridView.getChildAt(k).findViewById(com.nordetor.resources.ResourceIds.itemText)).getText().toString());
        return out;
    }
}
