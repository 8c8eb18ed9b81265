package com.talrinor.payment.jdpaysdk.counter.protocol;

/**
 * 获取优惠券信息(红包)
 */
public class CouponInfoRequest extends CounterBaseModel {
}
