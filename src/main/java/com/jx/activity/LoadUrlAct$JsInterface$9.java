package com.jx.activity;

import android.content.Intent;
import android.net.Uri;

/**
 * alipay(url)：交给支付宝打开支付链接
 */
class LoadUrlAct$JsInterface$9 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$url;

	LoadUrlAct$JsInterface$9(LoadUrlAct$JsInterface this$1, String url) {
		this.this$1 = this$1;
		this.val$url = url;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.val$url));
		this.this$1.this$0.startActivity(intent);
	}
}
