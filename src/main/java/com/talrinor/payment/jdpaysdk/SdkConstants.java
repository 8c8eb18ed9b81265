/*
 * A final class that declares no constants or other members.
 */
package com.talrinor.payment.jdpaysdk;

public final class SdkConstants {
}
