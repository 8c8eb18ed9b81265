/*
 * Serializable holder pairing an auth code with an auth token, with no behavior of its own.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class AuthInfo implements Serializable {

    public String authCode;
    public String authToken;
}
