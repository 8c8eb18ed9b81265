/*
 * Serializable public-field holder in which needSms is false unless assigned.
 */
package com.talrinor.payment.jdpaysdk.common.protocol;

import java.io.Serializable;

/**
 * 短信验证码应答
 */
public class SmsInfo implements Serializable {
    public boolean needSms;
    public String token;
    public String appSource;
}
