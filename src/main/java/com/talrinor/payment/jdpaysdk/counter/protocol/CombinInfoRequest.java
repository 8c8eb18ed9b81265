/*
 * Request model carrying one combinId for the red-packet combined-payment info lookup.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

/**
 * 红包组合支付信息
 */
public class CombinInfoRequest extends CounterBaseModel {
	public String combinId;
}
