package com.network.client.protocol;

/**
 * 响应可缓存的请求: 按 getCacheKey() 缓存, lastModified 带上缓存时间
 */
public abstract class CacheableRequest extends Request {
    public String lastModified;

    public abstract String getCacheKey();
}
