package com.valsafen.android.internal.cast.chromecast;

/**
 * Detaches the media session listeners and marks the player as paused.
 */
public class ListenerDetachTask implements Runnable {

    public final MediaSessionBridge bridge;

    public ListenerDetachTask(MediaSessionBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Detaches first and then marks the player as paused, so that a later attach task knows the
     * status must be refreshed.
     */
    @Override
    public void run() {
        bridge.detachListeners();
        bridge.setPlayerPaused(true);
    }
}
