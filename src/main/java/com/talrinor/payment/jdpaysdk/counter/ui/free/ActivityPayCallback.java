/*
 * Handles the reply to a pay-way status request made for SmallMoneyFreeActivity. While the call
 * runs, model.enabled is false and a loading message shows; finish, failure and success each
 * dismiss the loading and set enabled back to true. Success merges the result into the pay data
 * and opens SmallFreeInfoFragment, while failure records a fail mode and closes the activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class ActivityPayCallback extends ResultNotifier<PayWayStatusResult> {
	final SmallMoneyFreeActivity owner;
	
	ActivityPayCallback(SmallMoneyFreeActivity owner) {
		this.owner = owner;
	}

	@Override
	protected boolean onStart() {
		final BaseActivity context = owner;
		// With no network the activity is closed at once and false is returned, so enabled is
		// never touched.
		if (!context.checkNetworkAvailable()) {
			context.finish();
		} else {
			owner.model.enabled = false;
			if (!context.isFinishing()) {
				return context.showLoadingMessage(null);
			} else {
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void onFinish() {
		owner.dismissLoading();
		owner.model.enabled = true;
	}
	
	@Override
	protected void onFailure(final int code, final String error) {
		owner.dismissLoading();
		Tracker.onEvent("");
		owner.model.enabled = true;
		super.onFailure(code, error);
		owner.model.passwordMode = "JDP_PAY_FAIL";
		owner.finish();
	}
	
	@Override
	protected void onSuccess(PayWayStatusResult result, final String msg) {
		owner.dismissLoading();
		owner.model.enabled = true;
		
		// Without base pay data the reply is dropped and no fragment is opened.
		if (owner.model.basePayData != null) {
			owner.model.basePayData.addPayParam(result);
			owner.pushFragment(new SmallFreeInfoFragment());
		}
	}

  
}
