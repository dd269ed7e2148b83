package com.valsafen.android.api.source.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * The different analytics integrations.
 */
@SuppressWarnings("SpellCheckingInspection")
public enum AnalyticsIntegration {

    /**
     * The Youbora analytics integration.
     */
    @SerializedName("youbora") YOUBORA("youbora"),

    /**
     * The Moat analytics integration.
     */
    @SerializedName("moat") MOAT("moat"),

    /**
     * The Conviva analytics integration.
     */
    @SerializedName("conviva") CONVIVA("conviva"),

    /**
     * The Agama analytics integration.
     */
    @SerializedName("agama") AGAMA("agama");

    /**
     * Holds the same lowercase identifier as the serialized name in the annotation, for example
     * "agama" for AGAMA; changing one without the other makes them diverge.
     */
    public final String analyticsIntegration;

    AnalyticsIntegration(
            String analyticsIntegration
    ) {
        this.analyticsIntegration = analyticsIntegration;
    }

    public String getAnalyticsIntegration() {
        return analyticsIntegration;
    }
}
