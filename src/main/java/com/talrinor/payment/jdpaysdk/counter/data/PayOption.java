/*
 * Serializable key/value option used in the lists of PayInfo and PromoInfo.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class PayOption implements Serializable {

    public String optionKey;
    public String optionValue;
}
