/*
 * Runnable whose only job is to call routeByPayInfo on the activity when it runs, so that call can
 * be scheduled for later.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

class DeferredRunnable implements Runnable {
    final CounterActivity activity;

    DeferredRunnable(CounterActivity counterActivity) {
        this.activity = counterActivity;
    }

    @Override
    public void run() {
        activity.routeByPayInfo();
    }
}
