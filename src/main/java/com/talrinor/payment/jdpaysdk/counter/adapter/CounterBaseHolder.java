/*
 * Holds pay data that is filled, at construction, by merging the given CounterContext into itself.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import com.talrinor.payment.jdpaysdk.counter.base.BasePayData;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;

public class CounterBaseHolder extends BasePayData {

    public CounterBaseHolder(CounterContext payData) {
        mergePayInfo(payData);
    }
}
