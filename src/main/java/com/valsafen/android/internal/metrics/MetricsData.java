/*
 * Holds one snapshot of playback metrics, filled by plain Gson from the script's metrics JSON, so
 * field names must match that JSON's keys. Keys missing from the JSON leave numbers at 0 and
 * bufferedSegments null.
 */
package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.BufferedSegments;
import com.valsafen.android.api.metrics.Metrics;

public class MetricsData implements Metrics {

  public BufferedSegmentsImpl bufferedSegments;
  public long corruptedVideoFrames;
  public double currentBandwidthEstimate;
  public long droppedVideoFrames;
  public long totalBytesLoaded;

  @Override
  public BufferedSegments getBufferedSegments() {
    return bufferedSegments;
  }

  @Override
  public long getCorruptedVideoFrames() {
    return corruptedVideoFrames;
  }

  @Override
  public double getCurrentBandwidthEstimate() {
    return currentBandwidthEstimate;
  }

  /**
   * Boxes the primitive field, so the returned Long is never null.
   */
  @Override
  public Long getDroppedVideoFrames() {
    return droppedVideoFrames;
  }

  @Override
  public long getTotalBytesLoaded() {
    return totalBytesLoaded;
  }

  @Override
  public String toString() {
    return "Metrics{" +
      "bufferedSegments=" + bufferedSegments +
      ", corruptedVideoFrames=" + corruptedVideoFrames +
      ", currentBandwidthEstimate=" + currentBandwidthEstimate +
      ", droppedVideoFrames=" + droppedVideoFrames +
      ", totalBytesLoaded=" + totalBytesLoaded +
      '}';
  }
}
