/*
 * Quality of a video track that adds its frame rate and its integer height and width.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

public interface VideoQuality extends Quality {
    double getFrameRate();
    int getHeight();
    int getWidth();
}
