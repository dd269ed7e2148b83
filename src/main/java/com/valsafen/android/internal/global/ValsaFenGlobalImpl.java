/*
 * Holds the process-wide settings and content protection registry behind the ValsaFenGlobal API.
 * getOrCreateInstance builds the instance from the application context on first call, and that
 * instance owns one ContentProtectionIntegrationInitProvider, so integrations registered here are
 * visible to every consumer of that provider. The Application reference stays null until
 * setApplicationInstance is called.
 */
package com.valsafen.android.internal.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.api.settings.WebViewSettings;
import com.valsafen.android.internal.contentprotection.provider.ContentProtectionIntegrationInitProvider;
import com.valsafen.android.internal.settings.SslSettingsImpl;
import com.valsafen.android.internal.settings.WebViewSettingsImpl;

/**
 * Global configuration shared by all ValsaFen instances.
 * This is a singleton class, created on first use through {@link #getOrCreateInstance(Context)}.
 */
public class ValsaFenGlobalImpl extends ValsaFenGlobal {

    @SuppressLint("StaticFieldLeak")
    public static ValsaFenGlobalImpl instance;

    public final ContentProtectionIntegrationInitProvider initProvider;

    public final SslSettings sslSettings;

    public final WebViewSettings webViewSettings;

    public Application application;


    public Context appContext;

    public ContextAwareCore core;

    public ValsaFenGlobalImpl(Context applicationContext) {
        this.appContext = applicationContext;
        // SslSettingsImpl receives the application context, not the caller's context.
        sslSettings = new SslSettingsImpl(appContext);
        webViewSettings = new WebViewSettingsImpl();
        initProvider = new ContentProtectionIntegrationInitProvider();
    }

    public static ValsaFenGlobalImpl getOrCreateInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the stored instance does not hold an
            // Activity; later calls ignore their context argument and return the existing
            // instance.
            instance = new ValsaFenGlobalImpl(context.getApplicationContext());
        }
        return instance;
    }

    public ContentProtectionIntegrationInitProvider getInitProvider() {
        return initProvider;
    }

    @Override
    public Cache getCache() {
        return null;
    }

    @Override
    public SslSettings getSsl() {
        return sslSettings;
    }

    @Override
    public WebViewSettings getWebViewSettings() {
        return webViewSettings;
    }


    /**
     * Delegates to the provider, which replaces an earlier factory with the same id and key system
     * and notifies registered listeners immediately.
     */
    @Override
    public void registerContentProtectionIntegration(String integrationId, KeySystemId keySystem, ContentProtectionIntegrationFactory integrationFactory) {
        initProvider.addIntegrationInit(integrationId, keySystem, integrationFactory);
    }

    @Override
    public void setApplicationInstance(Application application) {
        this.application = application;
    }

    /**
     * Returns null when setApplicationInstance has not been called yet.
     */
    public Application getApplication() {
        return application;
    }
}
