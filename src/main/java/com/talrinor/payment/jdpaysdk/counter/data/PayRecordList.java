/*
 * Serializable list of PayType records, with no logic.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class PayRecordList implements Serializable {

    public List<PayType> records;
}
