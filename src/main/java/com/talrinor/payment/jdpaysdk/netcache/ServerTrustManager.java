/*
 * Checks server certificates for PinnedSocketFactory connections. Each checkServerTrusted call
 * builds a fresh trust manager from the owner's current caCert, so a certificate changed on the
 * factory applies to the next handshake. With a pinned certificate, the chain must lead to that
 * single certificate as its only trust anchor.
 */
package com.talrinor.payment.jdpaysdk.netcache;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Server chains are judged against the factory's pinned certificate; without one, by the platform
 * default X509TrustManager.
 */
class ServerTrustManager implements X509TrustManager {
    final PinnedSocketFactory owner;
    ServerTrustManager(PinnedSocketFactory owner) {
        this.owner=owner;
    }
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Rebuilt on every call instead of cached, so caCert is read each time.
        trustManager(owner.caCert).checkServerTrusted(chain, authType);
    }

    // A trust manager whose only anchor is the pinned certificate, or the platform's default one,
    // backed by the system certificate store, when none is pinned.
    private static X509TrustManager trustManager(byte[] pinned) throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore keyStore = null;
            if (pinned != null) {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream and password creates an empty keystore to hold the
                // anchor.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("pinned", CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(pinned)));
            }
            // A null keystore makes the factory use the platform's default certificate store.
            factory.init(keyStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            // Parse, keystore and factory errors all surface as CertificateException, which fails
            // the handshake.
            throw new CertificateException(e);
        }
        // Reached only if the factory offers no X509TrustManager.
        throw new CertificateException("No X509TrustManager available");
    }
}
