/*
 * Actions the coupon screen's listeners forward: picking a coupon, choosing to use none, and
 * pressing back; start comes from BasePresenter.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import com.talrinor.payment.jdpaysdk.BasePresenter;
import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;

public interface CouponPresenter extends BasePresenter{
    /**
     * 优惠券选择
     */
    public void onCouponSelected(CouponItem item);

    /**
     * 点击不使用优惠券
     */
    public void onUnuseClick();

    public void onBackClick();
}
