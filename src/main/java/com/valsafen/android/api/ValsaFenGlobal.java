/*
 * Abstract handle on process-wide player state. The static accessor passes the context to
 * ValsaFenGlobalImpl.getOrCreateInstance, which decides whether an instance is made. Callers reach
 * the cache, SSL settings and WebView settings, register DRM integrations and hand over the
 * Application through the returned object.
 */
package com.valsafen.android.api;

import android.app.Application;
import android.content.Context;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.global.ValsaFenGlobalImpl;

/**
 * Settings and registrations shared by every player of the process.
 */
public abstract class ValsaFenGlobal {

    public static ValsaFenGlobal getSharedInstance(Context context) {
        return ValsaFenGlobalImpl.getOrCreateInstance(context);
    }

    public abstract Cache getCache();
    public abstract SslSettings getSsl();
    public abstract WebViewSettings getWebViewSettings();
    /**
     * Ties a factory to an integration id and a key system. The factory then builds an integration
     * for each DRM configuration it is given.
     */
    public abstract void registerContentProtectionIntegration(String integrationId, KeySystemId keySystem, ContentProtectionIntegrationFactory integrationFactory);
    public abstract void setApplicationInstance(Application application);
}
