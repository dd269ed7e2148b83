/*
 * Stores the fields every ad has, whatever its kind, and returns them as set. LinearAdImpl and
 * NonLinearAdImpl each hold one of these and forward the shared getters to it.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

/**
 * Base implementation of the {@link Ad} interface, which is
 * wrapped to implement the type-specific subclasses.
 * @hide
 */
public class AdImpl implements Ad {

    /**
     * Only integration and skipOffset are final. Type, companions, adBreak and id can be
     * reassigned after construction, and such changes to companions, adBreak and id show through
     * the wrappers' forwarding getters.
     */
    public String type;

    public List<CompanionAd> companions;

    public AdBreak adBreak;

    public String id;

    public final AdIntegrationKind integration;

    public AdImpl(String type, List<CompanionAd> companions, AdBreak adBreak, String id, int skipOffset, AdIntegrationKind integration) {
        this.type = type;
        this.companions = companions;
        this.adBreak = adBreak;
        this.id = id;
        this.skipOffset = skipOffset;
        this.integration = integration;
    }

    public final int skipOffset;

    @Override
    public AdBreak getAdBreak() {
        return adBreak;
    }

    @Override
    public List<CompanionAd> getCompanions() {
        return companions;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return integration;
    }

    @Override
    public int getSkipOffset() {
        return skipOffset;
    }

    @Override
    public String getType() {
        // Returns the type string given to the builder, while the wrapper classes each return a
        // fixed type of their own.
        return type;
    }

}
