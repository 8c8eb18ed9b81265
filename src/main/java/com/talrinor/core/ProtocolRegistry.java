/*
 * Process-wide set of registered request class names, guarded by the instance lock.
 * EventBus.register and ParamsRequest's class initializer add to it, and registering a name twice
 * has no effect.
 */
package com.talrinor.core;

import java.util.HashSet;
import java.util.Set;

/**
 * 已登记的协议(请求类名); 未登记且无缓存条目的请求不发送
 */
public class ProtocolRegistry {
    private static final ProtocolRegistry instance = new ProtocolRegistry();
    private final Set<String> protocols = new HashSet<String>();

    public static ProtocolRegistry getInstance() {
        return instance;
    }

    public synchronized void register(String protocol) {
        protocols.add(protocol);
    }

    public synchronized boolean isRegistered(String protocol) {
        return protocols.contains(protocol);
    }
}
