/*
 * Registered with ValsaFenGlobal under an integration id and key system; build receives a source's
 * DRM configuration and returns the integration to use.
 */
package com.valsafen.android.api.contentprotection;

import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * Builds the content protection integration for the DRM configuration of a source.
 */
public interface ContentProtectionIntegrationFactory {
    ContentProtectionIntegration build(DRMConfiguration configuration);
}
