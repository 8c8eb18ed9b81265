package com.jx.activity;

import android.view.Gravity;
import com.jx.widget.ShareWindows;

/**
 * share(title, content, imgUrl, url)：弹出分享框
 */
class LoadUrlAct$JsInterface$3 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$title;
	final String val$content;
	final String val$url;
	final String val$imgUrl;

	LoadUrlAct$JsInterface$3(LoadUrlAct$JsInterface this$1, String title, String content, String url, String imgUrl) {
		this.this$1 = this$1;
		this.val$title = title;
		this.val$content = content;
		this.val$url = url;
		this.val$imgUrl = imgUrl;
	}

	@Override
	public void run() {
		new ShareWindows(this.this$1.this$0, this.val$title, this.val$content, this.val$imgUrl, this.val$url)
				.showShareWindow().showAtLocation(this.this$1.this$0.mWebView, Gravity.BOTTOM, 0, 0);
	}
}
