/*
 * Opens the first screen of each home tile for user 10001 and waits until the expected texts
 * appear. The login's book101 call names seven modules, and every screen reads from that one book.
 * The shows helper builds the screen, polls for the texts, and reports what was shown when the
 * wait fails. It also checks that the screen has not finished itself.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.app.Activity;
import com.nordetor.dmxxyykbdd.diandu.DianduCateListActivity;
import com.nordetor.dmxxyykbdd.exs.HomeExeActivity;
import com.nordetor.dmxxyykbdd.kewen.KewenUnit4Activity;
import com.nordetor.dmxxyykbdd.letter.LetterUnitActivity;
import com.nordetor.dmxxyykbdd.listen.LWordUnitActivity;
import com.nordetor.dmxxyykbdd.phonetic.PhoneticMainActivity;
import com.nordetor.dmxxyykbdd.sentence.UnitSentenceActivity;
import com.nordetor.dmxxyykbdd.set.SettingsActivity;
import com.nordetor.resources.HomeGameActivity;
import com.nordetor.resources.HomeMyActivity;
import com.nordetor.resources.HomeWordActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The first screen of each home tile opens for a logged-in user of stand-in book 101 and shows its list. */
public class TileScreensTest extends AppTestBase {
    /**
     * The user id every tile screen is opened for.
     */
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("word", "diandu", "textbook", "jx", "exer", "yinbiao", "zimu"), null);
    }

    @Test
    public void textbookUnits() {
        shows(KewenUnit4Activity.class, "课文详解", "Unit 1 Hello!", "Unit 2 Colours");
    }

    @Test
    public void wordUnits() {
        // The total of 7 words is the sum of the unit counts shown: 4 in Unit 1 and 3 in Unit 2,
        // none learned yet.
        shows(HomeWordActivity.class, "本册共7个词，已学0个。", "Unit 1", "0/4", "Unit 2", "0/3");
    }

    @Test
    public void dianduGroups() {
        shows(DianduCateListActivity.class, "Unit 1 Hello!", "Unit 2 Colours");
    }

    @Test
    public void exercisePapers() {
        shows(HomeExeActivity.class, "Unit 1 同步练习", "Unit 2 同步练习");
    }

    @Test
    public void gameEntry() {
        shows(HomeGameActivity.class, "游戏", "连连看");
    }

    @Test
    public void listenUnits() {
        shows(LWordUnitActivity.class, "Unit 1", "Unit 2");
    }

    @Test
    public void letterUnits() {
        // Each letter unit shows a 0/n progress: three letters in Aa-Cc and two in Dd-Ee.
        shows(LetterUnitActivity.class, "趣学英文字母", "Aa-Cc", "0/3", "Dd-Ee", "0/2");
    }

    @Test
    public void sentenceUnits() {
        shows(UnitSentenceActivity.class, "Unit 1", "Unit 2");
    }

    @Test
    public void phoneticItems() {
        shows(PhoneticMainActivity.class, "国际音标", "元音", "辅音", "/æ/", "/e/");
    }

    @Test
    public void personalCentre() {
        // "E10001-B101" carries the digits of the user 10001 and the book 101 passed to logIn.
        shows(HomeMyActivity.class, "个人中心", "我的订单", "用户设置", "清除缓存", "联系我们", "E10001-B101", "退出App", "注销账号");
    }

    @Test
    public void settings() {
        shows(SettingsActivity.class, "设置", "练习时显示题目", "关闭答题音效", "课文单段播放（不自动播放下一段）");
    }

    /** Launches the screen, waits until its texts hold all of expected and returns it. */
    private static <T extends Activity> T shows(Class<T> screen, String... expected) {
        // setup() runs the screen's create, start and resume before the texts are read.
        T a = Robolectric.buildActivity(screen).setup().get();
        List<String> want = Arrays.asList(expected);
        try {
            // A timeout from waitFor is caught and turned into a failure that lists the shown
            // texts beside the expected ones.
            waitFor(() -> texts(a).containsAll(want));
        } catch (AssertionError e) {
            fail(screen.getSimpleName() + " shows " + texts(a) + ", expected " + want);
        }
        // A screen that finished itself fails here even if its texts were on show.
        assertFalse(a.isFinishing());
        return a;
    }
}
