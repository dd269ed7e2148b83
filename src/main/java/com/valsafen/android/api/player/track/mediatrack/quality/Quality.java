/*
 * Accessors shared by AudioQuality and VideoQuality; the id is an int and the bandwidth is a long.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * One quality (representation) of a media track.
 */
public interface Quality {
    int getId();
    long getBandwidth();
    String getCodecs();
    String getName();
}
