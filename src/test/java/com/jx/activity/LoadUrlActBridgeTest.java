/*
 * Opens the in-app web screen on a page from the test server and takes the object registered as
 * its "android" JavaScript interface. It calls that object's methods directly, as a page script
 * would. After each call the main looper is idled, because the effects are posted there. The test
 * then checks the toast, title, started intent, popup or loaded url that each call produced. The
 * second test checks that callBackLink with no argument finishes the screen.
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

/** The web pages' JS bridge. */
public class LoadUrlActBridgeTest extends AppTest {

	/**
	 * Builds the screen from url and tag extras; the tests here use the tags "order" and "event".
	 */
	private LoadUrlAct open(String url, String tag) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadUrlAct.class);
		intent.putExtra("url", url);
		intent.putExtra("tag", tag);
		return Robolectric.buildActivity(LoadUrlAct.class, intent).setup().get();
	}

	private static String loaded(LoadUrlAct act) {
		// Reads the url the WebView last loaded, as recorded by Robolectric's shadow.
		return shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void theBridgeCallsReachTheApp() {
		LoadUrlAct act = open(server.h5Url() + "activity/spring.html", "order");
		// The cast fails if the object registered under "android" is not a LoadUrlAct.JsInterface.
		Object bridge = shadowOf((WebView) act.findViewById(R.id.webview)).getJavascriptInterface("android");
		LoadUrlAct.JsInterface js = (LoadUrlAct.JsInterface) bridge;

		js.sendToast("已复制");
		js.onMenuTitle("我的订单");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		assertEquals("我的订单", act.mTvTitle.getText().toString());

		js.login();
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(act).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// login opens the login screen with the key extra "wap".
		assertEquals("wap", login.getStringExtra("key"));

		js.callBackOther(server.h5Url() + "find/rules.html");
		shadowOf(Looper.getMainLooper()).idle();
		Intent other = shadowOf(act).getNextStartedActivity();
		assertEquals(LoadUrlAct.class.getName(), other.getComponent().getClassName());
		assertEquals(server.h5Url() + "find/rules.html", other.getStringExtra("url"));

		// alipay hands the given url to an ACTION_VIEW intent unchanged.
		js.alipay("https://pay.example/alipay?order=1");
		shadowOf(Looper.getMainLooper()).idle();
		Intent pay = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		assertEquals("https://pay.example/alipay?order=1", pay.getDataString());

		// WeChat is not installed under Robolectric, so wxpay ends in the "请先安装微信" toast.
		js.wxpay("wx-prepay-1", "nonce", "sign");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

		js.share("分享标题", "分享内容", "http://img.example/a.png", server.h5Url() + "activity/spring.html");
		shadowOf(Looper.getMainLooper()).idle();
		// share shows a popup window, and the latest popup is read from the application's shadow.
		assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		js.callBackLink(server.h5Url() + "course/c1.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(server.h5Url() + "course/c1.html", loaded(act));

		// callBackHomePage starts MainActivity and finishes this screen.
		js.callBackHomePage();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	@Test
	public void callBackLinkWithoutAPageClosesTheScreen() {
		LoadUrlAct act = open(server.h5Url() + "activity/spring.html", "event");
		LoadUrlAct.JsInterface js = (LoadUrlAct.JsInterface) shadowOf((WebView) act.findViewById(R.id.webview))
				.getJavascriptInterface("android");
		assertFalse(act.isFinishing());
		// With no argument, callBackLink loads no page and finishes the screen instead.
		js.callBackLink();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());
	}
}
