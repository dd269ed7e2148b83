/*
 * Wraps a base ad into a NonLinearAdImpl with a click-through and a resource URI, both empty
 * strings until set.
 */
package com.valsafen.android.internal.adimpl;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.NonLinearAd;

/**
 * Builder for the {@link NonLinearAd} implementation.
 * @hide
 */
public class NonLinearAdBuilder {

    public Ad wrappedAd;

    public String resourceURI = "";

    public String clickThrough = "";

    public NonLinearAdBuilder(Ad wrappedAd) {
        this.wrappedAd = wrappedAd;
    }

    public static NonLinearAdBuilder create(Ad wrappedAd) {
        return new NonLinearAdBuilder(wrappedAd);
    }

    public NonLinearAdBuilder withResourceURI(String resourceURI) {
        this.resourceURI = resourceURI;
        return this;
    }

    public NonLinearAdBuilder withClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
        return this;
    }

    public NonLinearAd build() {
        // The constructor takes clickThrough before resourceURI, the reverse of this builder's
        // field order, so the arguments are listed in that order.
        return new NonLinearAdImpl(wrappedAd,clickThrough,resourceURI);
    }
}
