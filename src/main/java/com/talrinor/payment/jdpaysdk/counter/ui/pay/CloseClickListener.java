package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PayInfoFragment fragment;

    CloseClickListener(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((CounterActivity) this.fragment.activity).showAddCardFragment();
    }
}
