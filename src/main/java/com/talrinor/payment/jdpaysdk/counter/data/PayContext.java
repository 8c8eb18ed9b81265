/*
 * Serializable context for one payment: order, tokens, session and order ids, chosen and default
 * pay methods, and shipping. order and shippingInfo start as empty objects rather than null.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class PayContext implements Serializable {

    public OrderInfo order = new OrderInfo();
    public String payToken;
    public String sessionId = null;
    public String orderId = null;
    public String sign;
    public String returnCode = null;
    public PayMethod payMethod;
    public String bizType;

    public ShippingInfo shippingInfo = new ShippingInfo();

    public String bizData;
    public PayMethod defaultPayMethod;
    public PayInfo payInfo;
}
