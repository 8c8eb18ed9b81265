/*
 * Serializable user record with an id, a name, a token and a mobile number.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class UserInfo2 implements Serializable {
    public String userId;
    public String userName;
    public String userToken;
    public String mobile;
}
