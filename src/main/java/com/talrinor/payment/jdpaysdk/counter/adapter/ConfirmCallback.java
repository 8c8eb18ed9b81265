/*
 * Passes a confirm-payment reply to the caller's notifier only after CounterApi.pollCycleResult
 * has re-queried the status while the server answers JDP_CYCLE_CHECKRESULT. The stored
 * PayConfirmRequest supplies the query parameters.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import com.network.client.MessageResultDispatcher;
import com.talrinor.core.MessageNotifier;
import com.talrinor.core.Result;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayConfirmRequest;

/**
 * 确认请求的回调，对返回结果进行轮询处理
 */
class ConfirmCallback extends MessageResultDispatcher<CounterResult, String, ConfigInfo> {

    final CounterApi api;
    final PayConfirmRequest request;

    ConfirmCallback(CounterApi api, MessageNotifier errorCallbackAlt, PayConfirmRequest request) {
        super(errorCallbackAlt);
        this.api = api;
        this.request = request;
    }

    @Override
    protected void dispatchData(Result<CounterResult> result) {
        // Polling blocks here, so the superclass forwards only the final reply. That reply may
        // have been marked failed after 20 attempts.
        result = api.pollCycleResult(this.request, result);
        super.dispatchData(result);
    }
}
