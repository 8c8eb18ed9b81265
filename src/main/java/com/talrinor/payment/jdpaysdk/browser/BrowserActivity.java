/*
 * Hosts one WebView that fills the activity and loads the url extra; Back walks the page history
 * before the activity closes.
 */
package com.talrinor.payment.jdpaysdk.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 收银台网页(协议、帮助、反馈、银行页面): 打开 extra "url";
 * 带 "closeSDK" 打开时, 关闭网页即返回 1005 和 TYPE=2, 收银台随之关闭
 */
public class BrowserActivity extends Activity {

	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		// A plain WebViewClient keeps links loading inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		// With no url the page stays blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void finish() {
		// The result is set in finish so it is attached whichever way the page closes, before
		// super.finish delivers it.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("closeSDK"))) {
			Intent data = new Intent();
			data.putExtra("TYPE", "2");
			setResult(1005, data);
		}
		super.finish();
	}
}
