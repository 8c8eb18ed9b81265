/*
 * Handles every click on the order page and drives the submit flow: it checks that coach data is
 * loaded and the agreement box is ticked, posts the neworder request with the selected pay type,
 * then either opens PayOkActivity for offline payment or hands the returned order number and
 * amount to PayCounterActivity. The payType field is the selection state; the selected flags on
 * the two pay icons mirror it, and the agreement icon's selected flag is the consent switch. Both
 * submit buttons stay unclickable while the request is in flight.
 */
package com.jx.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.OrderEditActivity;
import com.jx.activity.PayOkActivity;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talrinor.wepay.PayCounterActivity;

/**
 * 提交订单页（OrderEditActivity）的点击：支付方式（在线支付 / 线下缴费）、协议、提交。
 * 提交先生成报名订单（neworder）；线下缴费直接到 PayOkActivity（提交成功），在线支付交给收银台，
 * 结果（请求码 1，"payResult"）回到 OrderEditActivity.onActivityResult。
 */
public class OrderEditView implements View.OnClickListener {
	OrderEditActivity mActivity;

	/** 支付方式：3 线下缴费，0 在线支付（渠道在收银台选择） */
	int payType = 0;

	public OrderEditView(OrderEditActivity activity) {
		this.mActivity = activity;
		mActivity.setOnClick(this);
		// Starting state matches payType 0: online icon selected, offline not, agreement already
		// ticked.
		mActivity.getmIvLinPay().setSelected(true);
		mActivity.getmIvXiaPay().setSelected(false);
		mActivity.getmIvXieYiCheak().setSelected(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			mActivity.finish();
			break;
		// The row and its icon both select online payment, so either tap target works.
		case R.id.mRelOnLin:
		case R.id.mIvLinPay:
			payType = 0;
			mActivity.getmIvLinPay().setSelected(true);
			mActivity.getmIvXiaPay().setSelected(false);
			break;
		case R.id.mRelPay:
		case R.id.mIvXiaPay:
			payType = 3;
			mActivity.getmIvLinPay().setSelected(false);
			mActivity.getmIvXiaPay().setSelected(true);
			break;
		case R.id.mIvXieYiCheak:
			// Toggles consent; submit reads this same flag back before sending anything.
			mActivity.getmIvXieYiCheak().setSelected(!mActivity.getmIvXieYiCheak().isSelected());
			break;
		case R.id.mTvOpenXieYi:
			Bundle bundle = new Bundle();
			bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + Constans.pxxy);
			CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
			break;
		case R.id.mTvOrgFei:
			// Shows the coach's third-party cost detail as plain text after stripping its HTML;
			// nothing happens while coach data is missing or the field is empty.
			if (mActivity.getCoach() != null && !TextUtils.isEmpty(mActivity.getCoach().getString("third_cost_detail"))) {
				CommonUtil.showToast(mActivity, Html.fromHtml(mActivity.getCoach().getString("third_cost_detail")).toString());
			}
			break;
		case R.id.mTvOrg:
			mActivity.finish();
			break;
		case R.id.mTvPay:
		case R.id.mTvClick:
			submit();
			break;
		default:
			break;
		}
	}

	/** 生成（或取回未支付的）报名订单，再按支付方式继续 */
	public void submit() {
		if (mActivity.getCoach() == null) {
			CommonUtil.showToast(mActivity, "请稍后..");
			return;
		}
		if (!mActivity.getmIvXieYiCheak().isSelected()) {
			CommonUtil.showToast(mActivity, "请先阅读并同意报名协议");
			return;
		}
		// This is the library's HTTP client, separate from the project's own HttpUtils, which only
		// supplies the base URL here.
		com.lidroid.xutils.HttpUtils utils = new com.lidroid.xutils.HttpUtils();
		RequestParams params = new RequestParams();
		// Retries are off so the create-order POST is sent at most once per tap.
		utils.configRequestRetryCount(0);
		params.addBodyParameter("coach_id", CommonUtil.encode(mActivity.getCoach().getString("id")));
		params.addBodyParameter("phone", CommonUtil.encode(mActivity.mUserInfo.phone));
		params.addBodyParameter("token", CommonUtil.encode(mActivity.token));
		// Sends the order id held by the activity; the success handler replaces it with the
		// returned order_no.
		params.addBodyParameter("order_id", CommonUtil.encode(mActivity.getOrder_id()));
		params.addBodyParameter("pay_type", CommonUtil.encode(payType + ""));
		// tradeincard_id is added only when trade-in card info is present.
		if (mActivity.getTradeincardinfo() != null) {
			params.addBodyParameter("tradeincard_id", CommonUtil.encode(mActivity.getTradeincardinfo().getString("id")));
		}
		// Both pay buttons are disabled until a reply arrives, blocking a second submit meanwhile;
		// each callback re-enables them first.
		mActivity.getmTvPay().setClickable(false);
		mActivity.getmTvClick().setClickable(false);
		utils.send(HttpMethod.POST, HttpUtils.dynamicBaseUrl() + "mobile/student/neworder", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						mActivity.getmTvPay().setClickable(true);
						mActivity.getmTvClick().setClickable(true);
						CommonUtil.showToast(mActivity, "网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						mActivity.getmTvPay().setClickable(true);
						mActivity.getmTvClick().setClickable(true);
						String result = CommonUtil.fromtoJson(responseInfo.result);
						// A null from CommonUtil.fromtoJson is treated the same as a network
						// failure.
						if (result == null) {
							CommonUtil.showToast(mActivity, "网络请求失败");
							return;
						}
						JSONObject json = JSON.parseObject(result, JSONObject.class);
						// A nonzero resultCode shows the server's resultInfo and stops here.
						if (json.getInteger("resultCode") != 0) {
							CommonUtil.showToast(mActivity, json.getString("resultInfo"));
							return;
						}
						JSONObject data = JSON.parseObject(json.getString("data"), JSONObject.class);
						// Stored on the activity before branching, because both the offline bundle
						// and pay() read the order number from there.
						mActivity.setOrder_id(data.getString("order_no"));
						// Example: payType 3 opens PayOkActivity with is_pay false; payType 0
						// calls pay with the returned real_charge.
						if (payType == 3) {
							Bundle bundle = new Bundle();
							bundle.putString("order_no", mActivity.getOrder_id());
							bundle.putInt("is_safe", mActivity.getCoach().getInteger("is_safe"));
							bundle.putBoolean("is_pay", false);
							CommonUtil.openActicity(mActivity, PayOkActivity.class, bundle, true);
						} else {
							pay(data.getString("real_charge"));
						}
					}
				});
	}

	/** 在线支付：交给收银台，结果回到 OrderEditActivity（请求码 1） */
	public void pay(String amount) {
		Intent intent = new Intent(mActivity, PayCounterActivity.class);
		intent.putExtra("order_no", mActivity.getOrder_id());
		// The amount is the server's real_charge string, passed on unchanged.
		intent.putExtra("amount", amount);
		intent.putExtra("subject", mActivity.getCoach().getString("class_name"));
		mActivity.startActivityForResult(intent, 1);
	}
}
