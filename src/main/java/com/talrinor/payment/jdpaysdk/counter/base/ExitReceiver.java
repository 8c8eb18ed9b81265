/*
 * Finishes the BaseActivity it was built with on every broadcast it receives; the intent's action
 * and extras are not checked here.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 "com.jingdong.payment.exit_app" 广播时关闭所在的收银台页面
 */
class ExitReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	ExitReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
