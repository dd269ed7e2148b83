/*
 * Connects the IMA ads SDK to a player rendered in a web view. Three bridges, registered as
 * JavaScript interfaces at construction, carry script calls in and SDK callbacks back out.
 * requestAds parses two JSON strings, builds a full-size ad UI layer and display container,
 * subscribes to player and activity-lifecycle events, and asks a fresh loader for ads.
 * AdsManagerLoadedHandler then fills adsManager. The bridges, the progress provider and that
 * handler all read and write these public fields directly, and isAdDisplayed tracks whether the ad
 * layer is currently attached to the web view container.
 */
package com.valsafen.android.internal.ads.ima;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PresentationModeChange;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.internal.ima.bridge.AdManagerBridge;
import com.valsafen.android.internal.ima.bridge.AdsLoaderBridge;
import com.valsafen.android.internal.ima.bridge.DisplayContainerBridge;
import com.valsafen.android.internal.ima.config.AdPlaybackConfig;
import com.valsafen.android.internal.ima.config.AdRenderSettings;
import com.valsafen.android.internal.integrations.Integration;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;
import com.valsafen.android.internal.util.lifecycle.LifeCycleManager;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class ImaIntegration implements Integration, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, LifeCycleListener {

  public ViewGroup webviewContainer;

  public AdsLoader adsLoader;
  public AdsManager adsManager;
  public AdDisplayContainer adDisplayContainer;
  public ViewGroup adUiContainer;
  public PlayerImpl player;
  public ImaSdkFactory imaSdkFactory;

  public DisplayContainerBridge imaAdDisplayContainerBridge;
  public AdManagerBridge imaAdManagerBridge;
  public AdsLoaderBridge imaAdsLoaderBridge;

  /**
   * Guards adding and removing the ad layer so it is attached at most once; while true, the
   * progress provider reports content time as not ready.
   */
  public boolean isAdDisplayed = false;
  /**
   * Updated only on presentation-mode changes, so it reflects the player's paused state at the
   * last such change, not at the moment the activity pauses.
   */
  public boolean wasPlayerPaused = false;
  /**
   * Seconds, copied from each time update and returned to 0 by reset.
   */
  public double currentTime = 0;

  /**
   * Forwarded only once a manager has loaded; any non-zero volume is sent as VOLUME_CHANGED and
   * exactly 0 as VOLUME_MUTED, on the same bridge channel that carries SDK ad events.
   */
  public EventListener<VolumeChangeEvent> volumeListener = new EventListener<VolumeChangeEvent>() {
    @Override
    public void handleEvent(VolumeChangeEvent event) {
      if (adsManager != null) {
        if (event.getVolume() != 0) {
          imaAdManagerBridge.handleAdEvent("VOLUME_CHANGED", null);
        } else {
          imaAdManagerBridge.handleAdEvent("VOLUME_MUTED", null);
        }
      }
    }
  };

  public EventListener<TimeUpdateEvent> timeUpdateListener = new EventListener<TimeUpdateEvent>() {
    @Override
    public void handleEvent(TimeUpdateEvent event) {
      currentTime = event.getCurrentTime();
    }
  };


  /**
   * The bridges are created and registered before any request, under the fixed names the script
   * side uses to reach them, so the script can start requestAds through them.
   */
  public ImaIntegration(PlayerImpl player, ViewGroup webviewContainer) {
    this.player = player;
    this.webviewContainer = webviewContainer;
    imaSdkFactory = ImaSdkFactory.getInstance();
    imaAdDisplayContainerBridge = new DisplayContainerBridge(this);
    player.getJavaScript().addJavascriptInterface(imaAdDisplayContainerBridge, "imaDisplayContainerBridge");
    imaAdManagerBridge = new AdManagerBridge(this, player.getJavaScript());
    player.getJavaScript().addJavascriptInterface(imaAdManagerBridge, "imaAdManagerBridge");
    imaAdsLoaderBridge = new AdsLoaderBridge(this, player.getJavaScript());
    player.getJavaScript().addJavascriptInterface(imaAdsLoaderBridge, "imaAdsLoaderBridge");
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public void setup() {

  }

  /**
   * Safe to call repeatedly: the layer is removed only if it was shown.
   */
  public void hideAdUi() {
    if (isAdDisplayed) {
      webviewContainer.removeView(adUiContainer);
    }
    isAdDisplayed = false;
  }

  /**
   * adsManager is used without a null check here and in resumeAd and skipAd, so callers must reach
   * these only after the manager has loaded.
   */
  public void pauseAd() {
    adsManager.pause();
  }

  public void resumeAd() {
    adsManager.resume();
  }

  public void showAdUi() {
    if (!isAdDisplayed) {
      webviewContainer.addView(adUiContainer);
    }
    isAdDisplayed = true;
  }

  public void skipAd() {
    adsManager.skip();
  }

  /**
   * Does nothing until the loaded handler has set the manager.
   */
  public void startAd() {
    if (adsManager != null) adsManager.start();
  }

  /**
   * Undoes the listener subscriptions made in requestAds and discards the current ad break. The
   * manager and loader references stay set, and the display container reference is dropped without
   * calling destroy on it.
   */
  public void tearDown() {
    player.removeEventListener(PlayerEventTypes.VOLUMECHANGE, volumeListener);
    player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
    player.removeEventListener(PlayerEventTypes.PRESENTATIONMODECHANGE, presentationModeListener);
    LifeCycleManager.getInstance().removeListener(this);
    if (adsManager != null) {
      adsManager.discardAdBreak();
    }
    adDisplayContainer = null;
  }

  @Override
  public void destroy() {
    tearDown();
  }

  @Override
  public boolean isSourceChangeDependent() {
    return false;
  }

  /**
   * Receives errors from the manager after load; errors before load go through
   * adsLoaderErrorListener instead.
   */
  @Override
  public void onAdError(AdErrorEvent adErrorEvent) {
    imaAdManagerBridge.notifyAdError(adErrorEvent.getError());
  }

  /**
   * The SDK event type's enum name is passed as a string, so the script side matches on those
   * constant names.
   */
  @Override
  public void onAdEvent(AdEvent adEvent) {
    imaAdManagerBridge.handleAdEvent(adEvent.getType().name(), adEvent.getAd());
  }

  /**
   * Resumes only when an ad is on screen and the player was not paused at the last
   * presentation-mode change; this relies on adsManager being set whenever isAdDisplayed is true.
   */
  @Override
  public void onTPVActivityResume() {
    if (isAdDisplayed && !wasPlayerPaused) {
      adsManager.resume();
    }
  }

  @Override
  public void onTPVActivityPause() {

  }

  /**
   * Destroys the manager but leaves the field pointing at it, unlike destroyAdsManager, which also
   * nulls it. It then clears the time and releases the display container and ad layer.
   */
  @Override
  public void reset() {
    if (adsManager != null) {
      adsManager.destroy();
    }
    currentTime = 0;
    destroyAdDisplayContainer();
  }

  public EventListener<PresentationModeChange> presentationModeListener = new EventListener<PresentationModeChange>() {

    @Override
    public void handleEvent(PresentationModeChange event) {
      updateWasPlayerPaused();
    }

    public void updateWasPlayerPaused() {
      // Reads the player's paused state synchronously inside the event handler.
      wasPlayerPaused = player.isPaused();
    }
  };

  public void destroyAdsManager() {
    if (adsManager != null) {
      adsManager.destroy();
      adsManager = null;
    }
  }

  public void clearAdsLoader() {
    adsLoader = null;
  }

  /**
   * Empties and drops the ad layer but does not detach it from webviewContainer and does not
   * change isAdDisplayed.
   */
  public void destroyAdDisplayContainer() {
    if (adDisplayContainer != null) {
      adDisplayContainer.destroy();
      adDisplayContainer = null;
    }
    if (adUiContainer != null) {
      adUiContainer.removeAllViews();
      adUiContainer = null;
    }
  }

  /**
   * Returns an empty array before a manager exists, so callers never receive null.
   */
  public Float[] getAdCuePoints() {
    return adsManager == null ? new Float[0] : adsManager.getAdCuePoints().toArray(new Float[0]);
  }

  /**
   * True only while the ad layer is attached.
   */
  @Override
  public boolean shouldResumeAfterBackground() {
    return isAdDisplayed;
  }

  /**
   * Gives -1 with no manager. Otherwise it is the time left in the ad, in seconds, from
   * adsManager.getAdProgress().
   */
  public double getAdDuration() {
    // Example: duration 30000 ms and current time 12000 ms give (30000 - 12000) / 1000.0 = 18.0
    // seconds.
    return adsManager == null
      ? -1
      : (adsManager.getAdProgress().getDurationMs() - adsManager.getAdProgress().getCurrentTimeMs()) / 1000.0;
  }

  public float getVolume() {
    return (float) player.getVolume();
  }

  /**
   * Requires a prior requestAds; adsLoader is null before that and after clearAdsLoader.
   */
  public void contentComplete() {
    adsLoader.contentComplete();
  }

  /**
   * JSON parse failures are swallowed and leave the value null. A null render setting reports a
   * load error to the bridge and creates nothing, while a null playback config just keeps the SDK
   * defaults.
   */
  public void requestAds(String strRenderSettings, String strPlaybackConfig) {
    AdRenderSettings renderSettings = null;
    AdPlaybackConfig playbackConfig = null;
    try {
      renderSettings = GsonHelper.fromJson(strRenderSettings, AdRenderSettings.class);
      playbackConfig = GsonHelper.fromJson(strPlaybackConfig, AdPlaybackConfig.class);
    } catch (Exception e) {
    }
    if (renderSettings != null) {
      AdsRequest adsRequest = imaSdkFactory.createAdsRequest();
      // The tag URL wins when both are set. If neither is set, the exception reaches the caller
      // before any view, listener or loader is created.
      if (renderSettings.getAdTagUrl() != null) {
        adsRequest.setAdTagUrl(renderSettings.getAdTagUrl());
      } else if (renderSettings.getAdsResponse() != null) {
        adsRequest.setAdsResponse(renderSettings.getAdsResponse());
      } else {
        throw new NullPointerException("Both the adTagUrl and the AdsResponse of the IMA Request are null");
      }

      // The provider reads currentTime, which timeUpdateListener keeps current once it is
      // subscribed below.
      adsRequest.setContentProgressProvider(new ImaContentProgressProvider(this));
      // Each request builds a new full-size layer and overwrites adUiContainer; the previous layer
      // is not destroyed here.
      FrameLayout frameLayout = new FrameLayout(webviewContainer.getContext());
      frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      adUiContainer = frameLayout;

      adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
        adUiContainer,
        new ImaVideoAdPlayer(webviewContainer.getContext(), adUiContainer)
      );
      // Added on every successful request and removed in tearDown, so a second request without a
      // tearDown in between adds them again.
      player.addEventListener(PlayerEventTypes.VOLUMECHANGE, volumeListener);
      player.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
      player.addEventListener(PlayerEventTypes.PRESENTATIONMODECHANGE, presentationModeListener);
      LifeCycleManager.getInstance().addListener(this);

      ImaSdkSettings settings = imaSdkFactory.createImaSdkSettings();
      AdsRenderingSettings adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings();

      if (playbackConfig != null) {
        // enablePreloading is always applied when a config is present; the boxed options below are
        // applied only when non-null.
        adsRenderingSettings.setEnablePreloading(playbackConfig.enablePreloading);
        if (playbackConfig.mimeTypes != null) {
          adsRenderingSettings.setMimeTypes(playbackConfig.mimeTypes);
        }
        if (playbackConfig.playAdsAfterTime != null) {
          adsRenderingSettings.setPlayAdsAfterTime(playbackConfig.playAdsAfterTime);
        }
        if (playbackConfig.loadVideoTimeout != null) {
          adsRenderingSettings.setLoadVideoTimeout(playbackConfig.loadVideoTimeout);
        }
        if (playbackConfig.bitrate != null) {
          adsRenderingSettings.setBitrateKbps(playbackConfig.bitrate);
        }
      }

      // The error listener is attached before requestAds so load failures reach the bridge;
      // AdsManagerLoadedHandler removes it once a manager arrives.
      AdsLoader loader = imaSdkFactory.createAdsLoader(webviewContainer.getContext(), settings, adDisplayContainer);
      loader.addAdErrorListener(adsLoaderErrorListener);
      loader.addAdsLoadedListener(new AdsManagerLoadedHandler(this, adsRenderingSettings, loader));
      adsLoader = loader;
      adsLoader.requestAds(adsRequest);
    } else {
      imaAdsLoaderBridge.notifyAdsLoaderError(new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.FAILED_TO_REQUEST_ADS, "adLoadError"));
    }
  }

  public void setVolume(Float volume) {
    player.setVolume(volume);
  }

  /**
   * Forwards only LOAD-type errors to the loader bridge and ignores the rest; the parameter named
   * player is the error event.
   */
  public AdErrorEvent.AdErrorListener adsLoaderErrorListener = new AdErrorEvent.AdErrorListener() {
    @Override
    public void onAdError(AdErrorEvent player) {
      if (player.getError().getErrorType() == AdError.AdErrorType.LOAD) {
        imaAdsLoaderBridge.notifyAdsLoaderError(player.getError());
      }
    }
  };
}
