package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/** The payment counter, started from the web page's jdpay(tradeno) call; out of the test build until the SDK compiles (README). */
public class PayCounterTest extends PayCounterBase {

	/** The counter talks to the payment stand-in (the SDK's mock mode), which answers unpaid. */


	private LoadUrlAct page() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadUrlAct.class);
		intent.putExtra("url", server.h5Url() + "activity/spring.html");
		intent.putExtra("tag", "order");
		return Robolectric.buildActivity(LoadUrlAct.class, intent).setup().get();
	}

	/** The page's jdpay call: the counter is asked for with request 100 and the order from the page. */
	private Intent jdpay(LoadUrlAct act, String tradeno) {
		new LoadUrlAct$JsInterface(act, act).jdpay(tradeno);
		shadowOf(Looper.getMainLooper()).idle();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		return started.intent;
	}

	@Test
	public void jdpayStartsTheCounterWhichRoutesByThePrepareAnswer() {
		LoadUrlAct act = page();
		Intent counter = jdpay(act, "T1001");
		assertEquals(CounterActivity.class.getName(), counter.getComponent().getClassName());
		assertNotNull(counter.getSerializableExtra("jdpay_Processer"));

		CounterActivity cashier = Robolectric.buildActivity(CounterActivity.class, counter).setup().get();
		waitRunning(() -> {
			Fragment top = cashier.getSupportFragmentManager().findFragmentById(com.talrinor.payment.jdpaysdk.IdRes.jdpay_fragment_container);
			return top != null && !top.getClass().getSimpleName().equals("SplashFragment");
		});
		String screen = cashier.getSupportFragmentManager()
				.findFragmentById(com.talrinor.payment.jdpaysdk.IdRes.jdpay_fragment_container).getClass().getSimpleName();
		assertTrue(screen, screen.equals("PayInfoFragment") || screen.equals("AddCardFragment")
				|| screen.equals("CounterPayFragment"));
	}

	@Test
	public void backOnTheCounterReturnsCancelAndThePageStays() throws Exception {
		LoadUrlAct act = page();
		String before = shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl();
		Intent counter = jdpay(act, "T1002");
		ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class, counter).setup();
		CounterActivity cashier = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		cashier.finish();
		assertEquals(1024, shadowOf(cashier).getResultCode());
		Intent result = shadowOf(cashier).getResultIntent();
		String payStatus = new JSONObject(result.getStringExtra("jdpay_Result")).optString("payStatus");
		assertTrue(payStatus, !"JDP_PAY_SUCCESS".equals(payStatus));

		shadowOf(act).receiveResult(counter, 1024, result);
		assertEquals(before, shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aPaidResultReloadsThePage() throws Exception {
		LoadUrlAct act = page();
		Intent counter = jdpay(act, "T1003");
		((WebView) act.findViewById(R.id.webview)).loadUrl("about:blank");
		Intent paid = new Intent().putExtra("jdpay_Result", new JSONObject().put("payStatus", "JDP_PAY_SUCCESS").toString());
		shadowOf(act).receiveResult(counter, 1024, paid);
		assertEquals(server.h5Url() + "activity/spring.html", shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void theLaunchLockIsReleasedSoASecondPaymentCanStart() {
		LoadUrlAct act = page();
		assertNotNull(jdpay(act, "T1004"));
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Intent second = jdpay(act, "T1005");
		assertNotNull(second);
		assertEquals(CounterActivity.class.getName(), second.getComponent().getClassName());
	}
}
