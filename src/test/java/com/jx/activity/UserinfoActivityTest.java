/*
 * Opens UserinfoActivity for a user signed in through LoginActivityTest.signIn and covers each
 * edit it offers. Name and address edits go through one popup layout and must reach both the
 * stored user_info and the server's record. The avatar path feeds an album result into
 * onActivityResult, runs the ClipImageActivity crop, and hands the cropped file back for upload.
 * Logout and back both finish the screen.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jx.bean.UserInfo;
import com.jx.testing.AppTest;
import com.jx.utils.SharedPreferencesUtil;
import com.lantenex.xiangce.ClipImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class UserinfoActivityTest extends AppTest {
	/**
	 * Every test signs in with this number and looks the user up on the server by it.
	 */
	static final String PHONE = "13800000001";

	/**
	 * The sign-in must come before the activity is built, since the screen fills itself from the
	 * stored login when it is created.
	 */
	private UserinfoActivity open() {
		LoginActivityTest.signIn(server, PHONE, null);
		return Robolectric.buildActivity(UserinfoActivity.class).setup().get();
	}

	/**
	 * Popups are read from the application shadow, which keeps the most recently shown
	 * PopupWindow.
	 */
	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Parses the stored user_info with the activity's own Gson instance, so the test reads exactly
	 * what the screen wrote.
	 */
	private static UserInfo stored(UserinfoActivity a) {
		return a.gson.fromJson(SharedPreferencesUtil.getInstance().getString("user_info", ""), UserInfo.class);
	}

	@Test
	public void showsTheUserAndEditsNameAndAddress() {
		final UserinfoActivity info = open();
		assertEquals("张三", info.getmTvName().getText().toString());
		assertEquals(PHONE, info.getmTvPhone().getText().toString());
		assertEquals("西湖区文三路1号", info.getmTvAddress().getText().toString());

		// Tapping the name opens an edit popup. Its EditText and its confirm button have the same
		// ids as in the address popup, which is why the title is checked to tell them apart.
		info.getmTvName().performClick();
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		((EditText) popup.getContentView().findViewById(R.id.ll_name)).setText("张小三");
		popup.getContentView().findViewById(R.id.tv_ok).performClick();
		// The update is asynchronous. The label changes first, and then the stored copy and the
		// server's realname must both hold the new name.
		waitFor(() -> "张小三".equals(info.getmTvName().getText().toString()));
		assertEquals("张小三", stored(info).realname);
		assertEquals("张小三", server.userByPhone(PHONE).get("realname").getAsString());

		info.findViewById(R.id.lay_address).performClick();
		popup = latestPopup();
		assertEquals("修改地址", ((TextView) popup.getContentView().findViewById(R.id.alertDialogTitle)).getText().toString());
		((EditText) popup.getContentView().findViewById(R.id.ll_name)).setText("滨江区江南大道2号");
		popup.getContentView().findViewById(R.id.tv_ok).performClick();
		waitFor(() -> "滨江区江南大道2号".equals(info.getmTvAddress().getText().toString()));
		assertEquals("滨江区江南大道2号", server.userByPhone(PHONE).get("addr").getAsString());
	}

	@Test
	public void avatarIsPickedCroppedAndUploaded() throws Exception {
		final UserinfoActivity info = open();
		// The head-edit tap only shows the source chooser. It is dismissed because the album's
		// answer is delivered directly below.
		info.findViewById(R.id.tv_edit_head).performClick();
		assertTrue(latestPopup().isShowing());
		latestPopup().dismiss();

		// the album answers with a picture (one of the app's own, so the host can draw it): the crop screen opens with it
		Uri picture = Uri.parse("android.resource://" + info.getPackageName() + "/" + R.drawable.default_head);
		// Request code 100 carries the album's pick. The screen answers by starting the crop
		// screen for a result, carrying the picture.
		info.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picture));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());

		// The crop screen is built from the exact intent the user screen started, and made visible
		// so its views are laid out before the clip button is pressed.
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().visible().get();
		clip.findViewById(R.id.id_action_clip).performClick();
		assertTrue(clip.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		// The crop result names a saved file under the "image" extra, and that file must be
		// non-empty.
		String path = shadowOf(clip).getResultIntent().getStringExtra("image");
		assertTrue(new File(path).length() > 0);

		// the cropped picture is uploaded and the new address stored
		info.onActivityResult(150, Activity.RESULT_OK, new Intent().putExtra("image", path));
		waitFor(() -> !stored(info).headPic.isEmpty());
		JsonObject user = server.userByPhone(PHONE);
		assertEquals(user.get("headPic").getAsString(), stored(info).headPic);
	}

	@Test
	public void aCropThatCannotBeSavedReturnsNoPicture() throws Exception {
		// A plain file is created under the folder name the crop screen saves into. mkdirs on its
		// parent is needed first so that createNewFile can succeed.
		File folder = new File(Environment.getExternalStorageDirectory(), "1217");
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile()); // a file stands where the picture folder goes: nothing can be written
		Uri picture = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.default_head);
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class).putExtra("path", picture)).setup().visible().get();
		clip.findViewById(R.id.id_action_clip).performClick();
		assertTrue(clip.isFinishing());
		// When saving fails, the crop screen still finishes, but with RESULT_CANCELED and no
		// picture.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
	}

	@Test
	public void logoutClearsTheLogin() {
		UserinfoActivity info = open();
		// Logging out clears login_state and finishes the screen with RESULT_OK.
		info.findViewById(R.id.tv_login_out).performClick();
		assertFalse(SharedPreferencesUtil.getInstance().getBoolean("login_state", false));
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());
	}

	@Test
	public void backClosesTheScreen() {
		UserinfoActivity info = open();
		assertNotNull(info.getmLayoutBack());
		info.getmLayoutBack().performClick();
		assertTrue(info.isFinishing());
	}
}
