/*
 * Handles the coupon confirmation request for a PayInfoFragment. A non-null CouponInfo is stored
 * as the pay options, and a CombinationPayFragment is pushed. Loading is shown in onStart and
 * dismissed in onFinish and on each outcome path. onFailure records an event and then passes to
 * onError, so both paths toast the message, reset the coupon selection and redraw the pay state.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.data.CouponInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

class NextStepCallback extends ResultNotifier {
    final PayInfoFragment fragment;

    NextStepCallback(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    protected void handleConfirmed(CouponInfo info, String message) {
        // Loading is dismissed before the null check, so a null payload clears the spinner but
        // leaves the page where it is.
        this.fragment.dismissLoading();
        if (info != null) {
            this.fragment.payData.payOptions = info;
            SdkConfig.fallbackUrl = "";
            this.fragment.activity.pushFragment(new CombinationPayFragment());
        }
    }

    @Override
    protected void onFinish() {
        if (this.fragment.isAdded()) {
            this.fragment.dismissLoading();
        }
    }

    @Override
    protected void onFailure(int code, String message) {
        Tracker.onEvent("");
        onError(message);
    }

    @Override
    protected boolean onStart() {
        return this.fragment.showLoadingMessage(null);
    }

    @Override
    protected void onError(String message) {
        this.fragment.dismissLoading();
        Tracker.onEvent("");
        ToastHelper.makeText(message).show();
        this.fragment.payData.resetCoupon();
        this.fragment.refreshPayState();
    }

    @Override
    protected void onSuccess(Object data, String message) {
        handleConfirmed((CouponInfo) data, message);
    }
}
