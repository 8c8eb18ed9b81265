/*
 * Ok-button action of the payment cancel dialog: it only dismisses the dialog, leaving the payment
 * screen and its data as they were.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class DismissClickListener implements View.OnClickListener {
	final CounterPayFragment fragment;
	final TwoButtonDialog dialog;

	DismissClickListener(CounterPayFragment fragment, TwoButtonDialog dlg) {
		this.fragment = fragment;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
