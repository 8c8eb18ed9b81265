/*
 * Four public string fields and no logic, so any subclass shares them as they are.
 */
package com.talrinor.payment.jdpaysdk.network.bean;

import java.io.Serializable;

/**
 * 服务端应答数据的公共部分(CounterResponse, CounterResult): 校验码, 校验令牌, 流水号, 验密令牌
 */
public class ResponseData implements Serializable {
    public String verifyCode;
    public String verifyToken;
    public String serialNumber;
    public String checkPasswordToken;
}
