/*
 * Quality of an audio track that adds its sampling rate as a long.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

public interface AudioQuality extends Quality {
    long getAudioSamplingRate();
}
