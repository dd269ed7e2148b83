/*
 * Process-wide holder of the trust manager and SSL socket factory, able to take an extra key store
 * and keep it across restarts. The constructor starts with the platform's default socket factory
 * and a default-only CompositeTrustManager, then tries to reload a key store saved earlier.
 * persistKeyStore and that reload both go through initSslContext, which replaces the trust manager
 * and the socket factory together. The key store bytes and its type name are kept in two files
 * under the app's files directory.
 */
package com.valsafen.android.internal.util.ssl;

import android.content.Context;
import android.util.Log;

import com.valsafen.android.internal.cast.CastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslContextManager {
    public static String TAG = "SSLContext";
    public final Context appContext;
    public final File persistentKeyStoreFile;
    public final File persistentKeyStoreTypeFile;

    /**
     * Null if the default CompositeTrustManager could not be created and no stored key store was
     * loaded.
     */
    public X509TrustManager x509TrustManager;
    /**
     * Replaced together with x509TrustManager by initSslContext, so a read after a key store
     * change gets the factory built on the new trust.
     */
    public SSLSocketFactory socketFactory;

    /**
     * Set once by getInstance and never cleared here.
     */
    public static SslContextManager singleton;

    /**
     * Synchronized so that concurrent first calls create a single instance. A null context yields
     * null only while no instance exists; after that the argument is ignored.
     */
    public static synchronized SslContextManager getInstance(Context context) {
        if (singleton == null) {
            if (context == null) {
                return null;
            }
            singleton = new SslContextManager(context);
        }
        return singleton;
    }

    public SslContextManager(Context context) {
        this.appContext = context;
        socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

        this.persistentKeyStoreFile = createKeyStoreFile();
        this.persistentKeyStoreTypeFile = createKeyStoreTypeFile();

        // A failure here leaves x509TrustManager null instead of aborting construction.
        try {
            x509TrustManager = new CompositeTrustManager();
        } catch (NoSuchAlgorithmException | KeyStoreException ex) {
            Log.d(TAG, "Failed to initialise SSLContext");
        }
        // Runs last, so a stored key store that loads overrides the default trust manager set just
        // above.
        loadPersistedKeyStore();
    }

    private File createKeyStoreFile() {
        File file = new File(appContext.getFilesDir() + "/theostorage/sslContextKeyStore.ks");
        // Creates the theostorage directory if needed so later writes to the file have a parent;
        // both files share that directory.
        file.getParentFile().mkdirs();
        return file;
    }

    private File createKeyStoreTypeFile() {
        File file = new File(appContext.getFilesDir() + "/theostorage/sslContextKeyStoreType.ks");
        file.getParentFile().mkdirs();
        return file;
    }

    private void loadPersistedKeyStore() {
        if (!persistentKeyStoreTypeFile.exists() && !persistentKeyStoreFile.exists()) {
            return; // Nothing to load
        }

        ObjectInputStream in = null;
        FileInputStream fin = null;
        try {
            in = new ObjectInputStream(new FileInputStream(persistentKeyStoreTypeFile));
            // The type name is needed before a KeyStore can be instantiated, which is why it is
            // kept in its own file.
            String keyStoreType = in.readUTF();

            KeyStore keyStore = KeyStore.getInstance(keyStoreType);

            fin = new FileInputStream(persistentKeyStoreFile);
            // No password is used, matching the null password passed to store in persistKeyStore.
            keyStore.load(fin, null);

            initSslContext(keyStore);
        } catch (IOException ex) {
            // Loading the keystore from disk failed; it is ignored.
        } catch (KeyStoreException | KeyManagementException | NoSuchAlgorithmException | CertificateException ex) {
            ex.printStackTrace();
        } finally {
            CastUtil.closeQuietly(in);
            CastUtil.closeQuietly(fin);
        }
    }

    public X509TrustManager getX509TrustManager() {
        return x509TrustManager;
    }

    public void persistKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // The new trust takes effect in memory before anything is written. An exception from this
        // step propagates before any file is opened.
        initSslContext(keyStore);

        FileOutputStream out = null;
        ObjectOutputStream typeStream = null;
        try {
            out = new FileOutputStream(persistentKeyStoreFile);
            keyStore.store(out, null);

            // The type file is written only after the key store itself was stored.
            typeStream = new ObjectOutputStream(new FileOutputStream(persistentKeyStoreTypeFile));
            typeStream.writeUTF(keyStore.getType());
            typeStream.close();
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException ex) {
            // The SSL context is already initialised; only persisting the keystore failed.
            ex.printStackTrace();
        } finally {
            CastUtil.closeQuietly(out);
            CastUtil.closeQuietly(typeStream);
        }
    }

    private void initSslContext(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        x509TrustManager = new CompositeTrustManager(keyStore);
        TrustManager[] trustManagers = new TrustManager[]{x509TrustManager};

        // The context gets no key managers and the default random source, so no client certificate
        // is configured and only its trust managers are custom.
        javax.net.ssl.SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, null);
        socketFactory = sslContext.getSocketFactory();
    }
}
