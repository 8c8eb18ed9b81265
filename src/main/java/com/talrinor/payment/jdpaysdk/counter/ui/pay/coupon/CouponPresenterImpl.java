/*
 * Drives the coupon screen. start has the view set up its title bar and list. A picked usable
 * coupon's id is stored on the pay option's coupon data and the screen closes. The right-hand
 * title button sends a signContract request through CounterApi, and CouponRequestCallback handles
 * its result, reading view and payData through this object.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.track.Tracker;

public class CouponPresenterImpl implements  CouponPresenter {

    final CouponView view;
    final PayData payData;

    /**
     * Registers itself on the view, so the view's presenter is set as soon as this object exists.
     */
    public CouponPresenterImpl(@NonNull CouponView view, @NonNull PayData data) {
        this.view = view;
        this.payData = data;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        initTitleBar();
        loadCoupons();
    }

    public void initTitleBar() {
        view.initTitleBar();
    }

    public void loadCoupons() {
        view.loadCoupons();
    }

    /**
     * The request runs with the view's activity and the counter config; the callback gets this
     * presenter to reach view and payData.
     */
    private void requestCouponDisuse(String bankName, String payType, String payInterface) {
        new CounterApi(view.getPayProcessor()).signContract(bankName, payType, payInterface,payData.getCounterConfig(), new CouponRequestCallback(this));
    }

    @Override
    public void onCouponSelected(CouponItem item) {
        // Taps on coupons whose isSelected is false, which the list shows disabled, do nothing.
        if (item.isSelected()) {
            PayMethod payOption = payData.getPayOption();
            if(!TextUtils.isEmpty(payOption.icon)) {
                Tracker.onEvent(EventFactory.createCouponSelectEvent(payOption.icon));
            }

            payOption.getCouponData().setSelectedCouponId(item.getCouponId());
            view.closeCounter();
        }
    }

    @Override
    public void onUnuseClick() {
        PayMethod payOption = payData.getPayOption();
        // The literal JDPCOUPONDISUSE goes in as payInterface, and on success the callback stores
        // the same literal as the chosen coupon id.
        requestCouponDisuse(payOption.bankName, payOption.payType, "JDPCOUPONDISUSE");
    }

    @Override
    public void onBackClick() {
        view.goBack();
    }

}
