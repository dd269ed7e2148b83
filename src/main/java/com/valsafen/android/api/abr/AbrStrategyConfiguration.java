/*
 * The Builder defaults type to "bandwidth", so build() without a type() call yields that strategy.
 * The string is stored unchecked, so any value passes through as given.
 */
package com.valsafen.android.api.abr;

/**
 * How the player picks the quality to load ("bandwidth", "performance" or "quality"). Written to
 * the page with Gson.
 */
public class AbrStrategyConfiguration {

    public final String type;

    private AbrStrategyConfiguration(String type) {
        this.type = type;
    }

    public static class Builder {
        /**
         * Public and mutable, so callers can assign it directly; the last value set before build()
         * wins.
         */
        public String type = "bandwidth";

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public AbrStrategyConfiguration build() {
            return new AbrStrategyConfiguration( type);
        }
    }
}
