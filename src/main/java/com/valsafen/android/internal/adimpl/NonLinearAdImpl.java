/*
 * Decorates a base ad as a nonlinear ad. Shared fields are read from the wrapped ad on each call,
 * while the click-through and resource URI are held here.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.ads.NonLinearAd;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

/**
 * Implementation of the {@link NonLinearAd} interface.
 * @hide
 */
public class NonLinearAdImpl implements Ad, NonLinearAd {

    /**
     * Must be non-null, since every shared getter dereferences it. Later changes to the base ad's
     * public fields show through here.
     */
    public final Ad ad;

    public final String resourceURI;

    public final String clickThrough;

    /**
     * Creates a new instance.
     * @param ad The base instance.
     * @param clickThrough The ad's click-through.
     * @param resourceURI The ad's resource URI.
     */
    public NonLinearAdImpl(Ad ad, String clickThrough, String resourceURI) {
        this.ad = ad;
        this.resourceURI = resourceURI;
        this.clickThrough = clickThrough;
    }

    @Override
    public AdBreak getAdBreak() {
        return ad.getAdBreak();
    }

    @Override
    public String getClickThrough() {
        return clickThrough;
    }

    @Override
    public List<CompanionAd> getCompanions() {
        return ad.getCompanions();
    }

    @Override
    public String getId() {
        return ad.getId();
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return ad.getIntegration();
    }

    @Override
    public String getResourceURI() {
        return resourceURI;
    }

    @Override
    public int getSkipOffset() {
        return ad.getSkipOffset();
    }

    @Override
    public String getType() {
        // Returns "nonlinear" whatever the wrapped ad's type is. GoogleImaAdBuilder checks this
        // value to choose the nonlinear IMA wrapper.
        return "nonlinear";
    }
}
