/*
 * Serializable pay-way display data: title, description, icon, discount text, final and original
 * prices, and two PayWayDetail parts.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class PayWayInfo implements Serializable {
    public String title;
    public String description;
    public String icon;
    public PayWayDetail payWay;
    public String discountDesc;
    public String finalPrice;
    public String originalPrice;
    public PayWayDetail plans;
}
