/*
 * Handles the outcome of a pay request started from CounterActivity, through the BaseViewCallback
 * hooks. isEnabled runs first and lets the request go only when a network is available, clearing
 * model.enabled until release sets it back. A CounterEvent result is stored on the model, and its
 * token and signature are copied into the processor's pay parameters. Its nextStep then decides
 * whether to open the login page or to continue with a verify query or a control-info dialog.
 * Failures and results without nextStep set passwordMode to the failed value and leave the page.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import java.io.Serializable;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayRequestCallback extends BaseViewCallback {
    final CounterActivity activity;

    PayRequestCallback(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        super.onEventDetail(resultCode, message, errorCode);
        this.activity.model.passwordMode = "JDP_PAY_FAIL";
        // String concatenation turns a null errorCode into the text "null", so exitPage never
        // receives null here.
        this.activity.exitPage("" + errorCode);
    }

    @Override
    public void onData(Object data, Serializable message) {
        super.onData(data, message);
        if (this.activity.model != null) {
            this.activity.model.counterEvent = (CounterEvent) data;
        }

        if (data != null && ((CounterEvent) data).nextStep != null) {
            this.activity.model.counterProcessor.getPayParam().token = ((CounterEvent) data).token;
            this.activity.model.counterProcessor.getPayParam().signature = ((CounterEvent) data).signature;
            if ("TOLOGINPAGE".equals(((CounterEvent) data).nextStep)) {
                CounterNavigator.navigate(this.activity, "", ((CounterEvent) data).nextStep, false, null);
            } else {
                // Only these two steps change pendingCheck; any other nextStep keeps its current
                // value.
                if ("TOPAYINDEX".equals(((CounterEvent) data).nextStep)) {
                    this.activity.model.pendingCheck = false;
                }

                if ("TOSELECTPAYCHANNEL".equals(((CounterEvent) data).nextStep)) {
                    this.activity.model.pendingCheck = true;
                }

                if (((CounterEvent) data).controlInfo == null) {
                    // bizCode is set before the query so that CounterHandler, when it later
                    // handles a message with requesting set, routes to submitPayment.
                    this.activity.bizCode = "JDPAY_COUNTER_PREPAREPAY";
                    this.activity.showLoadingAndPay("TDSDK_TYPE_PAYVERIFY_QUERY");
                } else {
                    this.activity.deliverResultToWidget("", ((CounterEvent) data).controlInfo, new DialogPresenter(this.activity));
                }
            }
        } else {
            this.activity.model.passwordMode = "JDP_PAY_FAIL";
            this.activity.finish();
        }
    }

    @Override
    public void onEventWithData(String message, String detail, Object data) {
        super.showMessage(message);
        this.activity.model.passwordMode = "JDP_PAY_FAIL";
        this.activity.exitPage(detail);
    }

    @Override
    public boolean isEnabled() {
        boolean proceed = false;
        if (!this.activity.checkNetworkAvailable()) {
            this.activity.finish();
        } else {
            this.activity.model.enabled = false;
            proceed = true;
        }

        return proceed;
    }

    @Override
    public void release() {
        this.activity.model.enabled = true;
    }
}
