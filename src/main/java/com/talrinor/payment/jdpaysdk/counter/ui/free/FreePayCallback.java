/*
 * Handles the reply to the open or close request that SmallFreeInfoFragment sends through
 * CounterApi.checkPayment. payData.enabled is false while the call runs and onFinish restores it.
 * Unlike the activity-level callbacks, a failure only shows a toast and leaves the fragment open.
 * A successful reply is merged into the pay data and then either hands over to
 * SmallFreeCheckFragment or redraws the fragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.text.TextUtils;

import com.talrinor.core.MessageNotifier;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class FreePayCallback extends MessageNotifier<PayWayStatusResult, String, ConfigInfo> {

	final SmallFreeInfoFragment owner;

	FreePayCallback(SmallFreeInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onNotice(String message) {
		Tracker.onEvent("");
	}

	@Override
	protected boolean onStart() {
		final BaseActivity context = owner.activity;
		// Without network nothing is disabled and false is returned, leaving the fragment
		// unchanged.
		if (context.checkNetworkAvailable()) {
			owner.payData.enabled = false;
			return owner.showLoadingMessage(null);
		}
		return false;
	}

	@Override
	protected void onFinish() {
		owner.dismissLoading();
		owner.payData.enabled = true;
	}

	@Override
	protected void onFailure(final int code, final String error) {
		Tracker.onEvent("");
		owner.dismissLoading();
		super.onFailure(code, error);
		// The fail mode is set after super.onFailure, so it is the value left on payData.
		owner.payData.passwordMode = "JDP_PAY_FAIL";
		ToastHelper.makeText(error).show();
	}

	@Override
	protected void onSuccess(PayWayStatusResult result, final String msg, final ConfigInfo configInfo) {
		owner.dismissLoading();
		if (owner.payData.basePayData != null) {
			owner.payData.basePayData.addPayParam(result);
			// When nextStep equals the checked value SmallFreeCheckFragment takes over; any other
			// step, including an empty one, shows a toast and redraws from the updated data.
			if (!TextUtils.isEmpty(result.nextStep) && result.nextStep.equals("JDP_CHECKPWD")) {
				owner.activity.pushFragment(new SmallFreeCheckFragment());
			} else {
				if (result.isOpen) {
					// showOpenToast is cleared when the change came from picking another list
					// entry, so that switch opens with no success toast.
					if (SmallFreeInfoFragment.showOpenToast) {
						ToastHelper.makeText(StringRes.jdpay_small_free_open_success).show();
					}
				} else {
					ToastHelper.makeText(StringRes.jdpay_small_free_close_success).show();
				}
				owner.refreshView();
			}
		}
	}

	@Override
	protected void onVerifyFailure(String msg, ConfigInfo configInfo) {
		Tracker.onEvent("");
		// With no dialog options the message is toasted and onFinish is called here to clear the
		// loading and restore payData.enabled.
		if (configInfo == null || ListUtils.isEmpty(configInfo.options)) {
			ToastHelper.makeText(msg).show();
			onFinish();
			return;
		} else {
			Tracker.onEvent(configInfo.extra);
			// With options, showResult shows the dialog built from configInfo, and
			// VerifyDialogCallback opens SmallFreeCheckFragment when it is dismissed.
			final DialogPresenter dialog = new DialogPresenter(owner.activity);
			dialog.setCallback(new VerifyDialogCallback(this, dialog));
			owner.showResult(msg, configInfo, dialog);
		}
	}

}
