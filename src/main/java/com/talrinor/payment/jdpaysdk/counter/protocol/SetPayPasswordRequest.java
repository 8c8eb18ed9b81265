/*
 * Request model for setting the pay password; decodeFields encrypts payPasswordCode in place and
 * leaves payPasswordKey as set.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class SetPayPasswordRequest extends CounterBaseModel {
	public String payPasswordKey;
	public String payPasswordCode;
	
	@Override
	protected void decodeFields() {
		payPasswordCode = CipherUtil.encrypt(payPasswordCode);
	}
}
