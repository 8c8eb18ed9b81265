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
    public void onEventDetail(int resultCode, String statusCode, String message) {
        super.onEventDetail(resultCode, statusCode, message);
        Tracker.onEvent("");
        this.owner.payData.passwordMode = "JDP_PAY_FAIL";
        this.owner.activity.exitPage(message);
    }

    @Override
    public void onData(Object obj, Serializable internal) {
        if (obj == null || ListUtils.isEmpty(((CounterResponse) obj).payMethods)) {
            showMessageCode(1, "");
        } else if (this.owner.modes == 0) {
            this.owner.updatePayOption((CounterResponse) obj);
        } else {
            this.owner.updatePayInfo((CounterResponse) obj);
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
        if (!this.owner.activity.checkNetworkAvailable()) {
            this.owner.activity.finish();
            return false;
        }
        this.owner.payData.enabled = false;
        return this.owner.activity.showLoadingMessage(null);
    }

    @Override
    public void release() {
        this.owner.activity.dismissLoading();
        this.owner.payData.enabled = true;
    }
}
