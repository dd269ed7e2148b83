package com.valsafen.android.api.source.analytics;

import java.util.Objects;

/**
 * Configuration POJO for conviva analytics
 */
public class ConvivaConfiguration implements AnalyticsDescription {

    /**
     * The analytics integration identifier for Conviva.
     */
    public final AnalyticsIntegration integration = AnalyticsIntegration.CONVIVA;

    /**
     * Builder for the {@link ConvivaConfiguration}.
     */
    public static class Builder {

        public String customerKey;
        public ConvivaContentMetadata contentMetadata;
        public String gatewayUrl;
        /**
         * Left at 0 unless heartbeatInterval() is called, so an unset interval is
         * indistinguishable from an explicit 0.
         */
        public int heartbeatInterval;
        /**
         * Defaults to false when the setter is never called.
         */
        public boolean manualSessionControl;

        /**
         * Create a new builder for the mandatory properties.
         *
         * @param customerKey     Your Conviva customer key
         * @param contentMetadata The {@link ConvivaContentMetadata} for this configuration
         */
        public Builder(String customerKey, ConvivaContentMetadata contentMetadata) {
            // Neither argument is checked for null; both are stored as given.
            this.customerKey = customerKey;
            this.contentMetadata = contentMetadata;
        }

        /**
         * Builds the {@link ConvivaConfiguration} object with the current builder's configuration.
         *
         * @return the {@link ConvivaConfiguration} object.
         */
        public ConvivaConfiguration build() {
            // Argument order differs from field order, with heartbeatInterval before gatewayUrl,
            // to match the private constructor's signature.
            return new ConvivaConfiguration(customerKey, contentMetadata, heartbeatInterval, gatewayUrl, manualSessionControl);
        }

        /**
         * Set a custom gateway URL.
         *
         * @param gatewayUrl Replace the default URL for the reporting API for Conviva.
         * @return the builder object.
         */
        public Builder gatewayUrl(String gatewayUrl) {
            this.gatewayUrl = gatewayUrl;
            return this;
        }

        /**
         * Set a custom heartbeat interval.
         *
         * @param heartbeatInterval The frequency of heartbeat pings in seconds.
         * @return the builder object.
         */
        public Builder heartbeatInterval(int heartbeatInterval) {
            this.heartbeatInterval = heartbeatInterval;
            return this;
        }

        /**
         * Control the manual session.
         *
         * @param manualSessionControl Whether the session is controlled manually.
         * @return the builder object.
         */
        public Builder manualSessionControl(boolean manualSessionControl) {
            this.manualSessionControl = manualSessionControl;
            return this;
        }
    }

    /**
     * All fields are final, so a built configuration cannot change after construction.
     */
    public final String customerKey;
    public final ConvivaContentMetadata contentMetadata;
    public final String gatewayUrl;
    public final int heartbeatInterval;
    public final boolean manualSessionControl;

    private ConvivaConfiguration(String customerKey, ConvivaContentMetadata contentMetadata, int heartbeatInterval, String gatewayUrl, boolean manualSessionControl) {
        this.customerKey = customerKey;
        this.contentMetadata = contentMetadata;
        this.heartbeatInterval = heartbeatInterval;
        this.gatewayUrl = gatewayUrl;
        this.manualSessionControl = manualSessionControl;
    }

    @Override
    public AnalyticsIntegration getIntegration() {
        return integration;
    }

    /**
     * @return Your Conviva customer key
     */
    public String getCustomerKey() {
        return customerKey;
    }

    /**
     * @return The {@link ConvivaContentMetadata} for this configuration
     */
    public ConvivaContentMetadata getContentMetadata() {
        return contentMetadata;
    }

    /**
     * Provides the number of seconds between heartbeat pings.
     *
     * @return The frequency of heartbeat pings in seconds.
     */
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    /**
     * Replace the default URL for the reporting API for Conviva.
     *
     * @return A string URL to report against.
     */
    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public boolean isManualSessionControl() {
        return manualSessionControl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConvivaConfiguration that = (ConvivaConfiguration) o;
        // The primitives are compared directly; the references use null-safe equality, so a null
        // gatewayUrl matches another null gatewayUrl.
        return heartbeatInterval == that.heartbeatInterval
                && (manualSessionControl == that.manualSessionControl)
                && (integration == that.integration)
                && Objects.equals(customerKey, that.customerKey)
                && Objects.equals(contentMetadata, that.contentMetadata)
                && Objects.equals(gatewayUrl, that.gatewayUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals(), so equal configurations always give equal hash codes.
        return Objects.hash(integration, customerKey, contentMetadata, heartbeatInterval, gatewayUrl, manualSessionControl);
    }
}
