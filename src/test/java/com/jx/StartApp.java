package com.jx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jx.activity.SplashActivity;
import com.jx.http.HttpUtils;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: the host (Robolectric) creates AppApplication from the manifest and launches SplashActivity,
 * with the server stand-in on loopback and HttpUtils pointed at it, and the payment SDK on its mock payment
 * server; the clock is advanced through the splash, and each screen reached is printed with its visible texts.
 */
public class StartApp {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Host.class).wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {
		@Test
		public void start() throws Exception {
			AppServer server = AppServer.start(0);
			HttpUtils.BASE_URL_TEST = HttpUtils.BASE_URL_ONLINE = server.baseUrl();
			HttpUtils.WAP_H5_TEST = HttpUtils.WAP_H5_ONLINE = server.h5Url();
			SdkConfig.debug = true;
			SdkConfig.serviceUrl = server.h5Url();
			try {
				Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
				print(activity);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SplashActivity.DEFAULT_SPLASH_TIME / 1000 + 4));
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null) {
					Activity reached = Robolectric.buildActivity(
							Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
					shadowOf(Looper.getMainLooper()).idle();
					print(reached);
				}
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			} finally {
				server.stop();
			}
		}

		private static void print(Activity activity) {
			System.out.println("== " + activity.getClass().getName());
			for (String text : AppTest.visibleTexts(activity.getWindow().getDecorView())) {
				System.out.println("   " + text);
			}
		}
	}
}
