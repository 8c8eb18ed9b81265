/*
 * Touch listener for the popup that always returns false, so it consumes no touch and events
 * continue to normal handling.
 */
package com.jx.activity;

import android.view.MotionEvent;
import android.view.View;

// 背面弹窗的触摸监听，不拦截事件
class ShunXuLianXi4Act$21 implements View.OnTouchListener {
	final ShunXuLianXi4Act activity;

	ShunXuLianXi4Act$21(ShunXuLianXi4Act act) {
		activity = act;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
