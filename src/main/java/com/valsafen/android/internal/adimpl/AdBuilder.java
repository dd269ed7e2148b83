/*
 * Collects the fields every ad shares through chained with* calls and turns them into an AdImpl in
 * build. AdParser then hands that base ad to LinearAdBuilder or NonLinearAdBuilder, which wrap it.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for the {@link Ad} base class.
 * The only mandatory parameters are: {@link #integration} and {@link #type}.
 * @hide
 */
public class AdBuilder {

    public AdIntegrationKind integration;

    public String type;

    /**
     * Optional fields that are never set keep these defaults: an empty id, an empty mutable
     * companion list, a skip offset of 0 and a null ad break.
     */
    public String id = "";

    public List<CompanionAd> companionAds = new ArrayList<>();

    public int skipOffset = 0;

    public AdBreak adBreak;

    public AdBuilder(AdIntegrationKind integration, String type) {
        this.integration = integration;
        this.type = type;
    }

    public static AdBuilder create(AdIntegrationKind integration, String type) {
        return new AdBuilder(integration,type);
    }

    public AdBuilder withId(String id) {
        this.id = id;
        return this;
    }

    public AdBuilder withCompanionAds(List<CompanionAd> companionAds) {
        this.companionAds = companionAds;
        return this;
    }

    public AdBuilder withSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
        return this;
    }

    public AdBuilder withAdBreak(AdBreak adBreak) {
        this.adBreak = adBreak;
        return this;
    }

    /**
     * Each call makes a new AdImpl that holds this builder's companion list reference, so several
     * ads built here share the same list.
     */
    public Ad build() {
        return new AdImpl(type,companionAds,adBreak,id,skipOffset,integration);
    }

}
