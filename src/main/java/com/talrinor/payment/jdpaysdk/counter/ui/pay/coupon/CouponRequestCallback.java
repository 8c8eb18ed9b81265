/*
 * Handles the result of the no-coupon request. onStart shows loading through the view, and
 * onFinish hides it while the fragment is attached. A success with at least one coupon sets the
 * chosen id to JDPCOUPONDISUSE, makes the first returned coupon the main pay info and closes the
 * screen. Failures and an empty result show the message in a toast.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.CouponList;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

class CouponRequestCallback extends ResultNotifier {

    final CouponPresenterImpl presenter;

    CouponRequestCallback(CouponPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(int errorType, String msg) {
        super.onFailure(errorType, msg);
        ToastHelper.makeText(msg).show();
    }

    /**
     * Nothing happens once the fragment is detached; a null or empty list is passed to onFailure
     * with error type 1.
     */
    protected void onCouponsLoaded(CouponList data, String errroMsg) {
        if (presenter.view.isViewAdded()) {
            if (data == null || ListUtils.isEmpty(data.getCoupons())) {
                onFailure(1, errroMsg);
                return;
            }
            presenter.payData.getPayOption().getCouponData().setSelectedCouponId("JDPCOUPONDISUSE");
            CouponItem coupon = data.getCoupons().get(0);
            presenter.payData.payState.setMainPayInfo(coupon);
            presenter.view.closeCounter();
        }
    }

    @Override
    protected boolean onStart() {
        return presenter.view.handleScheme(null);
    }

    @Override
    protected void onFinish() {
        if (presenter.view.isViewAdded()) {
            presenter.view.reload();
        }
    }

    @Override
    protected void onSuccess(Object obj, String msg) {
        // obj is cast without a check, so it must be a CouponList.
        onCouponsLoaded((CouponList) obj, msg);
    }
}
