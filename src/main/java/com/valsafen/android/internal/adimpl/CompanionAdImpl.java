/*
 * Holds one companion ad's display values as immutable fields, as AdParser reads them from a
 * companions entry, and returns them unchanged through the CompanionAd getters.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.CompanionAd;

/**
 * Implementation of the {@link CompanionAd} interface.
 * @hide
 */
public class CompanionAdImpl implements CompanionAd {

    public final String adSlotId;

    public final String altText;

    public final String clickThrough;

    public final int height;

    public final String resourceURI;

    public final int width;

    public final String type;

    /**
     * The parameter order is adSlotId, altText, clickThrough, height, resourceURI, width, type.
     * Because the two sizes are split around resourceURI, a call that swaps them still compiles.
     */
    public CompanionAdImpl(String adSlotId, String altText, String clickThrough, int height, String resourceURI, int width, String type) {
        this.adSlotId = adSlotId;
        this.altText = altText;
        this.clickThrough = clickThrough;
        this.height = height;
        this.resourceURI = resourceURI;
        this.width = width;
        this.type = type;
    }

    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public String getAltText() {
        return altText;
    }

    @Override
    public String getClickThrough() {
        return clickThrough;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getResourceURI() {
        return resourceURI;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
