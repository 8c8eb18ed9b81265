/*
 * Serializable wrapper for a list of coupon items, with a plain getter and setter that store the
 * list as passed.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class CouponList implements Serializable {

    private List<CouponItem> coupons;

    public List<CouponItem> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponItem> coupons) {
        this.coupons = coupons;
    }
}
