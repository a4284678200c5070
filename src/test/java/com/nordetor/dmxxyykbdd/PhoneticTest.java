/*
 * Walks the phonetics course for user 10001 with book 101 in "yinbiao" mode. The free /e/ item
 * leads through the learn, read, follow-and-record, quiz and tongue-twister screens in that order.
 * Each screen is built from the intent the previous one started. The other two tests cover the
 * intro video's end screen and the lock on the /æ/ item, which lifts once book_status is "1".
 * Microphone.hear runs before any screen opens so that recording in the follow screen picks up
 * loud samples.
 */
package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.phonetic.DoExerciseActivity;
import com.nordetor.dmxxyykbdd.phonetic.DoFollowMainActivity;
import com.nordetor.dmxxyykbdd.phonetic.DoMainActivity;
import com.nordetor.dmxxyykbdd.phonetic.DoReadMainActivity;
import com.nordetor.dmxxyykbdd.phonetic.DoSayFastActivity;
import com.nordetor.dmxxyykbdd.phonetic.PhoneticMainActivity;
import com.nordetor.dmxxyykbdd.phonetic.YuelanActivity;
import com.nordetor.resources.R;
import com.nordetor.resources.ResourceIds;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The phonetics course; stand-in items 58480 (preview video), 58481 /æ/ (locked) and 58482 /e/ (free). */
public class PhoneticTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        logIn(USER, book101("yinbiao"), "");
    }

    @Test
    public void learnReadFollowPractiseAndSayFast() {
        // Every sample is 8000, above the loudness threshold of 1000, so every buffer is entirely
        // loud.
        Microphone.hear(8000);
        PhoneticMainActivity main = Robolectric.buildActivity(PhoneticMainActivity.class).setup().get();
        // free_item_3 is the /e/ entry, as the next screen's texts confirm.
        assertTrue(main.findViewById(R.id.free_item_3).performClick());
        DoMainActivity learn = Robolectric.buildActivity(DoMainActivity.class, nextStarted(main)).setup().get();
        List<String> t = texts(learn);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("跟我学", "•短元音 /e/", "bed", "/bed/")));
        assertTrue(shadowOf(learn.videoView).getVideoPath().contains("ph_e.mp4"));
        assertTrue(learn.wordOneAudioButton.performClick());
        // The word button loads that word's own audio, bed.mp3, into the activity's player.
        assertTrue(source(learn.mediaPlayer).contains("bed.mp3"));

        assertTrue(learn.readButton.performClick());
        DoReadMainActivity read = Robolectric.buildActivity(DoReadMainActivity.class, nextStarted(learn)).setup().get();
        t = texts(read);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("跟我读", "red", "红色")));
        // Tapping the first row's container plays that row's word, red.
        assertTrue(read.listView.getChildAt(0).findViewById(ResourceIds.container).performClick());
        assertTrue(source(read.mediaPlayer).contains("red.mp3"));

        assertTrue(read.exerciseButton.performClick());
        DoFollowMainActivity follow = Robolectric.buildActivity(DoFollowMainActivity.class, nextStarted(read)).setup().get();
        // The follow screen fetches its word list from the server when it opens.
        assertTrue(server.calls().contains("exerdata/wordexercises"));
        assertTrue(texts(follow).containsAll(Arrays.asList("练一练", "red")));
        View row = follow.listView.getChildAt(0);
        // Feedback stays hidden until a recording has been scored.
        assertEquals(View.GONE, row.findViewById(ResourceIds.feedbackLayout).getVisibility());
        // The first tap on the playback icon starts recording. waitForSound then lets four buffers
        // be read before the second tap stops it.
        assertTrue(row.findViewById(ResourceIds.playbackIcon).performClick());
        Microphone.waitForSound();
        // The row is looked up again instead of reusing row, since the list may have rebuilt its
        // child views while recording.
        assertTrue(follow.listView.getChildAt(0).findViewById(ResourceIds.playbackIcon).performClick());
        waitFor(() -> follow.exercises.get(0).getScore() != null);
        // With all samples loud the share is 100 percent, hence a score of exactly 100.
        assertEquals(100, (int) follow.exercises.get(0).getScore());
        // The feedback panel is checked only after the looper has run briefly.
        idleFor(100);
        assertEquals(View.VISIBLE, follow.listView.getChildAt(0).findViewById(ResourceIds.feedbackLayout).getVisibility());

        assertTrue(follow.startButton.performClick());
        DoExerciseActivity quiz = Robolectric.buildActivity(DoExerciseActivity.class, nextStarted(follow)).setup().get();
        t = texts(quiz);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Which word has the sound /e/?", "red", "ruler", "rice")));
        // The first option is red, the right answer, and choosing it shows the explanation line.
        assertTrue(quiz.listView.getChildAt(0).findViewById(ResourceIds.option_layout).performClick());
        idleFor(100);
        assertTrue(texts(quiz).contains("red 中的 e 读 /e/"));
        assertTrue(quiz.nextButton.performClick());

        DoSayFastActivity fast = Robolectric.buildActivity(DoSayFastActivity.class, nextStarted(quiz)).setup().get();
        assertTrue(texts(fast).containsAll(Arrays.asList("看谁说的快", "Ted's red bed.", "回到主页")));
        assertTrue(fast.listView.getChildAt(0).findViewById(ResourceIds.row_layout).performClick());
        assertTrue(source(fast.mediaPlayer).contains("ph_twister_e.mp3"));
        assertTrue(fast.homeButton.performClick());
        // The home button starts the course's main screen again.
        assertEquals(PhoneticMainActivity.class.getName(), nextStarted(fast).getComponent().getClassName());
    }

    @Test
    public void previewVideoEndsOnTheReplayCover() {
        PhoneticMainActivity main = Robolectric.buildActivity(PhoneticMainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.preview_video).performClick());
        Intent i = nextStarted(main);
        // The intro video's path reaches the preview screen as the yulanvideo extra.
        assertTrue(i.getStringExtra("yulanvideo").contains("phonetic_intro.mp4"));
        YuelanActivity preview = Robolectric.buildActivity(YuelanActivity.class, i).setup().get();
        assertTrue(shadowOf(preview.videoView).getVideoPath().contains("phonetic_intro.mp4"));
        // The device's part: the VideoView hands its controller the opened player, then the video ends.
        preview.mediaController.setMediaPlayer(preview.videoView);
        shadowOf(preview.videoView).getOnCompletionListener().onCompletion(null);
        // On completion the video is hidden and the replay cover is shown in its place.
        assertEquals(View.GONE, preview.videoView.getVisibility());
        assertEquals(View.VISIBLE, preview.replayImage.getVisibility());
        assertTrue(preview.phoneticButton.performClick());
        assertEquals(PhoneticMainActivity.class.getName(), nextStarted(preview).getComponent().getClassName());
    }

    @Test
    public void lockedItemOpensPaymentUnlessTheBookIsBought() {
        PhoneticMainActivity main = Robolectric.buildActivity(PhoneticMainActivity.class).setup().get();
        // optionLayout1 is the lock overlay on the /æ/ item; visible means locked.
        View ae = main.findViewById(ResourceIds.optionLayout1);
        assertEquals(View.VISIBLE, ae.getVisibility());
        // The tappable item is the first child of the overlay's parent.
        View aeItem = ((android.view.ViewGroup) ae.getParent()).getChildAt(0);
        assertTrue(aeItem.performClick());
        assertEquals(PayDemoActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Setting book_status to "1" marks the book bought, and a new activity is built so it
        // reads the changed preference.
        prefs().edit().putString("book_status", "1").commit();
        PhoneticMainActivity bought = Robolectric.buildActivity(PhoneticMainActivity.class).setup().get();
        ae = bought.findViewById(ResourceIds.optionLayout1);
        assertEquals(View.GONE, ae.getVisibility());
        assertTrue(((android.view.ViewGroup) ae.getParent()).getChildAt(0).performClick());
        Intent i = nextStarted(bought);
        assertEquals(DoMainActivity.class.getName(), i.getComponent().getClassName());
        // The datas extra carries the item's content, here the /æ/ entry.
        assertTrue(i.getStringExtra("datas").contains("短元音 /æ/"));
    }
}
