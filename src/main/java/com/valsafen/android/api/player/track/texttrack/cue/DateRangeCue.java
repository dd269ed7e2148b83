/*
 * A text track cue that carries the dates, durations, class and SCTE-35 commands of a date range,
 * together with its custom attributes.
 */
package com.valsafen.android.api.player.track.texttrack.cue;

import java.util.Date;
import java.util.Map;

/**
 * A cue of an HLS EXT-X-DATERANGE tag.
 */
public interface DateRangeCue extends TextTrackCue {
    Date getStartDate();
    Date getEndDate();
    /**
     * Both durations are boxed Doubles, so they can be null, unlike the primitive isEndOnNext
     * flag.
     */
    Double getDuration();
    Double getPlannedDuration();
    String getAttributeClass();
    boolean isEndOnNext();
    /**
     * The three SCTE-35 getters return raw byte arrays.
     */
    byte[] getScte35Cmd();
    byte[] getScte35Out();
    byte[] getScte35In();
    CustomAttributes getCustomAttributes();

    /**
     * The X- attributes of the tag.
     */
    interface CustomAttributes {
        String getString(String name);
        Double getDouble(String name);
        byte[] getBytes(String name);
        Map<String, Object> asMap();
    }
}
