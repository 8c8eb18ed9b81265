/*
 * Link span holding a tracking name; clicking does nothing here, and the text is drawn in the
 * paint's link color without an underline.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 带埋点名的链接文字: 显示为无下划线的链接色
 */
public class TrackedSpan extends ClickableSpan {

	/**
	 * 埋点名
	 */
	private final String buryName;

	public TrackedSpan(String buryName) {
		this.buryName = buryName;
	}

	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}
}
