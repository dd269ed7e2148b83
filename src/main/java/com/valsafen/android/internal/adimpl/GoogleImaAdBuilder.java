/*
 * Collects the Google IMA fields through chained with* calls around an ad that is already built as
 * linear or nonlinear. build then picks the matching IMA implementation from that ad's type;
 * AdParser uses it as the last wrapping step.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.NonLinearAd;

import java.util.List;

/**
 * Builder for the {@link GoogleImaAd} implementation.
 * Contains the variables specific to Google IMA ads.
 * @hide
 */
public class GoogleImaAdBuilder {

    /**
     * Must be non-null before build, which calls getType on it.
     */
    public Ad wrappedAd;

    public String adSystem;

    public String creativeId;

    public List<String> wrapperAdIds;

    public List<String> wrapperAdSystems;

    public List<String> wrapperCreativeIds;

    /**
     * Stays 0 when withVastMediaBitrate is not called, while the other fields stay null.
     */
    public int vastMediaBitrate;


    public GoogleImaAdBuilder(Ad wrappedAd) {
        this.wrappedAd = wrappedAd;
    }

    public static GoogleImaAdBuilder create(Ad wrappedAd) {
        return new GoogleImaAdBuilder(wrappedAd);
    }

    public GoogleImaAdBuilder withCreativeId(String creativeId) {
        this.creativeId = creativeId;
        return this;
    }

    public GoogleImaAdBuilder withWrapperCreativeIds(List<String> wrapperCreativeIds) {
        this.wrapperCreativeIds = wrapperCreativeIds;
        return this;
    }

    public GoogleImaAdBuilder withAdSystem(String adSystem) {
        this.adSystem = adSystem;
        return this;
    }

    public GoogleImaAdBuilder withWrapperAdSystems(List<String> wrapperAdSystems) {
        this.wrapperAdSystems = wrapperAdSystems;
        return this;
    }

    public GoogleImaAdBuilder withWrapperAdIds(List<String> wrapperAdIds) {
        this.wrapperAdIds = wrapperAdIds;
        return this;
    }

    public GoogleImaAdBuilder withVastMediaBitrate(int bitrate) {
        this.vastMediaBitrate = bitrate;
        return this;
    }

    /**
     * An ad of type "linear" must be a LinearAd and one of type "nonlinear" a NonLinearAd, or the
     * casts throw ClassCastException. LinearAdImpl and NonLinearAdImpl meet this because they
     * return those fixed types. Any other type returns null, so callers must handle a null result.
     */
    public GoogleImaAd build() {
        GoogleImaAd gima = null;
        if ("linear".equals(wrappedAd.getType())) {
            return new GoogleImaAdImpl((LinearAd) wrappedAd,adSystem,creativeId,wrapperAdIds,wrapperAdSystems,wrapperCreativeIds,vastMediaBitrate);
        }
        if ("nonlinear".equals(wrappedAd.getType())) {
            return new GoogleImaNonLinearAd((NonLinearAd) wrappedAd,adSystem,creativeId,wrapperAdIds,wrapperAdSystems,wrapperCreativeIds,vastMediaBitrate);
        }
        return gima;
    }



}
