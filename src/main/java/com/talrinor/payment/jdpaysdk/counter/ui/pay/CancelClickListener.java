/*
 * Handles the cancel button of the dialog shown by showCancelDialog: it blanks the session id,
 * order id and stored cvv, resets any shipping info, sets passwordMode to the cancel marker and
 * finishes the activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.data.ShippingInfo;

class CancelClickListener implements View.OnClickListener {
	final CounterPayFragment fragment;

	CancelClickListener(CounterPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.payContext.sessionId = "";
		fragment.payContext.orderId = "";
		if(fragment.payContext.order!=null) {
			fragment.payContext.order.cvv = "";
		}
		if (fragment.payContext.shippingInfo != null) {
			fragment.payContext.shippingInfo = new ShippingInfo();
		}
		fragment.payData.passwordMode = "JDP_PAY_CANCEL";
		((CounterActivity) fragment.activity).finish();
	}
}
