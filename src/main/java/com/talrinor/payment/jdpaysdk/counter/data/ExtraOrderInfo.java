/*
 * Serializable pair of an OrderInfo and an order number.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class ExtraOrderInfo implements Serializable {
    public OrderInfo order;
    public String orderNo;
}
