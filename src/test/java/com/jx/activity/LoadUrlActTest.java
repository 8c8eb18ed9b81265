/*
 * Drives LoadUrlAct through Robolectric with a url and a tag extra, then reads what its WebView
 * last loaded through the shadow. When logged out, the page loads exactly as given and the tag
 * becomes the title. In the WebViewClient, links on the test server load in place, while links to
 * other hosts leave the WebView unchanged and start an ACTION_VIEW intent. When logged in, opening
 * the screen replaces the stored token and appends the new one as a query parameter.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jx.testing.AppTest;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoadUrlActTest extends AppTest {

	/**
	 * Builds the activity through the full setup lifecycle with both extras, so onCreate already
	 * sees the url and tag.
	 */
	private LoadUrlAct open(String url, String tag) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadUrlAct.class);
		intent.putExtra("url", url);
		intent.putExtra("tag", tag);
		return Robolectric.buildActivity(LoadUrlAct.class, intent).setup().get();
	}

	private static String loaded(LoadUrlAct act) {
		// The result is null until the WebView has been asked to load something, which the
		// logged-in test relies on while waiting.
		return shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void loggedOutOpensThePageWithItsTitle() {
		String url = server.h5Url() + "activity/spring.html";
		LoadUrlAct act = open(url, "春季报名优惠");
		assertEquals(url, loaded(act));
		assertEquals("春季报名优惠", act.mTvTitle.getText().toString());
	}

	@Test
	public void aLinkToAnotherSiteOpensInTheBrowser() {
		LoadUrlAct act = open(server.h5Url() + "activity/spring.html", "春季报名优惠");
		WebView web = (WebView) act.findViewById(R.id.webview);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.h5Url() + "s/agreement.html");
		assertEquals(server.h5Url() + "s/agreement.html", loaded(act));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page.html");
		// The off-server link must not replace the last loaded url, which stays the agreement page
		// from the previous step.
		assertEquals(server.h5Url() + "s/agreement.html", loaded(act));
		Intent browser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://other.example/page.html", browser.getDataString());
	}

	@Test
	public void loggedInLogsInAgainWithTheStoredToken() throws Exception {
		String oldToken = ShellLogin.login(server, "13800000001");
		final LoadUrlAct act = open(server.h5Url() + "s/agreement.html", "用户协议");
		// The url that gets loaded carries the new token, so waiting for any load also waits for
		// the re-login reply to be stored.
		waitFor(() -> loaded(act) != null);
		String newToken = SharedPreferencesUtil.getInstance().getString("token", "");
		assertNotEquals(oldToken, newToken);
		assertEquals(server.h5Url() + "s/agreement.html?token=" + newToken, loaded(act));
	}
}
