/*
 * Hosts a WebView page whose URL and title mode come from the "url" and "tag" extras, and exposes
 * JsInterface to page scripts under the name "android". Bridge calls arrive off the main thread,
 * so each one only posts a Runnable to mHandler, which runs it on the main thread against this
 * activity. Before the page loads, reLogin refreshes the saved token when logged in, then loadPage
 * appends that token to the URL. onResume and onActivityResult reload the page after a login or
 * payment returns.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.jx.widget.ShareWindows;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.pay.core.PayRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * H5页面：extras "url" 地址，"tag" 标题（"share" 可分享，"order"、"event" 等由页面给标题）
 * 页面通过 JsInterface 调用 App；已登录时先用保存的 token 重新登录，再带上 token 打开页面
 */
public class LoadUrlAct extends BaseActivity {

	WebView mWebView;

	/** JsInterface 的回调和分享消息都在这里处理 */
	Handler mHandler;

	/** 当前页面地址（分享链接） */
	String url;

	/**
	 * Title mode from the "tag" extra; the values share, order, event and Constans.YOUBEI are
	 * never shown as the title.
	 */
	String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laod_url);
	}

	@Override
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	public void initView() {
		// Created on the main thread, so its messages and posted Runnables run on the main looper;
		// both the JS bridge and the share button depend on this.
		mHandler = new StaticHandler(this, this);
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
		// When the tag is a mode keyword, the title is left empty and comes later from onMenuTitle
		// or from the page's own title.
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
					// evaluateJavascript hands back the body HTML as a JSON-encoded string
					// literal; the callback passes it to StaticHandler, which turns it into share
					// text.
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
		// JavaScript must be on for the "android" bridge registered below to work.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		mWebView.addJavascriptInterface(new JsInterface(this, this), "android");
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
				// 其他网站的链接交给浏览器打开，不带本页的 JS 接口
				if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				// Same-host links are loaded explicitly and true is returned, so the WebView never
				// follows them by itself.
				view.loadUrl(url);
				return true;
			}
		});
		// Loading is left to reLogin, which reaches loadPage on every path: directly, or after the
		// login request succeeds or fails.
		reLogin();
	}

	/**
	 * 已登录时用保存的 token 重新登录，刷新 token 后打开页面；未登录直接打开
	 */
	void reLogin() {
		// All three must hold: the saved login flag, a cached user and a non-empty token; if any
		// is missing, the page loads without a token refresh.
		if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false) && mUserInfo != null
				&& !TextUtils.isEmpty(token)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("phone", CommonUtil.encode(mUserInfo.phone));
			map.put("usertype", CommonUtil.encode("1"));
			map.put("phone_type", CommonUtil.encode("1"));
			map.put("token", CommonUtil.encode(token));
			// The request runs on the io scheduler and its result on the main thread, because
			// loginObserver ends in loadPage. The subscription is kept so onDestroy can cancel it.
			subscription = new HttpUtils().getPost("", false, this).login(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(loginObserver);
		} else {
			loadPage();
		}
	}

	/**
	 * Handles the token refresh; each outcome, including a network error, ends in loadPage, so the
	 * page opens either way.
	 */
	Observer<ResultBean<LoginResultBean>> loginObserver = new HttpUtils.RxObserver<ResultBean<LoginResultBean>>() {

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			loadPage();
		}

		@Override
		public void onSuccess(ResultBean<LoginResultBean> bean) {
			// Only resultCode 0 with data counts as success; the new token, the user info as JSON
			// and the login flag are written to SharedPreferences and to this activity's fields.
			if (bean != null && bean.resultCode == 0 && bean.data != null) {
				token = bean.data.token;
				SharedPreferencesUtil.getInstance().putString("token", token);
				SharedPreferencesUtil.getInstance().putString("user_info", new Gson().toJson(bean.data.userInfo));
				SharedPreferencesUtil.getInstance().putBoolean("login_state", true);
				mUserInfo = bean.data.userInfo;
			} else {
				// 登录失效
				ContextTools.clearLoginData();
				// Clearing the token here makes loadPage open the URL without a token parameter.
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
		// Without a URL nothing is loaded and the WebView stays blank.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String loadUrl = url;
		if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false) && !TextUtils.isEmpty(token)) {
			// For example, with token "t", "a/b?x=1" loads "a/b?x=1&token=t", while "a/b" loads
			// "a/b?token=t".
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
				// A missing extra or malformed JSON throws into the catch below and leaves the
				// page as it is.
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
		// Cancelling the login subscription stops loginObserver from calling loadPage after the
		// activity is gone.
		if (subscription != null) {
			subscription.unsubscribe();
		}
		// Dropping pending messages and posted bridge Runnables keeps them from touching a
		// destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Holds a strong reference to the activity; mContext is the same activity, as passed from
	 * initView.
	 */
	static class JsInterface {
		Context mContext;
		final LoadUrlAct activity;

		public JsInterface(LoadUrlAct loadUrlAct, Context c) {
			this.activity = loadUrlAct;
			this.mContext = c;
		}

		@JavascriptInterface
		public void onMenuTitle(String title) {
			this.activity.mHandler.post(new SetMenuTitle(this, title));
		}

		@JavascriptInterface
		public void callBackHomePage() {
			this.activity.mHandler.post(new OpenHomePage(this));
		}

		@JavascriptInterface
		public void callBackLink(String url) {
			this.activity.mHandler.post(new LoadLink(this, url));
		}

		/**
		 * Overload of callBackLink: with no argument it goes back, and with a url it loads that
		 * url in this page.
		 */
		@JavascriptInterface
		public void callBackLink() {
			this.activity.mHandler.post(new GoBack(this));
		}

		@JavascriptInterface
		public void callBackOther(String url) {
			this.activity.mHandler.post(new OpenOther(this, url));
		}

		@JavascriptInterface
		public void jdpay(String tradeno) {
			this.activity.mHandler.post(new OpenCashier(this, tradeno));
		}

		@JavascriptInterface
		public void share(String title, String content, String imgUrl, String url) {
			// The page passes imgUrl before url, while ShowShare takes url before imgUrl, so the
			// order is swapped here on purpose.
			this.activity.mHandler.post(new ShowShare(this, title, content, url, imgUrl));
		}

		@JavascriptInterface
		public void wxpay(String prepayid, String noncestr, String sign) {
			// Likewise, prepayid and noncestr swap places between this method and the WxPay
			// constructor.
			this.activity.mHandler.post(new WxPay(this, noncestr, prepayid, sign));
		}

		@JavascriptInterface
		public void login() {
			this.activity.mHandler.post(new OpenLogin(this));
		}

		@JavascriptInterface
		public void alipay(String url) {
			this.activity.mHandler.post(new OpenAlipay(this, url));
		}

		@JavascriptInterface
		public void sendToast(String hint) {
			this.activity.mHandler.post(new ShowToast(this, hint));
		}

		/**
		 * sendToast(hint)：页面提示
		 */
		static class ShowToast implements Runnable {

			final JsInterface bridge;
			final String hint;

			ShowToast(JsInterface bridge, String hint) {
				this.bridge = bridge;
				this.hint = hint;
			}

			@Override
			public void run() {
				this.bridge.activity.showToast(this.hint);
			}
		}

		/**
		 * jdpay(tradeno)：用页面给的订单号打开收银台，结果回到 LoadUrlAct.onActivityResult（请求码 100）
		 */
		static class OpenCashier implements Runnable {

			final JsInterface bridge;
			final String tradeno;

			OpenCashier(JsInterface bridge, String tradeno) {
				this.bridge = bridge;
				this.tradeno = tradeno;
			}

			@Override
			public void run() {
				// The order id from the page becomes PayRequest.orderId; the merchant id is fixed
				// in code.
				PayRequest param = new PayRequest();
				param.merchant = "YOUR_JDPAY_MERCHANT_ID";
				param.orderId = this.tradeno;
				PaySdkLauncher.launchPayment(this.bridge.activity, param);
			}
		}

		/**
		 * share(title, content, imgUrl, url)：弹出分享框
		 */
		static class ShowShare implements Runnable {

			final JsInterface bridge;
			final String title;
			final String content;
			final String url;
			final String imgUrl;

			ShowShare(JsInterface bridge, String title, String content, String url, String imgUrl) {
				this.bridge = bridge;
				this.title = title;
				this.content = content;
				this.url = url;
				this.imgUrl = imgUrl;
			}

			@Override
			public void run() {
				new ShareWindows(this.bridge.activity, this.title, this.content, this.imgUrl, this.url)
						.showShareWindow().showAtLocation(this.bridge.activity.mWebView, Gravity.BOTTOM, 0, 0);
			}
		}

		/**
		 * wxpay(prepayid, noncestr, sign)：调起微信支付，结果回到 wxapi.WXPayEntryActivity
		 */
		static class WxPay implements Runnable {

			final JsInterface bridge;
			final String noncestr;
			final String prepayid;
			final String sign;

			WxPay(JsInterface bridge, String noncestr, String prepayid, String sign) {
				this.bridge = bridge;
				this.noncestr = noncestr;
				this.prepayid = prepayid;
				this.sign = sign;
			}

			@Override
			public void run() {
				// A new API handle is created and registered on each call; if sendReq returns
				// false, the user is told to install WeChat.
				IWXAPI api = WXAPIFactory.createWXAPI(this.bridge.mContext, null);
				api.registerApp("YOUR_WECHAT_APP_ID");
				PayReq req = new PayReq();
				req.appId = "YOUR_WECHAT_APP_ID";
				req.partnerId = "YOUR_WECHAT_PARTNER_ID";
				req.prepayId = this.prepayid;
				req.nonceStr = this.noncestr;
				// The timestamp is the current time in whole seconds; for example, 12,345 ms
				// becomes "12".
				req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
				// The WeChat open SDK expects the literal Sign=WXPay as packageValue for app
				// payment.
				req.packageValue = "Sign=WXPay";
				req.sign = this.sign;
				if (!api.sendReq(req)) {
					this.bridge.activity.showToast("请先安装微信");
				}
			}
		}

		/**
		 * onMenuTitle(title)：页面标题
		 */
		static class SetMenuTitle implements Runnable {

			final JsInterface bridge;
			final String title;

			SetMenuTitle(JsInterface bridge, String title) {
				this.bridge = bridge;
				this.title = title;
			}

			@Override
			public void run() {
				// Replaces whatever title was set, including the one taken from the page's own
				// title.
				this.bridge.activity.mTvTitle.setText(this.title);
			}
		}

		/**
		 * login()：页面要求登录，登录后回到本页（LoginController 的 "wap"）
		 */
		static class OpenLogin implements Runnable {

			final JsInterface bridge;

			OpenLogin(JsInterface bridge) {
				this.bridge = bridge;
			}

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putString("key", "wap");
				CommonUtil.openActicity(this.bridge.activity, LoginActivity.class, bundle);
			}
		}

		/**
		 * callBackHomePage()：回到首页
		 */
		static class OpenHomePage implements Runnable {

			final JsInterface bridge;

			OpenHomePage(JsInterface bridge) {
				this.bridge = bridge;
			}

			@Override
			public void run() {
				CommonUtil.openActicity(this.bridge.activity, MainActivity.class, null, true);
			}
		}

		/**
		 * callBackOther(url)：在新的页面打开链接
		 */
		static class OpenOther implements Runnable {

			final JsInterface bridge;
			final String url;

			OpenOther(JsInterface bridge, String url) {
				this.bridge = bridge;
				this.url = url;
			}

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putString("url", this.url);
				// Opens a new LoadUrlAct with only "url" set, so it has no tag and takes its title
				// from the page.
				CommonUtil.openActicity(this.bridge.activity, LoadUrlAct.class, bundle);
			}
		}

		/**
		 * alipay(url)：交给支付宝打开支付链接
		 */
		static class OpenAlipay implements Runnable {

			final JsInterface bridge;
			final String url;

			OpenAlipay(JsInterface bridge, String url) {
				this.bridge = bridge;
				this.url = url;
			}

			@Override
			public void run() {
				// The payment URL goes to whichever app handles ACTION_VIEW for it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
				this.bridge.activity.startActivity(intent);
			}
		}

		/**
		 * callBackLink(url)：本页打开链接
		 */
		static class LoadLink implements Runnable {

			final JsInterface bridge;
			final String url;

			LoadLink(JsInterface bridge, String url) {
				this.bridge = bridge;
				this.url = url;
			}

			@Override
			public void run() {
				// Replacing activity.url also changes the link that StaticHandler shares; the new
				// page then loads with the token appended as usual.
				this.bridge.activity.url = this.url;
				this.bridge.activity.loadPage();
			}
		}

		/**
		 * callBackLink()：返回上一页
		 */
		static class GoBack implements Runnable {

			final JsInterface bridge;

			GoBack(JsInterface bridge) {
				this.bridge = bridge;
			}

			@Override
			public void run() {
				this.bridge.activity.goBack();
			}
		}
	}

	/**
	 * Handles share-button messages. The weak references let the activity be collected while
	 * messages are queued, and a message is dropped if either reference is gone.
	 */
	static class StaticHandler extends Handler {
		private final WeakReference<Context> weakContext;

		private final WeakReference<LoadUrlAct> mParent;

		public StaticHandler(Context mContext, LoadUrlAct activity) {
			this.weakContext = new WeakReference(mContext);
			this.mParent = new WeakReference(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Context context = this.weakContext.get();
			final LoadUrlAct activity = this.mParent.get();
			if ((context != null) && (activity != null)) {
				String text = msg.getData().getString("value");
				// If any cleanup step throws, text keeps whatever it had reached by then, and the
				// share still opens.
				try {
					// The greedy pattern keeps the group of the last match. Because the JSON
					// string is on one line, "<p>a</p><p>b</p>" yields "a</p><p>b", and stripping
					// tags then gives "ab".
					Pattern pattern = Pattern.compile("<p>(.*)</p>");
					Matcher matcher = pattern.matcher(text);
					while (matcher.find()) {
						text = matcher.group(1);
					}
					text = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("").trim();
					// Text over 30 characters is cut to its first 29 plus "...", giving 32
					// characters.
					if (text.length() > 30) {
						text = text.substring(0, 29) + "...";
					}
				} catch (Exception e) {
				}
				// Shares the current title, the cleaned text, a fixed logo image and the
				// activity's current url.
				new ShareWindows(activity, activity.mTvTitle.getText().toString(), text, "http://image.shop.example/upload/logo.jpg", activity.url).showShare();
				super.handleMessage(msg);
			}
		}
	}
}
