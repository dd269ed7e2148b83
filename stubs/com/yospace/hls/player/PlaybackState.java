// Stand-in for the Yospace Android SDK (com.yospace), which no public registry serves.
package com.yospace.hls.player;

public enum PlaybackState {
    PLAYING, PAUSED, STOPPED, PLAYHEAD_UPDATE
}
