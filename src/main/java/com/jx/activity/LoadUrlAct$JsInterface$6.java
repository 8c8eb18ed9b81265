package com.jx.activity;

import android.os.Bundle;
import com.jx.utils.CommonUtil;

/**
 * login()：页面要求登录，登录后回到本页（LoginController 的 "wap"）
 */
class LoadUrlAct$JsInterface$6 implements Runnable {

	final LoadUrlAct$JsInterface this$1;

	LoadUrlAct$JsInterface$6(LoadUrlAct$JsInterface this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void run() {
		Bundle bundle = new Bundle();
		bundle.putString("key", "wap");
		CommonUtil.openActicity(this.this$1.this$0, LoginActivity.class, bundle);
	}
}
