package com.talrinor.payment.jdpaysdk.front.protocol;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;

/**
 * 查询卡信息请求, 应答 CardInfo
 */
public class CardRequest extends CounterBaseModel {
}
