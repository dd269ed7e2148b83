/*
 * Runs the owning StartSessionTask's onCancel when the route dialog is cancelled. StartSessionTask
 * attaches this listener only when onCancel is non-null, so the run call here has a target.
 */
package com.valsafen.android.internal.cast.chromecast2;

import android.content.DialogInterface;

public class StartSessionCancelListener implements DialogInterface.OnCancelListener {
    public final StartSessionTask startSessionTask;

    public StartSessionCancelListener(StartSessionTask startSessionTask) {
        this.startSessionTask = startSessionTask;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        startSessionTask.onCancel.run();
    }
}
