/*
 * Draws the crop overlay on every frame from the view size and a caller-set horizontal padding: a
 * square of side width minus twice the padding, centered vertically, with four translucent dark
 * rectangles around it and a white stroked border. The caller gives the same padding to
 * ClipZoomImageView so this square matches the area that view keeps covered and crops.
 */
package com.lantenex.xiangce;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 裁切框：中间正方形为裁切区域，四周加半透明遮罩，正方形画白色边框
 */
public class ClipBorderView extends View
{
	/**
	 * 水平边距，与ClipZoomImageView保持一致
	 */
	private int mHorizontalPadding;
	/**
	 * 垂直边距，由裁切框宽度算出
	 */
	private int mVerticalPadding;
	/**
	 * 裁切框宽度
	 */
	private int mWidth;
	/**
	 * 边框宽度，单位dp
	 */
	private int mBorderWidth = 1;

	private Paint mPaint;

	public ClipBorderView(Context context)
	{
		this(context, null);
	}

	public ClipBorderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Turns the 1dp default into pixels, e.g. 3px at density 3.0.
		mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBorderWidth, getResources()
				.getDisplayMetrics());
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		mWidth = getWidth() - 2 * mHorizontalPadding;
		// Example: a 1080x1920 view with padding 40 gives a 1000px square and a vertical padding
		// of 460.
		mVerticalPadding = (getHeight() - mWidth) / 2;

		// 四周的半透明遮罩
		mPaint.setColor(Color.parseColor("#aa000000"));
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, mHorizontalPadding, getHeight(), mPaint);
		canvas.drawRect(getWidth() - mHorizontalPadding, 0, getWidth(), getHeight(), mPaint);
		// Top and bottom strips span only between the side strips, so no area is shaded twice.
		canvas.drawRect(mHorizontalPadding, 0, getWidth() - mHorizontalPadding, mVerticalPadding, mPaint);
		canvas.drawRect(mHorizontalPadding, getHeight() - mVerticalPadding, getWidth() - mHorizontalPadding,
				getHeight(), mPaint);

		// 裁切框的边
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(mBorderWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(mHorizontalPadding, mVerticalPadding, getWidth() - mHorizontalPadding, getHeight()
				- mVerticalPadding, mPaint);
	}

	public void setHorizontalPadding(int mHorizontalPadding)
	{
		this.mHorizontalPadding = mHorizontalPadding;
	}

}
