/*
 * Receives the reply to a resend-SMS request started by ResendSmsListener and updates the SMS pay
 * fragment reached through that listener. isEnabled refuses the request when the network is
 * unavailable and otherwise starts the check-code countdown. A successful result stores its
 * payToken as the fragment's smsToken. The error paths show a toast and reset the countdown.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

import java.io.Serializable;

class SmsPayCallback extends BaseViewCallback {
    final ResendSmsListener owner;

    SmsPayCallback(ResendSmsListener resendSmsListener) {
        this.owner = resendSmsListener;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        // Of the two error paths, only this one also marks payData as failed.
        this.owner.owner.payData.passwordMode = "JDP_PAY_FAIL";
        ToastHelper.makeText(message).show();
        try {
            this.owner.owner.payView.checkCodeView.resetCountdown();
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void onData(Object data, Serializable message) {
    }

    @Override
    public void onEventWithData(String eventCode, String eventMessge, Object data) {
        ToastHelper.makeText(eventCode).show();
        try {
            this.owner.owner.payView.checkCodeView.resetCountdown();
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public boolean isEnabled() {
        // Returns true whenever the network is available, even if starting the countdown throws
        // OutOfMemoryError.
        boolean z = true;
        if (!this.owner.owner.activity.checkNetworkAvailable()) {
            return false;
        }
        try {
            this.owner.owner.payView.checkCodeView.startCountdown();
            return z;
        } catch (OutOfMemoryError e) {
            return z;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void onResult(Object resultData, Serializable extraData) {
        // A null result or an empty token leaves the earlier smsToken in place.
        if (resultData != null && !TextUtils.isEmpty(((CounterResult) resultData).payToken)) {
            this.owner.owner.smsToken = ((CounterResult) resultData).payToken;
        }
    }
}
