/*
 * Fixes the id to DRM_PRE_INTEGRATION_CONFIG, which is written as "custom", and passes both key
 * system configurations through unchanged; it adds no fields.
 */
package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.KeySystemConfiguration;

/**
 * DRM configuration of the Custom pre-integration.
 */
public class DRMPreIntegrationConfiguration extends DRMConfiguration {

    public DRMPreIntegrationConfiguration(KeySystemConfiguration widevine, KeySystemConfiguration playready) {
        super( DRMIntegrationId.DRM_PRE_INTEGRATION_CONFIG,  widevine,  playready);
    }
}
