package com.jx.activity;

import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.pay.core.PayRequest;

/**
 * jdpay(tradeno)：用页面给的订单号打开收银台，结果回到 LoadUrlAct.onActivityResult（请求码 100）
 */
class LoadUrlAct$JsInterface$2 implements Runnable {

	final LoadUrlAct$JsInterface this$1;
	final String val$tradeno;

	LoadUrlAct$JsInterface$2(LoadUrlAct$JsInterface this$1, String tradeno) {
		this.this$1 = this$1;
		this.val$tradeno = tradeno;
	}

	@Override
	public void run() {
		PayRequest param = new PayRequest();
		param.merchant = "YOUR_JDPAY_MERCHANT_ID";
		param.orderId = this.val$tradeno;
		PaySdkLauncher.launchPayment(this.this$1.this$0, param);
	}
}
