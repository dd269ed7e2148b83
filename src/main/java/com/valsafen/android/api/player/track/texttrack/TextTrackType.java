/*
 * Text track formats with their string names; from turns a name back into its constant.
 */
package com.valsafen.android.api.player.track.texttrack;

/**
 * The format of a text track. TextTrackCueFactory reads ordinal(): TTML must stay third and DATERANGE
 * ninth.
 */
public enum TextTrackType {
    WEBVTT("webvtt"),
    SRT("srt"),
    TTML("ttml"),
    EMSG("emsg"),
    EVENTSTREAM("eventstream"),
    ID3("id3"),
    CEA608("cea608"),
    NONE(""),
    DATERANGE("daterange");

    public final String type;

    TextTrackType(String type) {
        this.type = type;
    }

    /**
     * Unlike TextTrackMode.from, a name that matches nothing, or a null name, falls back to NONE
     * instead of null; for example, "vtt" gives NONE.
     */
    public static TextTrackType from(String type) {
        for (TextTrackType value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return NONE;
    }

}
