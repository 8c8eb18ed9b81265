/*
 * Collects a name, phone, pickup date and pickup address for the coach passed in the intent, then
 * forwards everything to RequestCodeActivity. The address comes back from StreetActivity as JSON
 * through onActivityResult, and the date is chosen in a WindowsTimeUtil popup. A daemon Timer
 * posts message 1 to the main-thread Handler every 500 ms, so the submit button's background
 * tracks whether all four fields are filled. onDestroy stops both the timer and the handler.
 */
package com.jx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jx.bena.CoachInfo;
import com.jx.bena.LocationBean;
import com.jx.utils.CommonUtil;
import com.jx.widget.ClearEditText;
import com.jx.widget.WindowsTimeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class YueJianActivity extends BaseActivity implements OnClickListener {

	private CoachInfo mCoachInfo;
	ClearEditText mEtName, mEtPhone;
	TextView mTvDate, mTvAddress, mTvOk;
	private ImageView mIvBreak;
	private LocationBean mLocationBean;

	@Override
	public void initView() {

		Intent i = getIntent();
		if (i != null) {
			// Stays null when the intent has no "id" extra, which later makes submit show the
			// incomplete-information toast.
			mCoachInfo = (CoachInfo) i.getSerializableExtra("id");
		}
		mTvOk = (TextView) findViewById(R.id.yue_ok);
		mTvDate = (TextView) findViewById(R.id.tv_date);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mIvBreak = (ImageView) findViewById(R.id.iv_break);
		mEtName = (ClearEditText) findViewById(R.id.et_name);
		mEtPhone = (ClearEditText) findViewById(R.id.et_yue_phone);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1001 is accepted, and requestCode is not checked. The "loa" extra is
		// JSON mapped onto LocationBean, whose name fills the address view.
		if (resultCode == 1001) {
			if (data != null) {

				mLocationBean = JSONObject.parseObject(
						data.getStringExtra("loa"), LocationBean.class);
				mTvAddress.setText(mLocationBean.name);

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_address:
			Intent mInent = new Intent(this, StreetActivity.class);
			// The "YUE" tag is sent to StreetActivity, and the chosen location returns through
			// onActivityResult.
			mInent.putExtra("tag", "YUE");
			startActivityForResult(mInent, 1);
			break;
		case R.id.iv_break:
			this.finish();
			break;

		case R.id.tv_date:
			// The soft keyboard is hidden first so it does not cover the popup shown at the bottom
			// of the window. peekDecorView can return null before the window is built.
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			// The popup is given mTvDate and shown centred at the bottom; mTvAddress serves only
			// as the anchor view for the window.
			PopupWindow WindowsTimeUtil = new WindowsTimeUtil()
					.WindowsTimeUtil(this, mTvDate);
			WindowsTimeUtil.showAtLocation(mTvAddress, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			break;

		case R.id.yue_ok:
			String name = mEtName.getText().toString();
			String phone = mEtPhone.getText().toString();
			String date = mTvDate.getText().toString();
			String address = mTvAddress.getText().toString();

			// Checks run in the order name, phone, date, address and stop at the first failure
			// with a toast. The phone must also pass CommonUtil.isMobileNO.
			if (TextUtils.isEmpty(name)) {
				CommonUtil.showToast(this, "请输入姓名");
				return;
			}
			if (TextUtils.isEmpty(phone) || !CommonUtil.isMobileNO(phone)) {
				CommonUtil.showToast(this, "请输入正确的联系电话");
				return;
			}
			if (TextUtils.isEmpty(date)) {
				CommonUtil.showToast(this, "请选择送时间");
				return;
			}

			if (TextUtils.isEmpty(address)) {
				CommonUtil.showToast(this, "请选择接送地址");
				return;
			}

			Bundle bundle = new Bundle();
			// Address text alone is not enough, because mLocationBean is set only by a 1001
			// result. Both it and the coach must be present before the bundle is sent.
			if (mCoachInfo != null && mLocationBean != null) {
				bundle.putSerializable("loa", mLocationBean);
				bundle.putSerializable("id", mCoachInfo);
				bundle.putString("name", name);
				bundle.putString("phone", phone);
				bundle.putString("date", date);
				bundle.putString("address", address);
				CommonUtil.openActicity(this, RequestCodeActivity.class, bundle);

			} else {
				CommonUtil.showToast(this, "信息不完整");
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle sa) {
		super.onCreate(sa);
		setContentView(R.layout.activity_yuejian);
		setOnClick(this);
		// Field initialisers run before onCreate, so timer and task already exist here. The first
		// tick comes after 500 ms, then one every 500 ms.
		timer.schedule(task, 500, 500);
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer stops new ticks, and removing message 1 drops any already queued,
		// so handleMessage does not read views after destruction.
		timer.cancel();
		handler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		mTvOk.setOnClickListener(listener);
		mIvBreak.setOnClickListener(listener);
		mTvAddress.setOnClickListener(listener);
		mTvDate.setOnClickListener(listener);

	}

	/**
	 * Passing true makes the timer thread a daemon, so it does not keep the process alive.
	 */
	private Timer timer = new Timer(true);
	private TimerTask task = new TimerTask() {
		public void run() {
			// This runs on the timer thread, so it only posts a message. The view reads happen in
			// the handler, on the thread that created it, which is the main thread here.
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	// Updates the submit button background depending on whether all fields are filled
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				String name = mEtName.getText().toString();
				String phone = mEtPhone.getText().toString();
				String date = mTvDate.getText().toString();
				String address = mTvAddress.getText().toString();

				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
				&& !TextUtils.isEmpty(date)
				&& !TextUtils.isEmpty(address)) {
					mTvOk.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_bg));
				} else {
					mTvOk.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_bg_01));
				}

			}
		}
	};

}
