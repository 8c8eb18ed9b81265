/*
 * Holds the single MemoryCache, created at default size when the class loads.
 */
package com.talrinor.payment.jdpaysdk.netcache;

class CacheHolder {

    public static MemoryCache instance = new MemoryCache(MemoryCache.getDefaultCacheSize());

}
