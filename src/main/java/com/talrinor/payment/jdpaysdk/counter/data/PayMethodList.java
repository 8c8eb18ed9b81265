/*
 * Serializable list of pay methods that starts as an empty ArrayList rather than null.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayMethodList implements Serializable {

    public List<PayMethod> methods = new ArrayList<>();
}
