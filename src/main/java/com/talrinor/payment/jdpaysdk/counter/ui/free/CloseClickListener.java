/*
 * Close button of the failure dialog raised by RiskResultListener: logs an event and finishes the
 * activity hosting that listener's fragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CloseClickListener implements View.OnClickListener {

	final RiskResultListener owner;
	
	CloseClickListener(RiskResultListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Tracker.onEvent("");
		owner.owner.activity.finish();
	}

}
