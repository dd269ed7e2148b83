/*
 * Playback statistics, one value per getter; only the dropped frame count is a boxed Long, which
 * allows null.
 */
package com.valsafen.android.api.metrics;

public interface Metrics {
    BufferedSegments getBufferedSegments();
    Long getDroppedVideoFrames();
    double getCurrentBandwidthEstimate();
    long getCorruptedVideoFrames();
    long getTotalBytesLoaded();
}
