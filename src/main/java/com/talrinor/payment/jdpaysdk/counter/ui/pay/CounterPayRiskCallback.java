/*
 * Turns the risk SDK result into a message for CounterPayFragment's handler, storing riskToken
 * first so CounterPayRiskHandler can read it. Result 0 keeps the encrypted data and sends what 1.
 * Result 1 sets an empty token and sends what 2. Other results send nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CounterPayRiskCallback implements Callback {
	final CounterPayFragment fragment;

	CounterPayRiskCallback(CounterPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int success, String encryptedData) {
		Log.e("","" + success);
		if (success == 0) {
			Tracker.track("");
			fragment.riskToken = encryptedData;
			fragment.pendingMessage = new Message();
			fragment.pendingMessage.what = 1;
			fragment.handler.sendMessage(fragment.pendingMessage);
		} else if (success == 1) {
			/**
			 * 传空即可继续流程
			 */
			Tracker.track("");
			fragment.riskToken = "";
			fragment.pendingMessage = new Message();
			fragment.pendingMessage.what = 2;
			fragment.handler.sendMessage(fragment.pendingMessage);
		}
	}
}
