/*
 * Receives the result of a payment made through the WeChat open SDK, shows it in a dialog, and
 * records the outcome in the shared Constans.WX_PAY flag before closing. onCreate and onNewIntent
 * both pass the incoming intent to the SDK, which calls back onReq or onResp on this activity.
 * Only onResp acts, and only on type 5 responses.
 */
package com.jx.activity.wxapi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jx.activity.BaseActivity;
import com.jx.activity.R;
import com.jx.utils.Constans;

public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	public static final int WX_PAY_RESULT_CODE = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left:
				finish();
				break;
		}
	}

	@Override
	public void initView() {
		mTvTitle.setText("微信支付");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		// onNewIntent reuses this api, so it must be created here before any later intent is
		// handled.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		setOnClick(this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return this newest delivery instead of the
		// launching intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}


	@Override
	public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
	}

	@Override
	public void onResp(final com.tencent.mm.opensdk.modelbase.BaseResp resp) {
		// 5: payment response
		if (resp.getType() == 5) {
			// This default covers any errCode other than 0, -1 and -2.
			String result = "支付失败";
			if (resp.errCode == 0) {
				result = "支付成功";
			} else if (resp.errCode == -1) {
				result = "支付失败";
			} else if (resp.errCode == -2) {
				result = "取消付款";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_tip);
			builder.setMessage(getString(R.string.pay_result_callback_msg, result));
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Both branches finish the activity once the dialog is confirmed, and only
					// errCode 0 leaves WX_PAY true.
					if (resp.errCode == 0) {
						finish();
						Constans.WX_PAY = true;
					} else {
						Constans.WX_PAY = false;
						finish();
					}

				}
			});
			builder.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setOnClick(View.OnClickListener onClick) {
		super.setOnClick(onClick);
	}

}
