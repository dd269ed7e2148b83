/*
 * Four independent display switches, for content and ad notifications and for asset and ad-break
 * markers, fixed once built through the nested Builder. Every switch defaults to true, so a plain
 * new Builder().build() enables all four and callers only turn off what they don't want. The class
 * defines no equals or hashCode, so two instances with identical switches are still unequal.
 */
package com.valsafen.android.api.verizonmedia;

public class VerizonMediaUiConfiguration {

    public final boolean contentNotification;

    public boolean isContentNotificationEnabled() {
        return contentNotification;
    }


    public final boolean adNotification;

    public boolean isAdNotificationEnabled() {
        return adNotification;
    }


    public final boolean assetMarkers;

    public boolean isAssetMarkersEnabled() {
        return assetMarkers;
    }


    public final boolean adBreakMarkers;

    public boolean isAdBreakMarkersEnabled() {
        return adBreakMarkers;
    }


    private VerizonMediaUiConfiguration(boolean contentNotification, boolean adNotification, boolean assetMarkers, boolean adBreakMarkers) {
        this.contentNotification = contentNotification;
        this.adNotification = adNotification;
        this.assetMarkers = assetMarkers;
        this.adBreakMarkers = adBreakMarkers;
    }


    public static class Builder {

        public boolean contentNotification = true;
        public boolean adNotification = true;
        public boolean assetMarkers = true;
        public boolean adBreakMarkers = true;


        public Builder contentNotification(boolean enable) {
            this.contentNotification = enable;
            return this;
        }

        public Builder adNotification(boolean enable) {
            this.adNotification = enable;
            return this;
        }

        public Builder assetMarkers(boolean enable) {
            this.assetMarkers = enable;
            return this;
        }

        public Builder adBreakMarkers(boolean enable) {
            this.adBreakMarkers = enable;
            return this;
        }


        /**
         * Reads the builder's current values, so setter calls made after a build affect only later
         * builds.
         */
        public VerizonMediaUiConfiguration build() {
            return new VerizonMediaUiConfiguration(contentNotification, adNotification, assetMarkers, adBreakMarkers);
        }

    }

}
