package com.talrinor.payment.jdpaysdk.init.api;

import android.content.Context;

import com.network.client.protocol.CacheEntry;
import com.network.client.protocol.EventBus;
import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.config.params.UrlBuilder;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.network.client.NetworkClient;

/**
 * SDK 初始配置的请求(CounterActivity 启动时 requestInitConfig)
 */
public class SdkInitApi extends NetworkClient {

    static {
        EventBus.register(SdkInitRequest.class, new CacheEntry(UrlBuilder.getH5Url("sdkInit"), false, ConfigInfo.class));
    }

    public SdkInitApi(Context context) {
        super(context);
    }

    public void query(ResultNotifier<ConfigInfo> callback) {
        dispatchTask(new SdkInitRequest(), callback);
    }
}
