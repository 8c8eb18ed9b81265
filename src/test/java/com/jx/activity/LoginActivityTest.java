/*
 * Exercises LoginActivity against the test server: SMS and voice code requests, signing in with
 * the code the server recorded, rejecting empty or wrong codes and malformed numbers, re-enabling
 * the code buttons after a refusal, and closing on back. Other tests use signIn to reach a
 * logged-in state, and it returns only after the login_state preference becomes true. Outcomes are
 * read from toasts, the token and user_info preferences, and the next started activity.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jx.server.AppServer;
import com.jx.testing.AppTest;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
	/**
	 * This is the phone number for the code requests in this class; the malformed-number check
	 * switches to a five-digit one instead.
	 */
	static final String PHONE = "13800000001";

	/** Opens the login screen, asks for an SMS code and signs in with the code the server sent. */
	public static LoginActivity signIn(final AppServer server, final String phone, Intent intent) {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		login.getmEtPhome().setText(phone);
		login.findViewById(R.id.tvCode).performClick();
		// Waiting for the sent toast makes sure the request reached the server before the next
		// line reads the code the server recorded for this phone.
		waitFor(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		login.getmEtCode().setText(server.sentCode(phone));
		login.findViewById(R.id.tvLogin).performClick();
		// Callers can open screens that need a signed-in user as soon as this returns, because the
		// login flag is already stored.
		waitFor(() -> SharedPreferencesUtil.getInstance().getBoolean("login_state", false));
		return login;
	}

	@Test
	public void smsCodeSignsInAndRoutesByKey() {
		// The key extra selects the screen opened after sign-in; "info" leads to UserinfoActivity,
		// as checked below.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("key", "info");
		LoginActivity login = signIn(server, PHONE, intent);
		// the code button counts down while the code is valid
		assertFalse(login.getmTvCode().isEnabled());
		assertTrue(login.getmTvCode().getText().toString().endsWith("S"));
		// A successful sign-in stores a non-empty token and user info that contains the phone
		// number.
		assertFalse(SharedPreferencesUtil.getInstance().getString("token", "").isEmpty());
		assertTrue(SharedPreferencesUtil.getInstance().getString("user_info", "").contains(PHONE));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserinfoActivity.class.getName(), next.getComponent().getClassName());
		// After starting the next screen, the login screen finishes itself.
		assertTrue(login.isFinishing());
	}

	@Test
	public void voiceCodeIsSent() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.getmEtPhome().setText(PHONE);
		login.findViewById(R.id.tvVoivceVerificationCode).performClick();
		waitFor(() -> "语音验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(server.sentCode(PHONE));
	}

	@Test
	public void wrongOrEmptyCodeDoesNotSignIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.getmEtPhome().setText(PHONE);
		login.findViewById(R.id.tvLogin).performClick();
		// With an empty code field, the login is rejected locally and the toast appears at once,
		// with no wait on the server.
		assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.tvCode).performClick();
		waitFor(() -> server.sentCode(PHONE) != null);
		// Picks a code that always differs from the one the server sent: 000000, or 111111 when
		// the sent code happens to be 000000.
		String wrong = server.sentCode(PHONE).equals("000000") ? "111111" : "000000";
		login.getmEtCode().setText(wrong);
		login.findViewById(R.id.tvLogin).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code leaves the login flag unset and the screen open for another try.
		assertFalse(SharedPreferencesUtil.getInstance().getBoolean("login_state", false));
		assertFalse(login.isFinishing());

		login.getmEtPhome().setText("12345");
		login.findViewById(R.id.tvCode).performClick();
		// A five-digit number is rejected before any request is made, so the toast can be checked
		// without waiting.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedCodeRequestFreesTheCodeButtons() {
		// From here on, every verifycode request gets failure code 2, and its message is what the
		// toast shows.
		server.route("mobile/common/verifycode", r -> AppServer.fail(2, "发送过于频繁"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.getmEtPhome().setText(PHONE);
		login.findViewById(R.id.tvCode).performClick();
		waitFor(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal, both the SMS button and the voice button end up enabled again.
		assertTrue(login.getmTvCode().isEnabled());
		assertTrue(login.getTvVoivceVerificationCode().isEnabled());
	}

	@Test
	public void backClosesTheScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// the phone field holds the focus, as on a device (Robolectric reports it through the shadow)
		login.getmEtPhome().requestFocus();
		shadowOf(login).setCurrentFocus(login.getmEtPhome());
		login.findViewById(R.id.layLeftBack).performClick();
		assertTrue(login.isFinishing());
	}
}
