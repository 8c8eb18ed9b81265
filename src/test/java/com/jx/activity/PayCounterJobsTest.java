package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.counter.ui.free.SmallMoneyFreeActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;
import com.talrinor.payment.jdpaysdk.widget.input.CPXInput;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** The counter's jobs (issue 13), each from the page's jdpay call, against the payment stand-in. */
public class PayCounterJobsTest extends PayCounterBase {



	private static String top(CounterActivity cashier) {
		Fragment f = cashier.getSupportFragmentManager().findFragmentById(IdRes.jdpay_fragment_container);
		return f == null ? "" : f.getClass().getSimpleName();
	}

	/** The page's jdpay call, then the counter it asks for, waited on until it leaves its splash. */
	private CounterActivity cashierHome(String tradeno) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadUrlAct.class);
		intent.putExtra("url", server.h5Url() + "activity/spring.html");
		intent.putExtra("tag", "order");
		LoadUrlAct act = Robolectric.buildActivity(LoadUrlAct.class, intent).setup().get();
		new LoadUrlAct$JsInterface(act, act).jdpay(tradeno);
		shadowOf(Looper.getMainLooper()).idle();
		Intent counter = shadowOf(act).getNextStartedActivityForResult().intent;
		final CounterActivity cashier = Robolectric.buildActivity(CounterActivity.class, counter).setup().get();
		waitRunning(() -> top(cashier).equals("PayInfoFragment"));
		return cashier;
	}

	private static String payStatus(CounterActivity cashier) throws Exception {
		return new JSONObject(shadowOf(cashier).getResultIntent().getStringExtra("jdpay_Result")).optString("payStatus");
	}

	/** Job 2: the cashier home lists the pay methods; its method row opens the method list. */
	@Test
	public void cashierHomeOpensTheMethodList() {
		final CounterActivity cashier = cashierHome("T2001");
		View home = cashier.getSupportFragmentManager().findFragmentById(IdRes.jdpay_fragment_container).getView();
		assertTrue(visibleTexts(home).toString(), home.findViewById(IdRes.jdpay_payinfo_btn_sure).isShown());
		// the first answer asks for the full method list first; once it is in, the row opens the list
		home.findViewById(IdRes.layout_change_mode).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		home.findViewById(IdRes.layout_change_mode).performClick();
		waitRunning(() -> top(cashier).equals("PayWayFragment"));
	}

	/** Jobs 3 and 6: pay asks for the password; the stand-in answers unpaid with its error dialog, the counter stays open. */
	@Test
	public void payWithPasswordIsAnsweredUnpaid() {
		final CounterActivity cashier = cashierHome("T3001");
		cashier.findViewById(IdRes.jdpay_payinfo_btn_sure).performClick();
		waitRunning(() -> top(cashier).equals("CounterPayFragment"));
		View page = cashier.getSupportFragmentManager().findFragmentById(IdRes.jdpay_fragment_container).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_paycheck_input_paypwd)).getEdit().setText("123456");
		page.findViewById(IdRes.btn_sure).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
		waitRunning(() -> ShadowDialog.getLatestDialog() != null || !top(cashier).equals("CounterPayFragment"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!cashier.isFinishing());
	}

	/** Job 4: with the stand-in set to paid, pay ends on a result screen and the page is told. */
	@Test
	public void paidPathShowsTheResult() throws Exception {
		final CounterActivity cashier = cashierHome("T4001");
		CounterDataHandler.setPaid(true);
		cashier.findViewById(IdRes.jdpay_payinfo_btn_sure).performClick();
		waitRunning(() -> top(cashier).equals("CounterPayFragment"));
		View page = cashier.getSupportFragmentManager().findFragmentById(IdRes.jdpay_fragment_container).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_paycheck_input_paypwd)).getEdit().setText("123456");
		page.findViewById(IdRes.btn_sure).performClick();
		waitRunning(() -> top(cashier).startsWith("PaySuccess"));
	}

	/** Job 5: the small-amount password-free screen starts from the SDK launcher (its risk step needs the risk service). */
	@Test
	public void smallMoneyFreeStarts() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadUrlAct.class);
		intent.putExtra("url", server.h5Url() + "activity/spring.html");
		LoadUrlAct act = Robolectric.buildActivity(LoadUrlAct.class, intent).setup().get();
		CounterContext param = new CounterContext();
		param.bizId = "B5001";
		param.merchant = "YOUR_JDPAY_MERCHANT_ID";
		PaySdkLauncher.launchSmallMoneyFreeWithParam(act, param);
		Intent started = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(SmallMoneyFreeActivity.class.getName(), started.getComponent().getClassName());
		final SmallMoneyFreeActivity free = Robolectric.buildActivity(SmallMoneyFreeActivity.class, started).setup().get();
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
		assertNotNull(free);
		// without the risk service the screen shows its risk-error dialog, whose button closes it
		Dialog riskError = ShadowDialog.getLatestDialog();
		assertTrue(riskError.isShowing());
		riskError.findViewById(IdRes.jdpay_cpdialog_btn_cancel).performClick();
		assertTrue(free.isFinishing());
	}

	/** Job 6: back on the cashier home returns "cancel" to the page. */
	@Test
	public void backReturnsCancel() throws Exception {
		CounterActivity cashier = cashierHome("T6001");
		cashier.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cashier.isFinishing());
		assertEquals(1024, shadowOf(cashier).getResultCode());
		assertEquals("JDP_PAY_CANCEL", payStatus(cashier));
	}
}
