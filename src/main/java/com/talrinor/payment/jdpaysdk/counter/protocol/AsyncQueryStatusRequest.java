/*
 * Request model for the asynchronous pay-result query, adding a single queryStatus field.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

/**
 * 异步查询支付结果接口
 */
public class AsyncQueryStatusRequest extends CounterBaseModel {
	public String queryStatus;
}
