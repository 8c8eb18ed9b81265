package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CancelPayListener implements View.OnClickListener {
    final CounterPayFragment2 owner;

    CancelPayListener(CounterPayFragment2 counterPayFragment2) {
        this.owner = counterPayFragment2;
    }

    @Override
    public void onClick(View v) {
        this.owner.payData.passwordMode = "JDP_PAY_CANCEL";
        ((CounterActivity) this.owner.activity).finish();
    }
}
