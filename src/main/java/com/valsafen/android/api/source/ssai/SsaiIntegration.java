/*
 * Each constant carries its JSON string twice: @SerializedName lets Gson read and write it, and
 * the integration field lets from() look it up.
 */
package com.valsafen.android.api.source.ssai;

import com.google.gson.annotations.SerializedName;

/**
 * The server-side ad insertion an SSAI description is written for ("integration" in JSON).
 */
public enum SsaiIntegration {
    @SerializedName("yospace") YOSPACE("yospace"),
    @SerializedName("google-dai") GOOGLE_DAI("google-dai");

    public final String integration;

    SsaiIntegration(String integration) {
        this.integration = integration;
    }

    public static SsaiIntegration from(String integration) {
        for (SsaiIntegration value : values()) {
            if (value.integration.equals(integration)) {
                return value;
            }
        }
        // Reached for unknown or null strings, since the match is exact and case-sensitive.
        return null;
    }
}
