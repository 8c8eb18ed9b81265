package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final PaySuccessCombinationFragment fragment;

    BackClickListener4(PaySuccessCombinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CounterActivity counterActivity = (CounterActivity) fragment.activity;
        counterActivity.onBackPressed();
    }
}
