/*
 * Handles the title bar's "do not use" button. It clears manualSelect, then sends an available
 * PayChannel with a fixed disuse code through the same verification path as a row tap.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.track.Tracker;

/**
 * 不使用优惠券点击事件.
 *
 */
class CouponDisuseListener implements View.OnClickListener
{
    final CouponFragment fragment;
    
    CouponDisuseListener(CouponFragment couponFragment)
    {
        this.fragment = couponFragment;
    }

    @Override
    public void onClick(View v)
    {
        Tracker.track("");
        fragment.model.payState.manualSelect = false;
        PayChannel item = new PayChannel();
    	item.channelCode = "JDPCOUPONDISUSE";
    	item.available = true;
    	fragment.requestCoupon(item);
    }
}
