/*
 * Checks which page the train tab hosts: a login prompt when signed out, the booking page for a
 * user with a coach, and one of two coach-binding pages for users without one. The helpers sign in
 * through LoginActivityTest, build MainActivity, click tab_rb_2 and idle the looper. content reads
 * the child fragment in lay_content of the fragment tagged "1". started, clickInLatestPopup and
 * find are shared with TrainBookingFragmentTest to follow started screens and press popup views by
 * their text.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.LoginActivityTest;
import com.jx.activity.MainActivity;
import com.jx.activity.ServiceActivity;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The train tab picks its page by login state and by the user's coach. */
public class TrainFragmentTest extends AppTest {

	/** Signs in (SMS code), opens the main screen and its train tab. */
	static MainActivity openTrainTab(AppServer server, String phone) {
		return openTrainTabController(server, phone).get();
	}

	/**
	 * With a phone, it clears login_state and the toasts and then signs in, so each call starts a
	 * new session. With null, it keeps whatever session the preferences already hold, which is how
	 * the logged-out test and the re-login test differ. The controller is returned so a test can
	 * pause and resume the activity.
	 */
	static ActivityController<MainActivity> openTrainTabController(AppServer server, String phone) {
		if (phone != null) {
			SharedPreferencesUtil.getInstance().putBoolean("login_state", false);
			ShadowToast.reset();
			LoginActivityTest.signIn(server, phone, null);
		}
		// the booking page's one-time guide would cover the popups the tests click in
		SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_yuyue_ing", true);
		// setup takes the activity through create, start and resume, so the tab click happens on a
		// resumed activity.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.tab_rb_2).performClick();
		// Runs the work the tab click posted before the caller inspects the content.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The next activity the screen started (for a result or not) of the class, skipping others. */
	public static Intent started(Activity from, Class<?> cls) {
		// Peeks rather than takes, so a match stays queued. Intents of other classes, or without a
		// component, are taken and dropped, and the check repeats on each idle pass until a match
		// appears or waitFor times out.
		waitFor(() -> {
			Intent next = shadowOf(from).peekNextStartedActivity();
			while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(cls.getName()))) {
				shadowOf(from).getNextStartedActivity();
				next = shadowOf(from).peekNextStartedActivity();
			}
			return next != null;
		});
		// Only now is the matching intent taken, so a second call looks for a later start.
		return shadowOf(from).getNextStartedActivity();
	}

	static Fragment content(MainActivity main) {
		// The page is whatever child fragment currently fills lay_content, so repeated calls see
		// replacements made after a rebuild.
		TrainFragment train = (TrainFragment) main.getSupportFragmentManager().findFragmentByTag("1");
		return train.getChildFragmentManager().findFragmentById(R.id.lay_content);
	}

	/** Clicks the view showing the text in the latest popup (the app's confirm dialogs are popups). */
	public static void clickInLatestPopup(String text) {
		// Takes the application's latest popup. The assertion fails early if that popup was never
		// shown or is already dismissed. find returns null when no TextView has the exact text,
		// and the click then throws.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		find(popup.getContentView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search that matches a TextView's whole text exactly, buttons included since
	 * Button extends TextView; the first match in child order wins, and null means none.
	 */
	public static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A null phone skips sign-in, so the tab shows NotLoginFragment and hides the title bar.
	 */
	@Test
	public void loggedOutShowsTheLoginPrompt() {
		MainActivity main = openTrainTab(server, null);
		assertTrue(content(main) instanceof NotLoginFragment);
		assertEquals(View.GONE, main.findViewById(R.id.lay_title).getVisibility());
	}

	/**
	 * Signs in once to get a token, then opens the tab without signing in again. The booking page
	 * must appear and the stored token must have changed, so the tab logged the user in once more.
	 * The title's tv_right must open ServiceActivity.
	 */
	@Test
	public void userWithACoachIsLoggedInAgainAndSeesTheBookingPage() {
		LoginActivityTest.signIn(server, "13800000001", null);
		final String signInToken = SharedPreferencesUtil.getInstance().getString("token", "");
		ActivityController<MainActivity> controller = openTrainTabController(server, null);
		final MainActivity main = controller.get();
		waitFor(() -> content(main) instanceof TrainBookingFragment);
		assertNotEquals("", signInToken);
		assertNotEquals(signInToken, SharedPreferencesUtil.getInstance().getString("token", ""));
		assertEquals(View.VISIBLE, main.findViewById(R.id.lay_title).getVisibility());
		main.findViewById(R.id.tv_right).performClick();
		started(main, ServiceActivity.class);

		// a changed profile (result 153) makes the next resume build the booking page anew
		final Fragment before = content(main);
		main.onActivityResult(153, Activity.RESULT_OK, null);
		// The pause and resume is what triggers the rebuild, and the wait needs a new
		// TrainBookingFragment instance, not the one kept in before.
		controller.pause().resume();
		waitFor(() -> content(main) instanceof TrainBookingFragment && content(main) != before);
	}

	/**
	 * Two sign-ins in one test: 13800000002 must land on BindingCoachFragment and 13800000004 on
	 * BindingCoachFragment1217, the difference coming from the server's data for each user.
	 */
	@Test
	public void userWithoutACoachSeesTheCoachSearchOrTheStagePage() {
		final MainActivity main = openTrainTab(server, "13800000002");
		waitFor(() -> content(main) instanceof BindingCoachFragment);
		final MainActivity paid = openTrainTab(server, "13800000004");
		waitFor(() -> content(paid) instanceof BindingCoachFragment1217);
	}
}
