package com.talrinor.payment.jdpaysdk.counter.protocol;

/**
 *  获取支付渠道信息
 */
public class PayChannelRequest extends CounterBaseModel {
}
