/*
 * Forwards a pay reply to the caller's notifier after CounterApi.pollCycleResult has polled any
 * pending status. The polling queries reuse the stored PayRequest's extendInfo and payParams.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import com.network.client.MessageResultDispatcher;
import com.talrinor.core.MessageNotifier;
import com.talrinor.core.Result;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;

/**
 * 支付结果回调,主要实现轮询逻辑
 */
class PayCallback extends MessageResultDispatcher<CounterResult, String, ConfigInfo> {

    final CounterApi api;
    final PayRequest request;

    PayCallback(CounterApi api, MessageNotifier errorCallbackAlt, PayRequest request) {
        super(errorCallbackAlt);
        this.api = api;
        this.request = request;
    }

    @Override
    protected void dispatchData(Result<CounterResult> result) {
        // The reassigned result is what the superclass dispatches; a reply that needs no polling
        // passes through unchanged.
        result = api.pollCycleResult(this.request, result);
        super.dispatchData(result);
    }
}
