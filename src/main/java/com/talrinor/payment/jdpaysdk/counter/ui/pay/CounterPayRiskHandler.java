/*
 * Submits the payment once for a CounterPayFragment when a risk message arrives. what 1 passes the
 * stored riskToken, while what 2 and any other code pass an empty string, and only the default
 * case is tracked. canSend is cleared after the submit, so later messages are ignored until
 * canSend is set again.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CounterPayRiskHandler extends Handler {
	final CounterPayFragment fragment;

	CounterPayRiskHandler(CounterPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (fragment.canSend) {
					fragment.submitPayment(fragment.riskToken);
					fragment.canSend = false;
				}
				break;
			case 2:
				if (fragment.canSend) {
					fragment.submitPayment("");
					fragment.canSend = false;
				}
				break;
			default:
				if (fragment.canSend) {
					fragment.submitPayment("");
					fragment.canSend = false;
					Tracker.track("");
				}
				break;
		}
	}
}
