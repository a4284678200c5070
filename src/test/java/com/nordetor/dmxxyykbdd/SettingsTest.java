package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ImageView;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.kewen.KewenList4Activity;
import com.nordetor.dmxxyykbdd.set.SettingsActivity;
import com.nordetor.resources.DrawableIds;
import json.JsonUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** J23: the settings toggles are stored, and the answer sounds and the text screen follow them. */
public class SettingsTest extends AppTestBase {
    @Before
    public void loggedIn() {
        MyApplication.userInfo.clear();
        MyApplication.userInfo.userId = 10001;
        MyApplication.userInfo.bookId = 101;
        Book b = new Book();
        b.setId("101");
        prefs().edit().clear().putInt("UserID", 10001).putString("book_id", "101").putString("book", JsonUtils.toJson(b))
                .putInt("xieyi", 1).commit();
    }

    @Test
    public void answerSoundsFollowTheirToggle() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertIcon(DrawableIds.ic_switch_off, settings.secondSwitchIcon);
        settings.secondRow.performClick(); // 关闭答题音效
        assertEquals("1", prefs().getString("app_shengyin", ""));
        assertIcon(DrawableIds.ic_switch_on, settings.secondSwitchIcon);
        settings.playRightAudio();
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player(settings)).getState());

        settings.secondRow.performClick();
        assertEquals("0", prefs().getString("app_shengyin", ""));
        settings.playRightAudio();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(settings)).getState());
    }

    @Test
    public void textLoopFollowsItsToggle() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertIcon(DrawableIds.ic_switch_on, settings.thirdSwitchIcon); // 课文单段播放 by default
        assertFalse(textScreen().loopPlayback);

        settings.thirdRow.performClick();
        assertEquals("1", prefs().getString("app_textxunhuan", ""));
        assertIcon(DrawableIds.ic_switch_off, settings.thirdSwitchIcon);
        assertTrue(textScreen().loopPlayback);
        settings.thirdRow.performClick();
        assertFalse(textScreen().loopPlayback);

        settings.firstRow.performClick(); // 练习时显示题目
        assertEquals("1", prefs().getString("app_show_qus", ""));
        assertIcon(DrawableIds.ic_switch_on, Robolectric.buildActivity(SettingsActivity.class).setup().get().firstSwitchIcon);
    }

    private static KewenList4Activity textScreen() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), KewenList4Activity.class)
                .putExtra("book_id", "101").putExtra("unit_id", "1101").putExtra("unit_name", "Unit 1");
        return Robolectric.buildActivity(KewenList4Activity.class, it).setup().get();
    }

    private static MediaPlayer player(SettingsActivity a) {
        return ReflectionHelpers.getField(a, "root_mediaPlayer");
    }

    private static void assertIcon(int res, ImageView icon) {
        assertEquals(res, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }
}
