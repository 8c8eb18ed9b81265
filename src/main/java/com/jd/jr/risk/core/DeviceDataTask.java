/*
 * Fetches certificate content from RiskClient on a background thread, then, on the main thread,
 * saves it through RiskHelper, sets the DeviceCollector cert flag and runs a check. If the check
 * does not return "true", a new task is started with retryCount + 1 and the same callback. The
 * chain stops when the check passes, the count reaches 10 or getCode returns "112". Retrying tasks
 * return before notifying, so the callback runs at most once per chain, from the task that stops.
 */
package com.jd.jr.risk.core;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.jd.jr.risk.RiskHelper;
import com.jd.jr.risk.util.HttpUtil;

/**
 * 获取设备安全数据
 */
class DeviceDataTask extends AsyncTask<Void, Void, String> {

    final RiskClient manager;
    /**
     * May be null; then the final step only logs and nobody is notified.
     */
    private ResultCallback callback;
    /**
     * Passed to getCertContent; a retry passes 513 or a check result starting with '5'.
     */
    private final int riskLevel;
    private final Context context;
    /**
     * A chain started at 0 runs at most 11 tasks, because only counts below 10 retry.
     */
    private final int retryCount;
    /**
     * On retry this is the failed check result, or empty when that result became the risk level.
     */
    private final String token;

    public DeviceDataTask(RiskClient manager, Context context, int riskLevel, int retryCount, String token) {
        this.manager = manager;
        this.context = context;
        this.riskLevel = riskLevel;
        this.retryCount = retryCount;
        this.token = token;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Void... params) {
        String content = "";
        try {

            // Stores the application context in RiskClient's static field before the network
            // check, so it is set even when the task ends early.
            RiskClient.appContext = context.getApplicationContext();

            // Offline returns "", which saveSecretKey skips straight to the callback.
            if (!HttpUtil.isNetworkAvailable(context)) {
                Log.e("orion", "网络异常");
                return "";
            }
            content = manager.getCertContent(context,riskLevel,token);
        } catch (Throwable e) {
            Log.e("orion", "helper的方法encryptDeviceDataRisk异常:");
            e.printStackTrace();
        }
        return content;
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String content) {
        // Runs on the main thread, so saving and launching any retry task both happen there.
        saveSecretKey(content);
    }

    protected void saveSecretKey(String content) {
        if (!TextUtils.isEmpty(content)) {
            Log.e("orion", "Thread onPostExecute：id= " + Thread.currentThread().getId());
            Log.e("orion", "content:-" + content.length());
            try {
                Log.e("orion", "helper.SaveSecretKey");
                String result = RiskHelper.getInstance().saveKey(content, manager.sdcardDir);
                if (!TextUtils.isEmpty(result)) {
                    // Save codes "000" and "001" count as stored; the flag is written only if it
                    // is unset or "0".
                    if (result.equals("000") || result.equals("001")) {
                        DeviceCollector collector = new DeviceCollector(context);
                        if (TextUtils.isEmpty(collector.getCertFlag()) || collector.getCertFlag().equals("0")) {
                            collector.setCertFlag();
                        }
                    }
                }
                Log.e("orion", "helper.SaveSecretKey");
                Log.e("orion", "save :--" + result);

                // A code of "112" stops retries whatever the check says.
                String code = RiskHelper.getInstance().getCode(content, manager.sdcardDir);
                Log.w("RISK -- PIKACHU:-check:", RiskHelper.getInstance().check(manager.sdcardDir) + "  " + retryCount + " " + code);
                String result1 = RiskHelper.getInstance().check(manager.sdcardDir);
                //检测未通过时重试，最多10次，返回码112时不再重试
                if (!result1.equals("true") && retryCount < 10 && !code.equals("112")) {
                    String newCode = result1;
                    int newRisk = 513;
                    //以5开头的检测结果作为新的风险等级
                    if (result1 != null && result1.charAt(0) == '5') {
                        try {
                            newRisk = Integer.parseInt(result1);
                            newCode = "";
                        } catch (Exception ex) {
                            // A '5' result that does not parse ends the task without any callback.
                            return;
                        }
                    }
                    DeviceDataTask task = new DeviceDataTask(manager, context, newRisk, retryCount + 1, newCode);
                    task.setCallback(callback);
                    task.execute();
                    // Skips the callback so only the last task in the chain reports.
                    return;
                }
            } catch (Throwable e) {
                Log.e("orion", "helper方法SaveSecretKeyRisk异常：");
                e.printStackTrace();
            }
        }
        // Reached on empty content, a passed check, an exhausted or stopped retry, or a caught
        // error; the raw content, possibly "", is passed on.
        if (callback != null) {
            Log.e("orion", "保存证书后回调");
            callback.onResult(content);
        } else {
            Log.e("orion", "首次注册无需回调");
        }
    }
}
