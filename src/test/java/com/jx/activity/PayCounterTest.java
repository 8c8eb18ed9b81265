/*
 * Tests that the payment counter is started from the page and that its result comes back to the
 * page. The base class's jdpay helper returns the Intent the page started. The tests either check
 * that Intent or build the counter screen from it and drive it. The counter's result Intent is
 * then fed back to the page activity through receiveResult. Whether the page reloaded is judged by
 * the last url its WebView loaded.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

/** The payment counter, started from the web page's jdpay(tradeno) call, and its result back on the page. */
public class PayCounterTest extends PayCounterBase {

	/**
	 * Reads the web view's last loaded url through its Robolectric shadow, so a test can compare
	 * it before and after the result.
	 */
	private static String loaded(LoadUrlAct act) {
		return shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void jdpayStartsTheCounterWhichRoutesByThePrepareAnswer() {
		Intent counter = jdpay(page(), "T1001");
		assertEquals(CounterActivity.class.getName(), counter.getComponent().getClassName());
		// The counter only gets its processor through this serializable extra, so a null here
		// means the screen would have nothing to route by.
		assertNotNull(counter.getSerializableExtra("jdpay_Processer"));
		assertTrue(on(cashierHome(counter), "PayInfoFragment"));
	}

	@Test
	public void backOnTheCounterReturnsCancelAndThePageStays() throws Exception {
		LoadUrlAct act = page();
		String before = loaded(act);
		Intent counter = jdpay(act, "T1002");
		CounterActivity cashier = Robolectric.buildActivity(CounterActivity.class, counter).setup().get();
		// Running the queued main-looper work lets the counter finish its start-up before finish()
		// is called on it.
		shadowOf(Looper.getMainLooper()).idle();
		cashier.finish();
		// Only "not success" is asserted, because a finish without paying may report either cancel
		// or fail.
		assertTrue(!"JDP_PAY_SUCCESS".equals(payStatus(cashier)));
		shadowOf(act).receiveResult(counter, 1024, shadowOf(cashier).getResultIntent());
		assertEquals(before, loaded(act));
	}

	/** With the stand-in set paid, pay and password end the counter paid, and the page reloads. */
	@Test
	public void aPaidResultReloadsThePage() throws Exception {
		LoadUrlAct act = page();
		Intent counter = jdpay(act, "T1003");
		CounterDataHandler.setPaid(true);
		final CounterActivity cashier = cashierHome(counter);
		payWithPassword(cashier);
		waitRunning(cashier::isFinishing);
		assertEquals("JDP_PAY_SUCCESS", payStatus(cashier));
		((WebView) act.findViewById(R.id.webview)).loadUrl("about:blank");
		shadowOf(act).receiveResult(counter, 1024, shadowOf(cashier).getResultIntent());
		assertEquals(server.h5Url() + "activity/spring.html", loaded(act));
	}

	@Test
	public void theLaunchLockIsReleasedSoASecondPaymentCanStart() {
		LoadUrlAct act = page();
		assertNotNull(jdpay(act, "T1004"));
		// Advancing the main looper by two seconds lets delayed work from the first launch run
		// before the second jdpay call is tried.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Intent second = jdpay(act, "T1005");
		assertEquals(CounterActivity.class.getName(), second.getComponent().getClassName());
	}
}
