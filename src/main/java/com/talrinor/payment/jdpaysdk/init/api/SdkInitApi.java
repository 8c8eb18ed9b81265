/*
 * Runs a local initialisation step and reports it through a ResultNotifier as start, success with
 * no data, then finish.
 */
package com.talrinor.payment.jdpaysdk.init.api;

import android.app.Activity;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;

/**
 * 收银台启动时的 SDK 初始化: 还没绑定应用时按当前页面的应用初始化 SdkConfig, 结果交给回调。
 * 服务端没有初始化接口, 这里只做本地的一步。
 */
public class SdkInitApi {

    private final Activity activity;

    public SdkInitApi(Activity activity) {
        this.activity = activity;
    }

    public void query(ResultNotifier<Void> callback) {
        // When deliverStart returns false, nothing is initialised and neither success nor finish
        // is delivered.
        if (!callback.deliverStart()) {
            return;
        }
        if (SdkConfig.appContext == null) {
            SdkConfig.init(activity.getApplication());
        }
        callback.deliverSuccess(null, "");
        callback.deliverFinish();
    }
}
