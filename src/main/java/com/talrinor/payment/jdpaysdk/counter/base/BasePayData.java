/*
 * Holds the payment context and response parameters for one payment flow. mergePayInfo creates the
 * held CounterContext on first use and copies each non-null section of an incoming context over
 * it. addPayParam creates a CounterResponse on first use and stores the given status result as its
 * extra. Both objects stay null until their method first runs, so the getters may return null.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;

import java.io.Serializable;

/**
 * 支付数据
 */
public abstract class BasePayData implements Serializable {

    protected CounterContext payInfo;

    private CounterResponse payParams = null;

    public CounterContext getPayInfo() {
        return payInfo;
    }

    public void addPayParam(PayWayStatusResult payParams){
        if(this.payParams == null){
            this.payParams = new CounterResponse();
        }

        this.payParams.setExtra(payParams);
    }

    /**
     * A section that is null in payData leaves the current value untouched, but payData itself
     * must not be null.
     */
    public void mergePayInfo(CounterContext payData){
        if(payInfo == null){
            payInfo = new CounterContext();
        }
        if(payData.extraInfo != null){
            payInfo.extraInfo = payData.extraInfo;
        }
        if(payData.shippingInfo != null){
            payInfo.shippingInfo = payData.shippingInfo;
        }
        if(payData.couponInfo != null){
            payInfo.couponInfo = payData.couponInfo;
        }
        if(payData.userInfo != null){
            payInfo.userInfo = payData.userInfo;
        }
        if(payData.merchantInfo != null){
            payInfo.merchantInfo = payData.merchantInfo;
        }
        if(payData.riskInfo != null){
            payInfo.riskInfo = payData.riskInfo;
        }
    }

    public CounterResponse getPayParams() {
        return payParams;
    }
}
