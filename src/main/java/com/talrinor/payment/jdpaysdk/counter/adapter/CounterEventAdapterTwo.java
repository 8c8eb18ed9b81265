package com.talrinor.payment.jdpaysdk.counter.adapter;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.model.event.CounterEvent;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CounterEventAdapterTwo extends ResultNotifier {
    final CounterPresenter owner;
    final BaseViewCallback target;
    CounterEventAdapterTwo(CounterPresenter ref, BaseViewCallback dest) {
        owner = ref;
        target = dest;
    }
    protected void dispatchEvent(CounterEvent event, String message) {
        target.onSuccess(event, message);
    }
    @Override
    public boolean onStart() {
        return target.onStart();
    }
    @Override
    protected void onFinish() {
        target.onFinish();
    }
    @Override
    protected void onFailure(int role, String message) {
        Tracker.record("");
        if (message.contains("")) {
            String[] messages = message.split("");
            target.onFailure(role, messages[0], messages[1]);
        } else {
            target.onFailure(role, message, "");
        }
    }

    @Override
    public void onError(String message) {
        Tracker.record("");
        if (message.contains("")) {
            String[] messages = message.split("");
            target.onError(messages[0], messages[1], null);
        } else {
            target.onError(message, "", null);
        }
    }

    @Override
    protected void onSuccess(Object event, String message) {
        dispatchEvent((CounterEvent) event, message);
    }

}
