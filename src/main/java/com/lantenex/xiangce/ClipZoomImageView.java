/*
 * Matrix-based ImageView for cropping: on each global layout it fits a newly set drawable so its
 * shorter side equals the crop square and centers it; pinch and drag then scale and translate the
 * same mScaleMatrix, and checkBorder shifts the image back after every change so it keeps covering
 * the square. getClippedBitmap renders the view and cuts out the square. The horizontal padding is
 * set to match ClipBorderView before layout, since the square size and vertical padding derive
 * from it.
 */
package com.lantenex.xiangce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片，图片始终盖满中间的正方形裁切区域（与ClipBorderView的框一致）
 */
public class ClipZoomImageView extends ImageView implements OnScaleGestureListener, View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener
{
	/**
	 * 最大放大倍数（相对初始缩放）
	 */
	private static final float SCALE_MAX = 4.0f;

	/**
	 * 初始缩放：图片短边正好等于裁切框宽度
	 */
	private float initScale = 1.0f;
	/**
	 * 已按初始缩放摆好的图片
	 */
	private Drawable mInitDrawable;

	/**
	 * The one transform for the image; getScale reads its x scale and every gesture posts onto it.
	 */
	private final Matrix mScaleMatrix = new Matrix();
	private final float[] matrixValues = new float[9];

	private ScaleGestureDetector mScaleGestureDetector;

	private float mLastX;
	private float mLastY;
	/**
	 * Pointer count of the previous event, used to reset the drag anchor when fingers are added or
	 * lifted.
	 */
	private int lastPointerCount;

	/**
	 * 水平边距
	 */
	private int mHorizontalPadding;
	/**
	 * 垂直边距
	 */
	private int mVerticalPadding;

	public ClipZoomImageView(Context context)
	{
		this(context, null);
	}

	public ClipZoomImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleGestureDetector = new ScaleGestureDetector(context, this);
		this.setOnTouchListener(this);
	}

	public void setHorizontalPadding(int mHorizontalPadding)
	{
		this.mHorizontalPadding = mHorizontalPadding;
	}

	/**
	 * 当前缩放比例
	 */
	public final float getScale()
	{
		mScaleMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Removes the listener so a detached view is no longer refitted.
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout()
	{
		initMatrix();
	}

	/**
	 * 新图片布局完成后：缩放到盖满裁切框并居中
	 */
	private void initMatrix()
	{
		Drawable d = getDrawable();
		// mInitDrawable makes the fit run once per drawable, so later layouts keep the user's zoom
		// and offset; zero width means layout has not happened yet.
		if (d == null || d == mInitDrawable || getWidth() == 0)
			return;
		int width = getWidth();
		int height = getHeight();
		int clipWidth = width - 2 * mHorizontalPadding;
		mVerticalPadding = (height - clipWidth) / 2;
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0)
			return;
		// The larger ratio makes the short side fill the square, e.g. a 2000x1000 image with a
		// 1000px square gives max(0.5, 1.0) = 1.0, leaving the width at 2000.
		initScale = Math.max(clipWidth * 1.0f / dw, clipWidth * 1.0f / dh);
		mScaleMatrix.reset();
		// Centers the image in the view first, then scales about the view center so it stays
		// centered.
		mScaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
		mScaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
		setImageMatrix(mScaleMatrix);
		mInitDrawable = d;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		float scale = getScale();
		float scaleFactor = detector.getScaleFactor();
		if (getDrawable() == null)
			return true;
		// 缩放范围：初始缩放 ~ 初始缩放的SCALE_MAX倍
		if ((scale < initScale * SCALE_MAX && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f))
		{
			// Clamps the factor so the result lands exactly on a bound, e.g. scale 1.2 with
			// initScale 1.0 and factor 0.5 becomes 1.0 / 1.2, giving scale 1.0.
			if (scaleFactor * scale < initScale)
			{
				scaleFactor = initScale / scale;
			}
			if (scaleFactor * scale > initScale * SCALE_MAX)
			{
				scaleFactor = initScale * SCALE_MAX / scale;
			}
			mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			// Zooming out about a focus point can open a gap at an edge, which checkBorder
			// translates away before the matrix is applied.
			checkBorder();
			setImageMatrix(mScaleMatrix);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		// Returning true makes the detector go on delivering onScale for this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The scale detector sees every event first; the drag handling below runs on the same
		// events.
		mScaleGestureDetector.onTouchEvent(event);

		// 多点触控时取各点的中心
		float x = 0, y = 0;
		final int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++)
		{
			x += event.getX(i);
			y += event.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;

		// When the finger count changes the centroid jumps, so the anchor is reset to avoid a
		// sudden move.
		if (pointerCount != lastPointerCount)
		{
			mLastX = x;
			mLastY = y;
		}
		lastPointerCount = pointerCount;

		switch (event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			if (getDrawable() != null)
			{
				// Drags by the centroid delta, so a two-finger pinch also pans with the fingers'
				// midpoint.
				mScaleMatrix.postTranslate(x - mLastX, y - mLastY);
				checkBorder();
				setImageMatrix(mScaleMatrix);
			}
			mLastX = x;
			mLastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastPointerCount = 0;
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this listener.
		return true;
	}

	/**
	 * 图片当前的显示范围
	 */
	private RectF getMatrixRectF()
	{
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (null != d)
		{
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			// Maps the drawable's intrinsic bounds through the matrix to get its on-screen
			// rectangle; it stays empty with no drawable.
			mScaleMatrix.mapRect(rect);
		}
		return rect;
	}

	/**
	 * 移动或缩放后不让裁切框里露出空白
	 */
	private void checkBorder()
	{
		RectF rect = getMatrixRectF();
		float deltaX = 0;
		float deltaY = 0;
		int width = getWidth();
		int height = getHeight();

		// Example: a left edge at 60 with padding 40 gives deltaX -20; a right edge short of the
		// square, checked next, overrides deltaX.
		if (rect.left > mHorizontalPadding)
		{
			deltaX = mHorizontalPadding - rect.left;
		}
		if (rect.right < width - mHorizontalPadding)
		{
			deltaX = width - mHorizontalPadding - rect.right;
		}
		if (rect.top > mVerticalPadding)
		{
			deltaY = mVerticalPadding - rect.top;
		}
		if (rect.bottom < height - mVerticalPadding)
		{
			deltaY = height - mVerticalPadding - rect.bottom;
		}
		mScaleMatrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * 剪切图片：返回裁切框里的部分
	 */
	public Bitmap getClippedBitmap()
	{
		// Fits the drawable if that has not run yet; for an already fitted drawable it returns at
		// once and the current zoom is kept.
		initMatrix();
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Draws the whole view as displayed into an off-screen bitmap.
		draw(canvas);
		int clipWidth = getWidth() - 2 * mHorizontalPadding;
		// Cuts the square at (mHorizontalPadding, mVerticalPadding), the same rectangle
		// ClipBorderView outlines when both use the same padding.
		return Bitmap.createBitmap(bitmap, mHorizontalPadding, mVerticalPadding, clipWidth, clipWidth);
	}

}
