/*
 * Sets the starting focus on a bank card input page, either the name field with the soft keyboard
 * shown or the card number field.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PayFocusRunnable implements Runnable {
	final BankCardInputPage fragment;
	PayFocusRunnable(BankCardInputPage pay) {
		this.fragment = pay;
	}
	@Override
	public void run() {
		// Name wins only if its group is visible and either a password is required with card info
		// present, or none is required for a new card with an empty name.
		if ((fragment.nameGroup.getVisibility() == View.VISIBLE && fragment.payParams.pwdRequired
				&& fragment.payParams.hasCardInfo)
		|| (fragment.nameGroup.getVisibility() == View.VISIBLE && !fragment.payParams.pwdRequired
				&& fragment.payParams.newCard && TextUtils.isEmpty(fragment.nameInput.getText()))) {
			fragment.nameInput.getEdit().requestFocus();
			InputMethodManager imm = (InputMethodManager) fragment.payActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(fragment.nameInput.getEdit(), InputMethodManager.SHOW_IMPLICIT);
		} else {
			fragment.cardInput.getEdit().requestFocus();
		}
	}
}
