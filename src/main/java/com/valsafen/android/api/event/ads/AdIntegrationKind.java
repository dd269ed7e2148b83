/*
 * Each constant carries the integration string the page uses; STANDARD's string is "valsafen".
 */
package com.valsafen.android.api.event.ads;

/**
 * The integration that plays an ad. AdParser reads ordinal(): GOOGLE_IMA must stay third.
 */
public enum AdIntegrationKind {
    STANDARD("valsafen"),
    SPOTX("spotx"),
    GOOGLE_IMA("google-ima");

    public final String integration;

    AdIntegrationKind(String integration) {
        this.integration = integration;
    }

    /**
     * Matches with equals, so the exact string "google-ima" gives GOOGLE_IMA. Any other casing, an
     * unknown name or null gives null.
     */
    public static AdIntegrationKind from(String integration) {
        for (AdIntegrationKind value : values()) {
            if (value.integration.equals(integration)) {
                return value;
            }
        }
        return null;
    }

}
