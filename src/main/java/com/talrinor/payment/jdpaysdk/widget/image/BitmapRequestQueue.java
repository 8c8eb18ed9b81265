package com.talrinor.payment.jdpaysdk.widget.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.network.client.NetDispatcher;
import com.talrinor.core.ResultNotifier;

/**
 * A wrapper class for {@link com.network.client.NetDispatcher} to add the
 * bitmap fetching method {@link #loadBitmap(String, ResultNotifier)}.
 */
public class BitmapRequestQueue extends NetDispatcher {

	public BitmapRequestQueue() {
		// A null context is passed on to the dispatcher.
		this(null);
	}

	public BitmapRequestQueue(Context context) {
		super(context);
	}

	/**
	 * Submit a request to load a bitmap of specific url asynchronously.
	 * 
	 * @param urlStr
	 *            a {@link String} of image's URL
	 * @param listener
	 *            the callback receiving the result
	 */
	public void loadBitmap(final String urlStr,
			final ResultNotifier<Bitmap> listener) {
		// The same listener is given twice: as the task's callback and as the receiver of the
		// loaded bitmap.
		final ImageFetchRequest request = new ImageFetchRequest(this,
				listener, urlStr, listener);
		runTask(request);
	}
}
