/*
 * Handles the back click on SmallFreeInfoFragment: it logs an empty Tracker event, sets the
 * owner's payData.passwordMode to "JDP_QUERY_CANCEL" and then finishes the owner's activity, so
 * the mode is already set when the page closes.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class BackClickListener implements View.OnClickListener {

	final SmallFreeInfoFragment owner;

	BackClickListener(SmallFreeInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Tracker.onEvent("");
		owner.payData.passwordMode = "JDP_QUERY_CANCEL";
		owner.activity.finish();
	}

}
