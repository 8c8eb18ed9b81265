/*
 * Handles the logged-in user query for CounterActivity. Returned data is stored as the model's
 * CounterEvent, then the prepare-pay biz code is set and the pay-verify query starts with loading.
 * Both error callbacks mark the password mode as failed and exit the page with the error code or
 * detail. model.enabled is false while the request runs, and release sets it back to true.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import java.io.Serializable;

import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;

// 登录用户信息查询的回调: 成功后按普通收银台流程继续
class UserInfoCallback extends BaseViewCallback {
    final CounterActivity activity;

    UserInfoCallback(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        this.activity.model.passwordMode = "JDP_PAY_FAIL";
        this.activity.exitPage(errorCode);
    }

    @Override
    public void onData(Object data, Serializable message) {
        this.activity.model.counterEvent = (CounterEvent) data;
        this.activity.bizCode = "JDPAY_COUNTER_PREPAREPAY";
        this.activity.showLoadingAndPay("TDSDK_TYPE_PAYVERIFY_QUERY");
    }

    @Override
    public void onEventWithData(String message, String detail, Object data) {
        super.showMessage(message);
        this.activity.model.passwordMode = "JDP_PAY_FAIL";
        this.activity.exitPage(detail);
    }

    @Override
    public boolean isEnabled() {
        // Without a network the activity is finished and false is returned, so model.enabled stays
        // unchanged.
        if (!this.activity.checkNetworkAvailable()) {
            this.activity.finish();
            return false;
        }
        this.activity.model.enabled = false;
        return true;
    }

    @Override
    public void release() {
        this.activity.model.enabled = true;
    }
}
