/*
 * Request model for claiming a coupon, filled through setters; the coupon amount goes into the
 * inherited amount field, not a field of its own.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

/**
 * 领取优惠券
 */
public class CommonCouponRequest extends CounterBaseModel {
	//优惠券id
	private String couponId;
	//优惠券码
	private String couponCode;

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	// 金额字段继承自基础请求参数
	public void setCouponAmount(String couponAmount) {
		this.amount = couponAmount;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
}
