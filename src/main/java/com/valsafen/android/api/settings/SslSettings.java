/*
 * A single setter installs a key store. It declares three checked exceptions from java.security,
 * so every caller must catch them or pass them on.
 */
package com.valsafen.android.api.settings;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

/**
 * SSL settings of the player pages: a key store whose certificates they trust besides the
 * system's.
 */
public interface SslSettings {
    void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException;
}
