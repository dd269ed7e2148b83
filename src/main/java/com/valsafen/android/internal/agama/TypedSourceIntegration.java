/*
 * Gson maps "custom" and "verizon-media" to these constants through @SerializedName. from()
 * matches the same strings, held in the integration field.
 */
package com.valsafen.android.internal.agama;

import com.google.gson.annotations.SerializedName;

/**
 * The "integration" of a typed source, which picks the TypedSource subclass it is read into.
 */
public enum TypedSourceIntegration {
    @SerializedName("custom") CUSTOM("custom"),
    @SerializedName("verizon-media") VERIZON_MEDIA("verizon-media");

    public final String integration;

    TypedSourceIntegration(String integration) {
        this.integration = integration;
    }

    public static TypedSourceIntegration from(String integration) {
        for (TypedSourceIntegration value : values()) {
            if (value.integration.equals(integration)) {
                return value;
            }
        }
        // Unknown or null strings give null, because the match is exact and case-sensitive.
        return null;
    }
}
