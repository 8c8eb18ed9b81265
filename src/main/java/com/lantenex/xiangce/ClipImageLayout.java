/*
 * Layers a zoomable image view with a crop border on top, both filling the layout, and forwards
 * image setting and cropping to the image view. The constructor converts the horizontal padding
 * from dp to pixels and hands the same value to both children. With the same padding, the crop
 * area the border shows lines up with the area the image view crops.
 */
package com.lantenex.xiangce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{
	private ClipZoomImageView zoomImageView;
	private ClipBorderView borderView;

	/**
	 * 水平边距，默认为0
	 */
	private int horizontalPadding = 0;

	/**
	 * Both children are created here with the Context, so this layout can only be built from XML
	 * attributes or with this two-argument call.
	 */
	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipBorderView(context);

		android.view.ViewGroup.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.addView(zoomImageView, lp);
		// Added second, so the border is drawn over the image.
		this.addView(borderView, lp);

		// 计算padding的px
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 对外公布设置边距的方法
	 * 
	 * @param mHorizontalPadding
	 */
	public void setHorizontalPadding(int mHorizontalPadding)
	{
		// Only the field changes here; the children received their padding in the constructor.
		this.horizontalPadding = mHorizontalPadding;
	}

	/**
	 * 裁切图片
	 * 
	 * @return
	 */
	public Bitmap getClippedBitmap()
	{
		// The crop comes entirely from the zoom view, using the padding it was given at
		// construction.
		return zoomImageView.getClippedBitmap();
	}

	/**
	 * 设置待裁切的图片
	 * 
	 * @param bitmap
	 */
	public void setImageBitmap(Bitmap bitmap)
	{
		zoomImageView.setImageBitmap(bitmap);
	}

	/**
	 * 设置待裁切的图片路径
	 * 
	 * @param bitmap
	 */
	public void setImageBitmap(Uri bitmap)
	{
		// The image view loads the image from the Uri itself.
		zoomImageView.setImageURI(bitmap);
	}

	/**
	 * 设置待裁切的图片
	 * 
	 * @param drawable
	 */
	public void setImageDrawable(Drawable drawable)
	{
		zoomImageView.setImageDrawable(drawable);
	}

}
