/*
 * Public static status strings, each equal to its own name: NONE, FINISH, RELOAD and CUSTOM.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class PayStatus implements Serializable {

    public static String NONE = "NONE";
    public static String FINISH = "FINISH";
    public static String RELOAD = "RELOAD";
    public static String CUSTOM = "CUSTOM";
}
