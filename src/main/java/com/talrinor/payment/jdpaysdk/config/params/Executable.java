/*
 * Single-method callback contract for running one action.
 */
package com.talrinor.payment.jdpaysdk.config.params;

public interface Executable {

	/** 执行操作 */
	void execute();

}
