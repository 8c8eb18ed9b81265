/*
 * Public-field request model on CounterBaseModel that carries a card id and a token.
 */
package com.talrinor.payment.jdpaysdk.common.protocol;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;

/**
 * 解绑银行卡请求
 */
public class PayVerifyResult extends CounterBaseModel {
    public String cardId;
    public String token;
}
