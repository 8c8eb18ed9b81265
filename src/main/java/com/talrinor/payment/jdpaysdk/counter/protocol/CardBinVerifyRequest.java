/*
 * Request model for card-bin verification; decodeFields replaces both the card bin and the card
 * number with their CipherUtil.encrypt results.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

/**
 * 校验卡bin,检索银行卡信息
 */
public class CardBinVerifyRequest extends CounterBaseModel {
	/**
	 * 卡bin
	 */
	public String cardBin;
	/**
	 * 卡号
	 */
	public String cardNumber;

	@Override
	protected void decodeFields() {
		// Both fields are overwritten in place, so each call encrypts whatever value the field
		// holds at that moment.
		cardBin = CipherUtil.encrypt(cardBin);
		cardNumber = CipherUtil.encrypt(cardNumber);
	}
}
