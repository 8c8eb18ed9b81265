/*
 * Toggles the state by setting the activity's freeRequest to close when it is open and to open
 * otherwise. It then routes through SmallFreeCheckFragment if a password check is needed, or
 * through the risk SDK if not.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class SwitchClickListener implements View.OnClickListener {

	final SmallFreeInfoFragment owner;
	
	SwitchClickListener(SmallFreeInfoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		SmallFreeInfoFragment.showOpenToast = true;
		Tracker.onEvent("");
		// Before any status has arrived, a tap only logs.
		if (owner.freeInfo != null) {
			if (owner.freeInfo.isOpen) {
				((SmallMoneyFreeActivity)owner.activity).freeRequest.operation ="close";
			} else {
				((SmallMoneyFreeActivity)owner.activity).freeRequest.operation ="open";
			}
			if (owner.freeInfo.needCheckPwd) {
				owner.activity.pushFragment(new SmallFreeCheckFragment());
			} else {
				owner.showConfirmDialog("TDSDK_TYPE_PAYVERIFY_QUERY");
			}
		}
	}

}
