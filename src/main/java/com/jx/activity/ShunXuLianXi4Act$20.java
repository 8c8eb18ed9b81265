/*
 * Item click handler for the question-number list: the clicked row's position becomes the pager
 * page, so list positions must line up with page indices, and then the popup closes.
 */
package com.jx.activity;

import android.view.View;
import android.widget.AdapterView;

// 点击题号列表后跳到对应题目并关闭弹窗
class ShunXuLianXi4Act$20 implements AdapterView.OnItemClickListener {
	final ShunXuLianXi4Act activity;
	ShunXuLianXi4Act$20(ShunXuLianXi4Act act) {
		activity = act;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		activity.mCustomViewPager.setCurrentItem(position);
		activity.mPopupWindow.dismiss();
	}
}
