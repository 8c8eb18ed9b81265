/*
 * Serializable pay-way detail with a code, a name, discount items and a discount id;
 * PayMethod.findDiscount scans its items.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class PayWayDetail implements Serializable {
    public String code;
    public String name;
    public List<Discount> items;
    public String discountId;
}
