/*
 * Drives a handler with a one-second RepeatTimer. Only the handler's message code 1 carries each
 * tick, so the receiver decides what a tick does.
 */
package com.nordetor.dmxxyykbdd.word;

import android.os.Handler;

/** Once started, sends message 1 to the handler every second until cancelled. */
public class Ticker {
    public Handler handler;
    public RepeatTimer timer;

    public Ticker(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        // Cancels any earlier timer first, so repeated start() calls never leave two timers
        // ticking.
        cancel();
        timer = new RepeatTimer(1000L, new RepeatTimer.TickCallback() {
            @Override
            public void execute() {
                // The message is handled on the thread of the handler's Looper.
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
