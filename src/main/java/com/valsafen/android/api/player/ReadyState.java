/*
 * Five ready states in code order, so each constant's ordinal equals its numeric code.
 */
package com.valsafen.android.api.player;

/**
 * How much media the player holds at the current position (HTML5 readyState codes).
 */
public enum ReadyState {
    HAVE_NOTHING,
    HAVE_METADATA,
    HAVE_CURRENT_DATA,
    HAVE_FUTURE_DATA,
    HAVE_ENOUGH_DATA;

    /**
     * The state of code {@code readyState}, or null for an unknown code.
     */
    public static ReadyState from(int readyState) {
        // The bounds check makes codes out of range return null rather than throw; for example, 5
        // or -1 give null, while 2 gives HAVE_CURRENT_DATA.
        return readyState >= 0 && readyState < values().length ? values()[readyState] : null;
    }
}
