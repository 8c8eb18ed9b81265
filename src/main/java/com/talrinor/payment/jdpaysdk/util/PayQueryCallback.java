/*
 * Handles the reply to the bank-info submission made by PayVerifyController.submitPayment.
 * Failures mark the payment as failed and leave the page. A response with payment methods
 * refreshes either the pay option list or the pay info screen, depending on the controller's mode.
 */
package com.talrinor.payment.jdpaysdk.util;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.track.Tracker;

import java.io.Serializable;

class PayQueryCallback extends BaseViewCallback {
    final PayVerifyController owner;

    PayQueryCallback(PayVerifyController payVerifyController) {
        this.owner = payVerifyController;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        super.onEventDetail(resultCode, message, errorCode);
        Tracker.onEvent("");
        // The fail mode is recorded in payData before the page exits.
        this.owner.payData.passwordMode = "JDP_PAY_FAIL";
        this.owner.activity.exitPage(errorCode);
    }

    @Override
    public void onData(Object data, Serializable message) {
        // A null response, or one without payment methods, is reported through showMessageCode
        // with code 1 and an empty message.
        if (data == null || ListUtils.isEmpty(((CounterResponse) data).payMethods)) {
            showMessageCode(1, "");
        } else if (this.owner.modes == 0) {
            this.owner.updatePayOption((CounterResponse) data);
        } else {
            this.owner.updatePayInfo((CounterResponse) data);
        }
    }

    @Override
    public void onEventWithData(String statusCode, String message, Object internal) {
        super.onEventWithData(statusCode, message, internal);
        Tracker.onEvent("");
        this.owner.payData.passwordMode = "JDP_PAY_FAIL";
        this.owner.activity.exitPage(message);
    }

    @Override
    public boolean isEnabled() {
        // Without a network connection the activity finishes and the request is refused before
        // enabled is cleared.
        if (!this.owner.activity.checkNetworkAvailable()) {
            this.owner.activity.finish();
            return false;
        }
        // enabled stays false while loading is shown and is set back to true in release.
        this.owner.payData.enabled = false;
        return this.owner.activity.showLoadingMessage(null);
    }

    @Override
    public void release() {
        this.owner.activity.dismissLoading();
        this.owner.payData.enabled = true;
    }
}
