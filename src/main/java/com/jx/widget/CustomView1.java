/*
 * A composite view with a content text and a second TextView used as a button. The button is
 * exposed through a getter so callers can attach behaviour, and the content's text, size and color
 * can be set.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomView1 extends LinearLayout {
	private Context mContext;
	private TextView tvContent;
	private TextView tvButton;
	
	/**
	 * The view sets no click handling itself, so callers attach listeners to the returned
	 * TextView.
	 */
	public TextView getTvButton() {
		return tvButton;
	}

	public CustomView1(Context context) {
		this(context, null);
	}

	public CustomView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.view_custom_view1, this, true);
		this.mContext = context;
		tvContent = (TextView) findViewById(R.id.textview_content);
		tvButton = (TextView) findViewById(R.id.textview_button);
	}
	
	public void setText(String text) {
		tvContent.setText(text);
	}
	
	public void setTextSize(float size){
		tvContent.setTextSize(size);
	}
	
	/**
	 * resid is a color resource id that is resolved through getResources.
	 */
	public void setTextColor(int resid) {
		tvContent.setTextColor(getResources().getColor(resid));
	}
}
