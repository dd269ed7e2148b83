/*
 * Holds ad playback settings: whether a countdown shows, the preload mode, and an optional Google
 * IMA configuration. Callers outside the class can only get an instance from the nested Builder.
 * The Builder starts from defaults and passes its three fields to the private constructor when
 * build() is called.
 */
package com.valsafen.android.api.ads;

public class AdsConfiguration {
    public boolean showCountdown;
    public AdPreloadType preload;
    public GoogleImaConfiguration googleImaConfiguration;

    /**
     * Google IMA configuration
     *
     * @return the configuration
     */
    public GoogleImaConfiguration googleImaConfiguration() {
        return googleImaConfiguration;
    }

    /**
     * Get ads preload type
     *
     * @return preload type
     */
    public AdPreloadType isPreload() {
        return preload;
    }

    /**
     * Indicates whether to show an ad countdown
     *
     * @return true if the ad countdown is shown
     */
    public boolean isShowCountdown() {
        return showCountdown;
    }

    private AdsConfiguration(boolean showCountdown, AdPreloadType preload, GoogleImaConfiguration googleImaConfiguration) {
        this.showCountdown = showCountdown;
        this.preload = preload;
        this.googleImaConfiguration = googleImaConfiguration;
    }

    public static class Builder {
        /**
         * With the next two fields, these defaults apply when a setter is never called: countdown
         * shown, mid- and post-roll preloading, no IMA configuration.
         */
        public boolean showCountdown = true;
        public AdPreloadType preload = AdPreloadType.MIDROLL_AND_POSTROLL;
        /**
         * No null check here or in the setter, so build() can pass null through and
         * googleImaConfiguration() then returns null.
         */
        public GoogleImaConfiguration googleImaConfiguration = null;

        public AdsConfiguration build() {
            return new AdsConfiguration(showCountdown, preload, googleImaConfiguration);
        }

        public Builder googleImaConfiguration(GoogleImaConfiguration googleImaConfiguration) {
            this.googleImaConfiguration = googleImaConfiguration;
            return this;
        }

        public Builder preload(AdPreloadType preload) {
            // A null argument is ignored, so the prior value, MIDROLL_AND_POSTROLL by default,
            // stays and build() never receives a null preload.
            if (preload != null)
                this.preload = preload;
            return this;
        }

        public Builder showCountdown(boolean showCountdown) {
            this.showCountdown = showCountdown;
            return this;
        }
    }
}
