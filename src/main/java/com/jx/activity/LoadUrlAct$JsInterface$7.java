package com.jx.activity;

import com.jx.utils.CommonUtil;

/**
 * callBackHomePage()：回到首页
 */
class LoadUrlAct$JsInterface$7 implements Runnable {

	final LoadUrlAct$JsInterface this$1;

	LoadUrlAct$JsInterface$7(LoadUrlAct$JsInterface this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void run() {
		CommonUtil.openActicity(this.this$1.this$0, MainActivity.class, null, true);
	}
}
