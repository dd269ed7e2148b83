/*
 * Serves as the entry point for ad state. Ad-break queries are delegated to the ad-break list, and
 * skip asks the player's JavaScript to skip the current ad. Both fields are public and no
 * constructor assigns them, so they must be set before any method is called.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreakList;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdList;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAds;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class VerizonMediaAdsImpl implements VerizonMediaAds {

    public static final String PLAYER_VERIZONMEDIA_ADS_JS = "player.verizonMedia.ads";
    public static final String VERIZONMEDIA_EVENT_NULLIFIER_FUNC = "verizonMediaAndroidClient.emptyProcessor";
    public static final String VERIZONMEDIA_REMOVE_AD_PROCESSOR = "verizonMediaAndroidClient.removeAdProcessor";

    public JavaScriptBridge javaScript;
    public VerizonMediaAdBreakListImpl adbreakList;

    @Override
    public VerizonMediaAdBreakList getAdBreaks() {
        return adbreakList;
    }

    @Override
    public VerizonMediaAdBreak getCurrentAdBreak() {
        return adbreakList.getCurrentAdBreak();
    }

    @Override
    public VerizonMediaAdList getCurrentAds() {
        return adbreakList.getCurrentAds();
    }

    @Override
    public void skip() {
        // Evaluates the skip call in the page through the bridge; the no-op handler discards the
        // result, so this returns without any confirmation that the skip happened.
        this.javaScript.evaluateJavascript(PLAYER_VERIZONMEDIA_ADS_JS + ".skip();", JavaScriptBridge.NOOP_HANDLER);
    }
}
