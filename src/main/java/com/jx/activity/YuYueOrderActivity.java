/*
 * Shows the confirmation screen after a booking or a payment, filling read-only text views from
 * order JSON. initView picks one of two sources from the launching intent. When the boolean extra
 * "tag" is false, it shows the payment layout and reads the stored "order_show" preference.
 * Otherwise it parses the "key" string extra. The main button and the back key both lead to
 * OrderListActivity; the button first finishes every activity tracked by AppManager.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jx.applocation.AppManager;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

public class YuYueOrderActivity extends BaseActivity implements OnClickListener {

	String title;
	private TextView mTvCustomer, mTvName, mTvClassName, mTvPhone, mTvTime,
			mTvAddress, mTvMain;

	@Override
	public void initView() {
		// The header back control is hidden, so the user leaves through the main button or through
		// the back key handled in onKeyDown.
		mLayoutBack.setVisibility(View.GONE);

		Intent i = getIntent();
		mTvTitle.setText("预约成功");

		mTvCustomer = (TextView) findViewById(R.id.tv_cutomer);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvClassName = (TextView) findViewById(R.id.tv_class_name);
		mTvPhone = (TextView) findViewById(R.id.tv_order_phone);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mTvMain = (TextView) findViewById(R.id.tv_main);
		mTvMain.setText("返回列表");

		mTvCustomer.setText("订单状态：等待客服联系");
		if (i != null) {
// A missing "tag" extra defaults to true, so an intent without it takes the booking branch and
// must carry the "key" JSON string.
if(!i.getBooleanExtra("tag", true)){
	RelativeLayout  repairment_ll= (RelativeLayout) findViewById(R.id.repairment_ll);
	repairment_ll.setVisibility(View.GONE);
	
	title = i.getStringExtra("title");
	mTvTitle.setText("支付成功");


	
	TextView pay_info= (TextView) findViewById(R.id.pay_info);
	pay_info.setVisibility(View.GONE);
	
	// In the payment branch the details come from the "order_show" preference rather than the
	// intent, so that value must be saved before this screen opens. The same keys as the booking
	// branch are read, plus price_yes and price_jian, which are shown with a ￥ prefix.
	JSONObject json = JSONObject.parseObject(SharedPreferencesUtil.getInstance(this).getString("order_show", ""));
	mTvName.setText("教练姓名：" + json.getString("coach_name"));
	mTvClassName.setText("选择课程：" + json.getString("class_name"));
	mTvPhone.setText("联系电话：" + json.getString("phone"));
	mTvTime.setText("期望接送时间：" + json.getString("time"));
	mTvAddress.setText("接送地址：" + json.getString("address"));
	
	LinearLayout zhifu_ll=(LinearLayout) findViewById(R.id.zhifu_ll);
	zhifu_ll.setVisibility(View.VISIBLE);
	TextView order_zhifu = (TextView) findViewById(R.id.order_zhifu);
	TextView order_jian = (TextView) findViewById(R.id.order_jian);
	order_zhifu.setText("￥"+json.getString("price_yes"));
	order_jian.setText("￥"+json.getString("price_jian"));
}else {
	JSONObject json = JSONObject.parseObject(i.getStringExtra("key"));
	mTvName.setText("教练姓名：" + json.getString("coach_name"));
	mTvClassName.setText("选择课程：" + json.getString("class_name"));
	mTvPhone.setText("联系电话：" + json.getString("phone"));
	mTvTime.setText("期望接送时间：" + json.getString("time"));
	mTvAddress.setText("接送地址：" + json.getString("address"));
}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// There is no break here, so a click on the left control falls through and runs the same
		// path as the main button.
		case R.id.left:

		case R.id.tv_main:
			// Every activity tracked by AppManager is finished before OrderListActivity opens with
			// tag=true in its bundle.
			AppManager.getAppManager().finishAllActivity();
			Bundle bundle1 = new Bundle();
			bundle1.putBoolean("tag", true);
			CommonUtil.openActicity(this, OrderListActivity.class, bundle1, true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle sa) {
		super.onCreate(sa);
		setContentView(R.layout.activity_yuyue_order);
		setOnClick(this);
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);

		// mTvMain is assigned in initView, so initView must have run before this call from
		// onCreate, or this line would dereference null.
		mTvMain.setOnClickListener(listener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		// Only the first event of a back-key repeat is intercepted. It opens OrderListActivity and
		// returns true, so the default back handling does not run; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CommonUtil.openActicity(this, OrderListActivity.class, null, true);
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

}
