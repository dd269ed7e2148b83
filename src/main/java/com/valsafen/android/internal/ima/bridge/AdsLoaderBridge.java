/*
 * Gives WebView JavaScript control over ad loading and sends the loading outcome back as script
 * calls. The contentComplete, destroy and requestAds methods each post their work to the main
 * thread and forward it to the shared ImaIntegration. The notify methods do the reverse: they call
 * into the imaAndroidAdsLoaderEventHandler JavaScript object through javaScript, using a no-op
 * result handler.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.ads.vastmedia.AdErrorInfo;
import com.valsafen.android.internal.ads.ima.ImaIntegration;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.utils.ThreadUtil;

public class AdsLoaderBridge {
    /**
     * This value matches the JavaScript object name hard-coded in the notify scripts below.
     */
    public static final String IMA_ADSLOADER_EVENT_HANDLER_BRIDGE = "imaAndroidAdsLoaderEventHandler";
    public static final String IMA_ADS_LOADER_BRIDGE = "imaAdsLoaderBridge";

    public final ImaIntegration imaController;
    public JavaScriptBridge javaScript;

    public AdsLoaderBridge(ImaIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void contentComplete() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.contentComplete();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void destroy() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.clearAdsLoader();
            }
        });
    }

    @JavascriptInterface // This is part of the WebView Bridge
    public void requestAds(String adRequest, String adRenderSettings) {
        // The Runnable reads adRequest and adRenderSettings after this method returns. Java allows
        // this because neither parameter is reassigned.
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Both strings are passed on exactly as JavaScript supplied them. This bridge does
                // no parsing.
                imaController.requestAds(adRequest, adRenderSettings);
            }
        });
    }

    /**
     * Tells JavaScript that loading succeeded. The call carries no arguments.
     */
    public void notifyAdsLoaded() {
        javaScript.execute(
                "imaAndroidAdsLoaderEventHandler.onAdsLoaderLoaded();",
                JavaScriptBridge.NOOP_HANDLER
        );
    }

    public void notifyAdsLoaderError(com.google.ads.interactivemedia.v3.api.AdError error) {
        // The error is wrapped in AdErrorInfo and passed as a JSON argument, the same way
        // AdManagerBridge reports ad errors.
        javaScript.execute(
                "imaAndroidAdsLoaderEventHandler.onAdsLoaderError("
                        + GsonHelper.toJson(new AdErrorInfo(error))
                        + ");",
                JavaScriptBridge.NOOP_HANDLER
        );
    }
}
