/*
 * Wraps an untitled loading dialog that outside touches can't dismiss. Show and close check
 * isShowing first, so repeated calls do nothing.
 */
package com.jx.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.jx.activity.R;

/**
 * 加载中动画（对话框）
 */
public class LoadAnimationUtils {

	public final Dialog processDialog;

	public LoadAnimationUtils(Context context) {
		processDialog = new Dialog(context);
		// requestWindowFeature must come before setContentView, or Android throws.
		processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		processDialog.setContentView(R.layout.dialog_load_animation);
		processDialog.setCanceledOnTouchOutside(false);
		Window window = processDialog.getWindow();
		if (window != null) {
			// A transparent window background leaves only the layout's own drawing visible.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	public void showProcessAnimation() {
		if (!processDialog.isShowing()) {
			processDialog.show();
		}
	}

	public void closeProcessAnimation() {
		if (processDialog.isShowing()) {
			processDialog.dismiss();
		}
	}
}
