/*
 * Pairs a NamedValue with a CounterResponse; PayOptionView shows its label as the title.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.payoption;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.ui.option.NamedValue;

public class PayOptionInfo extends NamedValue {
	/**
	 * Stays null until setInfo is called.
	 */
	private CounterResponse info = null;

	public CounterResponse getInfo() {
		return info;
	}

	public void setInfo(CounterResponse info) {
		this.info = info;
	}
}
