/*
 * Presents a JavaScript player running in a web view through the native Player interface. Commands
 * go to the page as JavaScript strings through the bridge. Queries are answered asynchronously by
 * evaluating expressions and parsing the returned text. Values such as duration, volume, paused
 * and ready state are cached in public fields, and event processors on the shared dispatcher
 * update them as page events arrive, so the getters return the last value seen rather than a live
 * one. A source change passes through a chain of preprocessors, starting with the metrics
 * collector, before the final description is serialized to JSON and handed to the page.
 */
package com.valsafen.android.internal.player;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.internal.IntegrationException;
import com.valsafen.android.internal.h.JsAbr;
import com.valsafen.android.internal.adimpl.AdsImpl;
import com.valsafen.android.internal.agama.AgamaBridgeHolder;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationBridge;
import com.valsafen.android.internal.contentprotection.provider.ContentProtectionIntegrationInitProvider;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.global.ValsaFenGlobalImpl;
import com.valsafen.android.internal.ads.ima.ImaIntegration;
import com.valsafen.android.internal.integrations.Integration;
import com.valsafen.android.internal.metrics.MetricsCollector;
import com.valsafen.android.internal.player.track.list.AudioTrackList;
import com.valsafen.android.internal.player.track.list.BaseQualityTrackList;
import com.valsafen.android.internal.player.track.list.VideoTrackList;
import com.valsafen.android.internal.player.texttrack.impl.TextTrackListImpl;
import com.valsafen.android.internal.source.moat.MoatIntegration;
import com.valsafen.android.internal.timerange.TimeRangesFactory;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.util.webinterceptor.CompositeWebInterceptor;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.vr.PlayerVR;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.android.internal.yospace.PlayerYospace;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * The native implementation of a ValsaFen player instance.
 */
public class PlayerImpl implements Player, InternalEventDispatcher<PlayerEvent> {

  public static final String TAG = "ValsaFen";

  public static final String JS_OBJECT_NAME = "player";

  /**
   * Kept locally so setSource and setSrc know whether to call play after loading; in this class
   * only setAutoplay changes it.
   */
  public boolean autoplay = false;
  public final AbstractEventDispatcher playerEventDispatcher;

  /**
   * These cached values are updated by the processors in registerEventListeners and keep their
   * initial values until the matching event arrives.
   */
  public double duration = 0.0;
  public SourceDescription source = null;
  public double volume = 1.0d;
  public boolean ended = false;
  public boolean paused = true;
  public boolean muted = false;
  public PreloadType preload = PreloadType.AUTO;
  /**
   * Stays null until the first ERROR event is processed.
   */
  public String error;
  public ReadyState readyState = ReadyState.HAVE_NOTHING;
  public boolean seeking = false;
  /**
   * Starts at 1 (normal speed) and only changes when a RATECHANGE event arrives; setPlaybackRate does not update
   * it.
   */
  public double playbackRate = 1d;
  /**
   * Preprocessors for new sources. setSource copies this list onto a stack and pops from the end,
   * so the last one added runs first. The constructor adds the metrics collector.
   */
  public List<AsyncSourceChangePreProcessor> sourceMutators = new ArrayList<>();

  public final ValsaFenConfig playerConfig;
  public MetricsCollector metricsController;
  public ContentProtectionIntegrationBridge contentProtectionIntegrationBridge;
  /**
   * Integrations are reset on each setSource, asked about resuming after background, and destroyed
   * in destroy. The constructor adds the native ad integration only when the config asks for it.
   */
  public List<Integration> integrations = new ArrayList<>();

  public final JavaScriptBridge javaScript;

  public final BaseQualityTrackList<VideoQuality> videoTracks;
  public final BaseQualityTrackList<AudioQuality> audioTracks;
  public final TextTrackListImpl textTracks;
  public final AdsImpl ads;
  public final JsAbr abr;
  public final PlayerVR vr;
  /**
   * The constructor sets this to null; stop starts it only when it has been assigned.
   */
  public PlayerYospace yospace;

  public VerizonMediaImpl verizonMedia = null;

  public JavaScriptBridge getJavaScript() {
    return javaScript;
  }

  public TextTrackListImpl getTextTracksInternal() {
    return textTracks;
  }

  public AgamaBridgeHolder agamaAnalytics;

  //Moat analytics
  public MoatIntegration moatAnalytics;

  /**
   * Create a new player instance.
   *
   * @param webview the web view that hosts the player.
   */
  public PlayerImpl(CustomWebView webview, JavaScriptBridge javaScript, AbstractEventDispatcher playerEventDispatcher,
                    ValsaFenConfig config, CompositeWebInterceptor webInterceptor) {
    this.javaScript = javaScript;
    this.playerEventDispatcher = playerEventDispatcher;
    this.playerConfig = config;
    // Each track list and the ads object get the shared dispatcher, so their events pass through
    // the same channel as the player's own.
    this.videoTracks = new VideoTrackList(playerEventDispatcher);
    this.audioTracks = new AudioTrackList(playerEventDispatcher);
    this.textTracks = new TextTrackListImpl(playerEventDispatcher, javaScript);
    this.ads = new AdsImpl(this.javaScript, this.playerEventDispatcher);
    this.abr = new JsAbr(javaScript);

    this.vr = null;
    this.yospace = null;
    this.verizonMedia = null;

    // The init calls run after every final field is assigned because they use javaScript and the
    // dispatcher. The metrics collector goes first, so it is in sourceMutators before any source
    // can be set.
    initMetricsController();
    registerEventListeners();
    registerJavaScriptCallbacks();
    initContentProtection(webview);
    initNativeIma(config, webview);
  }

  private void initMetricsController() {
    // The collector is given this player and is also registered as a source preprocessor, so every
    // setSource passes through it.
    this.metricsController = new MetricsCollector(this);
    this.sourceMutators.add(this.metricsController);
  }

  private void registerJavaScriptCallbacks() {
    // These seed the cached muted and volume values from the page at start-up. The results arrive
    // asynchronously, so the getters may return the defaults false and 1.0 until then.
    // parseBoolean gives false for any text other than true, ignoring case.
    javaScript.evaluate("player.muted", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        muted = Boolean.parseBoolean(value);
      }
    });
    javaScript.evaluate("player.volume", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        // Unparsable text leaves volume at its previous value.
        try {
          volume = Double.parseDouble(value);
        } catch (NumberFormatException e) {
          // Intentional ignore
        }
      }
    });
  }

  // region EventDispatcher implementation

  @Override
  public <T extends PlayerEvent> void addEventListener(EventType<T> eventType, EventListener<? super T> listener) {
    playerEventDispatcher.addEventListener(this, eventType, listener);
  }

  @Override
  public <T extends PlayerEvent> void removeEventListener(EventType<T> eventType, EventListener<? super T> listener) {
    playerEventDispatcher.removeEventListener(this, eventType, listener);
  }

  // endregion

  /**
   * @return true if at least one of the integrations require the player to resume after coming back to the foreground.
   */
  public boolean shouldResumeAfterBackground() {
    // With no integrations registered the loop is skipped and the result is false.
    for (Integration integration : integrations) {
      if (integration.shouldResumeAfterBackground()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Abr getAbr() {
    return this.abr;
  }

  @Override
  public Ads getAds() {
    return this.ads;
  }

  @Override
  public MediaTrackList getAudioTracks() {
    return audioTracks;
  }

  @Override
  public double getDuration() {
    return this.duration;
  }

  @Override
  public String getError() {
    return this.error;
  }

  @Override
  public Metrics getMetrics() {
    return this.metricsController.getMetrics();
  }

  @Override
  public double getPlaybackRate() {
    return this.playbackRate;
  }

  @Override
  public AbstractEventDispatcher getPlayerEventDispatcher() {
    return playerEventDispatcher;
  }

  @Override
  public PreloadType getPreload() {
    return preload;
  }

  @Override
  public ReadyState getReadyState() {
    return readyState;
  }

  @Override
  public SourceDescription getSource() {
    return source;
  }

  @Override
  public String getSrc() {
    // Returns the URL of the first source entry. A null source or a null sources list throws
    // NullPointerException, and that is turned into an empty string.
    try {
      return source.getSources().get(0).getSrc();
    } catch (NullPointerException e) {
      return "";
    }
  }

  @Override
  public TextTrackList getTextTracks() {
    return textTracks;
  }

  @Override
  public VR getVR() {
    Log.e(TAG, "trying to do getVR(), but vr feature is not enabled in this build. Returning null.");
    return null; //VR not enabled, return null.
  }

  @Override
  public VerizonMedia getVerizonMedia() {
    Log.e(TAG, "trying to do getVerizonMedia(), but VerizonMedia feature is not enabled in this build. Returning null.");
    return null; //VerizonMedia not enabled, return null.
  }

  @Override
  public Yospace getYospace() {
    Log.e(TAG, "trying to do getYospace(), but Yospace feature is not enabled in this build. Returning null.");
    return null; //Yospace not enabled, return null.
  }

  @Override
  public MediaTrackList getVideoTracks() {
    return this.videoTracks;
  }

  @Override
  public double getVolume() {
    return this.volume;
  }

  @Override
  public boolean isAutoplay() {
    return this.autoplay;
  }

  @Override
  public boolean isEnded() {
    return ended;
  }

  @Override
  public boolean isMuted() {
    return muted;
  }

  @Override
  public boolean isPaused() {
    return paused;
  }

  @Override
  public boolean isSeeking() {
    return seeking;
  }

  @Override
  public void requestBuffered(final RequestCallback<TimeRanges> callback) {
    // The page serializes the TimeRanges into a JSON array, and TimeRangesFactory rebuilds native
    // ranges from it. A null callback discards the result.
    javaScript.evaluate("AndroidSdkSerializer.timeRangesToArray(player.buffered)", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callback != null) {
          JsonArrayWrapper result = new JsonArrayWrapper(value);
          callback.handleResult(TimeRangesFactory.parseTimeRanges(result.getJsonArray()));
        }
      }
    });
  }

  @Override
  public void requestCurrentProgramDateTime(final RequestCallback<Date> callback) {
    // The page returns milliseconds since the epoch as text, or the text null when it has no
    // program date-time, which maps to a null Date. BigDecimal accepts fractional or exponent
    // forms and longValue drops the fraction, so 1234.9 becomes 1234 ms.
    javaScript.evaluate("player.currentProgramDateTime.getTime()", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callback != null) {
          Date date;
          if (value.equals("null")) {
            date = null;
          } else {
            BigDecimal dateTimestamp = new BigDecimal(value);
            date = new Date(dateTimestamp.longValue());
          }
          callback.handleResult(date);
        }
      }
    });
  }

  @Override
  public void requestCurrentTime(final RequestCallback<Double> callback) {
    javaScript.evaluate("player.currentTime", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callback != null) {
          // A null or unparsable result yields 0 instead of an error.
          double currentTime = 0;
          if (value != null) {
            try {
              currentTime = Double.parseDouble(value);
            } catch (NumberFormatException e) {
              // Intentional ignore
            }
          }
          callback.handleResult(currentTime);
        }
      }
    });
  }

  @Override
  public void requestMetrics(RequestCallback<Metrics> callback) {
    // Unlike the other request methods, which skip a null callback silently, this one rejects it
    // at once.
    if (callback == null) {
      throw new IllegalArgumentException("The given callback cannot be null.");
    }
    this.metricsController.fetchMetrics(callback);
  }

  @Override
  public void requestPlayed(final RequestCallback<TimeRanges> callback) {
    // Follows the same path as requestBuffered, for the played ranges.
    javaScript.evaluate("AndroidSdkSerializer.timeRangesToArray(player.played)", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callback != null) {
          JsonArrayWrapper result = new JsonArrayWrapper(value);
          callback.handleResult(TimeRangesFactory.parseTimeRanges(result.getJsonArray()));
        }
      }
    });
  }

  @Override
  public void requestSeekable(final RequestCallback<TimeRanges> callback) {
    // Follows the same path as requestBuffered, for the seekable ranges.
    javaScript.evaluate("AndroidSdkSerializer.timeRangesToArray(player.seekable)", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callback != null) {
          JsonArrayWrapper result = new JsonArrayWrapper(value);
          callback.handleResult(TimeRangesFactory.parseTimeRanges(result.getJsonArray()));
        }
      }
    });
  }

  @Override
  public void requestVideoHeight(RequestCallback<Integer> callback) {
    javaScript.evaluate("player.videoHeight", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callback != null) {
          // Any text that is not a plain integer yields 0.
          int videoHeight = 0;
          try {
            videoHeight = Integer.parseInt(value);
          } catch (NumberFormatException e) {
            //Intentional ignore
          }
          callback.handleResult(videoHeight);
        }
      }
    });
  }

  @Override
  public void requestVideoWidth(final RequestCallback<Integer> callback) {
    javaScript.evaluate("player.videoWidth", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        if (callback != null) {
          int videoWidth = 0;
          try {
            videoWidth = Integer.parseInt(value);
          } catch (NumberFormatException e) {
            //Intentional ignore
          }
          callback.handleResult(videoWidth);
        }
      }
    });
  }

  @Override
  public void pause() {
    pause(null);
  }

  @Override
  public void pause(DoneCallback callback) {
    // Sent without waiting for a result; paused changes only when the PAUSE event comes back from
    // the page.
    javaScript.execute("player.pause()", null);
  }

  @Override
  public void play() {
    play(null);
  }

  @Override
  public void play(DoneCallback callback) {
    // paused becomes false only when the PLAY event arrives.
    javaScript.execute("player.play()", null);
  }

  @Override
  public void setAutoplay(boolean autoplay) {
    setAutoplay(autoplay, null);
  }

  @Override
  public void setAutoplay(boolean autoplay, DoneCallback callback) {
    // The local flag is set before the command so that setSource and setSrc see the new value
    // immediately.
    this.autoplay = autoplay;
    javaScript.execute("player.autoplay = " + autoplay, null);
  }

  @Override
  public void setCurrentProgramDateTime(Date date) {
    setCurrentProgramDateTime(date, null);
  }

  @Override
  public void setCurrentProgramDateTime(Date date, DoneCallback callback) {
    // The page rebuilds the date from its millisecond value; for example, a Date of 1000 ms
    // becomes new Date(1000).
    String dateString = "new Date(" + date.getTime() + ")";
    javaScript.execute("player.currentProgramDateTime = " + dateString, null);
  }

  @Override
  public void setCurrentTime(double currentTime) {
    setCurrentTime(currentTime, null);
  }

  @Override
  public void setCurrentTime(double currentTime, final DoneCallback callback) {
    // Uses evaluate rather than execute so the callback fires only after the page has run the
    // assignment. The seeking flag still changes only through SEEKING and SEEKED events.
    javaScript.evaluate("player.currentTime = " + currentTime, new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        invokeCallback();
      }

      private void invokeCallback() {
        // The callback passed to setCurrentTime is called when it is not null.
        if (callback != null) {
          callback.handleResult();
        }
      }
    });
  }

  @Override
  public void setMuted(boolean muted) {
    setMuted(muted, null);
  }

  @Override
  public void setMuted(boolean muted, DoneCallback callback) {
    // Updates the cache immediately; a later VOLUMECHANGE event overwrites it with the page's
    // value.
    this.muted = muted;
    javaScript.execute("player.muted = " + muted, null);
  }

  @Override
  public void setPlaybackRate(double playbackRate) {
    setPlaybackRate(playbackRate, null);
  }

  @Override
  public void setPlaybackRate(double playbackRate, DoneCallback callback) {
    javaScript.execute("player.playbackRate = " + playbackRate, null);
  }

  @Override
  public void setPreload(PreloadType preload) {
    setPreload(preload, null);
  }

  @Override
  public void setPreload(PreloadType preload, DoneCallback callback) {
    // The preload type string is placed inside single quotes, and the cache is updated after the
    // command is sent.
    javaScript.execute("player.preload = '" + preload.getType() + "'", null);
    this.preload = preload;
  }

  @Override
  public void setSource(SourceDescription newSourceDescription) {
    setSource(newSourceDescription, null);
  }

  /**
   * Passes the new description through the preprocessors one at a time. Each hands its result to
   * the next asynchronously through a SourceMutatorCallback, and the final result goes to the
   * page. With mutators A then B in sourceMutators, B runs first, then A, then the bridging
   * callback.
   */
  @Override
  public void setSource(SourceDescription newSourceDescription, final DoneCallback callback) {
    Stack<AsyncSourceChangePreProcessor> stack = new Stack<>();
    stack.addAll(this.sourceMutators);
    // Integrations are reset before any preprocessing starts.
    for (Integration integration : integrations) {
      integration.reset();
    }
    RequestCallback<SourceDescription> handleSourceBridging = new RequestCallback<SourceDescription>() {
      @Override
      public void handleResult(SourceDescription newSource) {
        // The final description is serialized with Gson and passed to valsafenSdkUtils.setSource
        // as an object literal.
        String newSourceJson = GsonHelper.toJson(newSource);
        javaScript.execute("valsafenSdkUtils.setSource(" + newSourceJson + ")", null);
        if (autoplay) {
          play();
        }
        // The cached source is replaced only after the page has been told and play has been sent,
        // so getSource returns the old description until the chain completes.
        source = newSource;
      }
    };
    // With no preprocessors, the description goes straight to the page in the same call.
    if (stack.empty()) {
      handleSourceBridging.handleResult(newSourceDescription);
    } else {
      // The popped mutator gets a callback holding the same stack, which keeps popping until the
      // stack is empty.
      AsyncSourceChangePreProcessor nextMutator = stack.pop();
      nextMutator.handleNewSource(newSourceDescription, new SourceMutatorCallback(this, stack, handleSourceBridging));
    }
  }

  @Override
  public void setSrc(String src) {
    setSrc(src, null);
  }

  @Override
  public void setSrc(String src, DoneCallback callback) {
    // Unlike setSource, the URL goes directly to player.src, with no preprocessing and no
    // integration reset. It is escaped because it sits inside single quotes.
    javaScript.execute("player.src = '" + escapeForSingleQuotedJs(src) + "'", null);
    // The cache holds a description built from the bare URL.
    this.source = new SourceDescription(src);

    if (autoplay) {
      play();
    }
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal.
  private static String escapeForSingleQuotedJs(String value) {
    // A null value is returned unchanged.
    if (value == null) {
      return null;
    }
    // Backslashes are doubled first so that the backslashes added by the later replacements are
    // not doubled again; for example, a'b becomes a\'b. Newlines and the two Unicode separators
    // are escaped because they can end a JavaScript string literal.
    return value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029");
  }

  @Override
  public void setVolume(double volume) {
    setVolume(volume, null);
  }

  @Override
  public void setVolume(double volume, DoneCallback callback) {
    // The cached volume is left for the VOLUMECHANGE event to update.
    javaScript.execute("player.volume = " + volume, null);
  }

  @Override
  public void stop() {
    stop(null);
  }

  @Override
  public void stop(DoneCallback callback) {
    // After the stop command, yospace is started when one has been assigned.
    javaScript.execute("player.stop()", null);

    if (yospace != null) {
      yospace.start();
    }
  }

  public void destroy() {
    // Stops the metrics timer and detaches the content protection listener only when the bridge
    // exists, since creating it may have failed. Then destroys each integration.
    this.metricsController.stopMetricsTimer();
    if (this.contentProtectionIntegrationBridge != null) {
      this.contentProtectionIntegrationBridge.removeIntegrationInitListener();
    }
    for (Integration integration : this.integrations) {
      integration.destroy();
    }
  }

  @Override
  public String getJsRef() {
    return JS_OBJECT_NAME;
  }

  private void initContentProtection(CustomWebView webview) {
    // A creation failure is swallowed, which leaves contentProtectionIntegrationBridge null;
    // destroy checks for that.
    try {
      ContentProtectionIntegrationInitProvider integrationInitProvider =
              ValsaFenGlobalImpl.getOrCreateInstance(webview.getAsView().getContext())
                      .getInitProvider();
      this.contentProtectionIntegrationBridge = new ContentProtectionIntegrationBridge(this.javaScript, integrationInitProvider);
    } catch (IntegrationException e) {
      // Integration could not be created; ignore.
    }
  }

  private void initNativeIma(ValsaFenConfig config, CustomWebView webview) {
    // The native ad integration is added only when the config has ads, an IMA configuration and
    // native mode switched on. If any of these is missing, the method returns quietly.
    if (config.getAds() == null) {
      return;
    }
    if (config.getAds().googleImaConfiguration() == null) {
      return;
    }
    if (!config.getAds().googleImaConfiguration().usingNativeIma()) {
      return;
    }
    try {
      // The integration receives the web view's parent, which must be a ViewGroup for the cast to
      // succeed.
      ImaIntegration integration = new ImaIntegration(this, (ViewGroup) webview.getAsView().getParent());
      this.integrations.add(integration);
    } catch (IntegrationException e) {
      // Integration could not be created; ignore.
    }
  }

  /**
   * The getters depend on these processors; for example, getDuration stays 0.0 until the first
   * DURATIONCHANGE and isPaused stays true until the first PLAY.
   */
  private void registerEventListeners() {
    // Clear the track mappings when the source changes.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SOURCECHANGE, new EventProcessor<SourceChangeEvent>() {
      @Override
      public void handle(SourceChangeEvent event, JsonObjectWrapper jsEventObject) {
        clearTracks(PlayerImpl.this);
      }
    });

    // Track the duration.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.DURATIONCHANGE, new EventProcessor<DurationChangeEvent>() {
      @Override
      public void handle(DurationChangeEvent event, JsonObjectWrapper jsEventObject) {
        duration = event.getDuration();
      }
    });

    // Track the volume.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.VOLUMECHANGE, new EventProcessor<VolumeChangeEvent>() {
      @Override
      public void handle(VolumeChangeEvent event, JsonObjectWrapper jsEventObject) {
        volume = event.getVolume();
        // muted is read from the raw event JSON, so a single VOLUMECHANGE updates both the volume
        // and the mute state.
        muted = jsEventObject.getBoolean("muted");
      }
    });

    // Track whether or not the playback has ended.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.ENDED, new EventProcessor<EndedEvent>() {
      @Override
      public void handle(EndedEvent event, JsonObjectWrapper jsEventObject) {
        ended = true;
      }
    });

    // Track whether or not playback is paused.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.PAUSE, new EventProcessor<PauseEvent>() {
      @Override
      public void handle(PauseEvent event, JsonObjectWrapper jsEventObject) {
        paused = true;
      }
    });
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.PLAY, new EventProcessor<PlayEvent>() {
      @Override
      public void handle(PlayEvent event, JsonObjectWrapper jsEventObject) {
        paused = false;
      }
    });

    // Track the ready state.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.READYSTATECHANGE, new EventProcessor<ReadyStateChangeEvent>() {
      @Override
      public void handle(ReadyStateChangeEvent event, JsonObjectWrapper jsEventObject) {
        readyState = event.getReadyState();
      }
    });

    // Track whether or not the player is seeking.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SEEKING, new EventProcessor<SeekingEvent>() {
      @Override
      public void handle(SeekingEvent event, JsonObjectWrapper jsEventObject) {
        seeking = true;
      }
    });
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SEEKED, new EventProcessor<SeekedEvent>() {
      @Override
      public void handle(SeekedEvent event, JsonObjectWrapper jsEventObject) {
        seeking = false;
      }
    });

    // Track the playback rate.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.RATECHANGE, new EventProcessor<RateChangeEvent>() {
      @Override
      public void handle(RateChangeEvent event, JsonObjectWrapper jsEventObject) {
        playbackRate = event.getPlaybackRate();
      }
    });

    // Track the error.
    playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.ERROR, new EventProcessor<ErrorEvent>() {
      @Override
      public void handle(ErrorEvent event, JsonObjectWrapper jsEventObject) {
        error = event.getError();
      }
    });
  }

  /**
   * Called on every SOURCECHANGE; it clears the mirroring maps of the text, audio and video track
   * lists together.
   */
  private void clearTracks(PlayerImpl instance) {
    instance.textTracks.clearMirroringMap();
    instance.audioTracks.clearMirroringMap();
    instance.videoTracks.clearMirroringMap();
  }
}
