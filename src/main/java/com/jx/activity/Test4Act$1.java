/*
 * Timer task that, on each run, sends empty message 1 to the activity's handler if one is set.
 */
package com.jx.activity;

import java.util.TimerTask;

/**
 * 计数器，定时向Handler发送消息
 *
 */
class Test4Act$1 extends TimerTask{

	final Test4Act activity;
	@Override
	public void run() {
		if (activity.mHandler != null) {
			activity.mHandler.sendEmptyMessage(1);
		}
	}
	
	Test4Act$1(Test4Act act) {
		activity = act;
    }
}
