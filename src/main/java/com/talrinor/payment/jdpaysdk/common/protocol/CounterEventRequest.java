/*
 * Request model seeded from a PayRequest that copies only merchant and orderId, leaving appSource,
 * token and signature for the caller to set.
 */
package com.talrinor.payment.jdpaysdk.common.protocol;

import com.talrinor.payment.jdpaysdk.counter.protocol.CounterBaseModel;
import com.talrinor.payment.jdpaysdk.pay.core.PayRequest;

/**
 * 收银台事件请求: 商户发起支付时把商户号和交易单号交给服务端, 应答 CounterEvent
 */
public class CounterEventRequest extends CounterBaseModel {
    public String merchant;
    public String orderId;
    public String appSource;
    /**
     * 服务端应答(CounterEvent)带回, 后续请求使用
     */
    public String token;
    public String signature;

    public CounterEventRequest(PayRequest payRequest) {
        // A null PayRequest leaves both fields null.
        if (payRequest != null) {
            merchant = payRequest.merchant;
            orderId = payRequest.orderId;
        }
    }
}
