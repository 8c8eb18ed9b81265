/*
 * Serializable request model for modifying a bank card, whose bankCardId is replaced by its
 * CipherUtil.encrypt result in decodeFields.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

import java.io.Serializable;

public class ModifyBankCardRequest extends CounterBaseModel implements Serializable{
    //银行卡id（密文）
    public String bankCardId;

    @Override
    protected void decodeFields() {
        bankCardId = CipherUtil.encrypt(bankCardId);
    }
}
