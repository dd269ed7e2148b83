/*
 * Maps each mode to its lowercase string and back.
 */
package com.valsafen.android.api.player.track.texttrack;

/**
 * Whether a text track is shown, loaded but hidden, or off.
 */
public enum TextTrackMode {
    DISABLED("disabled"),
    HIDDEN("hidden"),
    SHOWING("showing");

    public final String mode;

    TextTrackMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Searches the three constants in order and compares strings exactly. An unknown or
     * differently cased string, such as "Showing", returns null. A null argument also returns
     * null, because equals(null) is false.
     */
    public static TextTrackMode from(String mode) {
        for (TextTrackMode value : values()) {
            if (value.mode.equals(mode)) {
                return value;
            }
        }
        return null;
    }

}
