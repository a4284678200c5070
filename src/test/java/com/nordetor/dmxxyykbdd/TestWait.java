package com.nordetor.dmxxyykbdd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Wait for background work (xUtils thread pool) that posts back to the main looper (PAUSED looper mode). */
public final class TestWait {
    private TestWait() {}
    /**
     * Polls cond and throws AssertionError once timeoutMs has passed; in PAUSED mode posted tasks
     * run only when the main looper is idled here.
     */
    public static void until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
            shadowOf(Looper.getMainLooper()).idle();   // run whatever the worker thread posted
            // Gives the worker threads time to post before the next check.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Runs what was posted after the condition turned true, so follow-up UI updates have
        // landed.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
