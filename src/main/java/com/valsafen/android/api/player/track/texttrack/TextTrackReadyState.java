/*
 * Four loading states whose ordinals are their numeric codes.
 */
package com.valsafen.android.api.player.track.texttrack;

/**
 * Loading state of a text track (HTML5 readyState codes).
 */
public enum TextTrackReadyState {
    NONE,
    LOADING,
    LOADED,
    ERROR;

    /**
     * The state of code {@code readyState}, or null for an unknown code.
     */
    public static TextTrackReadyState from(int readyState) {
        // Codes 0 to 3 map to NONE through ERROR; 4 or any negative code returns null instead of
        // throwing.
        return readyState >= 0 && readyState < values().length ? values()[readyState] : null;
    }
}
