/*
 * Wallet screen. It injects its views and wires the exchange and coupon entries to open their
 * activities. It asks the server for unpaid data both in initView and on every resume. The
 * request's callback, NopayCallback, writes into mLinIsShow and mTvNum, which is why those two
 * fields are package-private.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.utils.CommonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MoneyAct extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.tv_duihuan)
	private TextView mTvDuiHuan;
	@ViewInject(R.id.rel_open)
	private RelativeLayout mRelOpen;
	@ViewInject(R.id.lin_is_show)
	LinearLayout mLinIsShow;
	@ViewInject(R.id.tv_num)
	TextView mTvNum;

	@Override
	public void initView() {
		ViewUtils.inject(this);
		mTvTitle.setText("钱包");
		nopay();
	}

	// Asks the server for unpaid orders and coupons; the callback shows the coupon count
	public void nopay() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// Retries are off, so a dropped connection goes straight to NopayCallback.onFailure, which
		// hides the count row.
		http.configRequestRetryCount(0);

		params.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone));
		params.addBodyParameter("token", CommonUtil.encode(token));

		String url = com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/notpayorder";
		http.send(HttpMethod.POST, url, params, new NopayCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_duihuan:
			CommonUtil.openActicity(this, DuiHuanActivity.class, null);
			break;

		case R.id.rel_open:
			CommonUtil.openActicity(this, CouponActivity.class, null);
			break;
		// R.id.left closes the screen; a click from any other id falls through and does nothing.
		case R.id.left:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_money);
		setOnClick(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		nopay();

	}

	@Override
	public void setOnClick(OnClickListener click) {
		super.setOnClick(click);
		// These fields come from @ViewInject, so this must run after ViewUtils.inject, or these
		// calls dereference null.
		mTvDuiHuan.setOnClickListener(click);
		mRelOpen.setOnClickListener(click);

	}

}
