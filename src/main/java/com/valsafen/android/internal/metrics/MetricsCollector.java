/*
 * Polls playback metrics from the web player. A play event starts a timer that runs at once and
 * then every 2000 ms, evaluating the player's metrics property in JavaScript and parsing the JSON
 * reply into MetricsData. An ended event stops the timer. The latest parse is cached in metrics,
 * returned by getMetrics, and cleared when a new source is set.
 */
package com.valsafen.android.internal.metrics;

import android.webkit.ValueCallback;

import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import com.google.gson.Gson;

import java.util.Timer;

public class MetricsCollector implements AsyncSourceChangePreProcessor {

  /**
   * Milliseconds between polls; the first poll has zero delay.
   */
  public static final int METRICS_TIMER_PERIOD = 2000;

  public PlayerImpl player;
  public MetricsData metrics = null;
  /**
   * Null whenever polling is stopped; a non-null timer means polling is active, so repeated play
   * events do not start a second one.
   */
  public Timer metricsTimer = null;

  public MetricsCollector(PlayerImpl player) {
    this.player = player;
    registerListeners();
  }

  /**
   * Register to read playback events
   */
  private void registerListeners() {
    // Started on each play event but only if no timer exists; pausing never stops it, only ENDED
    // does.
    player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.PLAY, new EventProcessor<PlayEvent>() {
      @Override
      public void handle(PlayEvent event, JsonObjectWrapper options) {
        startMetricsTimer();
      }

      public void startMetricsTimer() {
        if (metricsTimer == null) {
          metricsTimer = new Timer();
          metricsTimer.schedule(new MetricsPollTask(MetricsCollector.this), 0, MetricsCollector.METRICS_TIMER_PERIOD);
        }
      }
    });
    player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.ENDED, new EventProcessor<EndedEvent>() {
      @Override
      public void handle(EndedEvent event, JsonObjectWrapper options) {
        onEnded();
      }

      public void onEnded() {
        stopMetricsTimer();
      }
    });
  }

  @Override
  public void handleNewSource(SourceDescription source, RequestCallback<SourceDescription> callback) {
    // Clears the cache so getMetrics returns null until the next fetch, then passes the source
    // through unchanged.
    metrics = null;
    callback.handleResult(source);
  }

  public void stopMetricsTimer() {
    if (metricsTimer != null) {
      // A cancelled Timer cannot be scheduled again, so the field is nulled and the next play
      // creates a new one.
      metricsTimer.cancel();
      metricsTimer = null;
    }
  }

  /**
   * The callback may be null, as it is from the poll task; each reply replaces the cached snapshot
   * whether or not a callback is given.
   */
  public void fetchMetrics(final RequestCallback<Metrics> callback) {

    player.getJavaScript().evaluateJavaScript(player.getJsRef() + ".metrics", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        // Gson returns null for a JSON null reply, which clears the cache and passes null to the
        // callback.
        metrics = new Gson().fromJson(value, MetricsData.class);
        if (callback != null) {
          callback.handleResult(metrics);
        }
      }
    });
  }

  public MetricsData getMetrics() {
    return metrics;
  }
}
