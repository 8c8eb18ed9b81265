/*
 * LruCache sized by each bitmap's byte count, so maxBytes bounds total bitmap memory and the least
 * recently used entries are evicted beyond it.
 */
package com.talrinor.core.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 按字节数限制大小的图片内存缓存
 */
public class MemoryCache {
    private final LruCache<String, Bitmap> cache;

    public MemoryCache(int maxBytes) {
        // Clamped to at least 1 because LruCache rejects a non-positive maximum size.
        cache = new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap value) {
        if (key != null && value != null) {
            cache.put(key, value);
        }
    }
}
