package com.jx.activity;

/**
 * onMenuTitle(title)：页面标题
 */
class LoadUrlAct$JsInterface$5 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$title;

	LoadUrlAct$JsInterface$5(LoadUrlAct$JsInterface this$1, String title) {
		this.this$1 = this$1;
		this.val$title = title;
	}

	@Override
	public void run() {
		this.this$1.this$0.mTvTitle.setText(this.val$title);
	}
}
