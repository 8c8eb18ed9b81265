/*
 * Adds polling to the check-request path. The reply to sendCheckRequest goes through
 * CounterApi.pollCycleResult with the signed PayBaseRequest kept here, and only the outcome
 * reaches the notifier.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import com.network.client.MessageResultDispatcher;
import com.talrinor.core.MessageNotifier;
import com.talrinor.core.Result;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;

/**
 * 查询结果的回调，主要用于轮询
 */
class QueryCallback extends MessageResultDispatcher<CounterResult, String, ConfigInfo> {

    final CounterApi api;
    final PayBaseRequest request;

    QueryCallback(CounterApi api, MessageNotifier errorCallbackAlt, PayBaseRequest request) {
        super(errorCallbackAlt);
        this.api = api;
        this.request = request;
    }

    @Override
    protected void dispatchData(Result<CounterResult> result) {
        // Polling must come before super.dispatchData so the notifier gets the polled result, not
        // the intermediate JDP_CYCLE_CHECKRESULT reply.
        result = api.pollCycleResult(this.request, result);
        super.dispatchData(result);
    }
}
