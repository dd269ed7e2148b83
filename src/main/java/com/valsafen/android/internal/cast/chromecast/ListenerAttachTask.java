package com.valsafen.android.internal.cast.chromecast;

/**
 * Reattaches the media session listeners and, if the player was paused, refreshes the
 * source and media status.
 */
public class ListenerAttachTask implements Runnable {

    public final MediaSessionBridge bridge;

    public ListenerAttachTask(MediaSessionBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.attachListeners();
        // While paused no progress updates were sent, so the source and status are fetched again
        // only in that case.
        if (bridge.isPlayerPaused()) {
            bridge.getRemoteMediaClient().requestStatus().setResultCallback(new StatusResultCallback(this));
        }
        // Cleared right away, before the status reply arrives, so a second attach does not request
        // the status again.
        bridge.setPlayerPaused(false);
    }
}
