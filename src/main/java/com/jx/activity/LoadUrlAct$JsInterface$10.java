package com.jx.activity;

/**
 * callBackLink(url)：本页打开链接
 */
class LoadUrlAct$JsInterface$10 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$url;

	LoadUrlAct$JsInterface$10(LoadUrlAct$JsInterface this$1, String url) {
		this.this$1 = this$1;
		this.val$url = url;
	}

	@Override
	public void run() {
		this.this$1.this$0.url = this.val$url;
		this.this$1.this$0.loadPage();
	}
}
