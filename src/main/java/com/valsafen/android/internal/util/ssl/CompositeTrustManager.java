/*
 * Trust manager that accepts a certificate chain when either the platform's default trust store or
 * an optional custom key store accepts it. Both delegates come from the same factory helper. Each
 * check asks the default first and consults the custom one only after a CertificateException, and
 * the accepted issuers are the two lists joined.
 */
package com.valsafen.android.internal.util.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CompositeTrustManager implements X509TrustManager {

    /**
     * Built from a null key store, which makes the factory use the platform's default trust
     * material.
     */
    public X509TrustManager defaultTrustManager;
    /**
     * Null when the no-argument constructor is used; every method checks for that before using it.
     */
    public X509TrustManager customTrustManager;

    public CompositeTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        defaultTrustManager = createX509TrustManager(null);
        customTrustManager = null;
    }

    public CompositeTrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        defaultTrustManager = createX509TrustManager(null);
        customTrustManager = createX509TrustManager(keystore);
    }

    private X509TrustManager createX509TrustManager(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        f.init(keyStore);
        // Returns the first X509 manager the factory offers; if there is none, a KeyStoreException
        // is thrown instead of returning null.
        for (TrustManager m : f.getTrustManagers()) {
            if (m instanceof X509TrustManager) {
                return (X509TrustManager) m;
            }
        }
        throw new KeyStoreException("Unable to create trustmanager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            if (customTrustManager == null) {
                throw e;
            }
            customTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            if (customTrustManager == null) {
                throw e;
            }
            customTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (customTrustManager == null) {
            return defaultTrustManager.getAcceptedIssuers();
        }

        X509Certificate[] defaultX509Certificates = defaultTrustManager.getAcceptedIssuers();
        X509Certificate[] customX509Certificates = customTrustManager.getAcceptedIssuers();

        // The result holds the default issuers first and the custom ones after them. For example,
        // 3 default and 2 custom give an array of 5, with the custom issuers at indices 3 and 4.
        X509Certificate[] result = Arrays.copyOf(defaultX509Certificates, defaultX509Certificates.length + customX509Certificates.length);
        System.arraycopy(customX509Certificates, 0, result, defaultX509Certificates.length, customX509Certificates.length);
        return result;
    }
}
