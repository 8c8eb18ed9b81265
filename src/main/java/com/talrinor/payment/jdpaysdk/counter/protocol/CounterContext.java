/*
 * Serializable set of request parameters, every one a String: merchant, order and source ids, user
 * and card details, passwords, tokens, auth codes and risk data. It has no methods and no checks.
 * Callers fill the fields a request needs, and the rest stay null.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import java.io.Serializable;

/**
 * 小额免密与支付方式开关请求的参数(商户业务号, 商户, 来源, 卡与用户信息, 验证信息)
 */
public class CounterContext implements Serializable {
    public String bizId;
    public String merchant;
    public String source;
    public String param;
    public String tag;
    public String orderId;
    public String userName;
    public String mobile;
    public String idCard;
    public String cardNo;
    public String cardType;
    public String cardNumber;
    public String bankCode;
    public String expireDate;
    public String cvv;
    public String cvvCode;
    public String password;
    public String payPwd;
    public String mobilePwd;
    public String payToken;
    public String payType;
    public String payWay;
    public String authCode;
    public String operation;
    public String extraInfo;
    public String extraParam;
    public String riskData;
    public String riskToken;
    public String secret;
    public String sessionKey;
    public String token;
    public String shippingInfo;
    public String couponInfo;
    public String userInfo;
    public String merchantInfo;
    public String riskInfo;
}
