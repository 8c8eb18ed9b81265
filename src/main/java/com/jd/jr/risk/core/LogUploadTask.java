/*
 * Posts a JSON report to the risk service on a background thread, then parses the reply on the
 * main thread. The report holds the OS release, device model, a fixed SDK tag and, when present,
 * exception text and client time from a CertLog. Before anything else, the manager's whitelist
 * value is reset to "0". The callback gets true only for reply code "000". No network, an empty
 * reply, an unparsable reply or any error gives false.
 */
package com.jd.jr.risk.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jd.jr.risk.model.CertLog;
import com.jd.jr.risk.util.HttpUtil;

import org.json.JSONObject;

/**
 * 上传日志
 */
class LogUploadTask extends AsyncTask<Void, Void, String> {

    final RiskClient manager;
    private LogUploadCallback callback;
    private final Context context;
    private final CertLog exceptionInfo;

    public LogUploadTask(RiskClient manager, Context context, LogUploadCallback callback, CertLog exceptionInfo) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.exceptionInfo = exceptionInfo;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... params) {
        String content = "";
        try {
            // Runs before the network check, so the whitelist is cleared even when offline.
            manager.saveWhitelist("0",context);
            if (!HttpUtil.isNetworkAvailable(context)) {
                Log.e("orion", "网络异常");
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("os", Build.VERSION.RELEASE + "");
            jsonObject.put("model", Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.MODEL);  //设备型号
            jsonObject.put("sdkVersion", "TD02");   //SDK版本
            //异常信息和日志时间。仅当上传异常信息的时候会使用
            if (exceptionInfo != null && !TextUtils.isEmpty(exceptionInfo.getException()) && !TextUtils.isEmpty(exceptionInfo.getClientTime())) {
                jsonObject.put("clientTime", exceptionInfo.getClientTime()); //客户端时间
                jsonObject.put("exception", exceptionInfo.getException());      //异常栈信息
            }

            byte[] bytes = HttpUtil.post("https://riskservice.example/mdlExcl.png", jsonObject.toString());
            if (bytes != null) {
                // Decoded with the platform default charset.
                content = new String(bytes);
            }
        } catch (Throwable e) {
            Log.e("orion", "LogUploadTask");
            e.printStackTrace();
        }
        // An empty string here is reported as failure by handleUploadResult.
        return content;
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * 解析返回结果
     */
    protected void onPostExecute(String result) {
        handleUploadResult(result);
    }

    /**
     * 解析返回结果
     */
    protected void handleUploadResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            String code = "";
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject != null) {
                    // Parse failure leaves code as "", which falls through to false.
                    code = jsonObject.optString("code");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (callback != null) {
                if (!TextUtils.isEmpty(code) && code.equals("000")) {
                    callback.onLogUploaded(true);
                } else {
                    callback.onLogUploaded(false);
                }
            }
        } else {
            if (callback != null) {
                callback.onLogUploaded(false);
            }
        }

    }


}
