/*
 * Drives SplashActivity through its startup paths under Robolectric by granting permissions,
 * setting location system properties and presetting stored values, then idling the main looper
 * through the splash delay and the ad countdown. Each test checks which activity starts next and
 * that the splash finishes. The tests that need the splash's asynchronous setup poll until
 * splash.mEvents is non-null before advancing time. The bdlocation.* properties are process-wide,
 * so they are cleared after each test.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jx.applocation.AppApplication;
import com.jx.testing.AppTest;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class SplashActivityTest extends AppTest {

	/**
	 * Clearing the location properties stops a fix set by one test from reaching the next test's
	 * splash.
	 */
	@After
	public void clearLocation() {
		System.clearProperty("bdlocation.latitude");
		System.clearProperty("bdlocation.longitude");
		System.clearProperty("bdlocation.city");
	}

	@Test
	public void firstRunOpensTheGuide() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advancing exactly SplashActivity.DEFAULT_SPLASH_TIME lets the splash's delayed step run
		// without any countdown time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DEFAULT_SPLASH_TIME));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Started intents that have no component are skipped, such as the permission request
		// raised because no location permission was granted, until the explicit intent for the
		// next screen turns up.
		while (next != null && next.getComponent() == null) {
			next = shadowOf(splash).getNextStartedActivity(); // the permission request
		}
		assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void locatesShowsTheCityAdAndCountsDownToMain() {
		// Granting both location permissions up front means no permission request is started, so
		// the next started activity is the screen the test wants.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// The latitude, longitude and city given here are what the location fix reports to the
		// splash.
		System.setProperty("bdlocation.latitude", "30.27");
		System.setProperty("bdlocation.longitude", "120.15");
		System.setProperty("bdlocation.city", "杭州市");
		// Storing the current version code under is_fast_app_version_code makes the splash skip
		// the guide that firstRunOpensTheGuide sees on a clean start.
		SharedPreferencesUtil.getInstance().putInt("is_fast_app_version_code",
				CommonUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash's events are set up off the main thread, so the test polls for them before
		// moving the clock.
		waitFor(() -> splash.mEvents != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DEFAULT_SPLASH_TIME));
		// The city comes back with its final character removed: the fix reports "杭州市" and both
		// Constans.CITY_NAME and the application store "杭州".
		assertEquals("杭州", Constans.CITY_NAME);
		assertEquals("杭州", AppApplication.instance.getCity());
		TextView time = (TextView) splash.findViewById(R.id.tv_splash_time);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.view_splash2).getVisibility());
		// The skip label counts down once per second, showing 3, then 2, then 1. At the third
		// second MainActivity is started and the splash finishes.
		assertEquals("跳过 3", time.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("跳过 2", time.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("跳过 1", time.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aFixWithoutACityIsSkippedWithoutACrash() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		System.setProperty("bdlocation.latitude", "30.27");
		System.setProperty("bdlocation.longitude", "120.15");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DEFAULT_SPLASH_TIME));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginFlagWithoutStoredUserOpensMainAndClosesTheSplash() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		SharedPreferencesUtil.getInstance().putBoolean("login_state", true);
		SharedPreferencesUtil.getInstance().putInt("is_fast_app_version_code",
				CommonUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> splash.mEvents != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DEFAULT_SPLASH_TIME));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the ad's countdown
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aRefusedReloginOpensMainAfreshInPlaceOfTheFirst() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// A real login fills in every stored key. The token is then overwritten with "expired", so
		// the server refuses the relogin that the splash attempts.
		ShellLogin.login(server, "13800000001");
		SharedPreferencesUtil.getInstance().putString("token", "expired");
		SharedPreferencesUtil.getInstance().putInt("is_fast_app_version_code",
				CommonUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> splash.mEvents != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DEFAULT_SPLASH_TIME));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the ad's countdown
		// The first MainActivity starts on the normal path, before the relogin answer arrives.
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The refusal arrives asynchronously, so the test waits for the splash to finish before it
		// looks for the second start.
		waitFor(splash::isFinishing);
		Intent again = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
		// The second start carries FLAG_ACTIVITY_CLEAR_TOP, and the refused login has cleared
		// login_state.
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0); // not a second main screen on top
		assertFalse(SharedPreferencesUtil.getInstance().getBoolean("login_state", false));
	}
}
