/*
 * Full pay request extending the base pay fields with token, merchant, order, session, SMS code
 * and signature parts.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class PayRequest extends PayBaseRequest {	
    /**
     * 支付 token
     */
	public String payToken;
	
	@Override
	protected void decodeFields() {
		// Base encryption runs first, then payToken is encrypted; the other fields added here are
		// sent as set.
		super.decodeFields();
		payToken = CipherUtil.encrypt(payToken);
	}
    public String merchantId;
    public String orderId;
    public String sessionToken;
    public String smsCode;
    public String orderSignPart;
    public String extraSignPart;
}
