/*
 * Click handler that marks the shared pay data as cancelled and then closes the hosting counter
 * activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CancelPayListener implements View.OnClickListener {
    final SmsPayFragment owner;

    CancelPayListener(SmsPayFragment smsPayFragment) {
        this.owner = smsPayFragment;
    }

    @Override
    public void onClick(View v) {
        // The mode is written before finish() is called, so it is already set when the activity
        // starts closing.
        this.owner.payData.passwordMode = "JDP_PAY_CANCEL";
        ((CounterActivity) this.owner.activity).finish();
    }
}
