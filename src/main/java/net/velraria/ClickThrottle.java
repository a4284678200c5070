/*
 * Throttles clicks across the whole app: isFastClick returns true for any call within 3000 ms of
 * the last accepted one, and only accepted calls reset the timer.
 */
package net.velraria;

import android.os.SystemClock;

public abstract class ClickThrottle {
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    public static long lastClickTime = -1;

    public static boolean isFastClick() {
        synchronized (ClickThrottle.class) {
            long curClickTime = SystemClock.elapsedRealtime();
            // Example: a click accepted at 10000 makes a call at 12000 fast and unrecorded, so a
            // call at 13000 is accepted.
            if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
                return true;
            }
            lastClickTime = curClickTime;
        }
        return false;
    }
}
