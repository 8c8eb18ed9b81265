/*
 * Handles a tap on a coupon row. It takes the PayChannel at that position from the adapter, marks
 * the choice as manual in payState, records a tracking event, and passes the channel to
 * requestCoupon, which ignores unavailable channels.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;
import android.widget.AdapterView;

import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.track.Tracker;

/**
 * 优惠券item点击事件.
 *
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener
{
    final CouponFragment fragment;
    
    CouponItemClickListener(CouponFragment couponFragment)
    {
        this.fragment = couponFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        PayChannel item = (PayChannel) parent.getAdapter().getItem(position);
        fragment.model.payState.manualSelect = true;
        Tracker
            .track("");
        fragment.requestCoupon(item);
    }
}
