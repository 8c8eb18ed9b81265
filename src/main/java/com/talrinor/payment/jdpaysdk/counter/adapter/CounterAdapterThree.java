/*
 * Turns MessageNotifier callbacks into typed BaseViewCallback calls by casting each Object
 * argument and routing it to a helper. A confirmation reaches onResult and can update the
 * presenter's tradeNo. A success reaches onData. Failure, verify-failure and error paths each
 * record a Tracker event and then call the view's event methods, splitting the message into main
 * text and detail when it contains the separator.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import android.text.TextUtils;

import com.talrinor.core.MessageNotifier;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CounterAdapterThree extends MessageNotifier {
    /**
     * Presenter whose tradeNo field is written by applyOrder and read nowhere else here.
     */
    final CounterPresenter owner;
    final BaseViewCallback target;
    CounterAdapterThree(CounterPresenter ref, BaseViewCallback dest) {
        owner = ref;
        target = dest;
    }
    @Override
    protected boolean onStart() {
        // Returns the view's enabled flag, so the view decides this hook's answer.
        return target.isEnabled();
    }
    @Override
    protected void onFinish() {
        target.release();
    }
    protected void applyOrder(CounterResult result, String message, ConfigInfo config) {
        // onResult runs before the trade number is copied, so the view still sees the presenter's
        // old tradeNo during the call. A null result or an empty tradeNo leaves the stored value
        // untouched.
        target.onResult(result, message);
        // Keeps the presenter's trade number in step with the latest result.
        if (result != null && !TextUtils.isEmpty(result.tradeNo)) {
            owner.tradeNo = result.tradeNo;
        }
    }
    protected void dispatchIndexed(int role, String message, ConfigInfo config) {
        Tracker.record("");
        // Throws NullPointerException for a null message. With the separator present, pieces 0 and
        // 1 become the main text and the detail; without it, the detail is empty.
        if (message.contains("")) {
            String[] messages = message.split("");
            target.onEventDetail(role, messages[0], messages[1]);
        } else {
            target.onEventDetail(role, message, "");
        }
    }
    protected void dispatchOrder(CounterResult result, String message, ConfigInfo config) {
        target.onData(result, message);
    }
    protected void dispatchRequest(String message, ConfigInfo config) {
        Tracker.record("");
        // An empty or null message bypasses the split and goes to the view as is, with an empty
        // detail, so a null message does not throw here.
        if (!TextUtils.isEmpty(message)) {
            if (message.contains("")) {
                String[] messages = message.split("");
                target.onEventWithData(messages[0], messages[1], config);
            } else {
                target.onEventWithData(message, "", config);
            }
        } else {
            target.onEventWithData(message, "", config);
        }
    }
    @Override
    protected void onFailure(int role, Object message, Object config) {
        // A wrong argument type throws ClassCastException. A null message passes the cast but then
        // fails inside dispatchIndexed.
        dispatchIndexed(role, (String) message, (ConfigInfo) config);
    }

    @Override
    protected void onVerifyFailure(Object message, Object config) {
        dispatchRequest((String) message, (ConfigInfo) config);
    }

    @Override
    protected void onSuccess(Object result, Object message, Object config) {
        dispatchOrder((CounterResult) result, (String) message, (ConfigInfo) config);
    }

    @Override
    protected void onConfirm(Object result, Object message, Object config) {
        // This is the one callback that can move the presenter's tradeNo; a plain success only
        // forwards to onData.
        applyOrder((CounterResult) result, (String) message, (ConfigInfo) config);
    }

    @Override
    protected void onError(String message) {
        Tracker.record("");
        if (message.contains("")) {
            String[] messages = message.split("");
            // No config is available on the error path, so the view receives null as the third
            // argument.
            target.onEventWithData(messages[0], messages[1], null);
        } else {
            target.onEventWithData(message, "", null);
        }
    }
}
