/*
 * Posts device details and the current time to the risk service, then reads "code" and "result"
 * from the JSON reply. The result is stored through manager.saveWhitelist only when both fields
 * are non-empty and code is "000". The callback is told true whenever result is "1", which is
 * decided separately from the code check. Offline returns "" and errors return null;
 * handleWhiteList treats both as empty and reports false.
 */
package com.jd.jr.risk.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jd.jr.risk.util.HttpUtil;

import java.util.Date;

import org.json.JSONObject;

class WhiteListTask extends AsyncTask<Void, Void, String> {

    final RiskClient manager;
    private WhiteListCallback callback;
    private final Context context;

    public WhiteListTask(RiskClient manager, Context context, WhiteListCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... params) {
        String content = "";
        try {
            if (!HttpUtil.isNetworkAvailable(context)) {
                Log.e("orion", "网络异常");
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("os", Build.VERSION.RELEASE + "");
            jsonObject.put("model", Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.MODEL);
            jsonObject.put("sdkVersion", "TD02");
            // Sent as epoch milliseconds, a number rather than a string.
            jsonObject.put("clientTime", new Date().getTime());

            byte[] bytes = HttpUtil.post("https://riskservice.example/model.jpg", jsonObject.toString());
            if (bytes != null) {
                content = new String(bytes);
            }
        } catch (Throwable e) {
            Log.e("orion", "WhiteListRequestError");
            e.printStackTrace();
            // Null differs from the offline "" only in value; TextUtils.isEmpty treats both alike.
            return null;
        }
        return content;
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * 解析返回结果
     */
    protected void onPostExecute(String result) {
        handleWhiteList(result);
    }

    /**
     * 解析返回结果
     */
    protected void handleWhiteList(String result) {
        if (!TextUtils.isEmpty(result)) {
            String code = "", value = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject != null) {
                    code = jsonObject.optString("code");
                    // optString yields "" for a missing key, so value stays null only if parsing
                    // throws first.
                    value = jsonObject.optString("result");
                    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value)) {
                        if (code.equals("000")) {
                            manager.saveWhitelist(value,context);
                            Log.e("orion","白名单保存="+value);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (callback != null) {
                // Does not require code "000": a reply with code "999" and result "1" still
                // reports true but saves nothing.
                if (!TextUtils.isEmpty(value) && value.equals("1")) {
                    callback.onWhiteListChecked(true);
                } else {
                    callback.onWhiteListChecked(false);
                }
            }
        } else {
            if (callback != null) {
                callback.onWhiteListChecked(false);
            }
        }
    }

}
