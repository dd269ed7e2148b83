/*
 * Fixes the integration id to IRDETO and passes both key system configurations to DRMConfiguration
 * unchanged; it adds no fields or checks of its own.
 */
package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.KeySystemConfiguration;

/**
 * DRM configuration of the Irdeto pre-integration.
 */
public class IrdetoConfiguration extends DRMConfiguration {

    public IrdetoConfiguration(KeySystemConfiguration widevine, KeySystemConfiguration playready) {
        super( DRMIntegrationId.IRDETO,  widevine,  playready);
    }
}
