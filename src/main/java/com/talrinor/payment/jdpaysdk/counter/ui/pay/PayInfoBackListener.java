/*
 * Handles a back tap on the pay info view. It records JDP_PAY_CANCEL as passwordMode before
 * finishing the CounterActivity, so the cancel state is already set when the activity closes.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class PayInfoBackListener implements View.OnClickListener {
    final PayInfoView owner;

    PayInfoBackListener(PayInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.payData.passwordMode = "JDP_PAY_CANCEL";
        ((CounterActivity) owner.activity).finish();
    }
}
