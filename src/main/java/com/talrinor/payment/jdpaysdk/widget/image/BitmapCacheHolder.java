package com.talrinor.payment.jdpaysdk.widget.image;

/**
 * Holds the single BitmapCache, created on first use.
 */
class BitmapCacheHolder {
	static final BitmapCache INSTANCE = new BitmapCache(BitmapCache.computeCacheSize());
}
