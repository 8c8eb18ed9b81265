/*
 * Opens the guide pager and checks four things: it has five pages, the current version code is
 * saved under "is_fast_app_version_code" on open, the button starts MainActivity, and the guide
 * finishes.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jx.testing.AppTest;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuidePageActivityTest extends AppTest {

	@Test
	public void showsFivePagesStoresTheVersionAndSkipsToMain() {
		GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
		assertEquals(5, ((ViewPager) guide.findViewById(R.id.vp)).getAdapter().getCount());
		// The stored value is read with a default of 0, so a missing value fails the check unless
		// the version code itself is 0.
		assertEquals(CommonUtil.getVersionCode(guide),
				SharedPreferencesUtil.getInstance().getInt("is_fast_app_version_code", 0));
		guide.findViewById(R.id.btn).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
