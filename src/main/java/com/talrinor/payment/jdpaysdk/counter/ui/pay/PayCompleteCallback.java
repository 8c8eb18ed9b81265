/*
 * Handles the extra-order response of the pay-complete request, with behaviour split by whether
 * the activity is at its root page. Off the root page no loading is shown, and problems set the
 * password mode to "JDP_PAY_FAIL" and finish. At the root page loading is shown, and problems only
 * toast. A usable response copies the pay type, order and order number into the model and opens
 * CheckMobileFragment: replaced off the root, pushed at the root.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOrderInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

class PayCompleteCallback extends ResultNotifier {
	final CounterActivity activity;

	PayCompleteCallback(CounterActivity counterActivity) {
		super();
		this.activity = counterActivity;
	}

	@Override
	protected boolean onStart() {
		// Off the root page the request proceeds without a loading message.
		if(!activity.isAtRootPage()){
			return true;
		}

		return activity.showLoadingMessage(null);
	}


    protected void handleExtraInfo(ExtraOrderInfo extraOrderInfo, String responseStr) {
		super.onSuccess(extraOrderInfo,responseStr);
		if ((activity.model == null) || (activity.model.getPayContext() == null) || (extraOrderInfo == null)) {
            Tracker.track("");

			if(!activity.isAtRootPage()){
				if (activity.model != null) {
					activity.model.passwordMode = "JDP_PAY_FAIL";
				}
				activity.finish();
			}else{
				// At the root page the activity stays open and only the response text is toasted.
				ToastHelper.makeText(responseStr).show();
			}
		} else {
			// getPayOption() must be non-null here, since it is not among the checks above.
			activity.model.currentPayType = activity.model.getPayOption().payType;

			activity.model.getPayContext().order = extraOrderInfo.order;
			activity.model.currentPayId = extraOrderInfo.orderNo;

		    if(!activity.isAtRootPage()){
				activity.replaceFragment(new CheckMobileFragment());
			}else{
				activity.pushFragment(new CheckMobileFragment());
			}
		}
	}

	@Override
	protected void onFinish() {
		activity.dismissLoading();
	}

	@Override
	protected void onFailure(int i, String str) {

			Tracker.track("");
		// Off the root page a failure gets the same fail marking and exit as an invalid response.
		if(!activity.isAtRootPage()){
			activity.model.passwordMode = "JDP_PAY_FAIL";
			activity.finish();
		}else{
			ToastHelper.makeText(str).show();
		}

	}

	@Override
	protected void onError(String str) {
		Tracker.track("");
		super.onError(str);
	}
	
	@Override
	protected void onSuccess(Object obj, String str) {
		handleExtraInfo((ExtraOrderInfo) obj,str);
	}
}
