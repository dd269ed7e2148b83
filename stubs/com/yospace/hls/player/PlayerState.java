// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.hls.player;

public class PlayerState {

    public final PlaybackState playbackState;
    public final Integer playhead;
    public final boolean muted;

    public PlayerState(PlaybackState playbackState, Integer playhead, boolean muted) {
        this.playbackState = playbackState;
        this.playhead = playhead;
        this.muted = muted;
    }
}
