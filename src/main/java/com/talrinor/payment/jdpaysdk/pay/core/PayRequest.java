package com.talrinor.payment.jdpaysdk.pay.core;

import java.io.Serializable;

/**
 * 商户发起支付的参数
 */
public class PayRequest implements Serializable {
    /**
     * 商户号
     */
    public String merchant;
    /**
     * 交易单号
     */
    public String orderId;
}
