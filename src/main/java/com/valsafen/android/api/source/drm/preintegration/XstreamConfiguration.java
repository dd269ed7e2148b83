/*
 * Fixes the integration id to XSTREAM and passes both key system configurations to
 * DRMConfiguration unchanged; it adds no fields or checks of its own.
 */
package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.KeySystemConfiguration;

/**
 * DRM configuration of the Xstream pre-integration.
 */
public class XstreamConfiguration extends DRMConfiguration {

    public XstreamConfiguration(KeySystemConfiguration widevine, KeySystemConfiguration playready) {
        super( DRMIntegrationId.XSTREAM,  widevine,  playready);
    }
}
