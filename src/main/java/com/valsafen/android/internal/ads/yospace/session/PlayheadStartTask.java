/*
 * Restarts the controller's playhead timer when run; the PLAYING processor hands it to
 * PlayheadStateCallback.
 */
package com.valsafen.android.internal.ads.yospace.session;

public class PlayheadStartTask implements Runnable {
    public final AbstractSessionController<?> controller;

    public PlayheadStartTask(AbstractSessionController<?> controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AbstractSessionController.startPlayheadTimer(controller);
    }
}
