/*
 * Screen operations the coupon presenter and its request callback call: title bar and list setup,
 * closing, going back, loading display and attachment checks.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import com.talrinor.payment.jdpaysdk.BaseView;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;

public interface CouponView extends BaseView<CouponPresenter>{

	public void loadCoupons();

    public void initTitleBar();

    public void closeCounter();

    public void reload();

    public void goBack();

    public BaseActivity getPayProcessor();

    public boolean handleScheme(String url);

    public boolean isViewAdded();


}
