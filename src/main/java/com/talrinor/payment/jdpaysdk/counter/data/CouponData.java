/*
 * Holds a coupon list and the id of the selected coupon, and answers lookups against them. It
 * finds the selected item with its type and amount, tells whether anything is selected, and tells
 * whether an id or message is present. Items are matched by comparing couponId with
 * selectedCouponId. The items' selected flags only decide whether getSelectedCoupon searches at
 * all.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CouponData implements Serializable {
    private String couponId;
    private String selectedCouponId;
    private List<CouponItem> coupons;
    private String message;

    // 没有匹配的优惠券时返回一个空对象
    public CouponItem getSelectedCoupon() {
        CouponItem empty = new CouponItem();
        if (hasSelectedCoupons()) {
            for (CouponItem item : coupons) {
                if (TextUtils.isEmpty(item.getCouponId())) {
                    continue;
                } else if (item.getCouponId().equals(selectedCouponId)) {
                    return item;
                }
            }
        }
        return empty;
    }

    public void setCoupons(List<CouponItem> coupons) {
        this.coupons = coupons;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns the matching item's coupon type, not its name. It reads the list without a null
     * check, so coupons must be set before the call.
     */
    public String getSelectedCouponName() {
        for (CouponItem item : coupons) {
            if (item.getCouponId().equals(selectedCouponId)) {
                return item.getCouponType();
            }
        }
        return "";
    }

    public void setSelectedCouponId(String couponId) {
        this.selectedCouponId = couponId;
    }

    public void setMessage(String s) {
        this.message = s;
    }

    /**
     * True only when selectedCouponId equals the literal JDPCOUPONDISUSE; selectedCouponId must be
     * non-null.
     */
    public boolean isDisuse() {
        return selectedCouponId.equals("JDPCOUPONDISUSE");
    }

    public boolean hasCouponId() {
        return !TextUtils.isEmpty(getSelectedCouponId());
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(getMessage());
    }

    /**
     * Returns the matching item's getCouponAmount, or an empty string when no id matches.
     */
    public String getSelectedCouponAmount() {
        for (CouponItem item : coupons) {
            if (item.getCouponId().equals(selectedCouponId)) {
                return item.getCouponAmount();
            }
        }
        return "";
    }

    public boolean hasSelectedCoupons() {
        return countSelected() > 0;
    }

    /**
     * Counts the items whose selected flag is set; a null list gives 0.
     */
    public int countSelected() {
        int count = 0;
        if (coupons != null) {
            for (CouponItem channel : coupons) {
                count += channel.isSelected() ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Checks couponId, not selectedCouponId; hasCouponId checks the selected id instead.
     */
    public boolean hasCouponData() {
        return !TextUtils.isEmpty(getCouponId());
    }

    public String getCouponId() {
        return couponId;
    }

    public String getSelectedCouponId() {
        return selectedCouponId;
    }

    public List<CouponItem> getCoupons() {
        return coupons;
    }

    public String getMessage() {
        return message;
    }
}
