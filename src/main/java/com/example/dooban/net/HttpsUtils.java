/*
 * Builds a TLS socket factory and its X509TrustManager whose trust store holds only the
 * certificates read from the given streams, plus an optional client key from a BKS keystore.
 * getSslSocketFactory calls prepareTrustManager and prepareKeyManager, then initialises one
 * SSLContext with both results. The helpers close every input stream on success or failure, and
 * any error surfaces as IllegalStateException.
 */
package com.example.dooban.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS：只信任给定的证书；给了客户端证书库和密码时同时做双向认证
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key-manager array means no client certificate is offered; a null SecureRandom
            // lets the platform use its default source.
            sslContext.init(keyManagers, trustManagers, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            // The first trust manager is kept so callers can hand it over together with the socket
            // factory.
            params.trustManager = (X509TrustManager) trustManagers[0];
            return params;
        } catch (Exception e) {
            throw new IllegalStateException("Could not create https sslParams", e);
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream[] certificates) throws Exception {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty keystore, so only the certificates added below end up
        // in it.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            try {
                // One stream may hold several certificates; aliases count up across all streams,
                // e.g. streams with two and one certificates give aliases 0, 1 and 2.
                for (Certificate cert : certificateFactory.generateCertificates(certificate)) {
                    keyStore.setCertificateEntry(Integer.toString(index++), cert);
                }
            } finally {
                // Each certificate stream is closed even when parsing it throws.
                close(certificate);
            }
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) throws Exception {
        // Client authentication needs both the keystore and the password; with either one missing,
        // the stream is still closed and null is returned.
        if (bksFile == null || password == null) {
            close(bksFile);
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password opens the keystore and unlocks its private key.
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } finally {
            close(bksFile);
        }
    }

    private static void close(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
