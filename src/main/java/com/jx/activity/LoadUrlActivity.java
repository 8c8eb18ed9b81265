/*
 * Shows the web page named in the "url" extra, with the title chosen by the "tag" extra and
 * JavaScript enabled. Two objects are exposed to the page's scripts, as "demo" and as "image". The
 * "image" bridge's `clickOnAndroid` posts back to the UI thread, then either opens the coach list
 * (tag "main") or closes the screen (tag "detail"). Links to a different host are handed to an
 * external viewer, while same-host links load in place.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jx.utils.CommonUtil;

public class LoadUrlActivity extends BaseActivity {
	WebView webview;
	/**
	 * Created when the activity is constructed, so its posted runnables run on the main thread;
	 * the "image" bridge uses it to leave the WebView's JavaScript thread.
	 */
	Handler handler = new Handler() ;
	/**
	 * Used by `DemoJavaScriptInterface` to run script calls on the main thread.
	 */
	Handler mHandler = new Handler() ;
	
	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laod_url);
		
	}
	
	@Override
	@SuppressLint("JavascriptInterface")
	public void initView() {
		webview = (WebView) super.findViewById(R.id.webview);
		mLayoutBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 获取Intent当中的数据,在WebView中打开	
		Intent intent = getIntent();
		if(intent!=null){
			String url = intent.getStringExtra("url") ;

			final String tag = intent.getStringExtra("tag") ;
			// The tag picks the title; a null or unmatched tag leaves the title unchanged.
			if("main".equals(tag)){
				mTvTitle.setText("") ;
			}else if("detail".equals(tag)){
				mTvTitle.setText("") ;
			}else if("pay".equals(tag)){
				mTvTitle.setText("") ;
			}else if("".equals(tag)){
				mTvTitle.setText("") ;
			}else if("".equals(tag)){
				mTvTitle.setText("") ;
			}else if("".equals(tag)){
				mTvTitle.setText("") ;
			}
			
			// DOM storage and the database API are enabled for the page's scripts.
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setDatabaseEnabled(true);
			
			final WebSettings webSettings = webview.getSettings(); 
			// Stops the WebView from storing passwords and form input.
			webSettings.setSavePassword(false);
			webSettings.setSaveFormData(false);
			webSettings.setJavaScriptEnabled(true);
			webview.setWebChromeClient(new WebChromeClient());
			webview.setScrollBarStyle(0);
			webview.loadUrl(url);
			webview.addJavascriptInterface(new DemoJavaScriptInterface(this), "demo");
			webSettings.setSupportZoom(false);
			webSettings.setDefaultTextEncodingName("utf-8");
			// Exposed to scripts as "image"; `clickOnAndroid` is called off the UI thread, so its
			// work is posted to `handler`.
			webview.addJavascriptInterface(new Object() { // 实例化Object ,添加Android 调用的方法
				@JavascriptInterface
				public void clickOnAndroid()
				{
					handler.post(new Runnable()
					{
						public void run()
						{
							// `tag` is the final value captured from the intent, so the action
							// matches the tag the screen was opened with.
							if("main".equals(tag)){
								CommonUtil.openActicity(LoadUrlActivity.this, CoachListActivity.class, null, true) ;
							}else if("detail".equals(tag)){
								finish();
							}
						}
					});
				}
			}, "image"); // image 可以被JS的引用
			
			webview.setWebViewClient(new WebViewClient() {
				 @Override
				 public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
				 }
				 @Override
				 public boolean shouldOverrideUrlLoading(WebView view, String url) {
					 // 其他网站的链接交给浏览器打开，不带本页的 JS 接口
					 if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
						 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						 return true;
					 }
		             // A same-host link is loaded inside this WebView, and returning true stops
		             // the default handling.
		             view.loadUrl(url);
		            return true;
		         }
				@Override
				public void onPageFinished(WebView view, String url) {
					
				}
			 });
		 }
	}

	/**
	 * Bridge exposed as "demo"; `clickOnAndroid` posts to the activity's `mHandler`, which makes
	 * the page run its own `wave()` function.
	 */
	static final class DemoJavaScriptInterface
	{

		private final LoadUrlActivity activity;
		
		
		DemoJavaScriptInterface(LoadUrlActivity activity)
		{
			this.activity = activity;
		}

		public void clickOnAndroid()
		{
			activity.mHandler.post(new Runnable()
			{

				public void run()
				{
					// Calls the page-defined `wave()` function through a `javascript:` URL on the
					// main thread.
					activity.webview.loadUrl("javascript:wave()");
				}

			});
		}

	}
}
