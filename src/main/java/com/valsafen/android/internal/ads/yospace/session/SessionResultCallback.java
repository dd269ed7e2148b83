/*
 * Wraps the caller's success callback so that the controller is fully set up before the caller
 * sees the session.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;

public class SessionResultCallback implements RequestCallback {
    public final AbstractSessionController controller;
    public final RequestCallback doneCallback;

    public SessionResultCallback(AbstractSessionController controller, RequestCallback doneCallback) {
        this.controller = controller;
        this.doneCallback = doneCallback;
    }

    // Stores and binds the created session before handing it to the caller.
    @SuppressWarnings("unchecked")
    @Override
    public void handleResult(Object session) {
        this.controller.session = (Session) session;
        // The UI bridge gets the session before binding, so the analytics listener added in
        // bindSession can drive it.
        this.controller.getUiBridge(this.controller).setSession(this.controller.session);
        // bindSession dereferences session, so it must follow the assignment above; registering
        // player events last means the handlers act only on a bound session.
        this.controller.bindSession();
        this.controller.registerPlayerEvents();
        this.doneCallback.handleResult(session);
    }
}
