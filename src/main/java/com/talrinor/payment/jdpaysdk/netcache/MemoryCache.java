/*
 * Core memory cache subclass whose shared instance is held by CacheHolder.
 */
package com.talrinor.payment.jdpaysdk.netcache;

import android.app.ActivityManager;
import android.content.Context;

import com.talrinor.payment.jdpaysdk.config.SdkConfig;

public class MemoryCache extends com.talrinor.core.cache.MemoryCache {

    MemoryCache(int threshold) {
        super(threshold);
    }

    // A quarter of the app's memory class, in bytes.
    static int getDefaultCacheSize() {
        // Needs SdkConfig.appContext to be set.
        final int memClass = ((ActivityManager) SdkConfig.appContext.getSystemService( Context
                .ACTIVITY_SERVICE )).getMemoryClass();
        // Example: a memory class of 64 MB gives 1024*1024*64/4 = 16,777,216 bytes.
        int size = 1024 * 1024 * memClass / 4;
        return size;
    }


    public static MemoryCache getInstance() {
        // CacheHolder loads on the first call, so the cache is created then.
        return CacheHolder.instance;
    }
}
