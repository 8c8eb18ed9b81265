/*
 * Reacts to the end of a loading circle for a CounterPaySubmitCallback; data must be a
 * CounterResult, since it is cast on every path. With pendingCheck set, it stores the result and
 * its pay type code and navigates to the result's next step. Otherwise the activity handles the
 * result. Either way, payData.enabled is set back to true.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;

class ResultLoadingListener implements CircleFinishListener {
	final CounterPaySubmitCallback callback;
	final Object data;

	ResultLoadingListener(CounterPaySubmitCallback callback, Object data) {
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void onCircleFinish(boolean isSuccess) {
		if(callback.fragment.payData.pendingCheck) {
			callback.fragment.payData.payTypeCode = ((CounterResult) data).payTypeCode;
			callback.fragment.payData.payResult = (CounterResult) data;
			CounterNavigator.navigate(callback.fragment.getActivity(), "", ((CounterResult) data).nextStep, true, (CounterResult) data);
		} else {
			((CounterActivity) callback.fragment.activity).handlePayResultInfo((CounterResult) data);
		}
		callback.fragment.payData.enabled=true;
	}
}
