/*
 * Ends the current cast session through the shared CastContext, passing leaveSession on to
 * endCurrentSession. GlobalChromecastImpl posts it to the main thread, and the context must
 * already be stored or run fails with a null pointer.
 */
package com.valsafen.android.internal.cast.chromecast2;

public class EndSessionTask implements Runnable {
    public final GlobalChromecastImpl globalChromecast;
    public final boolean leaveSession;

    public EndSessionTask(GlobalChromecastImpl globalChromecast, boolean leaveSession) {
        this.globalChromecast = globalChromecast;
        this.leaveSession = leaveSession;
    }

    @Override
    public void run() {
        GlobalChromecastImpl.getCastContext(globalChromecast).getSessionManager().endCurrentSession(leaveSession);
    }
}
