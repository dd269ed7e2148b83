/*
 * After a status request made while listeners are reattached completes, it resends the source and
 * the full media status through the task's bridge; the result object is not read.
 */
package com.valsafen.android.internal.cast.chromecast;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public class StatusResultCallback implements ResultCallback {

    public final ListenerAttachTask task;

    public StatusResultCallback(ListenerAttachTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Result result) {
        refreshStatus();
    }

    public void refreshStatus() {
        task.bridge.sendSourceChange();
        task.bridge.publishMediaStatus();
    }
}
