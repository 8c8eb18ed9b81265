/*
 * Posted by CombinationPayUiCallback with a one second delay, then hands the stored result, cast
 * to CounterResult, to the activity's pay result handling.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;

class DelayedSuccessRunnable implements Runnable {
    final CombinationPayUiCallback owner;
    final Object result;

    DelayedSuccessRunnable(CombinationPayUiCallback owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        ((CounterActivity) owner.owner.activity).handlePayResultInfo((CounterResult) result);
    }
}
