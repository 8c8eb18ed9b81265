/*
 * Routes a click to the hosting CounterActivity's onBackPressed, so the tap behaves like the
 * system back key. The activity must be a CounterActivity, or the cast fails.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class PaySuccessCombinationBackListener implements View.OnClickListener {
    final PaySuccessCombinationFragment fragment;

    PaySuccessCombinationBackListener(PaySuccessCombinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CounterActivity counterActivity = (CounterActivity) fragment.activity;
        counterActivity.onBackPressed();
    }
}
