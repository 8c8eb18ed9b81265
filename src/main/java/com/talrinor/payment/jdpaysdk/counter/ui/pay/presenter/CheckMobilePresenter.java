/*
 * Sends the phone number from the phone-check screen in a pay request and routes the reply.
 * submitWithSdkType gets a risk token first and then calls submit, which fills the request from
 * the order and the pay data. CheckMobileCallback reports back through the view.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.presenter;

import android.text.TextUtils;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.ShippingInfo;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.contract.CheckMobileView;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

import java.io.Serializable;

/**
 * 验证手机号：把输入的手机号随支付请求提交，按服务端的下一步跳转。
 */
public class CheckMobilePresenter {

    final CheckMobileView view;

    public CheckMobilePresenter(CheckMobileView view) {
        this.view = view;
    }

    /**
     * 先取风控 token，再提交
     */
    public void submitWithSdkType(BaseActivity activity, String sdkType) {
        // If starting the encryption throws an Exception, the request still goes out with an empty
        // token.
        try {
            BaseActivity.riskManager.encryptData(activity,
                    activity.getResources().getString(StringRes.app_name), "", sdkType, new Callback() {
                        @Override
                        public void onResult(int success, String encryptedData) {
                            // Code 0 means success; any other code sends an empty token, which
                            // submit turns into a null payScene.
                            submit(success == 0 ? encryptedData : "");
                        }
                    });
        } catch (Exception e) {
            submit("");
        }
    }

    public void submit(String riskToken) {
        PayData payData = view.getPayData();
        PayRequest req = new PayRequest();
        req.payScene = TextUtils.isEmpty(riskToken) ? null : riskToken;
        // payMode is freepassword only when isSmallFreeOption is true, and null otherwise.
        req.payMode = payData.isSmallFreeOption() ? "freepassword" : null;
        // Order fields are copied only when the context and its order both exist; the request is
        // sent either way.
        if (view.getPayContext() != null && view.getPayContext().order != null) {
            req.orderNo = view.getPayContext().order.orderNo;
            req.payDesc = view.getPayContext().order.payDesc;
            req.orderToken = view.getPayContext().order.orderToken;
            req.sessionToken = view.getPayContext().order.sessionToken;
            req.payExt = view.getPayContext().order.payExt;
        }
        req.payWay = new ShippingInfo();
        req.payWay.mobile = view.getPhoneInput().getPhoneNumber();
        payData.counterProcessor.pay(view.getBaseActivity(), req, new CheckMobileCallback());
    }

    class CheckMobileCallback extends BaseViewCallback {

        @Override
        public boolean isEnabled() {
            // Loading starts here and returning true lets the request go. release does nothing, so
            // each error path stops loading itself.
            view.startLoading();
            return true;
        }

        @Override
        public void release() {
        }

        @Override
        public void onEventDetail(int resultCode, String message, String errorCode) {
            view.stopLoading();
            ToastHelper.makeText(message).show();
        }

        @Override
        public void onEventWithData(String event, String message, Object data) {
            view.stopLoading();
            ToastHelper.makeText(event).show();
        }

        @Override
        public void onData(final Object data, Serializable message) {
            // A reply that arrives after the fragment is detached is dropped before payData
            // changes.
            if (!view.getFragment().isAdded()) {
                return;
            }
            final PayData payData = view.getPayData();
            payData.payResult = (CounterResult) data;
            // A null message gives an empty description.
            payData.payInfoDesc = message != null ? message.toString() : "";
            // With pendingCheck set and a non-empty next step, the counter navigates there at once
            // and skips the success animation.
            if (payData.pendingCheck && !TextUtils.isEmpty(payData.payResult.nextStep)) {
                view.stopLoading();
                CounterNavigator.navigate(view.getBaseActivity(), "", payData.payResult.nextStep, true, payData.payResult);
                return;
            }
            // The result goes to CounterActivity only through the listener set next, not right
            // away.
            view.showLoadingSuccess();
            view.setPayLoadingListener(new CircleFinishListener() {
                @Override
                public void onCircleFinish(boolean isFinish) {
                    ((CounterActivity) view.getBaseActivity()).handlePayResultInfo((CounterResult) data);
                }
            });
        }

        @Override
        public void onResult(Object data, Serializable resultTipText) {
            view.stopLoading();
            // Only a CounterResult is stored, yet the SMS fragment is shown for any data.
            if (data instanceof CounterResult) {
                view.getPayData().payResult = (CounterResult) data;
            }
            ((CounterActivity) view.getBaseActivity()).showSmsFragment();
        }
    }
}
