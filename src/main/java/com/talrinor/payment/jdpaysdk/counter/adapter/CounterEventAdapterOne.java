/*
 * Forwards ResultNotifier callbacks to a BaseViewCallback. A success casts its payload to
 * CounterEvent and passes it to onData. Failures and errors are recorded with Tracker and then
 * sent to the view's event methods, split into main text and detail when the message contains the
 * separator.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CounterEventAdapterOne extends ResultNotifier {
    final CounterPresenter owner;
    final BaseViewCallback target;
    CounterEventAdapterOne(CounterPresenter ref, BaseViewCallback dest) {
        owner = ref;
        target = dest;
    }
    protected void dispatchEvent(CounterEvent event, String message) {
        target.onData(event, message);
    }
    @Override
    protected boolean onStart() {
        // Returns the view's enabled flag as this hook's result.
        return target.isEnabled();
    }
    @Override
    protected void onFinish() {
        target.release();
    }
    @Override
    protected void onFailure(int role, String message) {
        Tracker.record("");
        // A null message throws NullPointerException. The role is passed through unchanged, and
        // the detail is empty when there is no separator.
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
            // There is no config on the error path, so the view receives null.
            target.onEventWithData(messages[0], messages[1], null);
        } else {
            target.onEventWithData(message, "", null);
        }
    }

    @Override
    protected void onSuccess(Object event, String message) {
        // A payload that is not a CounterEvent throws ClassCastException; a null payload reaches
        // onData as null.
        dispatchEvent((CounterEvent) event, message);
    }

}
