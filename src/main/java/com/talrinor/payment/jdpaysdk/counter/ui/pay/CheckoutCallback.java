/*
 * Receives the result of a request for pay methods on behalf of a PayInfoFragment, copies a
 * non-empty method list into the fragment's pay config and then redraws the pay state. onStart
 * shows a loading message and onFinish removes it while the fragment is still attached. Failures
 * and errors both record a tracking event and show the message as a toast. onSuccess casts the
 * payload to PayMethodList, so any other payload type throws ClassCastException.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethodList;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

class CheckoutCallback extends ResultNotifier {
    final PayInfoFragment fragment;

    CheckoutCallback(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    protected void onPayDataReceived(PayMethodList list, String message) {
        // If any check fails, the result is dropped without notice: a detached fragment, a null or
        // empty list, or a missing processor or config leaves the old methods and the page
        // unchanged.
        if (this.fragment.isAdded() && list != null && !ListUtils.isEmpty(list.methods) && this.fragment.payData.counterProcessor != null && this.fragment.payData.counterProcessor.getPayConfig() != null) {
            this.fragment.payData.counterProcessor.getPayConfig().payMethods = list.methods;
            this.fragment.payData.counterProcessor.getPayConfig().needConfirm = false;
            this.fragment.refreshPayState();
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
        ToastHelper.makeText(message).show();
    }

    @Override
    protected boolean onStart() {
        return this.fragment.showLoadingMessage(null);
    }

    @Override
    protected void onError(String message) {
        Tracker.onEvent("");
        ToastHelper.makeText(message).show();
    }

    @Override
    protected void onSuccess(Object data, String message) {
        onPayDataReceived((PayMethodList) data, message);
    }
}
