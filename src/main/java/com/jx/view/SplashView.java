/*
 * Starts a location lookup for the current city, then after 3000 ms opens the guide page on first
 * launch or the main screen otherwise. Which one is chosen depends on whether the "is_first"
 * preference has been written yet.
 */
package com.jx.view;

import android.os.Handler;

import com.jx.activity.DuidePageActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.SplashActivity;
import com.jx.util.CommonUtil;
import com.jx.util.LocationUtil;
import com.jx.util.SharedPreferencesUtil;

/**
 * 闪屏时间、定位业务
 */
public class SplashView {

	SplashActivity mActivity;

	public SplashActivity getmActivity() {
		return mActivity;
	}

	public SplashView(SplashActivity activity) {
		this.mActivity = activity;
		/* 实时定位获取当前城市名称 */
		new LocationUtil(mActivity).getLocationNow();

		// 延迟进入首页或引导页
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// If the activity is already finishing when the delay ends, for example after the
				// user left, no screen is opened.
				if (mActivity.isFinishing()) {
					return;
				}
				if (SharedPreferencesUtil.getInstance(mActivity).getString(
						"is_first", "") == "") {
					// 第一次进入引导页
					CommonUtil.openActicity(mActivity,
							DuidePageActivity.class, null, true);
					// Stores a non-empty value, so later launches skip the guide and go to
					// MainActivity.
					SharedPreferencesUtil.getInstance(mActivity).putString(
							"is_first", "flase");
				} else {
					CommonUtil
							.openActicity(mActivity, MainActivity.class, null, true);
				}
			}
		}, 3000);
	}

}
