package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jx.testing.AppTest;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashActivityTest extends AppTest {

	@Test
	public void firstRunOpensTheGuide() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DEFAULT_SPLASH_TIME));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void knownVersionShowsTheCityAdThenOpensMain() {
		SharedPreferencesUtil.getInstance().putInt("is_fast_app_version_code", CommonUtil.getVersionCode(
				org.robolectric.RuntimeEnvironment.getApplication()));
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> splash.mEvents != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DEFAULT_SPLASH_TIME));
		TextView time = (TextView) splash.findViewById(R.id.tv_splash_time);
		assertEquals(View.VISIBLE, time.getVisibility());
		assertEquals("跳过 3", time.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
