/*
 * Serializable holder of an IdCard named order, plus flags for verify and sign.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class ExtraInfo implements Serializable {

    public IdCard order;
    public boolean needVerify;
    public boolean needSign;
}
