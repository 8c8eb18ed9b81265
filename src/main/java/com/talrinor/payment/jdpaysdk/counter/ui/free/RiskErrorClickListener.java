/*
 * Close button of the failure dialog from ActivityRiskCallback: logs an event and finishes
 * SmallMoneyFreeActivity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class RiskErrorClickListener implements View.OnClickListener {

	final ActivityRiskCallback owner;
	
	RiskErrorClickListener(ActivityRiskCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Tracker.onEvent("");
		owner.owner.finish();
	}

}
