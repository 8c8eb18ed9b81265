/*
 * Request model for the long-password check; decodeFields encrypts longPassword only, and
 * passwordKey is sent as set.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class LongPwdCheckRequest extends CounterBaseModel {
	public String passwordKey;
	public String longPassword;
	
	@Override
	protected void decodeFields() {
		longPassword = CipherUtil.encrypt(longPassword);
	}
}
