/*
 * Request model on CounterBaseModel that carries a mobile number and a pay token.
 */
package com.talrinor.payment.jdpaysdk.common.protocol;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;

/**
 * 短信验证码请求, 应答 SmsInfo
 */
public class SmsInfoRequest extends CounterBaseModel {
    public String mobile;
    public String payToken;
}
