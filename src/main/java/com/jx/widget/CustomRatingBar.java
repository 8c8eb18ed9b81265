/*
 * A plain RatingBar subclass whose constructors only pass through, so star count, step size and
 * whether the user can change it all come from layout attributes.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分星级控件
 * <p>
 * 教练评分(MyCoachActivity)、评论列表(CommentAdapter)只显示星级，评价教练(EvaluateCoachActivity)
 * 由用户点选星级；星数、步长和是否可点选都由布局属性决定。
 */
public class CustomRatingBar extends RatingBar {

	public CustomRatingBar(Context context) {
		super(context);
	}

	public CustomRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
