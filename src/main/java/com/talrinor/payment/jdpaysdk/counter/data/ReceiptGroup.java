/*
 * Serializable named group of receipt items, identified by a group code.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class ReceiptGroup implements Serializable {

    public String groupCode;
    public String groupName;
    public List<ReceiptItem> items;
}
