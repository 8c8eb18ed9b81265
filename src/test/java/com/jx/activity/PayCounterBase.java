package com.jx.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jx.testing.AppTest;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;

import org.junit.Before;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Base of the counter's tests: the SDK on its payment stand-in, answering unpaid. */
public abstract class PayCounterBase extends AppTest {

	@Before
	public void useThePaymentStandIn() throws Exception {
		SdkConfig.debug = true;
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
}
