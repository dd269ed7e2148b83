package com.valsafen.android.api.source.analytics;

import com.valsafen.android.internal.util.ParameterMap;

import java.util.Map;
import java.util.Objects;

/**
 * Content metadata POJO for conviva analytics.
 */
public class ConvivaContentMetadata {

    /**
     * Builder for the {@link ConvivaContentMetadata}.
     */
    public static class Builder {

        public String assetName;
        public boolean live;
        /**
         * Numeric builder fields default to 0 and live defaults to false when their setters are
         * not called; 0 cannot be told apart from an explicit zero.
         */
        public int defaultBitrateKbps;
        public String defaultResource;
        public int duration;
        public int encodedFrameRate;
        public String applicationName;
        public String viewerId;
        /**
         * Stays null unless custom() is called, so getCustom() may return null.
         */
        public ParameterMap custom;

        /**
         * Create a new builder.
         *
         * @param assetName The name of the content asset being played.
         */
        public Builder(String assetName) {
            this.assetName = assetName;
        }

        /**
         * Builds the {@link ConvivaContentMetadata} object with the current builder's configuration.
         *
         * @return the {@link ConvivaContentMetadata} object.
         */
        public ConvivaContentMetadata build() {
            // custom is passed on as the same ParameterMap instance held by the builder, so repeated
            // build() calls share it.
            return new ConvivaContentMetadata(assetName, live, defaultBitrateKbps, defaultResource, duration, encodedFrameRate, applicationName, viewerId, custom);
        }

        /**
         * Create an application name.
         *
         * @param applicationName A custom name you can define to diffrentiate the apps you're tracking.
         * @return the builder object.
         */
        public Builder applicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        /**
         * Create custom metadata
         *
         * @param custom You can send any custom metadata you want to associate with a video.
         * @return the builder object.
         */
        public Builder custom(Map<String, String> custom) {
            // Wraps the given map in a new ParameterMap on every call, so a later call replaces the
            // previous custom metadata rather than merging with it.
            this.custom = new ParameterMap(custom);
            return this;
        }

        /**
         * Set the default bitrate in Kbps for the content to be played.
         *
         * @param defaultBitrateKbps The default bitrate you expect for this asset.
         * @return the builder object.
         */
        public Builder defaultBitrateKbps(int defaultBitrateKbps) {
            this.defaultBitrateKbps = defaultBitrateKbps;
            return this;
        }

        /**
         * Default resource.
         *
         * @param defaultResource The default resource for this asset.
         * @return the builder object.
         */
        public Builder defaultResource(String defaultResource) {
            this.defaultResource = defaultResource;
            return this;
        }

        /**
         * Set the length of the content being played
         *
         * @param duration The duration in seconds
         * @return the builder object.
         */
        public Builder duration(int duration) {
            // The value is in seconds.
            this.duration = duration;
            return this;
        }

        /**
         * Set the encoded content framerate.
         *
         * @param encodedFrameRate The frame rate
         * @return the builder object.
         */
        public Builder encodedFrameRate(int encodedFrameRate) {
            this.encodedFrameRate = encodedFrameRate;
            return this;
        }

        /**
         * Define the asset to be live.
         *
         * @param live If the asset is live or not.
         * @return the builder object.
         */
        public Builder live(boolean live) {
            this.live = live;
            return this;
        }

        /**
         * Assign a viewer id for tracking.
         *
         * @param viewerId Assign your own custom viewer ID.
         * @return the builder object.
         */
        public Builder viewerId(String viewerId) {
            this.viewerId = viewerId;
            return this;
        }
    }

    public final String assetName;
    public final boolean live;
    public final int defaultBitrateKbps;
    public final String defaultResource;
    public final int duration;
    public final int encodedFrameRate;
    public final String applicationName;
    public final String viewerId;
    /**
     * The field is final, but the object it points to is whatever ParameterMap the builder held.
     */
    public final ParameterMap custom;

    private ConvivaContentMetadata(String assetName, boolean live, int defaultBitrateKbps, String defaultResource, int duration, int encodedFrameRate, String applicationName, String viewerId, ParameterMap custom) {
        this.assetName = assetName;
        this.live = live;
        this.defaultBitrateKbps = defaultBitrateKbps;
        this.defaultResource = defaultResource;
        this.duration = duration;
        this.encodedFrameRate = encodedFrameRate;
        this.applicationName = applicationName;
        this.viewerId = viewerId;
        this.custom = custom;
    }

    /**
     * @return The name of the content asset being played.
     */
    public String getAssetName() {
        return assetName;
    }

    /**
     * @return If the asset is live or not.
     */
    public boolean isLive() {
        return live;
    }

    /**
     * @return The default bitrate you expect for this asset.
     */
    public int getDefaultBitrateKbps() {
        return defaultBitrateKbps;
    }

    /**
     * @return The default resource for this asset.
     */
    public String getDefaultResource() {
        return defaultResource;
    }

    /**
     * @return The duration in seconds
     */
    public int getDuration() {
        return duration;
    }

    /**
     * @return The frame rate
     */
    public int getEncodedFrameRate() {
        return encodedFrameRate;
    }

    /**
     * @return A custom name you can define to diffrentiate the apps you're tracking.
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * @return A custom viewer ID that was assigned to the Conviva configuration.
     */
    public String getViewerId() {
        return viewerId;
    }

    /**
     * @return The custom metadata
     */
    public ParameterMap getCustom() {
        return custom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConvivaContentMetadata that = (ConvivaContentMetadata) o;
        // custom is compared through Objects.equals, so equality of two metadata objects depends
        // on how ParameterMap defines equals.
        return live == that.live
                && defaultBitrateKbps == that.defaultBitrateKbps
                && (duration == that.duration)
                && encodedFrameRate == that.encodedFrameRate
                && Objects.equals(assetName, that.assetName)
                && Objects.equals(defaultResource, that.defaultResource)
                && Objects.equals(applicationName, that.applicationName)
                && Objects.equals(viewerId, that.viewerId)
                && Objects.equals(custom, that.custom);
    }

    @Override
    public int hashCode() {
        // Hashes all nine fields compared in equals(), keeping hashCode() consistent with it.
        return Objects.hash(assetName, live, defaultBitrateKbps, defaultResource, duration, encodedFrameRate, applicationName, viewerId, custom);
    }
}
