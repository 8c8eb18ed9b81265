package com.jx.activity;

/**
 * sendToast(hint)：页面提示
 */
class LoadUrlAct$JsInterface$1 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$hint;

	LoadUrlAct$JsInterface$1(LoadUrlAct$JsInterface this$1, String hint) {
		this.this$1 = this$1;
		this.val$hint = hint;
	}

	@Override
	public void run() {
		this.this$1.this$0.showToast(this.val$hint);
	}
}
