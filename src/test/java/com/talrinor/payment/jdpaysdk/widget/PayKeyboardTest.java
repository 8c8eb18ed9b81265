/*
 * Inflates the pay-check layout, hooks its security keyboard to the mobile-password input in
 * MOBILE_PWD mode and to the password input's inner edit, and types by clicking key buttons found
 * by their labels. The test checks the six-digit cap, the delete key, mixed letters and digits,
 * the eye icon showing the password, and that the finish key calls the listener once and hides the
 * keyboard.
 */
package com.talrinor.payment.jdpaysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.widget.input.CPMobilePwdInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPXPasswordInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The security keyboard of the password page types into the password inputs and reports
 * "finished".
 */
@RunWith(RobolectricTestRunner.class)
public class PayKeyboardTest {

	/**
	 * Depth-first search of the view tree for the first Button whose text equals the label, or
	 * null when no button has it; the callers click the result directly, so a missing label throws
	 * there.
	 */
	private static Button key(View root, String text) {
		if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
			return (Button) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				Button b = key(((ViewGroup) root).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	public void keyboardTypesIntoPasswordInputsAndReportsFinish() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();
		View page = LayoutInflater.from(act).inflate(LayoutRes.jdpay_pay_check_fragment, null);
		act.setContentView(page);
		CPSecurityKeyBoard keyBoard = (CPSecurityKeyBoard) page.findViewById(IdRes.security_keyboard);
		CPMobilePwdInput mobilePwd = (CPMobilePwdInput) page.findViewById(IdRes.input_mobile_paypwd);
		CPXPasswordInput pwd = (CPXPasswordInput) page.findViewById(IdRes.jdpay_paycheck_input_paypwd);
		final int[] finished = {0};
		// init comes before any registerEditText call.
		keyBoard.init(act);
		keyBoard.registerEditText(mobilePwd, KeyBoardMode.MOBILE_PWD);
		keyBoard.registerEditText(pwd.getEdit());
		keyBoard.setOnKeyBordFinishLisener(() -> finished[0]++);

		keyBoard.showKeyboard(mobilePwd);
		assertEquals(View.VISIBLE, keyBoard.getVisibility());
		// Seven keys are pressed but only six digits are kept.
		for (String k : new String[] {"1", "2", "3", "4", "5", "6", "7"}) {
			key(keyBoard, k).performClick();
		}
		assertEquals("123456", mobilePwd.getText().toString());
		// The delete key removes the last digit.
		key(keyBoard, "删除").performClick();
		assertEquals("12345", mobilePwd.getText().toString());

		// Showing the keyboard for the other edit moves the typing target to it.
		keyBoard.showKeyboard(pwd.getEdit());
		for (String k : new String[] {"a", "b", "c", "1", "2", "3"}) {
			key(keyBoard, k).performClick();
		}
		assertEquals("abc123", pwd.getText());
		assertTrue(pwd.hasValue());
		// Clicking the eye icon sets HideReturnsTransformationMethod, which shows the characters
		// in plain text.
		pwd.getRightIconLoader().onIconClick(); // the eye icon shows the password
		assertSame(HideReturnsTransformationMethod.getInstance(), pwd.getEdit().getTransformationMethod());

		// The finish key calls the listener once and sets the keyboard to GONE.
		key(keyBoard, "完成").performClick();
		assertEquals(1, finished[0]);
		assertEquals(View.GONE, keyBoard.getVisibility());
	}
}
