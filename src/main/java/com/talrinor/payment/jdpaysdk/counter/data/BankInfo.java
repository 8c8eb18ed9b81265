/*
 * Serializable holder for one bank card's number, type, bank code, CVV, expiry date and bank name.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class BankInfo implements Serializable {

    public String cardNo;
    public String cardType;
    public String bankCode;
    public String cvv;
    public String expireDate;
    public String bankName;
}
