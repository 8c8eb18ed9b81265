/*
 * SSL socket factory for the Apache HTTP stack. It hands out sockets from a TLS context whose only
 * trust manager checks servers against caCert. One constructor loads caCert from the certificate
 * in CertPrefs and falls back to the bundled raw resource; the other takes certificate bytes
 * directly. ServerTrustManager reads caCert at each server check, so a value assigned after
 * initContext still takes effect.
 */
package com.talrinor.payment.jdpaysdk.netcache;

import android.content.Context;
import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.RawResources;
import com.talrinor.payment.jdpaysdk.config.CertPrefs;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.CertLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class PinnedSocketFactory extends SSLSocketFactory {

    private SSLContext sslContext;
    /**
     * Package-private so that ServerTrustManager can read it. Null means the platform's default
     * trust applies.
     */
    byte[] caCert;
    private byte[] clientCert;

    public PinnedSocketFactory(Context context)
            throws KeyManagementException, KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException {
        // A null keystore goes to the superclass, because sockets are produced by sslContext
        // instead.
        super((KeyStore) null);
        sslContext = SSLContext.getInstance("TLS");
        caCert = null;
        clientCert = null;

        // Runs before any certificate is loaded; the trust manager reads caCert at each check.
        initContext();

        // A stored certificate takes precedence over the bundled one.
        String cer = CertPrefs.getCertificate();
        if (!TextUtils.isEmpty(cer)) {
            try {
                // getBytes uses the platform default charset. A parse failure leaves caCert null,
                // so the default trust is used.
                InputStream cerInputStream = new ByteArrayInputStream(cer.getBytes());
                caCert = CertLoader.loadCertificate(cerInputStream);
            } catch (CertificateException e) {

            }
        } else {
            caCert = CertLoader.loadCertificate(SdkConfig.appContext.getResources()
                    .openRawResource(RawResources.jd));
        }

        // clientCert comes from the same raw resource as the bundled fallback.
        clientCert = CertLoader.loadCertificate(SdkConfig.appContext.getResources()
                .openRawResource(RawResources.jd));

    }

    public PinnedSocketFactory(Context context, byte[] cer) throws KeyManagementException, KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException {
        super((KeyStore) null);
        sslContext = SSLContext.getInstance("TLS");
        caCert = null;
        clientCert = null;

        initContext();
        // Not parsed here. Bytes that are not an X.509 certificate fail only at the next server
        // check.
        caCert = cer;
    }

    private void initContext() {
        // The manager holds this factory, not a copy of caCert.
        ServerTrustManager tam = new ServerTrustManager(this);
        try {
            // Null key managers and a null random source leave both to the provider's defaults.
            sslContext.init(null, new TrustManager[]{tam}, null);
        } catch (KeyManagementException mge) {
        }
    }




    @Override
    public Socket createSocket() throws IOException {
        // Each socket comes from the pinned context's factory.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over the existing socket s for the given host and port.
        return sslContext.getSocketFactory().createSocket(s, host, port,
                autoClose);
    }
}
