/*
 * A TimerTask whose every run asks the controller, through its static helper, to update the
 * playback state with PLAYHEAD_UPDATE; how often it runs depends on whoever schedules it on a
 * Timer.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.yospace.hls.player.PlaybackState;

import java.util.TimerTask;

public class PlayheadUpdateTask extends TimerTask {

    private final AbstractSessionController controller;

    public PlayheadUpdateTask(AbstractSessionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        //The playhead state is triggered on a timer
        AbstractSessionController.updatePlaybackState(controller, PlaybackState.PLAYHEAD_UPDATE);
    }

}
