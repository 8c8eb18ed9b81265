/*
 * Prepare-pay request model with id, amount, currency and extra fields; nothing is encrypted in
 * this class.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

public class PreparePayRequest extends CounterBaseModel {
	public String prepareId;
	public String prepareAmount;
	public String prepareCurrency;
	public String prepareExtra;
}
