/*
 * One registration record: the target URL, whether responses are cacheable (true unless stated),
 * and the data, message and control types by position.
 */
package com.network.client.protocol;

/**
 * 请求类型的登记项: 地址, 是否缓存响应, 响应的数据/提示/控制信息类型
 */
public class CacheEntry {
    public final String url;
    public final boolean cacheable;
    public final Class<?>[] types;

    public CacheEntry(String url, Class<?>... types) {
        this(url, true, types);
    }

    public CacheEntry(String url, boolean cacheable, Class<?>... types) {
        this.url = url;
        this.cacheable = cacheable;
        this.types = types == null ? new Class<?>[0] : types;
    }

    public Class<?> type(int index) {
        // Missing positions read as null; with types {Foo.class}, both type(1) and type(2) return
        // null.
        return index < types.length ? types[index] : null;
    }
}
