package com.jx.activity;

import static com.jx.activity.practice.PracticeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jx.testing.AppTest;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;
import com.talrinor.payment.jdpaysdk.widget.input.CPXInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Base of the counter's tests: the SDK on its payment stand-in, answering unpaid, started from the web page. */
public abstract class PayCounterBase extends AppTest {

	@Before
	public void useThePaymentStandIn() throws Exception {
		SdkConfig.debug = true;
		// the payment stand-in's pages (help, password) are served by the app's server stand-in
		SdkConfig.serviceUrl = server.h5Url();
		CounterDataHandler.setPaid(false);
		// the launch lock is static; a timer left pending by an earlier test never fires in this one
		java.lang.reflect.Field launching = PaySdkLauncher.class.getDeclaredField("launching");
		launching.setAccessible(true);
		launching.setBoolean(null, false);
	}

	/** Like waitFor, but lets the main looper's clock run (the counter waits up to 3 s for the risk module). */
	static void waitRunning(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("condition not met", condition.getAsBoolean());
	}

	/** The course page that carries the jdpay call. */
	LoadUrlAct page() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadUrlAct.class);
		intent.putExtra("url", server.h5Url() + "activity/spring.html");
		intent.putExtra("tag", "order");
		return Robolectric.buildActivity(LoadUrlAct.class, intent).setup().get();
	}

	/** The page's jdpay call: the counter is asked for with request 100 and the order from the page. */
	static Intent jdpay(LoadUrlAct act, String tradeno) {
		new LoadUrlAct.JsInterface(act, act).jdpay(tradeno);
		shadowOf(Looper.getMainLooper()).idle();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		return started.intent;
	}

	static Fragment top(CounterActivity cashier) {
		return cashier.getSupportFragmentManager().findFragmentById(IdRes.jdpay_fragment_container);
	}

	static boolean on(CounterActivity cashier, String screen) {
		Fragment f = top(cashier);
		return f != null && f.getClass().getSimpleName().equals(screen);
	}

	/** The counter started with the intent, waited on until its cashier home shows. */
	static CounterActivity cashierHome(Intent counter) {
		final CounterActivity cashier = Robolectric.buildActivity(CounterActivity.class, counter).setup().get();
		waitRunning(() -> on(cashier, "PayInfoFragment"));
		return cashier;
	}

	/** The page's jdpay call, then the counter's cashier home. */
	CounterActivity cashierHome(String tradeno) {
		return cashierHome(jdpay(page(), tradeno));
	}

	/** Pay on the cashier home, then the password typed and sent. */
	static void payWithPassword(CounterActivity cashier) {
		tap(top(cashier).getView(), "确认支付");
		sendThePassword(cashier);
	}

	/** On the password page that a pay button opens, the password typed and sent. */
	static void sendThePassword(CounterActivity cashier) {
		waitRunning(() -> on(cashier, "CounterPayFragment"));
		View page = top(cashier).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_paycheck_input_paypwd)).getEdit().setText("123456");
		tap(page, "下一步");
	}

	/** The method row (the credit method 示例信用) asks for the full method list first; once it is in, the row
	 *  opens the list. */
	static ListView methodList(CounterActivity cashier) {
		tap(top(cashier).getView(), "示例信用");
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		tap(top(cashier).getView(), "示例信用");
		waitRunning(() -> on(cashier, "PayWayFragment"));
		return (ListView) top(cashier).getView().findViewById(IdRes.list_option);
	}

	/** A finger's tap on a shown text: a touch at its centre, taken by whatever view the window hands it to. */
	static void tap(View root, String text) {
		View v = withText(root, text);
		assertNotNull(text + " not in " + visibleTexts(root), v);
		assertTrue(text + " not shown", v.isShown() && v.getHeight() > 0);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f;
		float y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getPressedStateDuration() + 50, TimeUnit.MILLISECONDS);
	}

	/** A payment page reads from the top: the first view it shows is its title bar. */
	static void titleOnTop(View page) {
		ViewGroup root = (ViewGroup) page;
		int i = 0;
		while (!root.getChildAt(i).isShown() || root.getChildAt(i).getHeight() == 0) {
			i++;
		}
		assertTrue(root.getChildAt(i).toString(), root.getChildAt(i) instanceof CPTitleBar);
	}

	/** The payStatus the counter hands back to the page. */
	static String payStatus(CounterActivity cashier) throws Exception {
		assertEquals(1024, shadowOf(cashier).getResultCode());
		return new JSONObject(shadowOf(cashier).getResultIntent().getStringExtra("jdpay_Result")).optString("payStatus");
	}
}
