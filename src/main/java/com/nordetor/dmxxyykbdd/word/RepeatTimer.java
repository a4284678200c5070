/*
 * Calls a TickCallback repeatedly through an Android Handler, starting as soon as the timer is
 * constructed. The first call comes after one interval, and each later one comes an interval after
 * the previous callback returns, because the runnable reposts itself only after the callback.
 * cancel sets a flag and clears the handler's queue to end the chain.
 */
package com.nordetor.dmxxyykbdd.word;

import android.os.Handler;

public class RepeatTimer {
    public Handler handler;
    public Runnable runnable;
    public TickCallback callback;

    /**
     * Tested before each callback. A cancel issued inside the callback still lets that tick repost
     * once, but the next tick sees the flag and stops.
     */
    public boolean cancelled;

    public long interval;

    public RepeatTimer(long interval, TickCallback callback) {
        this.interval = interval;
        this.callback = callback;
        start();
    }

    public interface TickCallback {
        void execute();
    }

    public static Handler getHandler(RepeatTimer timer) {
        return timer.handler;
    }

    public static Runnable getRunnable(RepeatTimer timer) {
        return timer.runnable;
    }

    public static TickCallback getCallback(RepeatTimer timer) {
        return timer.callback;
    }

    public static boolean isCancelled(RepeatTimer timer) {
        return timer.cancelled;
    }

    public static long getInterval(RepeatTimer timer) {
        return timer.interval;
    }

    public final void start() {
        this.cancelled = false;
        // The no-argument Handler binds to the calling thread's Looper, so the timer must be built
        // on a thread that has one, and callbacks run on that thread.
        this.handler = new Handler();
        this.runnable = new Runnable() {
            @Override public void run() {
                if(!RepeatTimer.isCancelled(RepeatTimer.this)) {
                    RepeatTimer.getCallback(RepeatTimer.this).execute();
                    RepeatTimer.getHandler(RepeatTimer.this).postDelayed(RepeatTimer.getRunnable(RepeatTimer.this), RepeatTimer.getInterval(RepeatTimer.this));
                }
            }
        };
        this.handler.postDelayed(this.runnable, this.interval);
    }

    public void cancel() {
        this.cancelled = true;
        // Null removes every pending callback and message on this handler, including the next
        // scheduled tick.
        this.handler.removeCallbacksAndMessages(null);
    }
}
