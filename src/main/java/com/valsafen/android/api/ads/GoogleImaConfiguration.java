package com.valsafen.android.api.ads;

/**
 * Built only through the nested Builder, so an unset flag takes the builder's default.
 */
public class GoogleImaConfiguration {
    public boolean useNativeIma;

    /**
     * Check whether to use the native IMA SDK
     *
     * @return true if the native IMA SDK is used
     */
    public boolean usingNativeIma() {
        return useNativeIma;
    }

    private GoogleImaConfiguration(boolean useNativeIma) {
        this.useNativeIma = useNativeIma;
    }

    public static class Builder {
        /**
         * Defaults to the native IMA SDK unless useNativeIma(false) is called.
         */
        public boolean useNativeIma = true;

        public GoogleImaConfiguration build() {
            return new GoogleImaConfiguration(useNativeIma);
        }

        public Builder useNativeIma(boolean useNativeIma) {
            this.useNativeIma = useNativeIma;
            return this;
        }
    }
}
