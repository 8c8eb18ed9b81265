/*
 * Pay-confirm request with the same fields and encryption as PayRequest, registered under its own
 * endpoint.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

public class PayConfirmRequest extends PayRequest {
}
