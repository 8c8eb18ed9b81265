/*
 * A single integer constant that refers to an array resource by ID.
 */
package com.talrinor.payment.jdpaysdk;

public final class ArrayRes {
    public static final int counter_month_array = 2131558400;
}
