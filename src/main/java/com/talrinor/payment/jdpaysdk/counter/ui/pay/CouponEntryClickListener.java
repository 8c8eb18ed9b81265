/*
 * Handles a tap on PayInfoFragment's coupon entry. When payState asks for a channel query, it
 * submits the current channel's queryCode, or does nothing if there is no current channel.
 * Otherwise it opens CouponFragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CouponEntryClickListener implements View.OnClickListener {
    final PayInfoFragment fragment;

    CouponEntryClickListener(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Tracker.onEvent("");
        if (this.fragment.payState.needQueryChannel) {
            if (this.fragment.payData.getCurrentChannel() != null) {
                this.fragment.requestPaySubmit(this.fragment.payData.getCurrentChannel().queryCode);
            }
        } else {
            this.fragment.activity.pushFragment(new CouponFragment());
        }
    }
}
