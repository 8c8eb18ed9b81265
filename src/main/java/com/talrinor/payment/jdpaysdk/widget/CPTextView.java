/*
 * TextView subclass with no added behavior; the three constructors pass through so it can be made
 * in code or inflated from XML.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 收银台文字控件
 */
public class CPTextView extends TextView {

	public CPTextView(Context context) {
		super(context);
	}

	public CPTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CPTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
