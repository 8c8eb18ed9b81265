/*
 * Verifies the user's phone number with an SMS code and then submits a coach appointment. On start
 * it reads the booking details from the launching Intent and asks the server to send a code at
 * once; a successful request starts a 60-second countdown that locks the resend control. Meanwhile
 * a background Timer posts a message every 500 ms so the main-thread Handler can recolour the OK
 * button once four or more characters are typed. Pressing OK posts the booking with the code and,
 * depending on the result code, opens the order summary or the order list; onDestroy stops the
 * timer, the queued messages and the countdown.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.bena.CoachInfo;
import com.jx.bena.LocationBean;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 获取验证码
 *
 */
@SuppressLint("HandlerLeak")
public class RequestCodeActivity extends BaseActivity implements OnClickListener {
	TextView mTvCode,mTvOk;
	EditText mEtCode;
	String phone,date;
	CoachInfo mCoachInfo; //教练信息
	/**
	 * Chosen meeting place; submit reads its coordinates and its name, so the caller must pass it
	 * as extra "loa".
	 */
	LocationBean mLocationBean;
	/**
	 * Daemon timer (true), so its thread does not keep the process alive; it is cancelled in
	 * onDestroy.
	 */
	private Timer timer = new Timer(true);

	/* 倒计时器 */
	private MyCountDownTimer mc;
	
	/**
	 * Cancels any running countdown before starting a new one, so two successful requests never
	 * leave two timers writing to the resend control; 60000 ms with 1000 ms ticks gives one label
	 * update per second.
	 */
	public void btnCode() {
		if (mc != null) {
			mc.cancel();
		}
		mc = new MyCountDownTimer(60000, 1000);
		mc.start();
	}

	/**
	 * Runs on the Timer's background thread, where views must not be touched, so it only posts
	 * message 1 to the Handler, which runs on the main thread.
	 */
	private TimerTask task = new TimerTask() {

		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Four characters is the threshold for the active style: "123" keeps the gray
				// background, "1234" turns it orange. The colour is only a hint, since onClick
				// submits any non-empty code.
				if (mEtCode.getText().toString().length() >=4 ) {
					mTvOk.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.shape_orange_corner));
				} else {
					mTvOk.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.shape_gray_orige_corner));
				}
			}
		}
	};

	private String name, address;
	@Override
	public void initView() {
		Intent it = getIntent();
		if(it!=null){
			name = it.getStringExtra("name");
			phone = it.getStringExtra("phone");
			date = it.getStringExtra("date");
			address = it.getStringExtra("address");
			// submit reads mCoachInfo and mLocationBean directly, so the caller must supply both
			// extras.
			mCoachInfo = (CoachInfo)it.getSerializableExtra("id");
			mLocationBean = (LocationBean)it.getSerializableExtra("loa");
		}
			
		mTvTitle.setText("验证手机号码");
		mTvCode = (TextView) findViewById(R.id.tv_request_code_onmeaai3);
		mEtCode = (EditText) findViewById(R.id.et_request_code_code);
		mTvOk = (TextView) findViewById(R.id.tv_request_code_ok);
		// A code is requested as soon as the screen is built, without waiting for a tap.
		requestCode(phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_request_code_onmeaai3:  //重新获取验证码
			// onTick makes this view unclickable while the countdown runs, so a resend happens
			// only before a countdown starts or after onFinish.
			requestCode(phone);
			break;
		case R.id.tv_request_code_ok:
			 String code =  mEtCode.getText().toString();
			 // Only emptiness is checked here; whether the code is right is left to the server.
			 if(!TextUtils.isEmpty(code)){
				 submit(code);
			 }else{
				 CommonUtil.showToast(RequestCodeActivity.this, "请输入验证码");
			 }
			break;
		case R.id.left:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_button_requestcode);
		// First tick after 500 ms, then every 500 ms for the life of the screen.
		timer.schedule(task, 500, 500);
		setOnClick(this);
	}

	@Override
	public void onDestroy() {
		// Stopping the polling, dropping any queued message 1 and cancelling the countdown keeps
		// later callbacks from touching views of a destroyed screen.
		timer.cancel();
		handler.removeMessages(1);
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}
	
	//获取验证码
	public void requestCode(final String phone){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Zero retries, so one tap sends at most one code request.
		httpUtils.configRequestRetryCount(0);
		params.addBodyParameter("phone", CommonUtil.encode(phone));
		params.addBodyParameter("client", CommonUtil.encode("1"));
		params.addBodyParameter("module", CommonUtil.encode("1"));
		httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/verifycode", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtil.showToast(RequestCodeActivity.this, "网络请求失败");
			}
			@Override
			public void onSuccess(ResponseInfo<String> res) {
				// fromtoJson turns the raw body into a JSON string; a null result ends the
				// callback with no message to the user.
				String str =  CommonUtil.fromtoJson(res.result);
				if(str!=null){
					JSONObject js =  JSON.parseObject(str,JSONObject.class);
					int resultCode = js.getInteger("resultCode");
					String resultInfo = js.getString("resultInfo");
					if(resultCode==0){
						// Only result code 0 starts the countdown and stores the number under
						// Constans.PHONE; any other code shows a generic failure toast and leaves
						// the resend control usable.
						btnCode();
						//保存电话号码
						SharedPreferencesUtil.getInstance(RequestCodeActivity.this).putString(Constans.PHONE, phone);
						CommonUtil.showToast(RequestCodeActivity.this, resultInfo);
					}else{
						CommonUtil.showToast(RequestCodeActivity.this, "验证码获取失败");
					}
				}
			}
		});
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		mTvCode.setOnClickListener(listener);
		mTvOk.setOnClickListener(listener);
	}
	//提交订单
	public void submit(String code){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		httpUtils.configRequestRetryCount(0);
		System.out.println(mCoachInfo.getId());
		// The booking fields pass through CommonUtil.encode, while verify_code is sent as typed.
		params.addBodyParameter("coach_id", CommonUtil.encode(mCoachInfo.getId()));
		params.addBodyParameter("user_name", CommonUtil.encode(name));
		params.addBodyParameter("user_phone", CommonUtil.encode(phone));
		params.addBodyParameter("time", CommonUtil.encode(date));
		params.addBodyParameter("address", CommonUtil.encode(address));
		params.addBodyParameter("longitude", CommonUtil.encode(mLocationBean.location.longitude+""));
		params.addBodyParameter("latitude", CommonUtil.encode(mLocationBean.location.latitude+""));
		params.addBodyParameter("course_name", CommonUtil.encode(mCoachInfo.getCourse().getClassName()));
		params.addBodyParameter("coach_name", CommonUtil.encode(mCoachInfo.getCoachName()));
		params.addBodyParameter("course_id", CommonUtil.encode(mCoachInfo.getCourse().getId()));
		params.addBodyParameter("verify_code", code);
		httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/appoint", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtil.showToast(RequestCodeActivity.this, "网络异常");
			}
			@Override
			public void onSuccess(ResponseInfo<String> res) {
				String str = CommonUtil.fromtoJson(res.result);
				if(str!=null){
					JSONObject json = JSON.parseObject(str,JSONObject.class);
					int resultCode =  json.getInteger("resultCode");
					String resultInfo = json.getString("resultInfo");
					// Result 0 builds a summary for the order screen; its address is the place
					// name from mLocationBean, not the typed address extra.
					if(resultCode==0){
						JSONObject js = new JSONObject();
						js.put("coach_name", mCoachInfo.getCoachName());
						js.put("phone", phone);
						js.put("class_name", mCoachInfo.getCourse().getClassName());
						js.put("time", date);
						js.put("address", mLocationBean.name);
						Bundle bundle = new Bundle();
						bundle.putString("key", JSONObject.toJSONString(js));
						bundle.putBoolean("tag", true);
						CommonUtil.openActicity(RequestCodeActivity.this, YuYueOrderActivity.class, bundle);
					}else if(resultCode==6){
						CommonUtil.showToast(RequestCodeActivity.this, "已约见");
						Bundle bundle = new Bundle();
						bundle.putBoolean("tag", true);
						CommonUtil.openActicity(RequestCodeActivity.this, OrderListActivity.class, bundle,true);
					}
					else{
						CommonUtil.showToast(RequestCodeActivity.this, resultInfo);
					}
				}
			}
		});
	}

	/**
	 * Drives the resend label: disabled and counting down while ticking, re-enabled with the
	 * resend text when finished.
	 */
	class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mTvCode.setBackgroundColor(R.color.white);
			mTvCode
					.setBackgroundResource(R.drawable.btn_getcode_selector);
			mTvCode.setClickable(true);
			mTvCode.setText("重新获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mTvCode.setClickable(false);
			mTvCode
					.setBackgroundResource(R.drawable.btn_login_applycode);
			// Whole seconds left, rounded down: 59999 ms shows "59s后重新获取".
			mTvCode.setText(millisUntilFinished / 1000
					+ "s后重新获取");
		}

	}
}
