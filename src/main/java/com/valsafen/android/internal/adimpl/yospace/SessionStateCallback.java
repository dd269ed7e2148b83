/*
 * Completes the state side of a YoSpace session request. It casts the result to a Session.State,
 * reports it to the processor's session-init callback, and then completes the wrapped callback
 * with null, which the processor reads as "keep the original source".
 */
package com.valsafen.android.internal.adimpl.yospace;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;

public class SessionStateCallback implements RequestCallback {
    public final RequestCallback callback;
    public final YoSpaceSourceProcessor processor;

    public SessionStateCallback(YoSpaceSourceProcessor processor, RequestCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public void handleResult(Object result) {
        YoSpaceSourceProcessor.getSessionInitCallback(this.processor).onSessionInitDone((Session.State) result);
        this.callback.handleResult(null);
    }
}
