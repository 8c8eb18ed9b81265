/*
 * View callback for loading the pay methods. isEnabled finishes the activity when there is no
 * network and otherwise marks the model disabled. onData re-enables it and either applies a
 * response that has pay methods or treats the response as an error. Both error paths run the base
 * handling, set the password mode to "JDP_PAY_FAIL" and exit the page.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;

import java.io.Serializable;

class PayResultCallback extends BaseViewCallback {
    final CounterActivity activity;

    PayResultCallback(CounterActivity counterActivity) {
        super();
        this.activity = counterActivity;
    }

    @Override
    public boolean isEnabled() {

        // Without a network the activity closes and false is returned, leaving enabled untouched.
        if (!activity.checkNetworkAvailable()) {
            activity.finish();
            return false;
        }
        activity.model.enabled = false;
        return true;
    }


    @Override
    public void onData(Object data, Serializable message) {

        activity.model.enabled = true;

        CounterResponse counterResponse = (CounterResponse) data;
        if (counterResponse == null || ListUtils.isEmpty(counterResponse.payMethods)) {
            // A null response or one with no pay methods goes through this class's own
            // onEventDetail, so it exits with an empty error code.
            onEventDetail(1, "", "");
        } else {
            activity.applyPayInfo(counterResponse);
        }
    }

    @Override
    public void release() {
        activity.dismissLoading();
        // enabled is restored in both onData and release, whichever runs.
        activity.model.enabled = true;
    }


    @Override
    public void onEventWithData(String str, String str2, Object obj) {
        super.onEventWithData(str, str2, obj);
        Tracker.track("");
        activity.model.passwordMode = "JDP_PAY_FAIL";
        activity.exitPage(str2);
    }


    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        super.onEventDetail(resultCode, message, errorCode);
        Tracker.track("");
        activity.model.passwordMode = "JDP_PAY_FAIL";
        activity.exitPage(errorCode);
    }


}
