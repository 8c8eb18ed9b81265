/*
 * Serializable pair of a receipt group and a coupon summary.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class PaymentInfo implements Serializable {

    public ReceiptGroup receipt;
    public CouponInfo summary;

}
