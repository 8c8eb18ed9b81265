/*
 * Receives an EventBus from MockRegistry.register so the implementer can register its request
 * types.
 */
package com.network.client.protocol;

/**
 * 向编解码器登记请求类型
 */
public interface EventSubscriber {
    void onRegister(EventBus bus);
}
