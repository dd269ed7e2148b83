/*
 * A timer task that, on each tick, asks the collector to fetch metrics with no callback, so
 * results only refresh the collector's cached snapshot.
 */
package com.valsafen.android.internal.metrics;

import java.util.TimerTask;

public class MetricsPollTask extends TimerTask {

  public final MetricsCollector metricsCollector;

  public MetricsPollTask(MetricsCollector metricsCollector) {

    this.metricsCollector = metricsCollector;
  }

  @Override
  public void run() {
    metricsCollector.fetchMetrics(null);
  }
}
