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
		if(fragment.payParam.counterProcessor!=null) {
			if(fragment.payParam!=null && fragment.payParam.getPayOption()!=null
					&& fragment.payParam.getPayOption().hidden) {
				fragment.showLoadingDialog("TDSDK_TYPE_NOTHING_PAYWAY");
			} else {
				fragment.submitPayment("");
			}
		}
	}
}
