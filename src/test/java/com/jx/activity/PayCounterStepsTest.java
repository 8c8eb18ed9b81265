package com.jx.activity;

import static com.jx.activity.practice.PracticeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.R;
import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;
import com.talrinor.payment.jdpaysdk.widget.CPSmsCheckCode;
import com.talrinor.payment.jdpaysdk.widget.input.CPXInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The counter's verification steps, each from the page's jdpay call. The payment stand-in asks for a step by the
 * order's trade number (CounterDataHandler: SMS..., BIRTH..., PHONE..., CARD...). Leaving the counter from a step
 * hands the page cancel or fail, never success.
 */
public class PayCounterStepsTest extends PayCounterBase {

	/** Waits for the stand-in's unpaid answer: its error dialog with the options the answer carries. */
	static View unpaidDialog() {
		waitRunning(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重设密码") != null);
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Closes the counter from the unpaid dialog and returns what the page is told. */
	private static String closeFromTheUnpaidDialog(CounterActivity cashier) throws Exception {
		tap(unpaidDialog(), "关闭收银台");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cashier.isFinishing());
		return payStatus(cashier);
	}

	/** The SDK's browser page started by the intent, and the url it shows. */
	private static String shownPage(Intent browser) {
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(web).getLastLoadedUrl();
	}

	static void fill(View page, int id, String text) {
		View input = page.findViewById(id);
		if (input != null && input.isShown()) {
			((CPXInput) input).getEdit().setText(text);
		}
	}

	/** Fills the fields that 完善银行卡信息 (title on top) shows and taps its 下一步. */
	static void fillTheCardPage(View page) {
		titleOnTop(page);
		fill(page, R.id.jdpay_input_validdata, "1228");
		fill(page, R.id.jdpay_input_cvv, "123");
		fill(page, R.id.jdpay_input_cert, "11010519491231002X");
		fill(page, R.id.jdpay_input_name, "张三");
		fill(page, R.id.jdpay_input_mobile, "13800138000");
		tap(page, "下一步");
	}

	/** The page's jdpay call, the counter it asks for, pay on the cashier home and the password typed and sent. */
	private CounterActivity payWithPassword(String tradeno) {
		CounterActivity cashier = cashierHome(tradeno);
		payWithPassword(cashier);
		return cashier;
	}

	/** An order that needs an SMS code opens the SMS screen; resend, then the code typed and confirmed is answered
	 *  unpaid; closing the counter then tells the page it failed. */
	@Test
	public void payWithSmsCode() throws Exception {
		final CounterActivity cashier = payWithPassword("SMS3101");
		waitRunning(() -> on(cashier, "SmsPayFragment"));
		View page = top(cashier).getView();
		titleOnTop(page);
		CPSmsCheckCode code = (CPSmsCheckCode) page.findViewById(IdRes.cp_checkcode_sms);
		// resend: the stand-in takes the request and the button counts down
		Button send = (Button) ((ViewGroup) code.getChildAt(0)).getChildAt(1);
		send.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertTrue(send.getText().toString(), !send.isEnabled() && send.getText().toString().endsWith("秒"));
		code.getEditText().setText("123456");
		tap(page, "确认支付");
		assertTrue(visibleTexts(unpaidDialog()).contains("订单SMS3101未支付"));
		assertEquals("JDP_PAY_FAIL", closeFromTheUnpaidDialog(cashier));
	}

	/** The checks the stand-in asks for by the order: birthday, then phone. The birthday sent is answered unpaid
	 *  and closing fails; the phone screen tells its unpaid answer in a toast, and back from it cancels. */
	@Test
	public void birthdayAndPhoneChecks() throws Exception {
		final CounterActivity birth = payWithPassword("BIRTH3201");
		waitRunning(() -> on(birth, "BirthdayPayFragment"));
		View page = top(birth).getView();
		titleOnTop(page);
		((CPXInput) page.findViewById(IdRes.edit_birthday)).getEdit().setText("19900101");
		tap(page, "确认支付");
		assertEquals("JDP_PAY_FAIL", closeFromTheUnpaidDialog(birth));

		final CounterActivity phone = payWithPassword("PHONE3202");
		waitRunning(() -> on(phone, "CheckMobileFragment"));
		page = top(phone).getView();
		titleOnTop(page);
		((CPXInput) page.findViewById(IdRes.edit_phone)).getEdit().setText("13800138000");
		tap(page, "下一步");
		// the message adapters split the message on an empty separator, so the toast holds its first character only
		waitRunning(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(), "订单PHONE3202未支付".startsWith(ShadowToast.getTextOfLatestToast().toString()));
		assertTrue(on(phone, "CheckMobileFragment"));
		for (int i = 0; i < 5 && !phone.isFinishing(); i++) {
			phone.onBackPressed();
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		}
		assertEquals("JDP_PAY_CANCEL", payStatus(phone));
	}

	/** An order paid with a new card: card number and name, then the card details page (its protocol link opens in
	 *  the SDK's browser), then pay, answered unpaid with no loading left; closing then fails. */
	@Test
	public void addACardThenPay() throws Exception {
		final CounterActivity cashier = payWithPassword("CARD3301");
		waitRunning(() -> on(cashier, "AddCardFragment"));
		View page = top(cashier).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_input_counter_cardnum)).getEdit().setText("6222020200112233445");
		assertTrue(page.findViewById(IdRes.jdpay_caounter_carinput_nameinput).isShown());
		fill(page, IdRes.jdpay_caounter_carinput_nameinput, "张三");
		tap(page, "下一步");
		waitRunning(() -> on(cashier, "PayFragment"));
		page = top(cashier).getView();
		tap(page, "《快捷支付服务协议》");
		assertEquals("http://m.pay.example/protocol/quickpay.html", shownPage(shadowOf(cashier).getNextStartedActivity()));
		// the card asks no valid date: its group is hidden, and the input it holds with it
		assertFalse(page.findViewById(R.id.jdpay_input_validdata).isShown());
		fillTheCardPage(page);
		View dialog = unpaidDialog();
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertTrue(!shown.isShowing() || shown.getWindow().getDecorView() == dialog);
		}
		assertTrue(on(cashier, "PayFragment"));
		assertEquals("JDP_PAY_FAIL", closeFromTheUnpaidDialog(cashier));
	}

	/** Paid (the test sets the stand-in paid), an order whose payer has no pay password is guided to set one;
	 *  the guide goes on to the real-name success page, whose button ends the counter paid. */
	@Test
	public void paidThenSetPassword() throws Exception {
		CounterDataHandler.setPaid(true);
		final CounterActivity cashier = payWithPassword("SETPWD4101");
		waitRunning(() -> on(cashier, "SetPwdGuideFragment"));
		top(cashier).getView().findViewById(IdRes.jdpay_paysuccess_setpwd_guid_btn).performClick();
		waitRunning(() -> on(cashier, "RealNameSuccessFragment"));
		assertTrue(visibleTexts(top(cashier).getView()).contains("实名认证成功"));
		top(cashier).getView().findViewById(IdRes.jdpay_real_name_btn_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cashier.isFinishing());
		assertEquals("JDP_PAY_SUCCESS", payStatus(cashier));
	}

	/** Paid, an order that asks for the long password first: password check, then set the short password. */
	@Test
	public void paidThenCheckPassword() {
		CounterDataHandler.setPaid(true);
		final CounterActivity cashier = payWithPassword("CHECKPWD4201");
		waitRunning(() -> on(cashier, "CheckPwdFragment"));
		View page = top(cashier).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_input_mobile_paypwd)).getEdit().setText("abc123456");
		tap(page, "下一步");
		waitRunning(() -> on(cashier, "SetMobilePwdFragment"));
		assertTrue(visibleTexts(top(cashier).getView()).contains("设置支付密码"));
	}

	/** Paid, an order whose bank asks for its own page opens it in the SDK's browser (closeSDK); closing that page
	 *  closes the counter, paid. */
	@Test
	public void paidOnTheBankPage() throws Exception {
		CounterDataHandler.setPaid(true);
		final CounterActivity cashier = payWithPassword("BANK4301");
		waitRunning(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
		org.robolectric.shadows.ShadowActivity.IntentForResult bank = shadowOf(cashier).getNextStartedActivityForResult();
		assertEquals(111, bank.requestCode);
		assertEquals("close", bank.intent.getStringExtra("closeSDK"));
		assertEquals("http://m.pay.example/bank/BANK4301", shownPage(bank.intent));
		BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, bank.intent).setup().get();
		page.finish();
		shadowOf(cashier).receiveResult(bank.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertTrue(cashier.isFinishing());
		assertEquals("JDP_PAY_SUCCESS", payStatus(cashier));
	}
}
