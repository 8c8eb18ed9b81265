/*
 * Measures the video view to exactly the size its parent allows, which ignores the video's own
 * size and aspect ratio. An unspecified measure spec yields 0.
 */
package com.jx.widget;

import android.content.Context;
import android.widget.VideoView;

/**
 * 自定义播放视频控件
 */
public class CustomVideoView extends VideoView {

	/** 构造函数 */
	public CustomVideoView(Context context) {
		super(context);
	}
	
	/** 重写这个方法，使视频按控件测量的宽高显示 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 得到默认的宽高(未指定时为0)
		int defaultWidth = getDefaultSize(0, widthMeasureSpec);
		int defaultHeight = getDefaultSize(0, heightMeasureSpec);

		// 返回设置的宽高
		setMeasuredDimension(defaultWidth, defaultHeight);
	}
	
}
