/*
 * An ad description whose integration is always GOOGLE_IMA and which carries one sources string.
 * The Builder takes that string, and build passes it to the public constructor unchanged.
 */
package com.valsafen.android.api.source.addescription;

import com.valsafen.android.api.source.AdIntegration;

/**
 * An ad played through Google IMA, from the URL of its VAST, VMAP or VPAID document.
 */
public class GoogleImaAdDescription extends AdDescription {

    public final String sources;

    public GoogleImaAdDescription(String sources) {
        // The integration cannot be chosen here, so Gson always writes "google-ima" for it.
        super( AdIntegration.GOOGLE_IMA);
        this.sources = sources;
    }

    public static class Builder {
        public final String sources;

        private Builder(String sources) {
            this.sources = sources;
        }

        public static Builder googleImaAdDescription(String sources) {
            return new Builder( sources);
        }

        public GoogleImaAdDescription build() {
            return new GoogleImaAdDescription( sources);
        }
    }
}
