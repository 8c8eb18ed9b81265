/*
 * Serializable key/value option with a checked flag that starts false.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class ExtraOption implements Serializable {

    public String optionKey;
    public String optionValue;
    public boolean checked = false;
}
