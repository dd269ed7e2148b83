/*
 * Pairs an integration id and key system with the factory that creates the matching
 * ContentProtectionIntegration, so a registration can be stored once and turned into an
 * integration for each DRM configuration that arrives.
 */
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.source.drm.DRMConfiguration;

public class ContentProtectionIntegrationInit {

    public final String integrationId;

    public final KeySystemId keySystem;

    public final ContentProtectionIntegrationFactory factory;

    public ContentProtectionIntegrationInit(String integrationId, KeySystemId keySystem, ContentProtectionIntegrationFactory factory) {
        this.integrationId = integrationId;
        this.keySystem = keySystem;
        this.factory = factory;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public KeySystemId getKeySystem() {
        return keySystem;
    }

    /**
     * Delegates straight to the factory with the given configuration; nothing is cached here, so
     * every call reaches the factory.
     */
    public ContentProtectionIntegration buildIntegration(DRMConfiguration config) {
        return factory.build(config);
    }
}
