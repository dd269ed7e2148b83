/*
 * Names each DRM integration twice: once as the @SerializedName string that Gson writes, and again
 * as the same string in the integration field that from searches.
 */
package com.valsafen.android.api.source.drm;

import com.google.gson.annotations.SerializedName;

/**
 * The DRM pre-integration a DRM configuration is written for ("integration" in JSON).
 */
public enum DRMIntegrationId {
    @SerializedName("titanium") TITANIUM("titanium"),
    @SerializedName("vudrm") VUDRM("vudrm"),
    @SerializedName("keyos") KEYOS("keyos"),
    @SerializedName("conax") CONAX("conax"),
    @SerializedName("drmtoday") DRMTODAY("drmtoday"),
    @SerializedName("irdeto") IRDETO("irdeto"),
    @SerializedName("xstream") XSTREAM("xstream"),
    @SerializedName("axinom") AXINOM("axinom"),
    @SerializedName("azure") AZURE("azure"),
    /**
     * The Java name differs from its string, so both Gson and from use "custom" rather than the
     * constant name.
     */
    @SerializedName("custom") DRM_PRE_INTEGRATION_CONFIG("custom");

    public final String integration;

    DRMIntegrationId(String integration) {
        this.integration = integration;
    }

    /**
     * Matches exactly and case-sensitively over all constants; an unknown or null string returns
     * null. For example, "custom" gives DRM_PRE_INTEGRATION_CONFIG, while "Custom" gives null.
     */
    public static DRMIntegrationId from(String integration) {
        for (DRMIntegrationId id : values()) {
            if (id.integration.equals(integration)) {
                return id;
            }
        }
        return null;
    }
}
