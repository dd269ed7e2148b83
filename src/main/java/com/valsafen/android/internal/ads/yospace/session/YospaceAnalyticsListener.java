/*
 * Receives Yospace analytics callbacks for a session and mirrors advert starts and ends on the UI
 * bridge. An advert start builds UiAd entries from the advert's linear creative and its first
 * static non-linear creative and shows them; an advert end removes all ads. The break, timeline,
 * tracking and VAST callbacks only log, and only when YOSPACE_DEBUG_TAG is loggable at DEBUG
 * level.
 */
package com.valsafen.android.internal.ads.yospace.session;

import android.util.Log;

import com.valsafen.android.internal.adimpl.yospace.UiAd;
import com.valsafen.android.internal.adimpl.yospace.YoSpaceUiBridge;
import com.yospace.android.hls.analytic.AnalyticEventListener;
import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.hls.analytic.advert.LinearCreative;
import com.yospace.android.hls.analytic.advert.NonLinearCreative;
import com.yospace.android.hls.analytic.advert.StaticResource;
import com.yospace.android.xml.VastPayload;
import com.yospace.android.xml.VmapPayload;

import java.util.ArrayList;
import java.util.List;

public class YospaceAnalyticsListener implements AnalyticEventListener {
    public static final String YOSPACE_DEBUG_TAG = "YOSPACE_DEBUG_TAG";
    public final YoSpaceUiBridge uiBridge;

    public YospaceAnalyticsListener(YoSpaceUiBridge uiBridge) {
        this.uiBridge = uiBridge;
    }

    @Override
    public void onAdvertBreakEnd(AdBreak adBreak) {
        // The isLoggable check skips building the message string when debug logging is off.
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            Log.d(YOSPACE_DEBUG_TAG, "onAdvertBreakEnd: " + (adBreak == null ? "null" : adBreak));
        }
    }

    @Override
    public void onAdvertBreakStart(AdBreak adBreak) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            Log.d(YOSPACE_DEBUG_TAG, "onAdvertBreakStart: " + (adBreak == null ? "null" : adBreak));
        }
    }

    @Override
    public void onAdvertEnd(Advert advert) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            Log.d(YOSPACE_DEBUG_TAG, "onAdvertEnd: " + (advert == null ? "null" : advert));
        }
        // Every shown ad is cleared on each advert end, not only those of this advert.
        uiBridge.removeAllAds();
    }

    @Override
    public void onAdvertStart(Advert advert) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            Log.d(YOSPACE_DEBUG_TAG, "onAdvertStart: " + (advert != null ? advert : "null"));
        }
        // The list may stay empty when there is neither a linear creative nor a static non-linear
        // one, and showAds is still called with it.
        ArrayList<UiAd> uiAds = new ArrayList<>();
        // From here on, advert must not be null; only the log line above allows null.
        LinearCreative linearCreative = advert.getLinearCreative();
        if (linearCreative != null) {
            String clickThroughUrl = linearCreative.getVideoClicks().getClickThroughUrl();
            // A linear entry carries only the click-through URL; image URL and alt text are null.
            uiAds.add(new UiAd("linear", clickThroughUrl, null, null));
        }

        List<NonLinearCreative> nonLinearCreatives = advert.getNonLinearCreatives();
        // Only the first non-linear creative is used, and only when its resource is a
        // StaticResource; other resource types add no entry.
        if (!nonLinearCreatives.isEmpty()) {
            NonLinearCreative nonLinearCreative = nonLinearCreatives.get(0);
            if (nonLinearCreative.getResource() instanceof StaticResource) {
                String clickThroughUrl = nonLinearCreative.getVideoClicks().getClickThroughUrl();
                String imageUrl = nonLinearCreative.getResource().getUrl();
                // The creative's id is used as the alt text.
                String altText = nonLinearCreative.getId();
                uiAds.add(new UiAd("nonlinear", clickThroughUrl, imageUrl, altText));
            }
        }
        uiBridge.showAds(uiAds);
    }

    @Override
    public void onTimelineUpdateReceived(VmapPayload vmapPayload) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            Log.d(YOSPACE_DEBUG_TAG, "onTimelineUpdateReceived");
        }
    }

    @Override
    public void onTrackingUrlCalled(Advert advert, String trackingEvent, String url) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            // advert is dereferenced here only when debug logging is enabled.
            Log.d(YOSPACE_DEBUG_TAG, "onTrackingUrlCalled: advert: " + advert.getId() + ", type: " + trackingEvent + ", url: " + url);
        }
    }

    @Override
    public void onVastReceived(VastPayload vastPayload) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            Log.d(YOSPACE_DEBUG_TAG, "onVastReceived");
        }
    }
}
