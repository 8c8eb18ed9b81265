/*
 * Reply to PayPageRequestAlt: the pay channel list and the holder's ID card.
 */
package com.talrinor.payment.jdpaysdk.front.entity;

import com.talrinor.payment.jdpaysdk.counter.data.IdCard;

import java.io.Serializable;
import java.util.List;

/**
 * 收银台页面信息: 支付渠道与持卡人信息
 */
public class CashierInfo implements Serializable {
    public List<PayChannelInfo> channels;
    public IdCard idCard;
}
