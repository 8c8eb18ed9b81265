/*
 * Covers MainActivity's tab host and its first tab. The first tab's FirstFragment holds a
 * five-page pager with key arguments, and its home list and banner fill from server replies. Other
 * tests check moving the pager and the tabs from the activity, offering the city screen when the
 * location falls in a city outside the open list, and the first back press of the exit sequence.
 * Location comes in through bdlocation.* system properties, which clearLocation removes after each
 * test so a later test never inherits a fix. Tab fragments are found by their index as a string
 * tag.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;

import com.jx.applocation.AppApplication;
import com.jx.fragment.FindFragment;
import com.jx.fragment.FirstFragment;
import com.jx.fragment.HomeFragment;
import com.jx.fragment.LearnFragment;
import com.jx.fragment.QuersionFragment;
import com.jx.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	@After
	public void clearLocation() {
		System.clearProperty("bdlocation.latitude");
		System.clearProperty("bdlocation.longitude");
		System.clearProperty("bdlocation.province");
		System.clearProperty("bdlocation.city");
	}

	@Test
	public void firstTabIsAPagerOfFivePagesAndTheHomePageLoads() {
		AppApplication.instance.setCity("杭州");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Fragment tags are the tab indices as strings, so "0" is the first tab and "2" the third.
		FirstFragment first = (FirstFragment) main.getSupportFragmentManager().findFragmentByTag("0");
		ViewPager pager = (ViewPager) first.getView().findViewById(R.id.vp_first);
		// The expected page order is home, a question page, two learn pages and another question
		// page, each created through the adapter.
		FragmentPagerAdapterCheck.pages(pager, HomeFragment.class, QuersionFragment.class, LearnFragment.class,
				LearnFragment.class, QuersionFragment.class);
		android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
		// Pages 1 to 4 each receive their own index as the key argument, e.g. page 3 gets "3";
		// page 0 is not checked for one.
		for (int i = 1; i < 5; i++) {
			assertEquals(String.valueOf(i), adapter.getItem(i).getArguments().getString("key"));
		}
		assertTrue(adapter.getItem(0).getUserVisibleHint());
		final ListView courses = (ListView) first.getView().findViewById(R.id.list_view);
		// The list has no adapter until the course reply arrives, so the three rows can only be
		// counted after this wait.
		waitFor(() -> courses.getAdapter() != null);
		assertEquals(3, courses.getAdapter().getCount());
		// The banner's first child is its own ViewPager, and its adapter also appears only after
		// the server replies.
		final ViewPager banner = (ViewPager) ((android.view.ViewGroup) first.getView().findViewById(R.id.customBanner)).getChildAt(0);
		waitFor(() -> banner.getAdapter() != null);
		assertEquals(3, banner.getAdapter().getCount());
	}

	@Test
	public void fragmentsMoveThePagerAndTheTabs() {
		AppApplication.instance.setCity("杭州");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Setting the activity's current item to 2 has to reach the inner pager of the first tab.
		main.setCurrentItem(2);
		FirstFragment first = (FirstFragment) main.getSupportFragmentManager().findFragmentByTag("0");
		assertEquals(2, ((ViewPager) first.getView().findViewById(R.id.vp_first)).getCurrentItem());
		main.setTabHostCurrentTab(2);
		// Idling the main looper runs the pending tab switch, so fragment "2" exists and has a
		// view before it is looked up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("2");
		final ListView list = (ListView) find.getView().findViewById(R.id.list_find);
		// The wait covers the reply that fills the list; clicking the first row then opens
		// LoadUrlAct.
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(list, 0, 0);
		assertEquals(LoadUrlAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void locationInAClosedCityOffersTheCityScreen() {
		// Granting both location permissions lets the activity go ahead with locating instead of
		// stopping at a permission request.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
		System.setProperty("bdlocation.latitude", "39.90");
		System.setProperty("bdlocation.longitude", "116.40");
		System.setProperty("bdlocation.province", "北京市");
		System.setProperty("bdlocation.city", "北京市");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.mIsOpenCity != null && main.mIsOpenCity.isShowing());
		// The stored city is the reported city name without its last character.
		assertEquals("北京", AppApplication.instance.getCity());
		main.mIsOpenCity.getContentView().findViewById(R.id.tv_open_city).performClick();
		ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CityActivity.class.getName(), next.intent.getComponent().getClassName());
		// The city screen is started for a result with request code 152.
		assertEquals(152, next.requestCode);
	}

	@Test
	public void firstBackAsksForASecond() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only a key-up is dispatched; the first back press shows the prompt toast and sets
		// mExitFlag rather than finishing.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertTrue(main.mExitFlag);
	}

	/** Checks the pager's pages by type, creating each one through its adapter. */
	static class FragmentPagerAdapterCheck {
		static void pages(ViewPager pager, Class<?>... types) {
			// Comparing the page count first makes extra or missing pages fail before any getItem
			// call.
			assertEquals(types.length, pager.getAdapter().getCount());
			android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
			for (int i = 0; i < types.length; i++) {
				assertEquals(types[i], adapter.getItem(i).getClass());
			}
		}
	}
}
