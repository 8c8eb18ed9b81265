/*
 * Pay-button action for PayFragment: a hidden pay option goes through startPay with the no-payway
 * type, and any other case calls requestPay with an empty string.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
	final PayFragment owner;

	PayTypeClickListener(PayFragment payFragment) {
		this.owner = payFragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.payData != null && owner.payData.getPayOption() != null && owner.payData.getPayOption().hidden) {
			owner.startPay("TDSDK_TYPE_NOTHING_PAYWAY");
		}else {
			owner.requestPay("");
		}

	}
}
