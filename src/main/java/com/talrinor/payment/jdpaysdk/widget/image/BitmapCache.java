package com.talrinor.payment.jdpaysdk.widget.image;

import android.app.ActivityManager;
import android.content.Context;

import com.talrinor.core.app.AppContextHolder;
import com.talrinor.core.cache.MemoryCache;

/**
 * A singleton cache pool of bitmaps.
 */
public class BitmapCache extends MemoryCache {

	/**
	 * Callers use getInstance, which always returns the holder's single instance.
	 */
	BitmapCache(int maxSize) {
		super(maxSize);
	}

	public static BitmapCache getInstance() {
		return BitmapCacheHolder.INSTANCE;
	}

	// a quarter of the app's memory class, in bytes
	static int computeCacheSize() {
		// AppContextHolder.appContext must be set before this runs.
		final Context context = AppContextHolder.appContext;
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final int memoryClass = activityManager.getMemoryClass();
		// Example: memory class 64 gives 1024 * 1024 * 64 / 4 = 16,777,216 bytes.
		return 1024 * 1024 * memoryClass / 4;
	}
}
