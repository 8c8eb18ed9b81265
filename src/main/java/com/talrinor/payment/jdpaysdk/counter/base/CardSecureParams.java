/*
 * Card payment request model whose decodeFields hook replaces mobile, password and cvv in place
 * with CipherUtil.encrypt output; the other fields are sent as set. Each call encrypts the current
 * values again, so it must run only once per set of values.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;
import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class CardSecureParams extends CounterBaseModel {
	public String mobile;
	public String orderId;
	public String payToken;
	public String password;
	public String idCard;
	public String userName;
	public String cvv;
	public String cardNumber;

    @Override
    protected void decodeFields() {
    	//setMobile and encrypt
		mobile = CipherUtil.encrypt(mobile);
		//setPassword and  encrypt
		password = CipherUtil.encrypt(password);
		//setCvv and  encrypt
		cvv = CipherUtil.encrypt(cvv);
    }
}
