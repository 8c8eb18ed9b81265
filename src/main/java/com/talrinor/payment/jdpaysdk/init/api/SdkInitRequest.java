package com.talrinor.payment.jdpaysdk.init.api;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;

/**
 * 收银台启动时查询 SDK 的初始配置(应答 ConfigInfo)
 */
public class SdkInitRequest extends CounterBaseModel {
}
