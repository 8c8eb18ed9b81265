package com.talrinor.payment.jdpaysdk.front.protocol;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;

/**
 * 收银台页面信息请求, 应答 CashierInfo
 */
public class PayPageRequestAlt extends CounterBaseModel {
}
