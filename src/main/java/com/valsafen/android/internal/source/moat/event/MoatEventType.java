/*
 * Ad playback events for a video tracker, each carrying the string it is reported under.
 */
package com.valsafen.android.internal.source.moat.event;

/**
 * Ad events reported to the Moat video tracker, under the names of the Moat SDK's event types.
 */
public enum MoatEventType {
    AD_EVT_START("AD_EVT_START"),
    AD_EVT_FIRST_QUARTILE("AD_EVT_FIRST_QUARTILE"),
    AD_EVT_MID_POINT("AD_EVT_MID_POINT"),
    AD_EVT_THIRD_QUARTILE("AD_EVT_THIRD_QUARTILE"),
    AD_EVT_COMPLETE("AD_EVT_COMPLETE"),
    AD_EVT_PAUSED("AD_EVT_PAUSED"),
    AD_EVT_PLAYING("AD_EVT_PLAYING"),
    AD_EVT_STOPPED("AD_EVT_STOPPED"),
    AD_EVT_SKIPPED("AD_EVT_SKIPPED"),
    AD_EVT_VOLUME_CHANGE("AD_EVT_VOLUME_CHANGE");

    /**
     * Equal to the constant's identifier for every constant listed, so getName() returns the same
     * text as name().
     */
    public final String name;

    MoatEventType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
