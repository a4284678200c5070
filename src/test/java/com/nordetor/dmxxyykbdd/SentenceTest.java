/*
 * Walks the sentence-pattern screens in order: unit grid, pattern list, pattern detail with
 * recording and scoring, then the role-play screen. Each screen is built from the intent its
 * predecessor started, which nextStarted returns, so the steps must run in this order.
 * Microphone.hear fixes the sample level before any recording starts, and that level decides the
 * score: 8000 gives 100 and 0 gives 21. Background loads post back to the main looper, so waitFor
 * and idleFor let them land before each assertion. server.calls() records the requests the app
 * sent, which lets a test prove an upload happened.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.sentence.SentenceDetailActivity;
import com.nordetor.dmxxyykbdd.sentence.SentenceListActivity;
import com.nordetor.dmxxyykbdd.sentence.SentenceRoleActivity;
import com.nordetor.dmxxyykbdd.sentence.UnitSentenceActivity;
import com.nordetor.resources.ResourceIds;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sentence patterns of stand-in book 101 (pattern units 1211 "Unit 1", 1212 "Unit 2"). */
public class SentenceTest extends AppTestBase {
    /**
     * The user id that both tests log in as.
     */
    private static final int USER = 10001;

    /**
     * Runs before each test, so every screen opens with user 10001 logged in; the null and empty
     * arguments are passed as they stand.
     */
    @Before
    public void loggedIn() {
        logIn(USER, null, "");
    }

    @Test
    public void studyAPatternReadItAloudAndPlayTheDialogue() {
        // Set before the first screen opens, so every recording in this test receives samples at
        // level 8000.
        Microphone.hear(8000);
        UnitSentenceActivity units = Robolectric.buildActivity(UnitSentenceActivity.class).setup().get();
        // Polls until the asynchronous unit load has put the title and both unit names on screen.
        waitFor(() -> texts(units).containsAll(Arrays.asList("句型训练", "Unit 1", "Unit 2")));
        android.widget.GridView grid = units.findViewById(ResourceIds.gridView);
        // The first cell's linearLayoutId view is GONE; the second test finds the same view
        // VISIBLE on the cell that opens payment.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(ResourceIds.linearLayoutId).getVisibility());
        assertTrue(grid.getChildAt(0).performClick());
        // The grid click starts the list screen, and unit_id "1211" ties it to the first cell.
        Intent toList = nextStarted(units);
        assertEquals("1211", toList.getStringExtra("unit_id"));

        SentenceListActivity list = Robolectric.buildActivity(SentenceListActivity.class, toList).setup().get();
        // The list fills asynchronously, so the test waits for exactly two rows.
        waitFor(() -> list.listView.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("Unit 1", "Hello! I'm Mike.", "你好！我是迈克。", "What's your name?")));
        assertTrue(list.listView.getChildAt(0).performClick());

        SentenceDetailActivity detail = Robolectric.buildActivity(SentenceDetailActivity.class, nextStarted(list)).setup().get();
        // Gives the detail screen 300 ms to load its texts and media before they are read.
        idleFor(300);
        List<String> t = texts(detail);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("重点句型训练", "Hello! I'm Mike.", "你好！我是迈克。", "用 I'm ... 介绍自己。",
                "Mike: Hello! I'm Mike.", "迈克：你好！我是迈克。", "Sarah: Hi! I'm Sarah.")));
        // Two media sources are checked: the video view holds the pattern's mp4, and the static
        // sharedPlayer points at the server's URL for the matching mp3.
        assertTrue(shadowOf(detail.videoView).getVideoPath().contains("p_hello.mp4"));
        assertEquals(server.mediaUrl("p_hello.mp3"), source(SentenceDetailActivity.sharedPlayer));

        // The first tap starts recording and sets the status text; waitForSound holds until the
        // microphone has delivered its samples; the second tap stops and uploads.
        assertTrue(detail.recordButton.performClick());
        assertEquals("Recording", detail.statusText.getText().toString());
        Microphone.waitForSound();
        assertTrue(detail.recordButton.performClick());
        // The score arrives after the upload reply, so the test waits for any text before it
        // compares "得分100".
        waitFor(() -> detail.scoreText.getText().length() > 0);
        assertEquals("得分100", detail.scoreText.getText().toString());
        assertTrue(server.calls().contains("Ufiles/audioscore"));

        assertTrue(detail.rolesButton.performClick());
        SentenceRoleActivity role = Robolectric.buildActivity(SentenceRoleActivity.class, nextStarted(detail)).setup().get();
        t = texts(role);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("1", "2", "Mike: Hello! I'm Mike.", "Sarah: Hi! I'm Sarah.")));
        // Tapping the backButtonId view here starts the dialogue run; the following idleFor(1000)
        // covers the cue sound.
        assertTrue(role.findViewById(ResourceIds.backButtonId).performClick());
        idleFor(1000); // the cue sound's second
        // Each line records for (length / 5) seconds, then the next line starts; after the last the scores are listed.
        Microphone.waitForSound();
        idleFor(6000);
        waitFor(() -> texts(role).contains("萨拉：你好！我是萨拉。") && !texts(role).contains("Mike: Hello! I'm Mike."));
        // The second line repeats the cue, record and wait cycle of the first.
        idleFor(1000);
        Microphone.waitForSound();
        idleFor(6000);
        // After the last line both lines are listed again with their scores.
        waitFor(() -> texts(role).contains("100") && texts(role).contains("得分：100"));
        assertTrue(texts(role).containsAll(Arrays.asList("Mike: Hello! I'm Mike.", "Sarah: Hi! I'm Sarah.")));
    }

    @Test
    public void lockedUnitOpensPaymentAudioDialoguePlaysAndSilenceScoresTheFloor() {
        // Silence: every recording in this test receives zero-level samples.
        Microphone.hear(0);
        UnitSentenceActivity units = Robolectric.buildActivity(UnitSentenceActivity.class).setup().get();
        android.widget.GridView grid = units.findViewById(ResourceIds.gridView);
        waitFor(() -> grid.getChildCount() == 2);
        // On this cell the view is VISIBLE, and the click starts PayDemoActivity instead of the
        // list.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(ResourceIds.linearLayoutId).getVisibility());
        grid.getChildAt(1).performClick();
        assertEquals(PayDemoActivity.class.getName(), nextStarted(units).getComponent().getClassName());

        // A dialogue given as audio (media type 2) plays on the audio bar; a silent reading scores the floor, 21.
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), SentenceListActivity.class).putExtra("unit_id", "1211");
        // Builds the list from an intent for unit "1211" because the locked cell opened payment
        // rather than the list.
        SentenceListActivity list = Robolectric.buildActivity(SentenceListActivity.class, toList).setup().get();
        waitFor(() -> list.listView.getChildCount() == 2);
        // The second row opens the "What's your name?" pattern.
        list.listView.getChildAt(1).performClick();
        SentenceDetailActivity detail = Robolectric.buildActivity(SentenceDetailActivity.class, nextStarted(list)).setup().get();
        assertTrue(texts(detail).containsAll(Arrays.asList("What's your name?", "Wu Binbin: What's your name?", "约翰：我的名字是约翰。")));
        // playLayout plays the dialogue through detail.audioPlayer, not through the static
        // sharedPlayer that the first test checks.
        assertTrue(detail.playLayout.performClick());
        assertEquals(server.mediaUrl("p_name_dialog.mp3"), source(detail.audioPlayer.mediaPlayer));
        assertTrue(detail.recordButton.performClick());
        Microphone.waitForSound();
        assertTrue(detail.recordButton.performClick());
        waitFor(() -> detail.scoreText.getText().length() > 0);
        assertEquals("得分21", detail.scoreText.getText().toString());
    }
}
