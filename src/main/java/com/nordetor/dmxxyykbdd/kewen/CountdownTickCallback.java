/*
 * Counts down the recording time on the lesson screen once per tick of a RepeatTimer, and stops a
 * running recording when the count runs out. Each tick reads the remaining seconds stored on the
 * KewenList4Activity, shows them as mm:ss, and then stores the value minus one. The activity is
 * reached through the permission listener's click listener, and a tick does nothing once that
 * activity is no longer alive.
 */
package com.nordetor.dmxxyykbdd.kewen;

import android.view.View;

import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.PcmAudioRecorder;
import com.nordetor.dmxxyykbdd.word.RepeatTimer;

public class CountdownTickCallback implements RepeatTimer.TickCallback {

    private final RecordPermissionListener permissionListener;

    public CountdownTickCallback(RecordPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void execute() {

        if (AppUtils.isActivityAlive(permissionListener.clickListener.activity)) {
            int remainingSeconds = KewenList4Activity.getRemainingSeconds(permissionListener.clickListener.activity);
            // For example, 75 remaining seconds gives min 1 and sec 15, which the next lines turn
            // into "01:15".
            int min = remainingSeconds / 60;
            int sec = remainingSeconds % 60;

            // Only values below 10 get a leading zero, so 7 becomes "07" while 125 stays "125".
            String minText = min < 10 ? "0" + min : min + "";
            String secText = sec < 10 ? "0" + sec : sec + "";

            KewenList4Activity.getCountdownText(permissionListener.clickListener.activity).setText(minText + ":" + secText);
            // The stored count drops by one after it is shown, so the next tick displays one
            // second less.
            KewenList4Activity.setRemainingSeconds(permissionListener.clickListener.activity, KewenList4Activity.getRemainingSeconds(permissionListener.clickListener.activity) - 1);

            // remainingSeconds is the value read before the decrement, so the stop happens on the tick after
            // "00:00" is shown; that tick displays "00:-1".
            if (remainingSeconds == -1) {
                // Stopping only happens when the recorder exists and is still started, so a
                // recording already stopped from the button is not stopped again.
                if (KewenList4Activity.getRecorder(permissionListener.clickListener.activity) != null) {

                    try {
                        if (KewenList4Activity.getRecorder(permissionListener.clickListener.activity).getStatus() == PcmAudioRecorder.RecordStatus.STATUS_START) {

                            KewenList4Activity.getStatusView(permissionListener.clickListener.activity).setText("Stop");
                            KewenList4Activity.getStatusView(permissionListener.clickListener.activity).setVisibility(View.GONE);
                            KewenList4Activity.getCountdownText(permissionListener.clickListener.activity).setVisibility(View.GONE);
                            // The timer is cancelled before the recorder stops, so no further
                            // ticks run against a finished recording.
                            KewenList4Activity.getCountdownTimer(permissionListener.clickListener.activity).cancel();
                            KewenList4Activity.getRecorder(permissionListener.clickListener.activity).stopRecord();
                        }
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from the views, timer or recorder is printed
                        // and swallowed, so the tick still returns normally.
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
