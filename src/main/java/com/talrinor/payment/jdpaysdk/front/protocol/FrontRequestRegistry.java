/*
 * Maps the three front-counter request types to gateway URLs and reply classes on the EventBus.
 * The single shared instance registers them when the bus calls onRegister. reset can be called
 * again to rebuild the entries from the current UrlBuilder addresses.
 */
package com.talrinor.payment.jdpaysdk.front.protocol;

import com.network.client.protocol.CacheEntry;
import com.network.client.protocol.EventBus;
import com.network.client.protocol.EventSubscriber;
import com.talrinor.payment.jdpaysdk.config.params.UrlBuilder;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.front.entity.CardInfo;
import com.talrinor.payment.jdpaysdk.front.entity.CashierInfo;

/**
 * 前置收银台接口的注册; 网关地址变化后 reset 重新注册
 */
public class FrontRequestRegistry implements EventSubscriber {
    private static final FrontRequestRegistry instance = new FrontRequestRegistry();

    public static FrontRequestRegistry getInstance() {
        return instance;
    }

    @Override
    public void onRegister(EventBus bus) {
        reset();
    }

    public void reset() {
        // Each entry pairs a URL from UrlBuilder.getH5Url with false and the reply class for that
        // request.
        EventBus.register(PayPageRequestAlt.class, new CacheEntry(UrlBuilder.getH5Url("payPage"), false, CashierInfo.class));
        EventBus.register(PayChannelsRequest.class, new CacheEntry(UrlBuilder.getH5Url("payChannels"), false, CounterResult.class));
        EventBus.register(CardRequest.class, new CacheEntry(UrlBuilder.getH5Url("cardInfo"), false, CardInfo.class));
    }
}
