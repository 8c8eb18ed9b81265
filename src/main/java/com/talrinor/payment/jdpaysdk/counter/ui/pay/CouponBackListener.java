/*
 * Handles the title-bar back button on the coupon screen by forwarding the click to the hosting
 * activity's onBackPressed.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

/**
 * 返回按钮点击事件处理.
 *
 */
class CouponBackListener implements View.OnClickListener
{
    final CouponFragment fragment;
    
    CouponBackListener(CouponFragment couponFragment)
    {
        this.fragment = couponFragment;
    }

    @Override
    public void onClick(View v)
    {
         fragment.activity.onBackPressed();
    }
}
