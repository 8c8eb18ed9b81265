/*
 * Callback for one image download, acting only while the view's tag still equals the requested
 * url. A loaded bitmap is transformed, shown and recorded as currentUrl; a null result falls back
 * to the placeholder bitmap, then the resource id, and otherwise only clears currentUrl. Errors
 * are ignored.
 */
package com.talrinor.payment.jdpaysdk.widget.image;

import android.graphics.Bitmap;

import com.talrinor.core.ResultNotifier;

class ImageRequestListener extends ResultNotifier<Bitmap> {
	final CPImageView view;
	final String url;
	final BitmapTransformer transformer;
	final Bitmap bitmap;
	final int resId;

	ImageRequestListener(CPImageView v, String u, BitmapTransformer t,
			Bitmap bm, int i) {
		view = v;
		url = u;
		transformer = t;
		bitmap = bm;
		resId = i;
	}

	protected void onBitmapLoaded(Bitmap bitmap, String urlStr) {
		if (view.getTag() != null && view.getTag().equals(url)) {
			if (bitmap != null) {
				view.showTransformedBitmap(bitmap, transformer);
				view.currentUrl = url;
			} else {
				if (this.bitmap != null) {
					view.showTransformedBitmap(this.bitmap, transformer);
				} else if (resId != 0) {
					// The empty key shows the resource without fetching again.
					view.loadResourceImage("", resId, transformer);
				} else {
					view.showTransformedBitmap(null, transformer);
				}
			}
		}

	}

	@Override
	protected boolean onStart() {
		return true;
	}

	@Override
	protected void onError(String message) {

	}

	@Override
	protected void onSuccess(Bitmap o, String cacheKey) {
		onBitmapLoaded(o, cacheKey);
	}
}
