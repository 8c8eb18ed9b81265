/*
 * Keeps one counter session's state and turns each screen action into a CounterApi call, paired
 * with an adapter that wraps this presenter and the view callback. Request methods first store
 * their input (event request, user info, bank info or pay context), then send. fillRequest copies
 * the stored pay context and bank info into each outgoing pay or confirm request. Three getters
 * return the response and two return the bank info; the response arrives only through
 * applyResponse.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import android.content.Context;

import com.talrinor.payment.jdpaysdk.common.protocol.CounterEventRequest;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.BankInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.PayContext;
import com.talrinor.payment.jdpaysdk.counter.data.UserInfo2;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayConfirmRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;
import com.talrinor.payment.jdpaysdk.counter.ui.payoption.PayOptionInfo;

import java.io.Serializable;

/**
 * 收银台的支付流程处理(PaySdkLauncher 以 "jdpay_Processer" 交给 CounterActivity):
 * 保存商户的支付参数和服务端返回的收银台信息, 经 CounterApi 发请求, 结果经适配器交给界面回调
 */
public class CounterPresenter implements Serializable {

    /**
     * Named in full because this file imports a different PayRequest, from counter.protocol, which
     * fillRequest and the pay overloads use.
     */
    private final com.talrinor.payment.jdpaysdk.pay.core.PayRequest payRequest;
    /**
     * 最新的交易号(支付结果里带回)
     */
    public String tradeNo;
    /**
     * Null until applyResponse is called, so the response getters and fillPayOptionInfo see null
     * before then.
     */
    private CounterResponse response;
    /**
     * Starts as an empty BankInfo; submitBankInfo may replace it with any value, including null,
     * which fillRequest checks.
     */
    private BankInfo bankInfo = new BankInfo();
    private UserInfo2 userInfo;
    /**
     * 收银台事件请求(商户单号), 应答带回的 token 和签名记在其中
     */
    private CounterEventRequest payParam;
    /**
     * Starts non-null, but pay and submitPayContext store the caller's context unchecked, and
     * fillRequest tolerates null.
     */
    private PayContext payContext = new PayContext();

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

    public CounterResponse getPayInfo() {
        return response;
    }

    public BankInfo getCounterConfig() {
        return bankInfo;
    }

    public PayContext getPayContext() {
        return payContext;
    }

    public CounterEventRequest getPayParam() {
        return payParam;
    }

    public void fillPayOptionInfo(PayOptionInfo option) {
        // option must be non-null, while the response passed in may still be null.
        option.setInfo(response);
    }

    /**
     * 商户下单后的第一步: 把商户号和交易单号交给服务端, 应答 CounterEvent(下一步, token, 签名)
     */
    public void sendPayRequest(Context context, CounterEventRequest request, BaseViewCallback callback) {
        // Stored before sending, so getPayParam returns this request while the reply is pending.
        this.payParam = request;
        new CounterApi(context).checkPaymentResult(request, new CounterEventAdapterOne(this, callback));
    }

    public void queryUserInfo(Context context, UserInfo2 info, BaseViewCallback callback) {
        this.userInfo = info;
        new CounterApi(context).queryPayAuth(info, new CounterEventAdapterTwo(this, callback));
    }

    public void submitRequest(Context context, PayBaseRequest request, BaseViewCallback callback) {
        // The static type PayBaseRequest selects the check overload, even when the object's
        // runtime class is a subclass.
        pay(context, request, callback);
    }

    public void sendSmsCode(Context context, PayBaseRequest request, BaseViewCallback callback) {
        // Takes the same path as submitRequest.
        pay(context, request, callback);
    }

    /**
     * 重发支付短信: 以上次结果带回的短信参数再次发起
     */
    public void resendPaySms(Context context, String payMode, String smsParam, BaseViewCallback callback) {
        // Only payMode and payExt are set; every other field keeps its default.
        PayBaseRequest request = new PayBaseRequest();
        request.payMode = payMode;
        request.payExt = smsParam;
        pay(context, request, callback);
    }

    public void pay(Context context, PayContext payContext, BaseViewCallback callback) {
        this.payContext = payContext;
        // fillRequest's return type is the counter.protocol PayRequest, so this call resolves to
        // the sendPayRequest overload, not back to this method.
        pay(context, fillRequest(new PayRequest(), payContext), callback);
    }

    public void submit(Context context, PayContext payContext, BaseViewCallback callback) {
        pay(context, payContext, callback);
    }

    /**
     * 验密后提交: 支付确认
     */
    public void submitPayContext(Context context, PayContext payContext, BaseViewCallback callback) {
        this.payContext = payContext;
        // The cast succeeds because fillRequest returns the same object it was given, and it
        // steers the call to the confirm overload.
        pay(context, (PayConfirmRequest) fillRequest(new PayConfirmRequest(), payContext), callback);
    }

    /**
     * Mutates and returns its argument, copying context fields first and then bank fields. For
     * example, a context with orderId A and bank code B yields orderNo A and payParams B. A null
     * context sets only bank fields, null bank info sets only context fields, and a null payMethod
     * leaves payMode unset.
     */
    private PayRequest fillRequest(PayRequest request, PayContext payContext) {
        if (payContext != null) {
            request.orderNo = payContext.orderId;
            request.payToken = payContext.payToken;
            request.sessionKey = payContext.sessionId;
            request.signData = payContext.sign;
            request.payScene = payContext.bizType;
            request.paySession = payContext.order;
            request.payWay = payContext.shippingInfo;
            if (payContext.payMethod != null) {
                request.payMode = payContext.payMethod.payType;
            }
        }
        if (bankInfo != null) {
            request.extendInfo = bankInfo.bankName;
            request.payParams = bankInfo.bankCode;
        }
        return request;
    }

    /**
     * 预支付: 取收银台信息
     */
    public void submitBankInfo(Context context, BankInfo info, BaseViewCallback callback) {
        // Stored even when null, in which case fillRequest skips the bank fields.
        this.bankInfo = info;
        new CounterApi(context).queryCounterInfo(info, new CounterRequestAdapter(this, callback));
    }

    public void pay(Context context, PayBaseRequest request, BaseViewCallback callback) {
        // The three pay overloads differ in CounterApi call and adapter (check, pay and confirm),
        // and each creates a fresh CounterApi from the given context.
        new CounterApi(context).sendCheckRequest(request, new CounterAdapterOne(this, callback));
    }

    public void pay(Context context, PayRequest request, BaseViewCallback callback) {
        new CounterApi(context).sendPayRequest(request, new CounterAdapterTwo(this, callback));
    }

    public void pay(Context context, PayConfirmRequest request, BaseViewCallback callback) {
        new CounterApi(context).sendConfirmRequest(request, new CounterAdapterThree(this, callback));
    }
}
