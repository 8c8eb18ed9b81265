package com.jx.activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * wxpay(prepayid, noncestr, sign)：调起微信支付，结果回到 wxapi.WXPayEntryActivity
 */
class LoadUrlAct$JsInterface$4 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$noncestr;
	final String val$prepayid;
	final String val$sign;

	LoadUrlAct$JsInterface$4(LoadUrlAct$JsInterface this$1, String noncestr, String prepayid, String sign) {
		this.this$1 = this$1;
		this.val$noncestr = noncestr;
		this.val$prepayid = prepayid;
		this.val$sign = sign;
	}

	@Override
	public void run() {
		IWXAPI api = WXAPIFactory.createWXAPI(this.this$1.mContext, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";
		req.prepayId = this.val$prepayid;
		req.nonceStr = this.val$noncestr;
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.sign = this.val$sign;
		if (!api.sendReq(req)) {
			this.this$1.this$0.showToast("请先安装微信");
		}
	}
}
