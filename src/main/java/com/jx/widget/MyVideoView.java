/*
 * Sizes the video view to whatever its measure specs allow, like a fill-parent view. The surface
 * holder's fixed size is set to the same width and height, so the drawing buffer matches the
 * measured view instead of the video's own dimensions.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		// This runs on every measure pass, so the surface buffer follows any change in the view's
		// size.
		getHolder().setFixedSize(width, height);
		setMeasuredDimension(width, height);
	}
}
