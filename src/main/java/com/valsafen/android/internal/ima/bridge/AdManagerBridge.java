/*
 * Connects JavaScript in a WebView to ad playback driven by ImaIntegration, in both directions.
 * Most commands that JavaScript calls are posted to the main thread through ThreadUtil and then
 * forwarded to imaController, so they return before the work runs. The getters and setVolume run
 * on the calling thread instead. handleAdEvent and notifyAdError send events back by building
 * script calls on the imaAndroidEventHandler object and running them through javaScript. The
 * currentAd and currentRemainingTime fields are shared between the two directions, and start
 * clears them.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.ads.vastmedia.AdErrorInfo;
import com.valsafen.android.internal.ads.vastmedia.VastMediaAdInfo;
import com.valsafen.android.internal.ads.ima.ImaIntegration;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public class AdManagerBridge {
    public static final String IMA_AD_MANAGER_BRIDGE = "imaAdManagerBridge";
    /**
     * This value matches the JavaScript object name hard-coded in the scripts that handleAdEvent
     * builds.
     */
    public static final String IMA_EVENT_HANDLER_BRIDGE = "imaAndroidEventHandler";
    public final ImaIntegration imaController;

    public JavaScriptBridge javaScript;
    /**
     * Starts at -1 and is set back to -1 by start. It only changes when a task posted by
     * getRemainingTime runs.
     */
    public double currentRemainingTime = -1;
    /**
     * Set when a LOADED event arrives and cleared after a COMPLETED event is dispatched, so it
     * holds the ad between those two events.
     */
    public Ad currentAd = null;

    public AdManagerBridge(ImaIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void destroy() {
        // The call is posted rather than run directly, so destroyAdsManager runs on the main
        // thread after this method has already returned.
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.destroyAdsManager();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public String getCuePoints() {
        // This runs on the caller's thread, not the main thread. The cue points are returned as a
        // JSON string.
        return GsonHelper.toJson(imaController.getAdCuePoints());
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public String getCurrentAd() {
        // Returns null when no ad is loaded, for example after start or after a COMPLETED event.
        return currentAd != null ? GsonHelper.toJson(new VastMediaAdInfo(currentAd)) : null;
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public double getRemainingTime() {
        // The posted task updates the field only later. The return below therefore gives the value
        // stored by an earlier call, or -1 on the first call after start.
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                currentRemainingTime = imaController.getAdDuration();
            }
        });

        return currentRemainingTime;
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public double getVolume() {
        return imaController.getVolume();
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void pause() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.pauseAd();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void resume() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.resumeAd();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void setVolume(double volume) {
        imaController.setVolume((float)volume);
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void skip() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.skipAd();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void start() {
        // Both fields are cleared before the ad starts, so the getters give -1 and null until new
        // events or updates arrive.
        currentRemainingTime = -1;
        currentAd = null;

        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.startAd();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void stop() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.tearDown();
            }
        });
    }

    public void handleAdEvent(String eventName, Ad videoAdMetadata) {
        String jsEvent = null;
        // Event names outside this list leave jsEvent null, and nothing is sent to JavaScript for
        // them. For example, "STARTED" maps to "start", while an unlisted name is only checked for
        // LOADED and COMPLETED below.
        switch (eventName) {
            case "AD_BREAK_READY":
                jsEvent = "adBreakReady";
                break;
            case "CONTENT_PAUSE_REQUESTED":
                jsEvent = "contentPauseRequested";
                break;
            case "CONTENT_RESUME_REQUESTED":
                jsEvent = "contentResumeRequested";
                break;
            case "LOG":
                jsEvent = "log";
                break;
            case "AD_PROGRESS":
                jsEvent = "adProgress";
                break;
            case "STARTED":
                jsEvent = "start";
                break;
            case "COMPLETED":
                jsEvent = "complete";
                break;
            case "SKIPPED":
                jsEvent = "skip";
                break;
            case "FIRST_QUARTILE":
                jsEvent = "firstQuartile";
                break;
            case "MIDPOINT":
                jsEvent = "midpoint";
                break;
            case "THIRD_QUARTILE":
                jsEvent = "thirdQuartile";
                break;
            case "LOADED":
                jsEvent = "loaded";
                break;
            case "CLICKED":
                jsEvent = "click";
                break;
            case "AD_BUFFERING":
                jsEvent = "adBuffering";
                break;
            case "ALL_ADS_COMPLETED":
                jsEvent = "allAdsCompleted";
                break;
            case "PAUSED":
                jsEvent = "pause";
                break;
            case "RESUMED":
                jsEvent = "resume";
                break;
            case "SKIPPABLE_STATE_CHANGED":
                jsEvent = "skippableStateChanged";
                break;
            case "DURATION_CHANGE":
                jsEvent = "durationChange";
                break;
            case "VOLUME_CHANGED":
                jsEvent = "volumeChange";
                break;
            case "VOLUME_MUTED":
                jsEvent = "mute";
                break;
        }

        // The ad is stored before dispatch, so the "loaded" event already carries its information.
        if (eventName.equalsIgnoreCase(AdEvent.AdEventType.LOADED.name())) {
            currentAd = videoAdMetadata;
        }
        if (jsEvent != null) {
            // For "start" with an ad loaded, the script is
            // imaAndroidEventHandler.onAdEvent('start',<ad JSON>, null);.
            javaScript.execute(
                    "imaAndroidEventHandler.onAdEvent('"
                            + jsEvent + "',"
                            + GsonHelper.toJson(currentAd != null ? new VastMediaAdInfo(currentAd) : "null")
                            + ", null);",
                    JavaScriptBridge.NOOP_HANDLER
            );
        }
        // The ad is cleared only after dispatch, so the "complete" event still carries its
        // information.
        if (eventName.equalsIgnoreCase(AdEvent.AdEventType.COMPLETED.name())) {
            currentAd = null;
        }
    }

    public void notifyAdError(AdError error) {
        // Unlike handleAdEvent, this sends only the serialized error, with no ad information.
        javaScript.execute(
                "imaAndroidEventHandler.onAdErrorEvent("
                        + GsonHelper.toJson(new AdErrorInfo(error))
                        + ");",
                JavaScriptBridge.NOOP_HANDLER
        );
    }
}
