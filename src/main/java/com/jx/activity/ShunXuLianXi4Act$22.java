/*
 * Dismiss listener that sets the activity window's alpha back to 1.0, fully opaque, each time the
 * popup closes.
 */
package com.jx.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

// 背面弹窗关闭后窗口透明度改回
class ShunXuLianXi4Act$22 implements PopupWindow.OnDismissListener {
	final ShunXuLianXi4Act activity;
	ShunXuLianXi4Act$22(ShunXuLianXi4Act act) {
		activity = act;
	}

	public void onDismiss() {
		// The attributes are fetched, edited and passed back, because changing alpha alone does
		// not reach the window until setAttributes runs.
		WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
		layoutparams.alpha = 1.0F;
		activity.getWindow().setAttributes(layoutparams);
	}
}
