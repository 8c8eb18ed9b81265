/*
 * Inflates the card-info layout in a host activity and drives each input by setting its text, then
 * checks the formatted text, the raw value and hasValue. A CPButton given inputs as verifiers is
 * checked for its enabled state and for whether a click reaches its listener. The other tests
 * cover clearing verifiers, inflating from attributes, back with a plain fragment, and the SMS
 * count-down across a detach and re-attach. Robolectric's idleFor advances the main looper's
 * clock, so those waits take no real time.
 */
package com.talrinor.payment.jdpaysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.widget.edit.CPEdit;
import com.talrinor.payment.jdpaysdk.widget.input.CPBankCardInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPBirthDayInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPCVVInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPIdCardInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPMobilePwdInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPNameInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPPhoneInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPValidDateInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPXInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPXPasswordInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each input of the card-info page formats and validates what is typed, and the page's
 * CPButton is enabled only while its inputs are filled and clicks through only when all are valid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayInputsTest {

	@Test
	public void inputsFormatValidateAndGateTheButton() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();
		View page = LayoutInflater.from(act).inflate(com.talrinor.payment.jdpaysdk.R.layout.jdpay_cardinfo_fragment, null);
		act.setContentView(page);
		CPBankCardInput card = (CPBankCardInput) page.findViewById(com.talrinor.payment.jdpaysdk.R.id.jdpay_cardinfo_cardnum);
		CPPhoneInput phone = (CPPhoneInput) page.findViewById(com.talrinor.payment.jdpaysdk.R.id.jdpay_input_mobile);
		CPCVVInput cvv = (CPCVVInput) page.findViewById(IdRes.jdpay_input_cvv);
		CPValidDateInput date = (CPValidDateInput) page.findViewById(com.talrinor.payment.jdpaysdk.R.id.jdpay_input_validdata);
		CPIdCardInput idCard = (CPIdCardInput) page.findViewById(com.talrinor.payment.jdpaysdk.R.id.jdpay_input_cert);
		CPNameInput name = (CPNameInput) page.findViewById(com.talrinor.payment.jdpaysdk.R.id.jdpay_input_name);
		CPButton next = (CPButton) page.findViewById(IdRes.btn_next);
		// A one-element array lets the lambda change the count, since captured locals must be
		// effectively final.
		final int[] clicks = {0};
		next.setOnClickListener(v -> clicks[0]++);
		// Only card and phone gate the button, so the other inputs on the page can be left empty.
		next.addVerifier(card);
		next.addVerifier(phone);
		assertFalse(next.isEnabled());

		card.getEdit().setText("6222020200112233445");
		// Nineteen digits are grouped 4+4+4+4+3 with spaces, and getValue gives them back without
		// the spaces.
		assertEquals("6222 0202 0011 2233 445", card.getText());
		assertEquals("6222020200112233445", card.getValue());
		assertTrue(card.hasValue());
		// A filled card alone is not enough: every verifier must have text before the button is
		// enabled.
		assertFalse(next.isEnabled());

		phone.getEdit().setText("1381234");
		assertEquals("138 1234", phone.getText());
		// The button is enabled once both inputs hold text, even though seven digits are too few
		// for a valid phone.
		assertTrue(next.isEnabled());
		next.performClick();
		// The click is swallowed because the phone does not validate, so the listener count stays
		// 0.
		assertEquals(0, clicks[0]);                   // phone too short: no click

		phone.getEdit().setText("13812345678");
		assertEquals("138 1234 5678", phone.getText());
		next.performClick();
		// The main looper is idled before counting, so any work the click posts to the main thread
		// has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, clicks[0]);

		cvv.getEdit().setText("12345");
		// Five typed digits are cut to three.
		assertEquals("123", cvv.getText());
		assertTrue(cvv.hasValue());
		// Month 13 is rejected, while 08 is accepted and getMonth returns it with its leading
		// zero.
		date.setText("13/30");
		assertFalse(date.hasValue());
		date.setText("08/30");
		assertTrue(date.hasValue());
		assertEquals("08", date.getMonth());
		idCard.getEdit().setText("11010519491231002x");
		// A trailing lower-case x is upper-cased.
		assertEquals("11010519491231002X", idCard.getText());
		assertTrue(idCard.hasValue());
		name.getEdit().setText("张三");
		assertTrue(name.hasValue());
		name.getEdit().setText("123");
		assertFalse(name.hasValue());

		CPBirthDayInput birthday = new CPBirthDayInput(act);
		// 1990 is not a leap year, so February 30 fails and February 28 passes.
		birthday.getEdit().setText("19900230");
		assertFalse(birthday.hasValue());
		birthday.getEdit().setText("19900228");
		assertTrue(birthday.hasValue());

		CPXPasswordInput pwd = new CPXPasswordInput(act);
		pwd.getEdit().setText("abc");
		// Letters alone fail and letters with digits pass.
		assertFalse(pwd.hasValue());
		pwd.getEdit().setText("abc123");
		assertTrue(pwd.hasValue());

		CPMobilePwdInput mobilePwd = new CPMobilePwdInput(act);
		CPButton sure = new CPButton(act);
		sure.addVerifier(mobilePwd);
		mobilePwd.setText("12345");
		assertFalse(sure.isEnabled());
		mobilePwd.setText("1234567");
		// Seven digits are cut to six, and only then does the button enable: five were not enough.
		assertEquals("123456", mobilePwd.getText().toString());
		assertTrue(sure.isEnabled());
	}

	/** Unbinding all inputs of a button that an empty input disabled enables it again. */
	@Test
	public void clearingTheInputsFreesTheButton() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();
		CPButton sure = new CPButton(act);
		sure.addVerifier(new CPMobilePwdInput(act));
		assertFalse(sure.isEnabled());
		// Dropping every verifier leaves nothing to block the button, so it is enabled again.
		sure.clearVerifiers();
		assertTrue(sure.isEnabled());
	}

	/** An edit whose layout sets android:enabled inflates, and an input whose layout sets its height. */
	@Test
	public void anEditEnabledByItsAttributesInflates() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();
		CPEdit edit = new CPEdit(act, Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "true").build());
		assertTrue(edit.isEnabled());
		// an input whose layout sets its height takes it
		CPXInput input = new CPXInput(act, Robolectric.buildAttributeSet().addAttribute(com.talrinor.payment.jdpaysdk.R.attr.jdpay_height, "40px").build());
		// A value given in px is not scaled by density, so 40px becomes a layout height of 40.
		assertEquals(40, input.findViewById(IdRes.input_container).getLayoutParams().height);
	}

	/** Back on a counter page that also holds a plain fragment closes the page. */
	@Test
	public void backWithAPlainFragmentClosesThePage() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();
		// commitNow adds the fragment at once, so it is present when back is pressed.
		act.getSupportFragmentManager().beginTransaction().add(new android.support.v4.app.Fragment(), "plain").commitNow();
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	/** The SMS resend count-down goes on after its view is shown again, then lets the user resend. */
	@Test
	public void smsCountdownGoesOnWhenShownAgain() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();
		LinearLayout root = new LinearLayout(act);
		act.setContentView(root);
		CPSmsCheckCode code = new CPSmsCheckCode(act);
		root.addView(code);
		// The send button is taken as the second child of the view's first child, a LinearLayout.
		Button send = (Button) ((LinearLayout) code.getChildAt(0)).getChildAt(1);
		code.startCountdown();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		root.removeView(code);
		// The view is detached for 10 of the count-down's seconds, after 1 second had already run.
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		root.addView(code);
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertFalse(send.isEnabled());
		// 16 seconds after the start, the button is still disabled and its text ends with the
		// seconds sign.
		assertTrue(send.getText().toString(), send.getText().toString().endsWith("秒"));
		shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.SECONDS);
		// After 66 seconds in all, the count-down has ended and the button offers "resend" again.
		assertTrue(send.isEnabled());
		assertEquals("重新发送", send.getText().toString());
	}
}
