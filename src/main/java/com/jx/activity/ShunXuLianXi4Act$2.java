/*
 * Timer task that posts message 2, which the handler maps to loading more, whenever a handler
 * exists.
 */
package com.jx.activity;

import java.util.TimerTask;

// 定时通知 handler 加载更多数据
class ShunXuLianXi4Act$2 extends TimerTask {
	final ShunXuLianXi4Act activity;
	ShunXuLianXi4Act$2(ShunXuLianXi4Act act) {
		super();
		activity = act;
	}
	public void run() {
		if (activity.mHandler != null)
			activity.mHandler.sendEmptyMessage(2);
	}
}
