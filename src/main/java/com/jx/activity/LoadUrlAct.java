package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jx.bean.LoginResultBean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.ContextTools;
import com.jx.utils.SharedPreferencesUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * H5页面：extras "url" 地址，"tag" 标题（"share" 可分享，"order"、"event" 等由页面给标题）
 * 页面通过 LoadUrlAct$JsInterface 调用 App；已登录时先用保存的 token 重新登录，再带上 token 打开页面
 */
public class LoadUrlAct extends BaseActivity {

	WebView mWebView;

	/** JsInterface 的回调和分享消息都在这里处理 */
	Handler mHandler;

	/** 当前页面地址（分享链接） */
	String url;

	String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laod_url);
	}

	@Override
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	public void initView() {
		mHandler = new LoadUrlAct$StaticHandler(this, this);
		mWebView = (WebView) findViewById(R.id.webview);
		mLayoutBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		tag = intent.getStringExtra("tag");
		if (!TextUtils.isEmpty(tag) && !"share".equals(tag) && !"order".equals(tag) && !"event".equals(tag)
				&& !Constans.YOUBEI.equals(tag)) {
			mTvTitle.setText(tag);
		}
		if ("share".equals(tag) && mTvRightTitle != null) {
			// 分享：取页面内容作为分享描述
			mTvRightTitle.setText("分享");
			mTvRightTitle.setVisibility(View.VISIBLE);
			mTvRightTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mWebView.evaluateJavascript("document.body.innerHTML", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							Message msg = mHandler.obtainMessage();
							Bundle bundle = new Bundle();
							bundle.putString("value", value);
							msg.setData(bundle);
							mHandler.sendMessage(msg);
						}
					});
				}
			});
		}
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		mWebView.addJavascriptInterface(new LoadUrlAct$JsInterface(this, this), "android");
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// 没有给标题的页面显示网页标题
				if (TextUtils.isEmpty(mTvTitle.getText()) && !TextUtils.isEmpty(title)) {
					mTvTitle.setText(title);
				}
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		reLogin();
	}

	/**
	 * 已登录时用保存的 token 重新登录，刷新 token 后打开页面；未登录直接打开
	 */
	void reLogin() {
		if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false) && mUserInfo != null
				&& !TextUtils.isEmpty(token)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("phone", CommonUtil.encode(mUserInfo.phone));
			map.put("usertype", CommonUtil.encode("1"));
			map.put("phone_type", CommonUtil.encode("1"));
			map.put("token", CommonUtil.encode(token));
			subscription = new HttpUtils().getPost("", false, this).login(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(loginObserver);
		} else {
			loadPage();
		}
	}

	Observer<ResultBean<LoginResultBean>> loginObserver = new HttpUtils.RxObserver<ResultBean<LoginResultBean>>() {

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			loadPage();
		}

		@Override
		public void onSuccess(ResultBean<LoginResultBean> bean) {
			if (bean != null && bean.resultCode == 0 && bean.data != null) {
				token = bean.data.token;
				SharedPreferencesUtil.getInstance().putString("token", token);
				SharedPreferencesUtil.getInstance().putString("user_info", new Gson().toJson(bean.data.userInfo));
				SharedPreferencesUtil.getInstance().putBoolean("login_state", true);
				mUserInfo = bean.data.userInfo;
			} else {
				// 登录失效
				ContextTools.clearLoginData();
				mUserInfo = null;
				token = null;
			}
			loadPage();
		}
	};

	/**
	 * 打开页面，已登录时带上 token
	 */
	void loadPage() {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String loadUrl = url;
		if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false) && !TextUtils.isEmpty(token)) {
			loadUrl = url + (url.contains("?") ? "&" : "?") + "token=" + token;
		}
		mWebView.loadUrl(loadUrl);
	}

	/**
	 * 页面能后退就后退，否则关闭
	 */
	void goBack() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 页面里登录后回来，或微信支付成功后回来：重新打开页面
		if (Constans.WAP_ISLOGIN) {
			Constans.WAP_ISLOGIN = false;
			reLogin();
		} else if (Constans.WX_PAY) {
			Constans.WX_PAY = false;
			loadPage();
		}
	}

	/**
	 * 收银台结果（请求码 100，结果码 1024，"jdpay_Result" 为结果 JSON）：支付成功时重新打开页面，页面显示订单新状态
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 1024 && data != null) {
			try {
				JSONObject result = new JSONObject(data.getStringExtra("jdpay_Result"));
				if ("JDP_PAY_SUCCESS".equals(result.optString("payStatus"))) {
					loadPage();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		if (subscription != null) {
			subscription.unsubscribe();
		}
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
