/*
 * Cancel-button handler of AddCardFragment's leave dialog, which ends the counter.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CancelPayClickListener implements View.OnClickListener {
    
    final AddCardFragment fragment;
    
    CancelPayClickListener(AddCardFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // The cancel mode is recorded on the shared PayData before the activity finishes.
        fragment.counterData.passwordMode = "JDP_PAY_CANCEL";
        CounterActivity activity = (CounterActivity) fragment.activity;
        activity.finish();
    }
}
