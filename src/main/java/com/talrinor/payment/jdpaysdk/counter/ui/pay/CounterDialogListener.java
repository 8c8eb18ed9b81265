/*
 * Routes command strings from a dialog opened during payment submission to activity or controller
 * actions. Any command not matched is passed back to the dialog presenter, and dismissing the
 * dialog returns focus to the fragment's input field.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.RiskPayController;
import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class CounterDialogListener implements DialogCallback {
	final CounterPaySubmitCallback callback;
	final DialogPresenter dialog;

	CounterDialogListener(CounterPaySubmitCallback caller, DialogPresenter dlg) {
		this.callback = caller;
		this.dialog = dlg;
	}

	@Override
	public void onShown() {
		//do nothing
	}

	@Override
	public void onCommand(String s) {
		// Each known command maps to one action reached through the fragment held by the submit
		// callback. Most branches cast the activity to CounterActivity, so it must be one.
		if ("COMPLETEBANKCARD".equals(s)) {
			((CounterActivity) callback.fragment.activity).showAddCardFragment();
		} else if("CLOSECOUNTER".equals(s)) {
			callback.fragment.activity.finish();
		} else if ("GUIDEPAYTYPE".equals(s)) {
			((CounterActivity) callback.fragment.activity).onPayHelperResult(callback.fragment);
		} else if("CHECKMOBILE".equals(s)) {
			((CounterActivity) callback.fragment.activity).confirmPayStatus();
		} else if("MODIFYCARDINFO".equals(s)) {
			((CounterActivity) callback.fragment.activity).queryPayStatus();
		} else if("TOPAYHOME".equals(s)) {
			new PayVerifyController(callback.fragment, callback.fragment.payData, 1).startPayVerifyQuery();
		} else if ("CONTINUEPAY".equals(s)) {
			new RiskPayController(callback.fragment, callback.fragment.payData.getPayContext().payMethod, callback.fragment.payData).start();
		} else if ("FAILEDCLOSE".equals(s)) {
			((CounterActivity) callback.fragment.activity).finish();
		} else {
			// Unrecognised commands fall through to the presenter's own handling.
			dialog.handleAction(s);
		}
	}

	@Override
	public void onDismissed() {
		callback.fragment.checkController.requestFocusOnInput();
	}
}
