package com.jx.activity;

import static com.jx.activity.practice.PracticeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.PayInfo;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.counter.ui.free.SmallMoneyFreeActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.widget.input.CPXInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** The counter's jobs, each from the page's jdpay call, against the payment stand-in. */
public class PayCounterJobsTest extends PayCounterBase {

	private static View home(CounterActivity cashier) {
		return top(cashier).getView();
	}

	/** The url of the SDK's browser page that the counter started. */
	private static String browserUrl(CounterActivity cashier) {
		Intent browser = shadowOf(cashier).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		return browser.getStringExtra("url");
	}

	private static View row(ListView list, int i) {
		return list.getChildAt(i).findViewById(IdRes.layout_common_item);
	}

	/** The cashier home shows the order amount; its help icon opens the payment server's help page. */
	@Test
	public void cashierHomeShowsTheAmountAndHelp() {
		CounterActivity cashier = cashierHome("T2001");
		assertTrue(visibleTexts(home(cashier)).toString(), visibleTexts(home(cashier)).contains("￥2.33"));
		cashier.findViewById(IdRes.img_right_title).performClick();
		assertEquals(server.h5Url() + "pay/help.html", browserUrl(cashier));
	}

	/** In the method list an unusable card is greyed; a usable one is chosen, shown and offers its coupons. */
	@Test
	public void aCardChosenFromTheMethodList() {
		final CounterActivity cashier = cashierHome("T2002");
		ListView list = methodList(cashier);
		assertFalse(row(list, 0).isEnabled());
		tap(list, "工商银行银行信用卡(尾号8843)");
		waitRunning(() -> on(cashier, "PayInfoFragment"));
		assertTrue(visibleTexts(home(cashier)).contains("工商银行银行信用卡(尾号8843)"));
		tap(home(cashier), "已选1张优惠券");
		waitRunning(() -> on(cashier, "CouponFragment"));
	}

	/** Paying with a card whose coupon is chosen sends the chosen coupon's amount. */
	@Test
	public void aCardPaysWithItsChosenCoupon() {
		final CounterActivity cashier = cashierHome("T2005");
		tap(methodList(cashier), "工商银行银行信用卡(尾号8843)");
		waitRunning(() -> on(cashier, "PayInfoFragment"));
		tap(home(cashier), "确认支付");
		waitRunning(() -> on(cashier, "CounterPayFragment"));
		String amount = cashier.model.getPayOption().getCouponData().getSelectedCoupon().getCouponAmount();
		assertNotNull(amount);
		assertEquals(amount, cashier.model.getPayContext().shippingInfo.getRegion());
	}

	/** A paid result for the success page that names no seller shows that page without its button. */
	@Test
	public void aPaidResultWithoutASeller() {
		final CounterActivity cashier = cashierHome("T2006");
		CounterResult paid = new CounterResult();
		paid.success = true;
		paid.channel = new PayInfo();
		paid.channel.isBrowser = true;
		cashier.handlePayResultInfo(paid);
		waitRunning(() -> on(cashier, "PaySuccessFragment"));
		assertFalse(cashier.isFinishing());
	}

	/** 添加银行卡 in the method list opens the card page; a number and the holder's name go on to 完善银行卡信息,
	 *  whose 下一步 gets the unpaid answer. */
	@Test
	public void addACardFromTheMethodList() {
		final CounterActivity cashier = cashierHome("T2003");
		tap(methodList(cashier), "添加银行卡");
		waitRunning(() -> on(cashier, "AddCardFragment"));
		View page = top(cashier).getView();
		PayCounterStepsTest.fill(page, IdRes.jdpay_input_counter_cardnum, "6222020200112233445");
		PayCounterStepsTest.fill(page, IdRes.jdpay_caounter_carinput_nameinput, "张三");
		tap(page, "下一步");
		waitRunning(() -> on(cashier, "PayFragment"));
		assertTrue(visibleTexts(top(cashier).getView()).contains("完善银行卡信息"));
		PayCounterStepsTest.fillTheCardPage(top(cashier).getView());
		PayCounterStepsTest.unpaidDialog();
	}

	/** With the credit method on the home, its instalment row opens the plans and its coupon row the coupons. */
	@Test
	public void instalmentsAndCouponsOfTheCreditMethod() {
		final CounterActivity cashier = cashierHome("T20240604");
		assertTrue(visibleTexts(home(cashier)).contains("示例信用"));
		tap(home(cashier), "分期信息");
		waitRunning(() -> on(cashier, "FenqiOptionFragment"));
		cashier.onBackPressed();
		waitRunning(() -> on(cashier, "PayInfoFragment"));
		tap(home(cashier), "优惠信息");
		waitRunning(() -> on(cashier, "CouponFragment"));
	}

	/** An instalment plan chosen by its text is shown in the credit method's instalment row. */
	@Test
	public void anInstalmentPlanChosenByItsText() {
		final CounterActivity cashier = cashierHome("T20240604");
		tap(home(cashier), "30天");
		waitRunning(() -> on(cashier, "FenqiOptionFragment"));
		tap(top(cashier).getView(), "6*263.5元");
		waitRunning(() -> on(cashier, "PayInfoFragment"));
		assertTrue(visibleTexts(home(cashier)).toString(), visibleTexts(home(cashier)).contains("6期"));
	}

	/** The password page's forgotten-password link opens its page; the password is answered unpaid, and the
	 *  error dialog says so; its 重设密码 opens the password page too. */
	@Test
	public void payWithPasswordIsAnsweredUnpaid() {
		final CounterActivity cashier = cashierHome("T3001");
		tap(home(cashier), "确认支付");
		waitRunning(() -> on(cashier, "CounterPayFragment"));
		View page = top(cashier).getView();
		TextView forget = (TextView) page.findViewById(IdRes.jdpay_paycheck_forget_password);
		assertEquals("忘记密码？", forget.getText().toString());
		tap(page, "忘记密码？");
		assertEquals(server.h5Url() + "pay/password.html", browserUrl(cashier));
		((CPXInput) page.findViewById(IdRes.jdpay_paycheck_input_paypwd)).getEdit().setText("123456");
		tap(page, "下一步");
		View dialog = PayCounterStepsTest.unpaidDialog();
		assertTrue(visibleTexts(dialog).contains("订单T3001未支付"));
		tap(dialog, "重设密码");
		assertEquals(server.h5Url() + "pay/password.html", browserUrl(cashier));
		assertFalse(cashier.isFinishing());
	}

	/** The small-amount password-free screen starts from the SDK launcher (its risk step needs the risk service). */
	@Test
	public void smallMoneyFreeStarts() {
		LoadUrlAct act = page();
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

	/** A pay info answer without an account applies with no account to fill. */
	@Test
	public void aPayInfoAnswerWithoutAnAccount() {
		CounterActivity cashier = cashierHome("T2007");
		CounterResponse answer = cashier.model.counterProcessor.getPayConfig();
		answer.account = null;
		cashier.applyPayInfo(answer);
		assertNull(SdkConfig.getSdkHelper().order);
		assertFalse(cashier.isFinishing());
	}

	/** Back on the cashier home returns "cancel" to the page. */
	@Test
	public void backReturnsCancel() throws Exception {
		CounterActivity cashier = cashierHome("T6001");
		cashier.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cashier.isFinishing());
		assertEquals("JDP_PAY_CANCEL", payStatus(cashier));
	}
}
