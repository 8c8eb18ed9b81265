package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

/**
 * 支付结果的说明; 也是交给商户的结果 JSON("jdpay_Result": payStatus, errorCode, payTip, payExtra, payExtend, extraInfo)
 */
public class ResultInfo implements Serializable {
    public String detail;
    public String payStatus;
    public String errorCode;
    public String payTip;
    public String payExtra;
    public String payExtend;
    public PayResultExtra extraInfo;
    /**
     * 支付成功弹框: 是否显示设置按钮, 反馈页地址, 设置引导
     */
    public boolean showButton;
    public String feedbackUrl;
    public PaySetInfo setInfo;
}
