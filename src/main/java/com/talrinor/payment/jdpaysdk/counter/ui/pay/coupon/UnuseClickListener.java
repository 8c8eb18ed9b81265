/*
 * Forwards a click on the title bar's right-hand button to the presenter's onUnuseClick, which
 * starts the no-coupon request.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import android.view.View;

class UnuseClickListener implements View.OnClickListener {

    final CouponFragment fragment;

    UnuseClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onUnuseClick();
    }
}
