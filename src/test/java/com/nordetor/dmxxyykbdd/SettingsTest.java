/*
 * Checks that each settings row flips a stored string pref between "1" and "0" and swaps its
 * switch icon. The answer-sound toggle decides whether playRightAudio starts the root player. The
 * text-loop toggle is read by KewenList4Activity when it is created, so textScreen builds a fresh
 * screen after each click. A new SettingsActivity shows the stored state, which proves the toggles
 * persist.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import com.nordetor.dmxxyykbdd.kewen.KewenList4Activity;
import com.nordetor.dmxxyykbdd.set.SettingsActivity;
import com.nordetor.resources.DrawableIds;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The settings toggles are stored, and the answer sounds and the text screen follow them. */
public class SettingsTest extends AppTestBase {
    @Before
    public void loggedIn() {
        // Logs in before each test with book101() and no third argument, so the text screen can
        // open a unit.
        logIn(10001, book101(), null);
    }

    @Test
    public void answerSoundsFollowTheirToggle() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Answer sounds start out off, and the first click switches their icon on.
        assertIcon(DrawableIds.ic_switch_off, settings.secondSwitchIcon);
        settings.secondRow.performClick(); // 关闭答题音效
        assertEquals("1", prefs().getString("app_shengyin", ""));
        assertIcon(DrawableIds.ic_switch_on, settings.secondSwitchIcon);
        settings.playRightAudio();
        // With "1" stored, playRightAudio leaves the player IDLE, meaning no sound starts.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(rootPlayer(settings)).getState());

        settings.secondRow.performClick();
        assertEquals("0", prefs().getString("app_shengyin", ""));
        settings.playRightAudio();
        // With "0" stored, the same call leaves it STARTED.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(rootPlayer(settings)).getState());
    }

    @Test
    public void textLoopFollowsItsToggle() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertIcon(DrawableIds.ic_switch_on, settings.thirdSwitchIcon); // 课文单段播放 by default
        assertFalse(textScreen().loopPlayback);

        // A click stores "1", shows the off icon, and makes a newly built text screen loop.
        settings.thirdRow.performClick();
        assertEquals("1", prefs().getString("app_textxunhuan", ""));
        assertIcon(DrawableIds.ic_switch_off, settings.thirdSwitchIcon);
        assertTrue(textScreen().loopPlayback);
        settings.thirdRow.performClick();
        assertFalse(textScreen().loopPlayback);

        settings.firstRow.performClick(); // 练习时显示题目
        assertEquals("1", prefs().getString("app_show_qus", ""));
        // A freshly built SettingsActivity reads the stored "1" and shows the on icon.
        assertIcon(DrawableIds.ic_switch_on, Robolectric.buildActivity(SettingsActivity.class).setup().get().firstSwitchIcon);
    }

    private static KewenList4Activity textScreen() {
        // Opens unit "1101" ("Unit 1") from a new intent each time, so the screen reads the
        // current pref when it is created.
        return Robolectric.buildActivity(KewenList4Activity.class, unitIntent(KewenList4Activity.class, "1101", "Unit 1")).setup().get();
    }

    private static void assertIcon(int res, ImageView icon) {
        // ImageView keeps only the drawable, so the shadow's creating resource id is compared with
        // the expected icon id.
        assertEquals(res, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
