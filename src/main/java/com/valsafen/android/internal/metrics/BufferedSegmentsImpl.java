/*
 * Holds counts of buffered audio and video segments for the metrics API. MetricsCollector's Gson
 * parse fills these fields as part of MetricsData, and toString prints both.
 */
package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.BufferedSegments;

public class BufferedSegmentsImpl implements BufferedSegments {

  public long amountOfBufferedAudioSegments;
  public long amountOfBufferedVideoSegments;

  @Override
  public long getAmountOfBufferedAudioSegments() {
    return amountOfBufferedAudioSegments;
  }

  @Override
  public long getAmountOfBufferedVideoSegments() {
    return amountOfBufferedVideoSegments;
  }

  @Override
  public String toString() {
    return "BufferedSegments{" +
      "amountOfBufferedAudioSegments=" + amountOfBufferedAudioSegments +
      ", amountOfBufferedVideoSegments=" + amountOfBufferedVideoSegments +
      '}';
  }
}
