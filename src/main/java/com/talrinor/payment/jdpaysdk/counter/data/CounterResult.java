/*
 * Result of a counter call. It holds a success flag, a result code, the next step, trade, token
 * and verification data, and the order session. payResult starts as an empty PayResult, so it is
 * non-null unless reassigned.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import com.talrinor.payment.jdpaysdk.network.bean.ResponseData;

public class CounterResult extends ResponseData {

    public PayResult payResult = new PayResult();
    public boolean success;
    public String resultCode;
    public String message;
    public PaymentInfo cardInfo;
    public PayInfo channel;
    /**
     * 下一步(JDP_FINISH, JDP_CYCLE_CHECKRESULT 轮询, 或 CounterNavigator 的页面名)
     */
    public String nextStep;
    public String tradeNo;
    public String tradeTag;
    public String payTypeCode;
    public String payToken;
    public String smsToken;
    public String smsParam;
    public String verifyType;
    public String verifyValue;
    public String extraData;
    public String extraInfo;
    public String extraMessage;
    public ResultInfo resultInfo;
    public OrderInfo session;

    public OrderInfo getSession() {
        return session;
    }
}
