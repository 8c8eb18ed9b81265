/*
 * Click handler that moves the activity's pager back one page, then dismisses the shared popup
 * window.
 */
package com.jx.activity;

import android.view.View;

// 背面弹窗的上一题
class ShunXuLianXi4Act$16 implements View.OnClickListener {
	final ShunXuLianXi4Act activity;
	ShunXuLianXi4Act$16(ShunXuLianXi4Act act) {
		activity = act;
	}
	public void onClick(View v) {
		activity.mCustomViewPager.setCurrentItem(activity.mCustomViewPager.getCurrentItem() -1);
		activity.mPopupWindow.dismiss();
	}
}
