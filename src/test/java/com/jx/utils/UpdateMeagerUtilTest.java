/*
 * Starts an update check from MainActivity against the test server. It waits until the server's
 * version info is saved as JSON under new_version_info, then checks the saved version code and the
 * alert dialog shown with the update title.
 */
package com.jx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.jx.activity.MainActivity;
import com.jx.bean.UpdateInfo;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateMeagerUtilTest extends AppTest {

	@Test
	public void aNewerServerVersionIsStoredAndOffered() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		new UpdateMeagerUtil(main).checkNewVersion(false);
		waitFor(() -> !SharedPreferencesUtil.getInstance().getString("new_version_info", "").isEmpty());
		// The saved JSON is parsed back into UpdateInfo, so the check covers what was stored, not
		// just that something was.
		UpdateInfo info = new Gson().fromJson(SharedPreferencesUtil.getInstance().getString("new_version_info", ""), UpdateInfo.class);
		assertEquals(26, info.VersionCode);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("更新提示", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
	}
}
