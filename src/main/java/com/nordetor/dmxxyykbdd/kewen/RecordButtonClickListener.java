/*
 * Handles a tap on the record button by asking the activity for the record-audio permission with
 * request code 1; the RecordPermissionListener it creates does the recording work.
 */
package com.nordetor.dmxxyykbdd.kewen;

import android.Manifest;
import android.view.View;

public class RecordButtonClickListener implements View.OnClickListener {

    final KewenList4Activity activity;

    RecordButtonClickListener(KewenList4Activity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        activity.requestPermission(1,
                new RecordPermissionListener(this),
                Manifest.permission.RECORD_AUDIO);

    }
}
