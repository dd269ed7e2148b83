/*
 * Pre-processes each new player source. If the source has a typed source with a YoSpace SSAI
 * description, a session controller is created for it and a session is requested; otherwise the
 * source goes straight back unchanged. The controller is shared state: each new source and each
 * endSession call release the previous one. sessionInitCallback must be set before a session
 * result arrives, because both result callbacks call it directly.
 */
package com.valsafen.android.internal.adimpl.yospace;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.internal.ads.yospace.session.AbstractSessionController;
import com.valsafen.android.internal.ads.yospace.session.YoSpaceSessionCallback;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.yospace.android.hls.analytic.Session;

public class YoSpaceSourceProcessor implements AsyncSourceChangePreProcessor {
    public YoSpaceSessionCallback sessionInitCallback;
    public AbstractSessionController sessionManager;
    public PlayerImpl player;
    public YoSpaceUiBridge uiBridge;
    public JavaScriptBridge javascript;

    public YoSpaceSourceProcessor() {
    }

    /**
     * Static accessor the two callback classes use to reach the session-init callback.
     */
    public static YoSpaceSessionCallback getSessionInitCallback(YoSpaceSourceProcessor processor) {
        return processor.sessionInitCallback;
    }

    /**
     * Fails with a null pointer until a YoSpace source has created a session controller.
     */
    public Session getSession() {
        return this.sessionManager.getSession();
    }

    /**
     * Returns the first typed source whose SSAI description is a YoSpaceDescription, or null if
     * none has one.
     */
    private TypedSource findYoSpaceSource(SourceDescription source) {
        for (TypedSource typedSource : source.getSources()) {
            SsaiDescription ssai = typedSource.getSsai();
            if (ssai != null && (ssai instanceof YoSpaceDescription)) {
                return typedSource;
            }
        }
        return null;
    }

    @Override
    public void handleNewSource(final SourceDescription source, final RequestCallback<SourceDescription> callback) {
        // The old session is released even when the new source is not YoSpace, so switching to a
        // plain source still ends it.
        if (this.sessionManager != null) {
            this.sessionManager.release();
        }
        boolean yospaceSourceDescription = source != null && findYoSpaceSource(source) != null;
        if (!yospaceSourceDescription) {
            callback.handleResult(source);
            return;
        }
        // Forwards the rewritten source, or the original source when the result is null.
        // SessionStateCallback always passes null, so that path keeps the unmodified source.
        final RequestCallback superCallback = new RequestCallback() {
            @Override
            public void handleResult(Object result) {
                SourceDescription src = (SourceDescription) result;
                if (src != null) {
                    callback.handleResult(src);
                } else {
                    callback.handleResult(source);
                }
            }
        };
        TypedSource yoSpaceSource = findYoSpaceSource(source);
        if (yoSpaceSource != null) {
            this.sessionManager = AbstractSessionController.create(this.player, yoSpaceSource, this.uiBridge);
            // Both callbacks complete the same superCallback, so whichever one the controller
            // invokes decides whether the player gets the session URL or the original source.
            this.sessionManager.requestSession(new YoSpaceSourceCallback(this, source, yoSpaceSource, superCallback), new SessionStateCallback(this, superCallback));
        } else {
            superCallback.handleResult(null);
        }
    }

    public void endSession() {
        if (this.sessionManager != null) {
            this.sessionManager.release();
        }
    }
}
