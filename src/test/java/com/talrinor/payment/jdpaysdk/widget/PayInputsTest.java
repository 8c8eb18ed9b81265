package com.talrinor.payment.jdpaysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.widget.input.CPBankCardInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPBirthDayInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPCVVInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPIdCardInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPMobilePwdInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPNameInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPPhoneInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPValidDateInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPXPasswordInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: each input of the card-info page formats and validates what is typed, and the page's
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
		final int[] clicks = {0};
		next.setOnClickListener(v -> clicks[0]++);
		next.addVerifier(card);
		next.addVerifier(phone);
		assertFalse(next.isEnabled());

		card.getEdit().setText("6222020200112233445");
		assertEquals("6222 0202 0011 2233 445", card.getText());
		assertEquals("6222020200112233445", card.getValue());
		assertTrue(card.hasValue());
		assertFalse(next.isEnabled());

		phone.getEdit().setText("1381234");
		assertEquals("138 1234", phone.getText());
		assertTrue(next.isEnabled());
		next.performClick();
		assertEquals(0, clicks[0]);                   // phone too short: no click

		phone.getEdit().setText("13812345678");
		assertEquals("138 1234 5678", phone.getText());
		next.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, clicks[0]);

		cvv.getEdit().setText("12345");
		assertEquals("123", cvv.getText());
		assertTrue(cvv.hasValue());
		date.setText("13/30");
		assertFalse(date.hasValue());
		date.setText("08/30");
		assertTrue(date.hasValue());
		assertEquals("08", date.getMonth());
		idCard.getEdit().setText("11010519491231002x");
		assertEquals("11010519491231002X", idCard.getText());
		assertTrue(idCard.hasValue());
		name.getEdit().setText("张三");
		assertTrue(name.hasValue());
		name.getEdit().setText("123");
		assertFalse(name.hasValue());

		CPBirthDayInput birthday = new CPBirthDayInput(act);
		birthday.getEdit().setText("19900230");
		assertFalse(birthday.hasValue());
		birthday.getEdit().setText("19900228");
		assertTrue(birthday.hasValue());

		CPXPasswordInput pwd = new CPXPasswordInput(act);
		pwd.getEdit().setText("abc");
		assertFalse(pwd.hasValue());
		pwd.getEdit().setText("abc123");
		assertTrue(pwd.hasValue());

		CPMobilePwdInput mobilePwd = new CPMobilePwdInput(act);
		CPButton sure = new CPButton(act);
		sure.addVerifier(mobilePwd);
		mobilePwd.setText("12345");
		assertFalse(sure.isEnabled());
		mobilePwd.setText("1234567");
		assertEquals("123456", mobilePwd.getText().toString());
		assertTrue(sure.isEnabled());
	}
}
