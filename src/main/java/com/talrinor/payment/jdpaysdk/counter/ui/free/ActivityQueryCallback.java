/*
 * Handles a pay-record query for SmallMoneyFreeActivity, and either outcome ends the activity with
 * the outcome left in model.passwordMode. Startup matches ActivityPayCallback: no network closes
 * the activity, otherwise model.enabled goes false and loading shows.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.PayRecordList;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class ActivityQueryCallback extends ResultNotifier<PayRecordList> {

	final SmallMoneyFreeActivity owner;
	
	ActivityQueryCallback(SmallMoneyFreeActivity owner) {
		this.owner = owner;
	}

	@Override
	protected boolean onStart() {
		final BaseActivity context = owner;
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
		// Unlike ActivityPayCallback, finishing does not set model.enabled back to true.
		owner.dismissLoading();
	}
	
	@Override
	protected void onFailure(final int code, final String error) {
		Tracker.onEvent("");
		super.onFailure(code, error);
		owner.model.passwordMode = "JDP_QUERY_FAIL";
		owner.dismissLoading();
		owner.finish();
	}
	
	@Override
	protected void onSuccess(final PayRecordList response, final String message) {
		super.onSuccess(response, message);
		// The records are turned into pay types by the activity's setTitleListener and stored
		// before the activity closes.
		owner.payTypes = owner.setTitleListener(response);
		owner.model.passwordMode = "JDP_QUERY_SUCCESS";
		owner.dismissLoading();
		owner.finish();
	}
	
}
