/*
 * An EditText that shows its right compound drawable as a clear button only while it has focus and
 * holds text, toggled from onFocusChange and onTextChanged, and that empties the text when a touch
 * ends over that drawable.
 */
package com.jx.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {
	private Drawable mClearDrawable;
	private boolean hasFoucs;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 布局里的 drawableRight 作为清除图标，没有时用系统的删除图标
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
		}
		// Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws with the drawable's current bounds.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
	}

	/**
	 * 抬起的位置落在清除图标上时清空内容
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit test checks x only: between where the total right padding starts, which
			// covers the icon, and the inner edge of the plain right padding, i.e. over the icon
			// itself.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchable) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Stored because onTextChanged gets no focus information of its own.
		this.hasFoucs = hasFocus;
		setClearIconVisible(hasFocus && getText().length() > 0);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		// The other three compound drawables are passed back as they are.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	protected void onTextChanged(CharSequence s, int start, int before, int after) {
		super.onTextChanged(s, start, before, after);
		// hasFoucs is still false while the superclass constructor sets the initial text, before
		// mClearDrawable exists.
		if (hasFoucs) {
			setClearIconVisible(s.length() > 0);
		}
	}
}
