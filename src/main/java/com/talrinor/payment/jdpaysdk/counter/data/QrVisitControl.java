/*
 * Request carrying a QR id, encrypted QR data and a signature.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import com.network.client.protocol.Request;
import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class QrVisitControl extends Request {
    public String qrId;
    public String qrData;// encrypted
    public String qrSign;

    /**
     * Replaces qrData with its decrypted value; the id and signature stay as they are.
     */
    @Override
    protected void decodeFields() {
        this.qrData = CipherUtil.decrypt(qrData);
    }
}
