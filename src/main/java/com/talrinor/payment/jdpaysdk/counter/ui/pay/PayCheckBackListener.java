/*
 * Title back-icon handler for the pay check screen. It forwards the click to the host activity's
 * back-press handling through a CounterActivity cast.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class PayCheckBackListener implements View.OnClickListener {
    final PayCheckController controller;

    PayCheckBackListener(PayCheckController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        ((CounterActivity)controller.activity).onBackPressed();
    }

}
