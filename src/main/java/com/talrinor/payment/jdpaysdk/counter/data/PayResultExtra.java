package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

/**
 * 返回给商户的支付结果里的附加信息(结果 JSON 的 extraInfo)
 */
public class PayResultExtra implements Serializable {
}
