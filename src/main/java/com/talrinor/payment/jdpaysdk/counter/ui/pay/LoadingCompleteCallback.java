/*
 * Waits for the loading circle animation to end, then passes the stored result to the counter
 * activity and sets the shared pay data's enabled flag back to true.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;

class LoadingCompleteCallback implements CircleFinishListener {
    final Object payData;
    final PayInfoResultCallback parent;

    LoadingCompleteCallback(PayInfoResultCallback callback, Object payData) {
        this.parent = callback;
        // Held as Object but cast to CounterResult in onCircleFinish, so any other type fails
        // there with a ClassCastException.
        this.payData = payData;
    }

    @Override
    public void onCircleFinish(boolean z) {
        ((CounterActivity) this.parent.owner.activity).handlePayResultInfo((CounterResult) this.payData);
        // Set only after the activity has handled the result; the boolean passed to onCircleFinish
        // is ignored.
        this.parent.owner.payData.enabled = true;
    }
}
