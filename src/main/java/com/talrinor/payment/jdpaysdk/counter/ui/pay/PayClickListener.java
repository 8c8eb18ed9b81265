/*
 * Confirm-button action: it tracks the click and any empty-field codes. Then, if a counter
 * processor exists, it either starts the risk step for a hidden pay option or submits the payment
 * at once with no token.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayClickListener implements View.OnClickListener {
	final CounterPayFragment fragment;

	PayClickListener(CounterPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Tracker.track("");
		if(!TextUtils.isEmpty(fragment.getErrorCodes())) {
			Tracker.track(fragment.getErrorCodes());
		}
		if(fragment.payData.counterProcessor!=null) {
			if(fragment.payData!=null && fragment.payData.getPayOption()!=null
					&& fragment.payData.getPayOption().hidden) {
				fragment.showLoadingDialog("TDSDK_TYPE_NOTHING_PAYWAY");
			} else {
				fragment.submitPayment("");
			}
		}
	}
}
