package com.jx.activity.wxapi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.e.b.b.h.a_2;
import com.e.b.b.h.b_2;
import com.e.b.b.h.e_2;
import com.jx.activity.BaseActivity;
import com.jx.utils.Constans;

/**
 * Result screen for payment callbacks. Each incoming intent, the launching one and any later one,
 * is handed to api together with this listener.
 */
public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, b_2 {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private a_2 api;

	public static final int WX_PAY_RESULT_CODE = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131689850:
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
		setContentView(2130968830);
		api = e_2.a(this, "YOUR_WECHAT_APP_ID");
		api.a(getIntent(), this);
		setOnClick(this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest intent when the existing instance is
		// reused.
		setIntent(intent);
		api.a(intent, this);
	}


	@Override
	public void onReq(com.e.b.b.d.a_2 req) {
	}

	@Override
	public void onResp(final com.e.b.b.d.b_2 resp) {
		// 5: payment response
		if (resp.a() == 5) {
			String result = "支付成功";
			if (resp.a == 0) {
				result = "支付成功";
			} else if (resp.a == -1) {
				result = "支付失败";
			} else if (resp.a == -2) {
				result = "取消付款";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(2131230759);
			builder.setMessage(getString(2131231169, result));
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// finish() only schedules the close, so the flag is still set before this
					// activity goes away, whichever order is used.
					if (resp.a == 0) {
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
