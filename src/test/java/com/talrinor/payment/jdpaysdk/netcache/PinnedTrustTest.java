/*
 * Builds the SDK's PinnedSocketFactory after SdkConfig.init and parses an X.509 certificate from
 * the raw resource RawResources.jd. The certificate is passed as a one-element chain with auth
 * type RSA to a ServerTrustManager made from the factory. The test passes when checkServerTrusted
 * returns normally and fails on any exception it throws.
 */
package com.talrinor.payment.jdpaysdk.netcache;

import android.app.Application;

import com.talrinor.payment.jdpaysdk.RawResources;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** The SDK's TLS sockets trust the server by the certificate the SDK pins. */
@RunWith(RobolectricTestRunner.class)
public class PinnedTrustTest {

	@Test
	public void theServerIsTrustedByThePinnedCertificate() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SdkConfig.init(app);
		PinnedSocketFactory factory = new PinnedSocketFactory(app);
		X509Certificate pinned = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(app.getResources().openRawResource(RawResources.jd));
		new ServerTrustManager(factory).checkServerTrusted(new X509Certificate[]{pinned}, "RSA");
	}
}
