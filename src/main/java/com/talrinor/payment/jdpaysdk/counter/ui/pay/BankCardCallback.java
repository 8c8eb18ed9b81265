/*
 * Callback for a card-info request that lets the request start only while the activity reports an
 * available network, and records a tracking event on failure or error.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.front.entity.CardInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class BankCardCallback extends ResultNotifier {
    final CounterActivity activity;

    BankCardCallback(CounterActivity bankActivity) {
        super();
        this.activity = bankActivity;
    }


    @Override
    protected void onFailure(int i, String str) {
        Tracker.track("");
    }

    @Override
    protected boolean onStart() {

        // Whatever checkNetworkAvailable returns becomes onStart's answer.
        return activity.checkNetworkAvailable();
    }

    protected void handleCardData(CardInfo result, String str) {
    }

    @Override
    protected void onFinish() {
    }

    @Override
    protected void onSuccess(Object obj, String str) {
        handleCardData((CardInfo) obj, str);
    }

    @Override
    protected void onError(String str) {
        Tracker.track("");
    }
}
