/*
 * Connects the verify-failure dialog built in FreePayCallback to its presenter. Commands are
 * handed back to the presenter, and dismissal pushes SmallFreeCheckFragment onto the activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class VerifyDialogCallback implements DialogCallback {
	final FreePayCallback owner;
	final DialogPresenter dialog;
	
	VerifyDialogCallback(FreePayCallback owner, DialogPresenter dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onShown() {
	}

	@Override
	public void onCommand(String action) {
		dialog.handleAction(action);
	}

	@Override
	public void onDismissed() {
		owner.owner.activity.pushFragment(new SmallFreeCheckFragment());
	}

}
