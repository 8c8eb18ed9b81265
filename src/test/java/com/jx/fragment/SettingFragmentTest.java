/*
 * Opens the fourth tab (index 3) of MainActivity and checks each settings row. Logged out, the
 * account rows lead to login, each with its own "key" extra, while the other rows open their
 * screens directly. A newer version from the server is flagged on the version row. A signed-in
 * user's rows open their own screens.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.FeedBackActivity;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.LoginActivityTest;
import com.jx.activity.MainActivity;
import com.jx.activity.MyCoachActivity;
import com.jx.activity.MyReservationActivity;
import com.jx.activity.ServiceActivity;
import com.jx.activity.UserinfoActivity;
import com.jx.testing.AppTest;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingFragmentTest extends AppTest {

	/**
	 * Switches to tab 3 and idles the main looper, so the settings fragment is in place before
	 * views are looked up.
	 */
	private MainActivity openSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setTabHostCurrentTab(3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Clicks the view and consumes the next started intent; the result is null if the click
	 * started nothing.
	 */
	private static Intent click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void loggedOutRowsAskForLoginWithTheirKey() {
		MainActivity main = openSettings();
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
		Intent login = click(main, R.id.tv_login);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Each row pairs a view id name with the "key" extra LoginActivity must receive for it;
		// the last key is a page path rather than a word.
		String[][] rows = {{"imv_head", "info"}, {"lay_my_order", "myOrder"}, {"lay_my_event", "myEvent"},
				{"lay_my_coach", "myCoach"}, {"lay_my_reservation", "my_reservation"},
				{"lay_my_ous", "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao"}};
		for (String[] row : rows) {
			// Ids are resolved by name at runtime so the table can drive the loop, and row[0] is
			// the assertion message that tells which row failed.
			int id = main.getResources().getIdentifier(row[0], "id", main.getPackageName());
			Intent next = click(main, id);
			assertEquals(row[0], LoginActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(row[0], row[1], next.getStringExtra("key"));
		}
		// These rows need no login and open their screens directly.
		assertEquals(ServiceActivity.class.getName(), click(main, R.id.lay_my_adviser).getComponent().getClassName());
		assertEquals(FeedBackActivity.class.getName(), click(main, R.id.lay_my_commemt).getComponent().getClassName());
		Intent agreement = click(main, R.id.lay_my_agreement);
		assertEquals(LoadUrlAct.class.getName(), agreement.getComponent().getClassName());
		assertTrue(agreement.getStringExtra("url").contains("agreement"));
		assertTrue(click(main, R.id.lay_about_1217).getStringExtra("url").contains("aboutUs"));
	}

	@Test
	public void versionRowShowsTheServersNewVersion() {
		// Storage permissions are granted before MainActivity is built, so its startup runs with
		// them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Startup stores new_version_info in preferences once the version check answers, and the
		// test waits for that before opening the tab.
		waitFor(() -> !SharedPreferencesUtil.getInstance().getString("new_version_info", "").isEmpty());
		main.setTabHostCurrentTab(3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("发现新版本", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.imv_version).getVisibility());
	}

	@Test
	public void loggedInRowsOpenTheirScreens() {
		// Signs in as server user 13800000001, whose name 张三 must appear in the header.
		LoginActivityTest.signIn(server, "13800000001", null);
		MainActivity main = openSettings();
		assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.lay_join_q_q_group).getVisibility());
		assertEquals(UserinfoActivity.class.getName(), click(main, R.id.imv_head).getComponent().getClassName());
		assertEquals(MyCoachActivity.class.getName(), click(main, R.id.lay_my_coach).getComponent().getClassName());
		assertEquals(MyReservationActivity.class.getName(),
				click(main, R.id.lay_my_reservation).getComponent().getClassName());
		assertTrue(click(main, R.id.lay_my_order).getStringExtra("url").contains("myOrderList"));
		assertTrue(click(main, R.id.lay_my_event).getStringExtra("url").contains("myTicket"));
	}
}
