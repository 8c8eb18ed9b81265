/*
 * Untitled dialog with a spinner and message text. setMessage may be called before the dialog is
 * shown: the text is kept in a field and applied once onCreate builds the views.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面加载对话框: 转圈和提示文字
 */
public class LoadingDialog extends Dialog {

	private TextView messageView = null;
	private String message = null;

	public LoadingDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// 16 dp padding: at density 3.0 that is 48 px.
		int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(getContext()));
		messageView = new TextView(getContext());
		messageView.setTextColor(0xFF333333);
		messageView.setPadding(padding, 0, 0, 0);
		layout.addView(messageView);
		setContentView(layout);
		setMessage(message);
	}

	public void setMessage(String message) {
		this.message = message;
		// Before onCreate the view is null, so only the field changes.
		if (messageView != null) {
			messageView.setText(message);
		}
	}
}
