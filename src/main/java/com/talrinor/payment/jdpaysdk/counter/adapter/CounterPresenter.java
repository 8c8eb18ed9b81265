package com.talrinor.payment.jdpaysdk.counter.adapter;

import android.content.Context;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.BankInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.UserInfo2;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayConfirmRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;

import java.io.Serializable;

/**
 * 收银台的支付流程处理(PaySdkLauncher 以 "jdpay_Processer" 交给 CounterActivity):
 * 保存商户的支付参数和服务端返回的收银台信息, 经 CounterApi 发请求, 结果经适配器交给界面回调
 */
public class CounterPresenter implements Serializable {

    private final com.talrinor.payment.jdpaysdk.pay.core.PayRequest payRequest;
    /**
     * 最新的交易号(支付结果里带回)
     */
    public String tradeNo;
    private CounterResponse response;
    private BankInfo bankInfo;
    private UserInfo2 userInfo;

    public CounterPresenter(com.talrinor.payment.jdpaysdk.pay.core.PayRequest payRequest) {
        this.payRequest = payRequest;
    }

    public com.talrinor.payment.jdpaysdk.pay.core.PayRequest getPayRequest() {
        return payRequest;
    }

    public CounterResponse getPayConfig() {
        return response;
    }

    public CounterResponse getResponse() {
        return response;
    }

    public void applyResponse(CounterResponse response) {
        this.response = response;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    /**
     * 预支付: 取收银台信息
     */
    public void submitBankInfo(Context context, BankInfo info, BaseViewCallback callback) {
        this.bankInfo = info;
        new CounterApi(context).queryCounterInfo(info, new CounterRequestAdapter(this, callback));
    }

    public void pay(Context context, PayBaseRequest request, BaseViewCallback callback) {
        new CounterApi(context).sendCheckRequest(request, new CounterAdapterOne(this, callback));
    }

    public void pay(Context context, PayRequest request, BaseViewCallback callback) {
        new CounterApi(context).sendPayRequest(request, new CounterAdapterTwo(this, callback));
    }

    public void pay(Context context, PayConfirmRequest request, BaseViewCallback callback) {
        new CounterApi(context).sendConfirmRequest(request, new CounterAdapterThree(this, callback));
    }
}
