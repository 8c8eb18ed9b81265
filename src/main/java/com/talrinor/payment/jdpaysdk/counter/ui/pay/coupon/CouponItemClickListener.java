/*
 * Turns a tap on a coupon row into a presenter call with the tapped CouponItem.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;

class CouponItemClickListener implements AdapterView.OnItemClickListener{

    final CouponFragment fragment;

    CouponItemClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter is a CouponAdapter, so position maps straight into its coupon list;
        // the presenter ignores unusable coupons.
        CouponItem item = (CouponItem) parent.getAdapter().getItem(position);
        fragment.presenter.onCouponSelected(item);
    }
}
