/*
 * Hands a caller's KeyStore to the app-wide SslContextManager, which persists it.
 */
package com.valsafen.android.internal.settings;

import android.content.Context;

import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.internal.util.ssl.SslContextManager;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class SslSettingsImpl implements SslSettings {
    public Context appContext;

    public SslSettingsImpl(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // Algorithm, key store and key management exceptions from the manager reach the caller
        // unchanged.
        SslContextManager.getInstance(appContext).persistKeyStore(keyStore);
    }
}
