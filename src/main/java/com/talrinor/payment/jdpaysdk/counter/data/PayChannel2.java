/*
 * Serializable record of one channel in a combined payment: display texts, state flags, a
 * PayWayDetail, and nested ChannelInfo and PayMethod objects. The two getters just return their
 * fields, so either may be null when the data left it unset.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

/**
 * 组合支付中的一个渠道(红包/余额/白条等)
 */
public class PayChannel2 implements Serializable {
    public String id;
    public String title;
    public String subTitle;
    public String logo;
    public boolean canUse;
    public boolean enabled;
    public String text;
    public String price;
    public String notice;
    public String buttonText;
    public String promotion;
    public PayWayDetail fenqiDetail;
    public String channelCode;
    public boolean recommended;
    public boolean selected;
    public String amountText;
    public ChannelInfo bizInfo;
    public PayMethod payMethod;

    public ChannelInfo getBizInfo() {
        return bizInfo;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }
    public boolean paid;
    public String queryCode;
}
