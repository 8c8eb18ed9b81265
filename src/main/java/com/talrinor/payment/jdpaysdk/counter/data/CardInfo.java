/*
 * Serializable holder for a card's number, holder name, type and bank code.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class CardInfo implements Serializable {

    public String cardNo;
    public String holderName;
    public String cardType;
    public String bankCode;
}
