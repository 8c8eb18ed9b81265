/*
 * Serializable receipt line with a name, a value, a hint and a highlighted flag.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class ReceiptItem implements Serializable {

    public String itemHint;
    public String itemName;
    public String itemValue;
    public boolean highlighted;
}
