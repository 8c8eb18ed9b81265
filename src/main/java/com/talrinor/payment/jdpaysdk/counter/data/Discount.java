/*
 * Serializable discount entry; PayMethod.findDiscount finds entries by comparing discountCode.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class Discount implements Serializable {

    public String discountId;
    public String discountCode;
    public String discountName;
    public String discountAmount;
    public String discountDesc;
    public String discountRule;
    public boolean discounted;
}
