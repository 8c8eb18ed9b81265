/*
 * Runs after the success animation started by PayResultCallbackChecked.onData ends, passing the
 * saved result to the activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;

class PayCheckedLoadingCallback implements CircleFinishListener {
    PayResultCallbackChecked parent;
    Object data;

    PayCheckedLoadingCallback(PayResultCallbackChecked parent, Object data) {
        this.parent = parent;
        this.data = data;
    }

    /**
     * The animationFinished flag is not consulted; non-null data must be a CounterResult, else the
     * cast throws.
     */
    @Override
    public void onCircleFinish(boolean animationFinished) {
        ((CounterActivity) parent.fragment.activity).handlePayResultInfo((CounterResult) data);
        // Re-enables payment once the result is handed over.
        parent.fragment.payData.enabled = true;
    }

}
