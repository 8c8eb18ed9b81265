/*
 * Sends the user's feedback text to the server and offers a link to an online customer-service
 * conversation through `MQManager`. The right-hand title text acts as the submit button. Empty
 * input only shows a toast and sends no request. A response with `resultCode` 0 closes the screen,
 * and a network failure shows an error toast.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.utils.CommonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * 问题反馈
 * 
 */
public class FeedbackAct extends BaseActivity {

	/**
	 * Feedback input, read when the submit title is tapped.
	 */
	EditText mEt;
	private TextView mtv;

	/**
	 * 反馈
	 * 
	 * @param content
	 */
	final void fankuiInfo(String content) {
		// Falls back to an empty phone when no user info is loaded, so the feedback is still sent
		// without one.
		String phone = mUserInfo != null ? mUserInfo.phone : "";
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// No retries, so a single failed attempt reports the network error at once.
		httpUtils.configRequestRetryCount(0);
		params.addBodyParameter("phone", CommonUtil.encode(phone));
		// Sends a device description built by `CommonUtil.getDeviceInfo`, encoded the same way as
		// the other fields.
		params.addBodyParameter("device", CommonUtil.encode(CommonUtil.getDeviceInfo(FeedbackAct.this)));
		params.addBodyParameter("content", CommonUtil.encode(content));
		httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/feedback", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = CommonUtil.fromtoJson(arg0.result);
						if (result != null) {
							JSONObject parseObject = JSON.parseObject(result,JSONObject.class);
							int resultCode = parseObject.getInteger("resultCode");
							parseObject.getString("resultInfo");
							// Only code 0 closes the screen; any other code, or a null converted
							// body, leaves the screen open with no message.
							if (resultCode == 0) {
								FeedbackAct.this.finish();
								CommonUtil.showToast(FeedbackAct.this, "");
							}
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Toast text reads "network request failed".
						CommonUtil.showToast(FeedbackAct.this, "网络请求失败");
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public void initView() {

		// `MQManager` is initialised with empty callbacks, so the outcome of initialisation is
		// ignored before `getInstance` is called.
		MQManager.init(FeedbackAct.this, "", new OnInitCallback() {
			@Override
			public void onSuccess(String clientId) {

			}

			@Override
			public void onFailure(int code, String errorMessage) {

			}
		});

		MQManager.getInstance(FeedbackAct.this);

		mTvTitle.setText("");
		mEt = (EditText) findViewById(R.id.mEt);
		mTvRightTitle.setText("");
		// The right-hand title is made visible and coloured blue so it can serve as the submit
		// control.
		mTvRightTitle.setVisibility(View.VISIBLE);
		mTvRightTitle.setTextColor(getResources().getColor(R.color.blue));

		mtv = (TextView) findViewById(R.id.mtv);
		// Renders the prompt with its last phrase, "use online customer service", in blue through
		// a `font` tag; the whole `TextView` is clickable, not only that phrase.
		mtv.setText(Html.fromHtml("欢迎对我们的产品提出意见和建议,学车相关问题请" + "<font color='#0090ec' >" + "使用在线客服沟通"
				+ "</font>"));

		mtv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(FeedbackAct.this,
						MQConversationActivity.class));
			}
		});

		mLayoutBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mTvRightTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String content = mEt.getText().toString();
				// `isEmpty` rejects only null or zero-length text, so input made only of spaces is
				// still submitted.
				if (!TextUtils.isEmpty(content)) {
					// 反馈
					fankuiInfo(content);
				} else {
					CommonUtil.showToast(FeedbackAct.this,"");
				}
			}
		});
	}

}
