/*
 * Starts a loopback HTTP server that serves a PNG test resource, then checks that CPImageView
 * shows a bitmap drawable loaded from a resource id, one loaded from that server's URL, and a
 * given placeholder bitmap right after a URL load is started. serveLogo runs before the test and
 * stopLogo after it, and the test builds its URLs from the port the server was actually bound to.
 */
package com.talrinor.payment.jdpaysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.jx.testing.AppTest;
import com.network.client.NetDispatcher;
import com.sun.net.httpserver.HttpServer;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * CPImageView shows a logo by resource and by URL (fetched through BitmapRequestQueue from a
 * logo served on loopback).
 */
@RunWith(RobolectricTestRunner.class)
public class PayImageViewTest {
	private HttpServer logoServer;

	@Before
	public void serveLogo() throws Exception {
		final byte[] png;
		// The whole resource is copied into a byte array, so each request can be answered from
		// memory.
		try (InputStream in = PayImageViewTest.class.getResourceAsStream("/pay2-logo.png")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			png = out.toByteArray();
		}
		// Port 0 lets the system pick a free port, read back later through getAddress().getPort();
		// backlog 0 means the system default.
		logoServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		logoServer.createContext("/logo.png", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			// The exact byte count is sent as the length, so the response has a fixed length
			// rather than a chunked one.
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(png);
			}
		});
		logoServer.start();
	}

	@After
	public void stopLogo() {
		// A delay of 0 stops the server without waiting for open exchanges.
		logoServer.stop(0);
	}

	@Test
	public void logoShowsByResourceAndByUrl() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();
		NetDispatcher.init(act);

		CPImageView byResource = new CPImageView(act);
		byResource.loadResourceImage("", DrawableRes.jdpay_icon_back);
		assertTrue(byResource.getDrawable() instanceof BitmapDrawable);
		assertEquals(24, ((BitmapDrawable) byResource.getDrawable()).getBitmap().getWidth());

		final CPImageView byUrl = new CPImageView(act);
		byUrl.setImageUrl("http://127.0.0.1:" + logoServer.getAddress().getPort() + "/logo.png");
		// The URL load is awaited through a condition rather than asserted right after setImageUrl
		// returns.
		AppTest.waitFor(() -> byUrl.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) byUrl.getDrawable()).getBitmap() != null);
		Bitmap logo = ((BitmapDrawable) byUrl.getDrawable()).getBitmap();
		assertNotNull(logo);
		// 32 is the width expected of the served file, unlike the 24 of the resource icon above.
		assertEquals(32, logo.getWidth());

		// a local bitmap stands in for the logo until it is fetched
		CPImageView withPlaceholder = new CPImageView(act);
		Bitmap placeholder = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The query makes this URL differ from the one above, while the server's /logo.png context
		// still serves it.
		withPlaceholder.loadBitmapImage("http://127.0.0.1:" + logoServer.getAddress().getPort() + "/logo.png?again", placeholder, null);
		// assertSame checks that the exact placeholder object is shown right after the call.
		assertSame(placeholder, ((BitmapDrawable) withPlaceholder.getDrawable()).getBitmap());
	}
}
