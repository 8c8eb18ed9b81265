/*
 * Serializable holder of public fields with no behaviour; controlInfo nests a ConfigInfo that is
 * serialized along with it.
 */
package com.talrinor.payment.jdpaysdk.common.protocol;

import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;

import java.io.Serializable;

/**
 * 收银台事件的应答: 下一步, 控制信息, 令牌与签名
 */
public class CounterEvent implements Serializable {
    public String nextStep;
    public ConfigInfo controlInfo;
    public String token;
    public String signature;
}
