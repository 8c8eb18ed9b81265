/*
 * Shows the booked coach and course after payment, lets the user pick a pick-up time and address,
 * then posts an appointment request. initView fills the labels from a CoachInfo stored as JSON
 * under "coach" in shared preferences and from the intent's "pay" extra. setOnClick, called from
 * onCreate, needs the views assigned in initView to be non-null. The address comes back from
 * StreetActivity through onActivityResult as a LocationBean, and the time comes from a
 * WindowsTimeUtil popup given mTvTime. submit sends the booking to mobile/common/appoint; server
 * code 0 opens YuYueOrderActivity and code 6 opens the order list.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.bena.CoachInfo;
import com.jx.bena.LocationBean;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.WindowsTimeUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class OrderActivity extends BaseActivity implements OnClickListener{
	private TextView mTvState;
	private TextView mTvName;
	private TextView mTvClassName;
	private TextView mTvPhone;
	private TextView mTvPrice;
	private TextView mTvPayPrice;
	private TextView mTvOk;
	private TextView mTvTime;
	private TextView mTvAddress;
	CoachInfo mCoachInfo;
	/**
	 * Assigned only in onActivityResult; submit reads its location and name.
	 */
	LocationBean mLocationBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order);
		setOnClick(this);
	}
	@Override
	public void setOnClick(OnClickListener onClickListener) {
		super.setOnClick(onClickListener);
		// mTvOk, mTvAddress and mTvTime are assigned in initView, which must have run by this
		// point.
		mTvOk.setOnClickListener(onClickListener);
		mTvAddress.setOnClickListener(onClickListener);
		mTvTime.setOnClickListener(onClickListener);
	}
	@Override
	public void initView() {
		mTvTitle.setText("支付成功");
		mTvState = (TextView) findViewById(R.id.tv_order_state);
		mTvName = (TextView) findViewById(R.id.tv_order_name);
		mTvClassName = (TextView) findViewById(R.id.tv_order_classname);
		mTvPhone = (TextView) findViewById(R.id.tv_order_phone);
		mTvPrice = (TextView) findViewById(R.id.tv_order_price);
		mTvPayPrice = (TextView) findViewById(R.id.tv_order_pay_price);
		mTvTime = (TextView) findViewById(R.id.tv_order_time);
		mTvAddress = (TextView) findViewById(R.id.tv_order_address);
		mTvOk = (TextView) findViewById(R.id.tv_order_ok);
		// When nothing is stored, the empty default parses to null, the block below is skipped and
		// the labels stay blank.
		mCoachInfo =  JSONObject.parseObject(SharedPreferencesUtil.getInstance(this).getString("coach", "").toString(), CoachInfo.class);
		if (mCoachInfo != null) {
			Intent intent = getIntent();
			
			mTvState.setText("订单状态：等待客服联系");
			mTvName.setText("教练姓名：" + mCoachInfo.getCoachName());
			mTvClassName.setText("选择课程：" + mCoachInfo.getCourse().getClassName());
			mTvPhone.setText(mCoachInfo.getCoachPhone());
			mTvPhone.setTextScaleX(1.4f);
			mTvPrice.setText("￥" + mCoachInfo.getCourse().getPrice());
			
			if (mCoachInfo.getActivity() != null) {
				// Amount due is the course price minus both reductions; for example, a price of
				// 3000 with reductions of 200 and 100 gives 2700.
				Double payPRice = mCoachInfo.getCourse().getPrice() - mCoachInfo.getActivity().reduce_money_a - mCoachInfo.getActivity().reduce_money_b; 
				if (intent != null) {
					// A "pay" extra of "3" shows 0 whatever discounts apply.
					if ("3".equals(intent.getStringExtra("pay"))) {
						mTvPayPrice.setText("￥" + 0);
					}else {
						mTvPayPrice.setText("￥" + payPRice);
					}
				}				
			}else {
				if (intent != null) {
					if ("3".equals(intent.getStringExtra("pay"))) {
						mTvPayPrice.setText("￥" + 0);
					}else {
						mTvPayPrice.setText("￥" + mCoachInfo.getCourse().getPrice());
					}
				}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1001 with data is handled, and the request code is not checked; the
		// "loa" extra holds a LocationBean as JSON.
		if (resultCode == 1001 && data != null) {
			mLocationBean = JSONObject.parseObject(data.getStringExtra("loa"), LocationBean.class);
			mTvAddress.setText(mLocationBean.name);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_time:
			WindowsTimeUtil vat=new WindowsTimeUtil();
			// The popup is shown at the bottom centre, anchored to the address view, and is handed
			// mTvTime to fill.
			vat.WindowsTimeUtil(this,mTvTime).showAtLocation(mTvAddress, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_order_address:
			Intent intent = new Intent(OrderActivity.this, StreetActivity.class);
			intent.putExtra("tag", "order");
			// The "order" tag tells StreetActivity who opened it; its reply arrives in
			// onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.left:
			finish();
			break;
		case R.id.tv_order_ok:
			String address = mTvAddress.getText().toString();
			String time = mTvTime.getText().toString();
			// Time is checked before address, so when both are missing only the time prompt is
			// shown.
			if (!TextUtils.isEmpty(time)) {
				if (!TextUtils.isEmpty(address)) {
					submit(time,address);
				}else {
					CommonUtil.showToast(this, "请选择接送地址");
				}
			}else {
				CommonUtil.showToast(this, "请选择接送时间");
			}
			break;

		}
	}
	public void submit(final String time, String address){
	HttpUtils httpUtils = new HttpUtils();
	RequestParams params = new RequestParams();					
	// Zero retries, so a failed post is reported once and never re-sent automatically.
	httpUtils.configRequestRetryCount(0);
	String order_no = SharedPreferencesUtil.getInstance(this).getString("order_no", "");
	SharedPreferencesUtil.getInstance(this).getString("token", "");
	String phone = SharedPreferencesUtil.getInstance(this).getString("phone", "");
	String name = SharedPreferencesUtil.getInstance(this).getString("name", "");
	// Every field is passed through CommonUtil.encode before it is added to the body.
	params.addBodyParameter("coach_id", CommonUtil.encode(mCoachInfo.getId()));
	params.addBodyParameter("user_name", CommonUtil.encode(name));
	params.addBodyParameter("user_phone", CommonUtil.encode(phone));
	params.addBodyParameter("time", CommonUtil.encode(time));
	params.addBodyParameter("address", CommonUtil.encode(address));
	// The coordinates come from mLocationBean, so an address must have come back from
	// StreetActivity before submitting.
	params.addBodyParameter("longitude", CommonUtil.encode("" + mLocationBean.location.longitude));
	params.addBodyParameter("latitude", CommonUtil.encode("" + mLocationBean.location.latitude));
	params.addBodyParameter("course_name", CommonUtil.encode(mCoachInfo.getCourse().getClassName()));
	params.addBodyParameter("coach_name", CommonUtil.encode(mCoachInfo.getCoachName()));
	params.addBodyParameter("order_no", CommonUtil.encode(order_no));
	httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/appoint", params, new RequestCallBack<String>() {
		
		@Override
		public void onFailure(HttpException error, String msg) {
			CommonUtil.showToast(OrderActivity.this, R.string.submit_failed);	
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// The raw response is converted by CommonUtil.fromtoJson; a null result leaves the
			// screen as it is, with no message.
			String result = CommonUtil.fromtoJson(responseInfo.result);
			if (result != null) {
				JSONObject fromToJson = JSON.parseObject(result, JSONObject.class);
				int resultCode = fromToJson.getInteger("resultCode");
				String resultInfo = fromToJson.getString("resultInfo");
				// On success, the booking summary is passed to the next screen as JSON under
				// "key", along with the price fields.
				if (resultCode == 0) {				
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("coach_name", mCoachInfo.getCoachName());
					jsonObject.put("phone", mCoachInfo.getCoachPhone());
					jsonObject.put("class_name", mCoachInfo.getCourse().getClassName());
					jsonObject.put("time", time);
					jsonObject.put("address", mLocationBean.name);
					Bundle bundle = new Bundle();
					bundle.putString("key", JSONObject.toJSONString(jsonObject));
					bundle.putString("title", "title");//购买课程的名字
					bundle.putString("price", String.valueOf(mCoachInfo.getPrice()));
					if (mCoachInfo.getActivity() != null) {
						// Here the due amount starts from mCoachInfo.getPrice() parsed as an
						// integer: for example, "3000" minus 200 and 100 gives "2700".
						bundle.putString("pay_price", (Integer.parseInt(mCoachInfo.getPrice()) - mCoachInfo.getActivity().reduce_money_a - mCoachInfo.getActivity().reduce_money_b) + "");
					}else {
						bundle.putString("pay_price", String.valueOf(mCoachInfo.getPrice()));
					}
					CommonUtil.openActicity(OrderActivity.this, YuYueOrderActivity.class, bundle);			
				}else if (resultCode == 6){
					CommonUtil.openActicity(OrderActivity.this, OrderListActivity.class, null, true);
					CommonUtil.showToast(OrderActivity.this, resultInfo);
				}else {
					CommonUtil.showToast(OrderActivity.this, R.string.submit_failed);	
				}
			}			
		}
	});
	}
}
