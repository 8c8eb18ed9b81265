package com.talrinor.payment.jdpaysdk.front.protocol;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;

/**
 * 查询支付渠道请求, 应答 CounterResult
 */
public class PayChannelsRequest extends CounterBaseModel {
}
