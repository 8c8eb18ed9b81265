/*
 * Sends a feedback message with the user's contact number. initView looks up the views, wires back
 * and submit, and when a user is signed in fills the contact field with that user's phone and
 * hides it, so the account phone is sent. A non-empty comment goes to fankuiInfo, which encodes it
 * with device info and user id and posts it; the observer toasts the reply and closes the screen
 * on resultCode 0.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈信息活动
 * 
 * 点击反馈信息界面进入，主要完成反馈信息功能。
 *
 */
public class FeedBackActivity extends BaseActivity {
	EditText mEtComment;
	private EditText etContact;
	private FeedBackActivity mActivity;
	private TextView mBtn;
	Observer<ResultBean> observer = new RxObserver<ResultBean>() {
		@Override
		public void onError(Throwable e) {
			super.onError(e);
			showToast(R.string.site_net_error_tip);
		}

		@Override
		public void onSuccess(ResultBean bean) {
			if (bean != null) {
				showToast(bean.resultInfo);
				if (bean.resultCode == 0) {
					finish();
				}
			}

		}
	};

	/**
	 * user_type is always sent as "1", and user_id is an empty string when no user is signed in;
	 * phone is whatever the contact field holds, which may be empty.
	 */
	final void fankuiInfo(String json) {
		String userId = mUserInfo != null ? mUserInfo.id : "";
		LogUtil.LogE(HttpUtils.class, "联系方式 = " + etContact.getText().toString());
		Map<String, Object> map = new HashMap<>();
		map.put("content", CommonUtil.encode(json));
		map.put("user_type", CommonUtil.encode("1"));
		map.put("device", CommonUtil.encode(CommonUtil.getDeviceInfo(this)));
		map.put("user_id", CommonUtil.encode(userId));
		map.put("phone", CommonUtil.encode(etContact.getText().toString()));
		// mActivity, set in onCreate, is the context given to the request; callbacks come back on
		// the main thread because they show toasts and finish the activity.
		subscription =
				new HttpUtils().getPost("", true, mActivity)
						.feedback(map).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
	}

	@Override
	public void initView() {
		mTvTitle.setText("给Example提意见");
		mEtComment = (EditText) findViewById(R.id.etComment);
		etContact = (EditText) findViewById(R.id.etContact);
		mBtn = (TextView) findViewById(R.id.btnSubmit);
		mLayoutBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String comment = mEtComment.getText().toString();
				if (TextUtils.isEmpty(comment)) {
					showToast("请填写您的宝贵意见");
				} else {
					fankuiInfo(comment);
				}
			}
		});

		if (mUserInfo != null) {
			etContact.setText(mUserInfo.phone);
			etContact.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		mActivity = this;
	}
}
