/*
 * Result notifier for a CounterActivity request. It starts only while the activity is not
 * finishing, and on failure it only records a tracking event, ignoring the code and message.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class InitCallback extends ResultNotifier<Void> {
    final CounterActivity activity;

    InitCallback(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean onStart() {
        return !activity.isFinishing();
    }

    @Override
    protected void onFailure(int code, String message) {
        Tracker.track("");
    }
}
