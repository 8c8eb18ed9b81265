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
        dispatchRequest((CounterResponse) event, message);
    }

}
