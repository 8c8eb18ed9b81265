/*
 * A title-less Dialog built in code: a horizontal row holding a spinner and a text label, padded
 * 16dp on every side, which outside touches do not close.
 */
package com.jx.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载进度对话框
 * <p>
 * 做题页(PracticeActivity)、提问页(AddAnswerActivity)、全屏播放(FullScreenPlayerActivity)在耗时操作时显示；
 * 转圈加一行提示文字，提示文字由 setPressText 设置。
 */
public class AppProgressDialog extends Dialog {

	private TextView tvPress;

	public AppProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// 16dp converted to pixels with the screen density, e.g. 32px at density 2.0; the label
		// reuses it as its left gap.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		tvPress = new TextView(context);
		tvPress.setPadding(padding, 0, 0, 0);
		tvPress.setText("加载中...");
		layout.addView(tvPress);
		setContentView(layout);
		// Only outside touches are blocked; the back key can still cancel, since the dialog stays
		// cancelable.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 设置提示文字
	 */
	public void setPressText(String text) {
		tvPress.setText(text);
	}
}
