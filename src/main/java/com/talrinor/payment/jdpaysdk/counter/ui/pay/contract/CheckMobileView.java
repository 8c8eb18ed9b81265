/*
 * CheckMobilePresenter uses this contract to reach the phone-check screen for input, context and
 * pay data. It calls startLoading from the request gate and stopLoading on errors, direct
 * navigation or the SMS step. Before it hands over the listener that settles the result, it calls
 * showLoadingSuccess.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.contract;

import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.PayContext;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CheckMobileFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.input.CPPhoneInput;

/**
 * 验证手机号页面：CheckMobilePresenter 通过它取输入、显示加载状态。
 */
public interface CheckMobileView {

    PayContext getPayContext();

    /**
     * 成功动画放完后的回调
     */
    void setPayLoadingListener(CircleFinishListener payLoadingListener);

    PayData getPayData();

    BaseActivity getBaseActivity();

    CPPhoneInput getPhoneInput();

    CPButton getSureButton();

    void startLoading();

    void stopLoading();

    void showLoadingSuccess();

    CheckMobileFragment getFragment();
}
