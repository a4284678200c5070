/*
 * Counts whole seconds on a one-second RepeatTimer and writes each count into the TextView.
 * start() always restarts from zero, and cancel() stops it without clearing the text.
 */
package com.nordetor.dmxxyykbdd.word;

import android.widget.TextView;

import java.util.Locale;

/** Once started, shows the elapsed time as "mm:ss" in the text view, updated every second. */
public class WordTimer {
    public TextView textView;
    public RepeatTimer timer;
    public int seconds;

    public WordTimer(TextView textView) {
        this.textView = textView;
    }

    public void start() {
        // Any running timer is stopped before the counter is reset, so two timers never add to the
        // same count.
        cancel();
        seconds = 0;
        timer = new RepeatTimer(1000L, new RepeatTimer.TickCallback() {
            @Override
            public void execute() {
                seconds++;
                // Example: 125 seconds gives "02:05". The minute field only pads to two digits, so
                // 6000 seconds shows "100:00". Locale.US keeps the digits ASCII whatever the
                // device locale.
                textView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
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
