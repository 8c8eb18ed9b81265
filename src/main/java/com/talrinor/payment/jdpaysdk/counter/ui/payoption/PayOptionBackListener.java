/*
 * Forwards taps on PayOptionView's back arrow to the activity's onBackPressed.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.payoption;

import android.view.View;

class PayOptionBackListener implements View.OnClickListener {
	final PayOptionView owner;

	PayOptionBackListener(PayOptionView payOptionView) {
		this.owner = payOptionView;
	}

	@Override
	public void onClick(View v) {
		this.owner.activity.onBackPressed();
	}
}
