/*
 * Follows a payment submitted from CounterPayFragment and keeps its loading display and payData in
 * step with the outcome. When payButton is GONE the full-screen LoadingDialog is used; otherwise
 * the fragment's checkController is used. isEnabled starts the matching loader, and release turns
 * the button back on. onData shows success before continuing, except for SMS steps. Error
 * callbacks stop loading and show a toast or an option dialog, and onResult opens the SMS
 * fragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.util.Log;
import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.util.payloading.dialog.LoadingDialog;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

import java.io.Serializable;

class CounterPaySubmitCallback extends BaseViewCallback {
	final CounterPayFragment fragment;

	CounterPaySubmitCallback(CounterPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEventDetail(int resultCode, String message, String errorCode) {
		Tracker.track("");
		// A failed payment leaves passwordMode as JDP_PAY_FAIL. An OutOfMemoryError while hiding a
		// loader is swallowed, so the toast and re-enable still run.
		fragment.payData.passwordMode = "JDP_PAY_FAIL";
		if (fragment.payButton.getVisibility() == View.GONE) {
			try {
				LoadingDialog.dismissLoading();
			} catch (OutOfMemoryError error) {
				// do nothing
			}
		} else {
			try {
				fragment.checkController.stopLoading();
			} catch (OutOfMemoryError error) {
				// do nothing
			}
		}
		fragment.payData.enabled = true;
		ToastHelper.makeText(message).show();
	}

	@Override
	public void onData(Object data, final Serializable message) {
		// Results that arrive after the fragment is detached are dropped.
		if(!fragment.isAdded()) {
			return;
		}
		fragment.payData.enabled=false;
		// not paid yet: a further check step may follow; handlePayResultInfo marks a paid result
		fragment.payData.passwordMode = "JDP_PAY_FAIL";
		fragment.payData.payInfoDesc = message != null ? message.toString() : "";
		// Setting needRefresh to false makes the next release keep the inputs; release then resets
		// the flag to true.
		fragment.needRefresh = false;
		if (fragment.payButton.getVisibility() == View.GONE) {
			try {
				// InputSMS and InputBigSMS skip the success animation and dismiss the loader. With
				// a pending check, the result is stored and CounterNavigator opens its nextStep;
				// otherwise the activity handles the result.
				if ("InputSMS".equals(((CounterResult) data).nextStep) || "InputBigSMS".equals(((CounterResult) data).nextStep)) {
					LoadingDialog.dismissLoading();
					if(fragment.payData.pendingCheck) {
						fragment.payData.payTypeCode = ((CounterResult) data).payTypeCode;
						fragment.payData.payResult = (CounterResult) data;
						CounterNavigator.navigate(fragment.getActivity(), ""
								, ((CounterResult) data).nextStep, true, (CounterResult) data);
					} else {
						((CounterActivity) fragment.activity).handlePayResultInfo((CounterResult) data);
					}
					fragment.payData.enabled=true;
				} else {
					// Other results show success first, and SuccessLoadingListener receives the
					// data so it can continue when the animation ends.
					LoadingDialog.showSuccess();
					LoadingDialog.setFinishListener(new SuccessLoadingListener(this, data));
				}
			} catch (OutOfMemoryError error) {
				// If memory runs out during the animation, the same routing runs at once without
				// it.
				if(fragment.payData.pendingCheck) {
					fragment.payData.payTypeCode = ((CounterResult) data).payTypeCode;
					fragment.payData.payResult = (CounterResult) data;
					CounterNavigator.navigate(fragment.getActivity(), ""
							, ((CounterResult) data).nextStep, true, (CounterResult) data);
				} else {
					((CounterActivity) fragment.activity).handlePayResultInfo((CounterResult) data);
				}
				fragment.payData.enabled=true;
			} catch (Exception e) {
				// Any other exception, for example when data is not a CounterResult, closes the
				// counter.
				fragment.payData.passwordMode = "JDP_PAY_FAIL";
				((CounterActivity) fragment.activity).finish();
			}
		} else {
			try {
				// With the in-page loader, the success state is shown and ResultLoadingListener
				// continues with the data.
				fragment.checkController.showLoadingSuccess();
				fragment.checkController.setPayLoadingListener(new ResultLoadingListener(this, data));
			} catch (OutOfMemoryError error) {
				if(fragment.payData.pendingCheck) {
					fragment.payData.payTypeCode = ((CounterResult) data).payTypeCode;
					fragment.payData.payResult = (CounterResult) data;
					CounterNavigator.navigate(fragment.getActivity(), ""
							, ((CounterResult) data).nextStep, true, (CounterResult) data);
				} else {
					((CounterActivity) fragment.activity).handlePayResultInfo((CounterResult) data);
				}
				fragment.payData.enabled=true;
			}
		}
	}

	@Override
	public void onEventWithData(String msg, String response, Object data) {
		Tracker.track("");
		if (!fragment.isAdded()) {
			return;
		}
		// A ConfigInfo carrying options is shown in a DialogPresenter, filled by the activity,
		// whose commands go to CounterDialogListener. Anything else ends in a toast.
		if (data != null && data instanceof ConfigInfo && !ListUtils.isEmpty(((ConfigInfo) data).options)) {
			if (fragment.payButton.getVisibility() == View.GONE) {
				try {
					LoadingDialog.dismissLoading();
				} catch (OutOfMemoryError error) {
					// do nothing
				}
			} else {
				try {
					fragment.checkController.stopLoading();
				} catch (OutOfMemoryError error) {
					// do nothing
				}
			}
			DialogPresenter dialog = new DialogPresenter(fragment.activity);
			dialog.setCallback(new CounterDialogListener(this, dialog));
			((CounterActivity) fragment.activity).deliverResultToWidget(msg, (ConfigInfo) data, dialog);
		}else{
			if (fragment.payButton.getVisibility() == View.GONE) {
				try {
					LoadingDialog.dismissLoading();
				} catch (OutOfMemoryError error) {
					// do nothing
				}
			} else {
				try {
					fragment.checkController.stopLoading();
				} catch (OutOfMemoryError error) {
					// do nothing
				}
			}
			ToastHelper.makeText(msg).show();
		}
		fragment.payData.enabled=true;
	}

	@Override
	public boolean isEnabled() {
		// Runs before the request. It disables the pay button, starts the loader that matches the
		// button's visibility, and returns true in every case.
		fragment.setButtonEnabled(false);
		if (fragment.payButton.getVisibility() == View.GONE) {
			// fullScreen is cleared before showing the loader. Exceptions and OutOfMemoryError
			// raised here are only logged.
			LoadingDialog.fullScreen=false;
			try {
				LoadingDialog.showLoading(fragment.getActivity());
			} catch (Exception e) {
				Log.e("check", e.getMessage() == null ? "null" : e.getMessage());
			} catch (OutOfMemoryError error) {
				Log.e("check", error.getMessage() == null ? "null" : error.getMessage());
			}
		} else {
			try {
				fragment.checkController.startLoading();
			} catch (OutOfMemoryError error) {
				// do nothing
			}
		}
		return true;
	}

	@Override
	public void release() {
		if (fragment.isAdded()) {
			fragment.setButtonEnabled(true);
			// Inputs are cleared unless onData has just run, and the flag is then reset for the
			// next request.
			if (fragment.needRefresh) {
				fragment.checkController.clearInputs();
			}
			fragment.needRefresh = true;
		}
	}

	@Override
	public void onResult(Object data, Serializable serializable) {
		// Only a CounterResult replaces payResult; other data keeps the earlier one.
		if (data != null && data instanceof CounterResult) {
			fragment.payData.payResult = (CounterResult) data;
		}
		if (fragment.payButton.getVisibility() != View.GONE) {
			try{
				fragment.checkController.stopLoading();
			}catch(OutOfMemoryError error){
				// do nothing
			}
		}
		fragment.payData.payInfoDesc = serializable != null ? serializable.toString() : "";
		// hasPwd is cleared before the SMS fragment is shown.
		fragment.payData.payState.hasPwd = false;
		((CounterActivity) fragment.activity).showSmsFragment();
		fragment.payData.enabled=true;
	}

}
