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

	private final Dialog mDialog;

	public LoadAnimationUtils(Context context) {
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_load_animation);
		mDialog.setCanceledOnTouchOutside(false);
		Window window = mDialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	public void showProcessAnimation() {
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	public void closeProcessAnimation() {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
