package com.jx.activity;

/**
 * callBackLink()：返回上一页
 */
class LoadUrlAct$JsInterface$11 implements Runnable {

	final LoadUrlAct$JsInterface this$1;

	LoadUrlAct$JsInterface$11(LoadUrlAct$JsInterface this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void run() {
		this.this$1.this$0.goBack();
	}
}
