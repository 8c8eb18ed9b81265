/*
 * Serializable coupon summary holding an id, a message, the selected entry and the list of
 * entries, all entries typed as PayChannel2.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class CouponInfo implements Serializable {
    public String couponId;
    public String message;
    public PayChannel2 selected;

    public List<PayChannel2> coupons;
}
