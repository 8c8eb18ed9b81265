package com.jx.activity;

import android.os.Bundle;
import com.jx.utils.CommonUtil;

/**
 * callBackOther(url)：在新的页面打开链接
 */
class LoadUrlAct$JsInterface$8 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$url;

	LoadUrlAct$JsInterface$8(LoadUrlAct$JsInterface this$1, String url) {
		this.this$1 = this$1;
		this.val$url = url;
	}

	@Override
	public void run() {
		Bundle bundle = new Bundle();
		bundle.putString("url", this.val$url);
		CommonUtil.openActicity(this.this$1.this$0, LoadUrlAct.class, bundle);
	}
}
