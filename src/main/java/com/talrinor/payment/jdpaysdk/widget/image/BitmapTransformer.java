package com.talrinor.payment.jdpaysdk.widget.image;

import android.graphics.Bitmap;

/**
 * Transforms loaded {@link Bitmap}s to specific visual effects.
 */
public interface BitmapTransformer {

	/**
	 * @param source
	 *            the original {@link Bitmap} that will be transformed
	 * @return the filtered {@link Bitmap}
	 */
	public Bitmap transform(Bitmap source);
}
