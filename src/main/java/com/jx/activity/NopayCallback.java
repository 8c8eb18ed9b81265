/*
 * Handles the notpayorder response for MoneyAct. On code 0 it reads the promo count from data,
 * shows it in mTvNum and reveals or hides mLinIsShow; any failure shows a toast.
 */
package com.jx.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.utils.CommonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NopayCallback extends RequestCallBack<String> {
	final MoneyAct activity;

	NopayCallback(MoneyAct moneyAct) {
		super();
		this.activity = moneyAct;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		CommonUtil.showToast(activity, "网络请求失败");
		// Only a transport failure hides the row; a nonzero resultCode further down just shows a
		// toast and leaves the row as it was.
		activity.mLinIsShow.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		String uuid = CommonUtil.fromtoJson(response.result);
		if (uuid != null) {

			JSONObject root = JSON.parseObject(uuid, JSONObject.class);
			int resultCode = root.getInteger("resultCode");
			String resultInfo = root.getString("resultInfo");
			if (resultCode == 0) {
				System.out.println(root.getString("data"));
				JSONObject object = JSON.parseObject(root.getString("data"),
						JSONObject.class);
				int promo = object.getInteger("promo");
				int order = object.getInteger("order");
				// A promo of 2 shows as (2) and reveals the row; a promo of 0 hides it.
				if (promo != 0) {
					activity.mTvNum.setText("(" + promo + ")");
					activity.mLinIsShow.setVisibility(View.VISIBLE);
				} else {
					activity.mLinIsShow.setVisibility(View.GONE);
				}

			} else {
				CommonUtil.showToast(activity, "网络请求失败");
			}

		}
	}

}
