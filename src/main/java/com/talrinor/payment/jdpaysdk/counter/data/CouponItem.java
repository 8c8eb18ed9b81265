/*
 * Serializable bean for one coupon: id, type, name, amount, validity and expiry times, rule,
 * remark, status and a selected flag. CouponData reads getCouponId, getCouponType, getCouponAmount
 * and isSelected to find the chosen coupon.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class CouponItem implements Serializable {
    private String couponId;
    private String couponType;
    private String couponName;
    private String couponAmount;
    private String validTime;
    private String expireTime;
    private String rule;
    private String remark;
    private String status;
    private boolean selected;

    public String getStatus() {
        return this.status;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * CouponData.countSelected reads this flag, and the count decides whether getSelectedCoupon
     * searches at all.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setExpireTime(String time) {
        this.expireTime = time;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public String getRule() {
        return rule;
    }

    public String getRemark() {
        return remark;
    }
}
