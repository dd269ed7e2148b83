/*
 * Holds the integration id and one configuration each for Widevine and PlayReady; the subclasses
 * only fix the id. It does not override equals, so TypedSource compares configurations by
 * identity.
 */
package com.valsafen.android.api.source.drm;

/**
 * Base of the DRM configurations of a typed source.
 */
public class DRMConfiguration {

    public final DRMIntegrationId integration;
    public final KeySystemConfiguration widevine;
    public final KeySystemConfiguration playready;

    public DRMConfiguration(DRMIntegrationId integration, KeySystemConfiguration widevine, KeySystemConfiguration playready) {
        this.integration = integration;
        this.widevine = widevine;
        this.playready = playready;
    }
}
