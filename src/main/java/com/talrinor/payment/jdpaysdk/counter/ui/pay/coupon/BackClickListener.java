/*
 * Forwards a click on the coupon screen's title-bar back control to the fragment's presenter,
 * which asks the view to go back.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CouponFragment fragment;

    BackClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.onBackClick();
    }
}
