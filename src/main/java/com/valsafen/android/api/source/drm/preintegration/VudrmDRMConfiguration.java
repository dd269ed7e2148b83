/*
 * Adds a token, set once in a final field, to a configuration whose id is always VUDRM. The
 * Builder takes the token first and each key system through an optional setter. build hands all
 * three to the public constructor.
 */
package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.KeySystemConfiguration;

/**
 * DRM configuration of the Vualto VUDRM pre-integration: a token and the license servers.
 */
public class VudrmDRMConfiguration extends DRMConfiguration {

    public final String token;

    public VudrmDRMConfiguration(String token, KeySystemConfiguration widevine, KeySystemConfiguration playready) {
        super( DRMIntegrationId.VUDRM,  widevine,  playready);
        this.token = token;
    }

    public static class Builder {
        public final String token;
        /**
         * Stays null unless widevine is called, and build passes the null through as it is.
         */
        public KeySystemConfiguration widevine;
        public KeySystemConfiguration playready;

        private Builder(String token) {
            this.token = token;
        }

        public static Builder vudrmDrm(String token) {
            return new Builder( token);
        }

        public Builder widevine(KeySystemConfiguration widevine) {
            this.widevine = widevine;
            return this;
        }

        public Builder playready(KeySystemConfiguration playready) {
            this.playready = playready;
            return this;
        }

        public VudrmDRMConfiguration build() {
            // Nothing is checked here, so building with neither key system set gives a
            // configuration whose widevine and playready are both null.
            return new VudrmDRMConfiguration( token,  widevine,  playready);
        }
    }
}
