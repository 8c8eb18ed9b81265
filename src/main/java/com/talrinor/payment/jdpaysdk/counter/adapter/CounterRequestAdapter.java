/*
 * Routes ResultNotifier outcomes to a BaseViewCallback. A success payload is cast to
 * CounterResponse and passed to onData. Failures and errors record a Tracker event and then call
 * the view's event methods, split into main text and detail when the message contains the
 * separator.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CounterRequestAdapter extends ResultNotifier {
    final CounterPresenter owner;
    final BaseViewCallback target;
    CounterRequestAdapter(CounterPresenter ref, BaseViewCallback dest) {
        owner = ref;
        target = dest;
    }
    protected void dispatchRequest(CounterResponse event, String message) {
        target.onData(event, message);
    }
    @Override
    public boolean onStart() {
        // The view's enabled flag is returned as this hook's answer.
        return target.isEnabled();
    }
    @Override
    protected void onFinish() {
        target.release();
    }
    @Override
    protected void onFailure(int role, String message) {
        Tracker.record("");
        // A null message throws NullPointerException. The role is forwarded unchanged, and the
        // detail is empty when the separator is absent.
        if (message.contains("")) {
            String[] messages = message.split("");
            target.onEventDetail(role, messages[0], messages[1]);
        } else {
            target.onEventDetail(role, message, "");
        }
    }

    @Override
    public void onError(String message) {
        Tracker.record("");
        if (message.contains("")) {
            String[] messages = message.split("");
            // Without a config on this path, null is handed to the view.
            target.onEventWithData(messages[0], messages[1], null);
        } else {
            target.onEventWithData(message, "", null);
        }
    }

    @Override
    protected void onSuccess(Object event, String message) {
        // A payload that is not a CounterResponse throws ClassCastException; null reaches onData
        // as null.
        dispatchRequest((CounterResponse) event, message);
    }

}
