/*
 * Fixes the integration id to CONAX and passes both key system configurations to DRMConfiguration
 * unchanged; it adds no fields or checks of its own.
 */
package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.KeySystemConfiguration;

/**
 * DRM configuration of the Conax pre-integration.
 */
public class ConaxDRMConfiguration extends DRMConfiguration {

    public ConaxDRMConfiguration(KeySystemConfiguration widevine, KeySystemConfiguration playready) {
        super( DRMIntegrationId.CONAX,  widevine,  playready);
    }
}
