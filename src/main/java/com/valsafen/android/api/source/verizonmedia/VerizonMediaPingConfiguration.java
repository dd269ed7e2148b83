/*
 * Holds fixed on/off choices for ping events, made through the nested Builder since the
 * constructor is private. Both primitive flags default to false. The linear-ad-data flag is a
 * boxed Boolean that stays null until its setter is called, so a configuration can tell "never
 * set" apart from an explicit false. Equality and the hash cover all three fields.
 */
package com.valsafen.android.api.source.verizonmedia;

import java.util.Objects;

/**
 * Configuration class for a VerizonMedia ping.
 */
public class VerizonMediaPingConfiguration {

    /**
     * Indicates if ping events have to be sent for ad impressions
     */
    public final boolean adImpressions;

    public boolean isAdImpressionsEnabled() {
        return adImpressions;
    }

    /**
     * Indicates if ping events have to be sent for FreeWheel video views.
     */
    public final boolean freeWheelVideoViews;

    public boolean isFreeWheelVideoViewsEnabled() {
        return freeWheelVideoViews;
    }

    /**
     * Indicates if additional ad data should be included for linear ad pings.
     */
    public final Boolean linearAdData;

    /**
     * Returns null when the builder's linearAdData setter was never called, so unboxing the result
     * into a boolean without a null check throws a NullPointerException.
     */
    public Boolean isLinearAdDataEnabled() {
        return linearAdData;
    }


    private VerizonMediaPingConfiguration(
            boolean adImpressions,
            boolean freeWheelVideoViews,
            Boolean linearAdData
    ) {
        this.adImpressions = adImpressions;
        this.freeWheelVideoViews = freeWheelVideoViews;
        this.linearAdData = linearAdData;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        VerizonMediaPingConfiguration that = (VerizonMediaPingConfiguration) obj;

        if (adImpressions != that.adImpressions) return false;
        if (freeWheelVideoViews != that.freeWheelVideoViews) return false;
        // Objects.equals treats two null values as equal, and null as unequal to both TRUE and
        // FALSE.
        return Objects.equals(linearAdData, that.linearAdData);
    }


    @Override
    public int hashCode() {
        return Objects.hash(adImpressions, freeWheelVideoViews, linearAdData);
    }


    /**
     * A builder for {@link VerizonMediaPingConfiguration}.
     */
    public static class Builder {

        public boolean adImpressions = false;
        public boolean freeWheelVideoViews = false;
        /**
         * Starts as null, not false, so build() passes the unset state on.
         */
        public Boolean linearAdData = null;


        public Builder adImpressions(boolean enable) {
            this.adImpressions = enable;
            return this;
        }

        public Builder freeWheelVideoViews(boolean enable) {
            this.freeWheelVideoViews = enable;
            return this;
        }

        /**
         * Autoboxes the argument, so once this is called the field cannot go back to null on this
         * builder.
         */
        public Builder linearAdData(boolean enable) {
            this.linearAdData = enable;
            return this;
        }


        public VerizonMediaPingConfiguration build() {
            return new VerizonMediaPingConfiguration(
                    adImpressions,
                    freeWheelVideoViews,
                    linearAdData
            );
        }

    }

}
