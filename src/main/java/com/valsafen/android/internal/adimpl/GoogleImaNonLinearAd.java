/*
 * Wraps an existing non-linear ad together with IMA-specific VAST metadata: ad system, creative
 * id, the wrapper chain's ad ids, systems and creative ids, and the media bitrate. The inherited
 * part is built from the given ad plus its click-through and resource URI. Every other value is
 * stored once at construction and returned by the GoogleImaAd getters exactly as held.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.ads.NonLinearAd;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.ArrayList;
import java.util.List;

public class GoogleImaNonLinearAd extends NonLinearAdImpl implements GoogleImaAd {

    public final String adSystem;

    public final String creativeId;

    public final List<String> wrapperAdIds;
    public final List<String> wrapperAdSystems;
    public final List<String> wrapperCreativeIds;

    public final int vastMediaBitrate;

    public GoogleImaNonLinearAd(NonLinearAd ad, String adSystem, String creativeId, List<String> wrapperAdIds,
                                List<String> wrapperAdSystems, List<String> wrapperCreativeIds, int vastMediaBitrate) {
        // The ad must be non-null, because its click-through and resource URI are read before any
        // other field is stored.
        super(ad, ad.getClickThrough(), ad.getResourceURI());
        this.adSystem = adSystem;
        this.creativeId = creativeId;
        // Each wrapper list is copied into a new ArrayList, so later changes to the caller's list
        // do not show here. A null argument becomes an empty list, so these three getters never
        // return null.
        this.wrapperAdIds = (wrapperAdIds != null ? new ArrayList<>(wrapperAdIds) : new ArrayList<>());
        this.wrapperAdSystems = (wrapperAdSystems != null ? new ArrayList<>(wrapperAdSystems) : new ArrayList<>());
        this.wrapperCreativeIds = (wrapperCreativeIds != null ? new ArrayList<>(wrapperCreativeIds) : new ArrayList<>());
        this.vastMediaBitrate = vastMediaBitrate;
    }

    @Override
    public String getAdSystem() {
        return adSystem;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public AdIntegrationKind getIntegration() {
        // Fixed for every instance, whatever ad was wrapped.
        return AdIntegrationKind.GOOGLE_IMA;
    }

    @Override
    public int getVastMediaBitrate() {
        return vastMediaBitrate;
    }

    @Override
    public List<String> getWrapperAdIds() {
        return wrapperAdIds;
    }

    @Override
    public List<String> getWrapperAdSystems() {
        return wrapperAdSystems;
    }

    @Override
    public List<String> getWrapperCreativeIds() {
        return wrapperCreativeIds;
    }
}
