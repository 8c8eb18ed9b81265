/*
 * Payment request model whose decodeFields hook replaces password, idCard and bankCode in place
 * with CipherUtil.encrypt output; the other fields stay plain. Each call encrypts the current
 * values again, so run it once per set of values.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;
import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class SecureParamsAlt extends CounterBaseModel{

	public String idCard;
	public String userName;
	public String cardHolder;
	public String password;
	public String cvvCode;
	public String mobile;
	public String bankCode;
	public String payToken;
	public String orderId;
	public String expiryDate;
	public String cardNumber;

	@Override
    protected void decodeFields() {
		//加密参数
		password = CipherUtil.encrypt(password);
		idCard = CipherUtil.encrypt(idCard);
		bankCode = CipherUtil.encrypt(bankCode);
	}

}
