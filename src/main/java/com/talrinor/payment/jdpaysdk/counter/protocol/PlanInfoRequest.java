/*
 * Request model for plan payment details, carrying the chosen plan number, plan code and planExt.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

/**
 * 获取计划支付详情
 */
public class PlanInfoRequest extends CounterBaseModel {
	/**
	 * 用户所选择的计划编号
	 */
	public String planNumber;
	
	/**
	 * 用户所选择的计划支付编码
	 */
	public String planCode;
	
	public String planExt;
}
