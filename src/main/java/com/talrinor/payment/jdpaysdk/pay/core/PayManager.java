/*
 * Registers three pay request types on the EventBus, each with a URL from UrlBuilder and the
 * classes used for its reply. The single shared instance does this when the bus calls onRegister.
 * reset only repeats reload, so calling either one again rewrites the same entries with the
 * current addresses.
 */
package com.talrinor.payment.jdpaysdk.pay.core;

import com.network.client.protocol.CacheEntry;
import com.network.client.protocol.EventBus;
import com.network.client.protocol.EventSubscriber;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEventRequest;
import com.talrinor.payment.jdpaysdk.common.protocol.PayVerifyResult;
import com.talrinor.payment.jdpaysdk.common.protocol.SmsInfo;
import com.talrinor.payment.jdpaysdk.common.protocol.SmsInfoRequest;
import com.talrinor.payment.jdpaysdk.config.params.UrlBuilder;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;

/**
 * 支付事件接口的注册(收银台事件, 短信, 解绑卡); 网关地址变化后 reload/reset 重新注册
 */
public class PayManager implements EventSubscriber {
    private static final PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    @Override
    public void onRegister(EventBus bus) {
        reload();
    }

    public void reload() {
        EventBus.register(CounterEventRequest.class, new CacheEntry(UrlBuilder.getH5Url("counterEvent"), false, CounterEvent.class));
        // Besides SmsInfo, the SMS entry lists String and ConfigInfo. The unbind entry below
        // passes null where the data class goes and keeps only String and ConfigInfo.
        EventBus.register(SmsInfoRequest.class, new CacheEntry(UrlBuilder.getH5Url("sendSms"), false,
                SmsInfo.class, String.class, ConfigInfo.class));
        EventBus.register(PayVerifyResult.class, new CacheEntry(UrlBuilder.getH5Url("unbindCard"), false,
                null, String.class, ConfigInfo.class));
    }

    public void reset() {
        reload();
    }
}
