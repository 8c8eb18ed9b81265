/*
 * Click listener that asks the hosting CounterActivity to show the add-card fragment. The
 * fragment's activity must be a CounterActivity, or the cast fails.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class PayInfoAddCardListener implements View.OnClickListener {
    final PayInfoFragment fragment;

    PayInfoAddCardListener(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((CounterActivity) this.fragment.activity).showAddCardFragment();
    }
}
