/*
 * Completes a successful YoSpace session request. The result is treated as the created Session,
 * the processor's session-init callback is told INITIALISED, and the wrapped callback receives the
 * source description with the YoSpace typed source replaced by the session's player URL.
 */
package com.valsafen.android.internal.adimpl.yospace;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.agama.AgamaSourceDescription;
import com.yospace.android.hls.analytic.Session;

public class YoSpaceSourceCallback implements RequestCallback {
    public final RequestCallback callback;
    public final YoSpaceSourceProcessor processor;
    public final TypedSource yospaceTypedSource;
    public final SourceDescription source;

    public YoSpaceSourceCallback(YoSpaceSourceProcessor processor, SourceDescription source, TypedSource yospaceTypedSource, RequestCallback callback) {
        this.processor = processor;
        this.source = source;
        this.yospaceTypedSource = yospaceTypedSource;
        this.callback = callback;
    }

    @Override
    public void handleResult(Object result) {
        Session session = (Session) result;
        YoSpaceSourceProcessor.getSessionInitCallback(this.processor).onSessionInitDone(Session.State.INITIALISED);
        // The init callback is notified before the URL is read. A null result therefore still
        // reports INITIALISED and then fails at getPlayerUrl, and a result of another type fails
        // at the cast.
        this.callback.handleResult(AgamaSourceDescription.replaceSource(this.source, this.yospaceTypedSource, session.getPlayerUrl()));
    }
}
