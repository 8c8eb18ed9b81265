/*
 * Common parent of every counter request model, adding a pay-parameter group and extension info on
 * top of BaseRequestParams.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.talrinor.payment.jdpaysdk.config.params.BaseRequestParams;

public class CounterBaseModel extends BaseRequestParams {
	
	/**
	 * 支付参数组
	 */
	public String payParams;
	
	/**
	 * 扩展信息
	 */
	public String extendInfo;
}
