/*
 * Model carrying a payer id, a mobile number, a nonce and cipher text.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;
import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class DecodableParam extends CounterBaseModel {

    public String payerId;
    public String mobile;
    public String nonce;
    public String cipherText;

    /**
     * Overwrites cipherText with the result of CipherUtil.decrypt; the other fields stay as
     * received.
     */
    @Override
    protected void decodeFields() {
        this.cipherText = CipherUtil.decrypt(cipherText);
    }
}
