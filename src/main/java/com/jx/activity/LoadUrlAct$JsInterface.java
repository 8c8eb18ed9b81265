package com.jx.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

class LoadUrlAct$JsInterface {
    Context mContext;
    final LoadUrlAct this$0;

    public LoadUrlAct$JsInterface(LoadUrlAct loadUrlAct, Context c) {
        this.this$0 = loadUrlAct;
        this.mContext = c;
    }

    @JavascriptInterface
    public void onMenuTitle(String title) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$5(this, title));
    }

    @JavascriptInterface
    public void callBackHomePage() {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$7(this));
    }

    @JavascriptInterface
    public void callBackLink(String url) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$10(this, url));
    }

    @JavascriptInterface
    public void callBackLink() {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$11(this));
    }

    @JavascriptInterface
    public void callBackOther(String url) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$8(this, url));
    }

    @JavascriptInterface
    public void jdpay(String tradeno) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$2(this, tradeno));
    }

    @JavascriptInterface
    public void share(String title, String content, String imgUrl, String url) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$3(this, title, content, url, imgUrl));
    }

    @JavascriptInterface
    public void wxpay(String prepayid, String noncestr, String sign) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$4(this, noncestr, prepayid, sign));
    }

    @JavascriptInterface
    public void login() {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$6(this));
    }

    @JavascriptInterface
    public void alipay(String url) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$9(this, url));
    }

    @JavascriptInterface
    public void sendToast(String hint) {
        this.this$0.mHandler.post(new LoadUrlAct$JsInterface$1(this, hint));
    }
}
