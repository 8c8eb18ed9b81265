package com.talrinor.payment.jdpaysdk.counter.data;

import com.talrinor.payment.jdpaysdk.network.bean.ResponseData;

public class CounterResult extends ResponseData {

    /**
     * payResult starts non-null, already carrying PayResult's default cancelCode.
     */
    public PayResult payResult = new PayResult();
    public boolean success;
    public String resultCode;
    public String message;
    public PaymentInfo cardInfo;
    public PayInfo channel;
}
