/*
 * Receives a Double result, converts it to whole milliseconds and publishes a PlayerState carrying
 * the fixed playback state to the controller's player state source. If a follow-up Runnable was
 * supplied, it is then posted to the main thread, so it runs after the notification.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.internal.utils.ThreadUtil;
import com.yospace.hls.player.PlaybackState;
import com.yospace.hls.player.PlayerState;

public class PlayheadStateCallback implements RequestCallback<Double> {

    private final AbstractSessionController controller;
    private final PlaybackState playbackState;
    private final Runnable postExecution;

    public PlayheadStateCallback(AbstractSessionController controller, PlaybackState playbackState, Runnable postExecution) {
        this.controller = controller;
        this.playbackState = playbackState;
        this.postExecution = postExecution;
    }

    @Override
    public void handleResult(Double result) {
        // Scales by 1000 and truncates toward zero, so a result of 12.3456 gives 12345.
        final Integer millis = Double.valueOf(result * 1000).intValue();
        AbstractSessionController.getPlayerStateSource(controller).notify(new PlayerState(playbackState, millis, false));

        if(postExecution != null) {
            ThreadUtil.postToMainThread(postExecution);
        }
    }

}
