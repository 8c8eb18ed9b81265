/*
 * Click listener that, on any click of its view, hands control to the PayInfoFragment's
 * startPayWayPage.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PayInfoFragment fragment;

    RefreshClickListener(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startPayWayPage();
    }
}
