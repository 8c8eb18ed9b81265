/*
 * Click handler whose only action is dismissing the activity's shared popup window.
 */
package com.jx.activity;

import android.view.View;

	// 背面弹窗的关闭弹窗
class ShunXuLianXi4Act$17 implements View.OnClickListener {
	final ShunXuLianXi4Act activity;
	ShunXuLianXi4Act$17(ShunXuLianXi4Act act) {
		activity = act;
	}
	public void onClick(View v) {
		activity.mPopupWindow.dismiss();
	}
}
