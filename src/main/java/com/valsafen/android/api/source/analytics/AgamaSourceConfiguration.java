package com.valsafen.android.api.source.analytics;

import com.valsafen.android.api.source.ssai.StreamType;

import java.util.Objects;

/**
 * Configuration POJO for an Agama source object
 */
public class AgamaSourceConfiguration implements AnalyticsDescription {

    /**
     * The analytics integration identifier for Agama.
     */
    public AnalyticsIntegration integration = AnalyticsIntegration.AGAMA;

    /**
     * Builder for the {@link AgamaSourceConfiguration}.
     */
    public static class Builder {
        /**
         * Create a new builder for the mandatory properties.
         *
         * @param asset the asset
         * @param streamType type of stream
         * @return The builder
         */
        public static AgamaSourceConfiguration.Builder agamaSourceConfiguration(String asset, StreamType streamType) {
            // asset and streamType are the only values set here; cdn, content fields and
            // serviceName default to null.
            AgamaSourceConfiguration.Builder builder = new AgamaSourceConfiguration.Builder();
            builder.asset = asset;
            builder.streamType = streamType;
            return builder;
        }

        /**
         * Builder fields are public and mutable; build() copies their values at call time, so
         * later changes to the builder do not reach an instance already built.
         */
        public String asset;
        public StreamType streamType;
        public String cdn;
        public String contentTitle;
        public String contentType;
        public String contentDescription;
        public AgamaServiceName serviceName;

        /**
         * Performs no checks, so a null asset or streamType passes straight into the
         * configuration.
         */
        public AgamaSourceConfiguration build() {
            return new AgamaSourceConfiguration(asset, streamType, cdn, contentTitle, contentType, contentDescription, serviceName);
        }

        /**
         * The cdn name to be used for sending Agama stats and events
         *
         * @param cdn the cdn name
         * @return The builder
         */
        public AgamaSourceConfiguration.Builder cdn(String cdn) {
            this.cdn = cdn;
            return this;
        }

        /**
         * The content description to be used for sending Agama stats and events
         *
         * @param contentDescription the content description
         * @return The builder
         */
        public AgamaSourceConfiguration.Builder contentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        /**
         * The content title to be used for sending Agama stats and events
         *
         * @param contentTitle the content title
         * @return The builder
         */
        public AgamaSourceConfiguration.Builder contentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        /**
         * The content type to be used for sending Agama stats and events
         *
         * @param contentType the content type
         * @return The builder
         */
        public AgamaSourceConfiguration.Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * The service name to be used for sending Agama stats and events
         *
         * @param serviceName the service name
         * @return The builder
         */
        public AgamaSourceConfiguration.Builder serviceName(AgamaServiceName serviceName) {
            this.serviceName = serviceName;
            return this;
        }

    }

    /**
     * The integration field is not final here, unlike the other configurations, so it can be
     * reassigned and getIntegration() will return the new value.
     */
    public String asset;
    public StreamType streamType;
    public String cdn;
    public String contentTitle;
    public String contentType;
    public String contentDescription;
    public AgamaServiceName serviceName;

    private AgamaSourceConfiguration(String asset, StreamType streamType, String cdn, String contentTitle, String contentType, String contentDescription, AgamaServiceName serviceName) {
        this.asset = asset;
        this.streamType = streamType;
        this.cdn = cdn;
        this.contentTitle = contentTitle;
        this.contentType = contentType;
        this.contentDescription = contentDescription;
        this.serviceName = serviceName;
    }

    public String getAsset() {
        return asset;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public String getCdn() {
        return cdn;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public AgamaServiceName getServiceName() {
        return serviceName;
    }

    @Override
    public AnalyticsIntegration getIntegration() {
        return integration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AgamaSourceConfiguration that = (AgamaSourceConfiguration) o;
        // Every field is compared with null-safe equality, so configurations built without
        // optional values still compare equal when their set fields match.
        return (
                integration == that.integration &&
                        Objects.equals(asset, that.asset) &&
                        Objects.equals(streamType, that.streamType) &&
                        Objects.equals(cdn, that.cdn) &&
                        Objects.equals(contentTitle, that.contentTitle) &&
                        Objects.equals(contentType, that.contentType) &&
                        Objects.equals(contentDescription, that.contentDescription) &&
                        Objects.equals(serviceName, that.serviceName)
        );
    }

    @Override
    public int hashCode() {
        // Includes integration because it is mutable here; two instances differing only in
        // integration hash and compare as different.
        return Objects.hash(integration, asset, streamType, cdn, contentTitle, contentType, contentDescription, serviceName);
    }
}
