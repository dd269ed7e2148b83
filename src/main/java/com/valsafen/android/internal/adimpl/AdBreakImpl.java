/*
 * Holds one ad break's values as immutable fields, as filled in by AdParser.parseAdBreak from the
 * bridge's JSON, and returns them unchanged through the AdBreak getters.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

/**
 * Implementation of the {@link AdBreak} interface.
 * @hide
 */
public class AdBreakImpl implements AdBreak {

    /**
     * The list is stored as passed, not copied. AdParser passes an empty list when the JSON has no
     * "ads" array, and entries may be null where parseAd returned null.
     */
    public final List<Ad> ads;

    public final int maxDuration;

    public final double maxRemainingDuration;

    public final int timeOffset;

    public final AdIntegrationKind integration;

    public AdBreakImpl(List<Ad> ads, int maxDuration, double maxRemainingDuration, int timeOffset, AdIntegrationKind integration) {
        this.ads = ads;
        this.maxDuration = maxDuration;
        this.maxRemainingDuration = maxRemainingDuration;
        this.timeOffset = timeOffset;
        this.integration = integration;
    }

    @Override
    public List<Ad> getAds() {
        return ads;
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return integration;
    }

    @Override
    public int getMaxDuration() {
        return maxDuration;
    }

    @Override
    public double getMaxRemainingDuration() {
        return maxRemainingDuration;
    }

    @Override
    public int getTimeOffset() {
        return timeOffset;
    }
}
