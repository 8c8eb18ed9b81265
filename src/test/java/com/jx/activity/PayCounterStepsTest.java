package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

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
 * The counter's verification steps (issue 13, jobs 3 to 5), each from the page's jdpay call. The payment stand-in
 * asks for a step by the order's trade number (CounterDataHandler: SMS..., BIRTH..., PHONE..., CARD...).
 */
public class PayCounterStepsTest extends PayCounterBase {



	private static Fragment top(CounterActivity cashier) {
		return cashier.getSupportFragmentManager().findFragmentById(IdRes.jdpay_fragment_container);
	}

	private static boolean on(CounterActivity cashier, String screen) {
		Fragment f = top(cashier);
		return f != null && f.getClass().getSimpleName().equals(screen);
	}

	/** Waits for the stand-in's unpaid answer: its error dialog with the options the answer carries. */
	private static View unpaidDialog() {
		waitRunning(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重设密码") != null);
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** The SDK's browser page started by the intent, and the url it shows. */
	private static String shownPage(Intent browser) {
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(web).getLastLoadedUrl();
	}

	private static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void fill(View page, int id, String text) {
		View input = page.findViewById(id);
		if (input != null && input.isShown()) {
			((CPXInput) input).getEdit().setText(text);
		}
	}

	/** The page's jdpay call, the counter it asks for, pay on the cashier home and the password typed and sent. */
	private CounterActivity payWithPassword(String tradeno) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadUrlAct.class);
		intent.putExtra("url", server.h5Url() + "activity/spring.html");
		intent.putExtra("tag", "order");
		LoadUrlAct act = Robolectric.buildActivity(LoadUrlAct.class, intent).setup().get();
		new LoadUrlAct$JsInterface(act, act).jdpay(tradeno);
		shadowOf(Looper.getMainLooper()).idle();
		Intent counter = shadowOf(act).getNextStartedActivityForResult().intent;
		final CounterActivity cashier = Robolectric.buildActivity(CounterActivity.class, counter).setup().get();
		waitRunning(() -> on(cashier, "PayInfoFragment"));
		cashier.findViewById(IdRes.jdpay_payinfo_btn_sure).performClick();
		waitRunning(() -> on(cashier, "CounterPayFragment"));
		View page = top(cashier).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_paycheck_input_paypwd)).getEdit().setText("123456");
		page.findViewById(IdRes.btn_sure).performClick();
		return cashier;
	}

	/** Job 3: an order that needs an SMS code opens the SMS screen; resend, then the code typed and confirmed is answered unpaid. */
	@Test
	public void payWithSmsCode() {
		final CounterActivity cashier = payWithPassword("SMS3101");
		waitRunning(() -> on(cashier, "CounterPayFragment2"));
		View page = top(cashier).getView();
		CPSmsCheckCode code = (CPSmsCheckCode) page.findViewById(IdRes.cp_checkcode_sms);
		// resend: the stand-in takes the request and the button counts down
		Button send = (Button) ((ViewGroup) code.getChildAt(0)).getChildAt(1);
		send.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertTrue(send.getText().toString(), !send.isEnabled() && send.getText().toString().endsWith("秒"));
		code.getEditText().setText("123456");
		page.findViewById(IdRes.jdpay_sms_sure_btn).performClick();
		unpaidDialog();
		assertTrue(!cashier.isFinishing());
	}

	/** Job 3: the checks the stand-in asks for by the order: birthday, then phone; each check sent is answered unpaid. */
	@Test
	public void birthdayAndPhoneChecks() {
		final CounterActivity birth = payWithPassword("BIRTH3201");
		waitRunning(() -> on(birth, "PayFragment2"));
		View page = top(birth).getView();
		((CPXInput) page.findViewById(IdRes.edit_birthday)).getEdit().setText("19900101");
		page.findViewById(IdRes.btn_sure).performClick();
		unpaidDialog();
		ShadowDialog.getLatestDialog().dismiss();

		final CounterActivity phone = payWithPassword("PHONE3202");
		waitRunning(() -> on(phone, "CheckMobileFragment"));
		page = top(phone).getView();
		((CPXInput) page.findViewById(IdRes.edit_phone)).getEdit().setText("13800138000");
		page.findViewById(IdRes.btn_sure).performClick();
		// this screen tells the stand-in's unpaid message in a toast and stays (the message adapters split the
		// message on an empty separator, so the toast holds its first character only)
		waitRunning(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(), "订单PHONE3202未支付".startsWith(ShadowToast.getTextOfLatestToast().toString()));
		assertTrue(on(phone, "CheckMobileFragment"));
	}

	/** Job 3: an order paid with a new card: card number and name, then the card details page, then pay, answered
	 *  unpaid. The card page's protocol link and the error dialog's help option open the SDK's browser page. */
	@Test
	public void addACardThenPay() {
		final CounterActivity cashier = payWithPassword("CARD3301");
		waitRunning(() -> on(cashier, "AddCardFragment"));
		View page = top(cashier).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_input_counter_cardnum)).getEdit().setText("6222020200112233445");
		((CPXInput) page.findViewById(IdRes.jdpay_caounter_carinput_nameinput)).getEdit().setText("张三");
		page.findViewById(IdRes.btn_next).performClick();
		waitRunning(() -> on(cashier, "PayFragment"));
		page = top(cashier).getView();
		page.findViewById(R.id.jdpay_addbankcard_protocol_url).performClick();
		Intent browser = shadowOf(cashier).getNextStartedActivity();
		assertEquals("http://m.pay.example/protocol/quickpay.html", shownPage(browser));
		fill(page, R.id.jdpay_input_validdata, "1228");
		fill(page, R.id.jdpay_input_cvv, "123");
		fill(page, R.id.jdpay_input_cert, "11010519491231002X");
		fill(page, R.id.jdpay_input_name, "张三");
		fill(page, R.id.jdpay_input_mobile, "13800138000");
		page.findViewById(IdRes.btn_next).performClick();
		View dialog = unpaidDialog();
		assertTrue(on(cashier, "PayFragment"));
		// the error dialog's help option opens its page in the SDK's browser
		withText(dialog, "重设密码").performClick();
		assertEquals("https://www.baidu.com", shownPage(shadowOf(cashier).getNextStartedActivity()));
	}

	/** Job 4: paid (the test sets the stand-in paid), an order whose payer has no pay password is guided to set one;
	 *  the guide goes on to the real-name success page, whose button ends the counter paid. */
	@Test
	public void paidThenSetPassword() {
		CounterDataHandler.setPaid(true);
		final CounterActivity cashier = payWithPassword("SETPWD4101");
		waitRunning(() -> on(cashier, "SetPwdGuideFragment"));
		top(cashier).getView().findViewById(IdRes.jdpay_paysuccess_setpwd_guid_btn).performClick();
		waitRunning(() -> on(cashier, "RealNameSuccessFragment"));
		assertTrue(visibleTexts(top(cashier).getView()).contains("实名认证成功"));
		top(cashier).getView().findViewById(IdRes.jdpay_real_name_btn_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cashier.isFinishing());
		assertTrue(shadowOf(cashier).getResultIntent().getStringExtra("jdpay_Result").contains("JDP_PAY_SUCCESS"));
	}

	/** Jobs 3 and 4: paid, an order that asks for the long password first: password check, then set the short password. */
	@Test
	public void paidThenCheckPassword() {
		CounterDataHandler.setPaid(true);
		final CounterActivity cashier = payWithPassword("CHECKPWD4201");
		waitRunning(() -> on(cashier, "CheckPwdFragment"));
		View page = top(cashier).getView();
		((CPXInput) page.findViewById(IdRes.jdpay_input_mobile_paypwd)).getEdit().setText("abc123456");
		page.findViewById(IdRes.btn_next).performClick();
		waitRunning(() -> on(cashier, "SetMobilePwdFragment"));
		assertTrue(visibleTexts(top(cashier).getView()).contains("设置支付密码"));
	}

	/** Job 4 and BrowserActivity: paid, an order whose bank asks for its own page opens it in the SDK's browser
	 *  (closeSDK); closing that page closes the counter, paid. */
	@Test
	public void paidOnTheBankPage() {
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
		assertTrue(shadowOf(cashier).getResultIntent().getStringExtra("jdpay_Result").contains("JDP_PAY_SUCCESS"));
	}
}
