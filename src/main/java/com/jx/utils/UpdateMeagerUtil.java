/*
 * Asks the server for the current student app version on an IO thread and handles the reply on the
 * main thread; a successful reply is cached as JSON under "new_version_info" and handed, with the
 * showToast flag, to a new ApkDownloadTools.
 */
package com.jx.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jx.bean.ResultBean;
import com.jx.bean.UpdateInfo;
import com.jx.http.HttpUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检测新版本升级工具类
 * 取服务器版本信息，保存到 "new_version_info"（设置页读取），有新版本时交给 ApkDownloadTools 提示、下载并安装
 */
public class UpdateMeagerUtil {

	Context mContext;
	UpdateInfo updateInfo;
	ApkDownloadTools apkDownloadTools;

	public UpdateMeagerUtil(Context context) {
		mContext = context;
	}

	/**
	 * @param showToast
	 *            用于提示更新信息
	 */
	public void checkNewVersion(final boolean showToast) {
		new HttpUtils().getPost("", false, mContext).getStudentVersion()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpUtils.RxObserver<ResultBean<UpdateInfo>>() {

					@Override
					public void onError(Throwable e) {
						// Only when showToast is true does the base observer's error handling run;
						// otherwise failures are dropped with no feedback.
						if (showToast) {
							super.onError(e);
						}
					}

					@Override
					public void onSuccess(ResultBean<UpdateInfo> resultBean) {
						// resultCode 0 with non-null data is the only success case; anything else
						// leaves the stored info and the download helper untouched.
						if (resultBean != null && resultBean.resultCode == 0 && resultBean.data != null) {
							updateInfo = resultBean.data;
							// 保存新版本信息，设置页据此显示"发现新版本"
							SharedPreferencesUtil.getInstance().putString("new_version_info", new Gson().toJson(updateInfo));
							apkDownloadTools = new ApkDownloadTools(mContext);
							apkDownloadTools.setShowToash(showToast);
							apkDownloadTools.setUpdateInfo(updateInfo, false);
						}
					}
				});
	}

}
