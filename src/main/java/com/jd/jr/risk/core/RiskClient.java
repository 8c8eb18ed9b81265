/*
 * Encrypts order data for a caller and uses a stored whitelist flag and a native certificate check
 * to choose between encrypting now, fetching a certificate first, or reporting failure.
 * encryptData first checks for a pending dump log and fails the request if one exists, then reads
 * the whitelist flag from preferences. An empty flag starts a whitelist task whose result reaches
 * encryptWithCert through EncryptCallback. encryptWithCert encrypts at once when the native check
 * returns true, and otherwise starts a certificate fetch with upload type 3. Results reach the
 * Callback as status 0 with prefixed data or 1 with null.
 */
package com.jd.jr.risk.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jd.jr.risk.RiskHelper;
import com.jd.jr.risk.model.CertLog;
import com.jd.jr.risk.model.DeviceInfo;
import com.jd.jr.risk.util.FileUtils;
import com.jd.jr.risk.util.HttpUtil;
import com.jd.jr.risk.util.RiskInfoBuilder;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

public class RiskClient {
    /**
     * Created eagerly, so sdcardDir is resolved when the class initializes.
     */
    private static RiskClient instance = new RiskClient();
    /**
     * Static and shared by all callers; only the first encryptData call with a non-null context
     * sets it.
     */
    public static Context appContext;
    /**
     * Ends with a slash so that names such as dDTD can be appended directly.
     */
    final String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    private final String certUrl = "https://risk.example/cert.png";
    private final String modelUrl = "https://risk.example/model.jpg";
    private final String exclUrl = "https://risk.example/mdlExcl.png";
    private final String flagOn = "1";
    private final String flagOff = "0";
    private String cachedSecret = "";
    private final boolean defaultFlag = false;
    String servicePrefix = "RISKSERVICE-PIKACHU:";

    private RiskClient() {
    }

    public static RiskClient getInstance() {
        return instance;
    }

    /**
     * Builds a JSON request holding the device info, the upload type, the current time in epoch
     * milliseconds and recede. The request is encrypted natively and posted to the certificate
     * URL, and the response body is returned as text in the platform default charset. An empty
     * string comes back when encryption yields nothing, the post returns null or anything throws.
     */
    String getCertContent(Context context, int uploadType, String recede) {
        String ret = "";
        try {
            DeviceInfo di = RiskInfoBuilder.buildRiskInfo(context);
            JSONObject requestBody = new JSONObject();
            if (di != null) {
                requestBody.put("deviceInfo", di.toJson());
            }
            requestBody.put("currentUploadType", uploadType);
            requestBody.put("certTime", new Date().getTime());
            requestBody.put("recede", recede);
            Log.e("orion", "helper.encryptDeviceData()");
            RiskHelper rh = RiskHelper.getInstance();
            String result = rh.encryptDevice(requestBody.toString(), sdcardDir);
            if (!TextUtils.isEmpty(result)) {
                byte[] certs = HttpUtil.post(certUrl, result);
                if (certs != null) {
                    ret = new String(certs);
                }
            }
        } catch (Throwable e) {
            Log.e("orion", "getCerContent异常:");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Starts an asynchronous device data task with the given upload type; cb is handed to that
     * task.
     */
    private void fetchCert(Context context, int uploadType, ResultCallback cb) {
        DeviceDataTask task = new DeviceDataTask(this, context, uploadType, 1, "");
        task.setCallback(cb);
        task.execute();
    }

    /**
     * Stores flag under the whitelist key in spdata and ignores an empty or null flag, so an
     * existing value is never overwritten with nothing.
     */
    final void saveWhitelist(String flag, Context context) {
        DeviceCollector dc = new DeviceCollector(context);
        if (dc == null || TextUtils.isEmpty(flag)) {
            return;
        }
        dc.setPref("spdata", "whitelist", flag);
    }

    /**
     * After starting the upload, returns true when a dump file with both a log name and a log ID
     * exists under dDTD; DumpCallback deletes the file once the upload succeeds. Any failure
     * counts as no file.
     */
    private boolean checkLogFile(Context context) {
        boolean hasFile = false;
        try {
            File logDir = new File(sdcardDir + "dDTD");
            CertLog cl = FileUtils.readDumpFile(logDir);
            if (cl != null && !TextUtils.isEmpty(cl.getLogName()) && !TextUtils.isEmpty(cl.getLogId())) {
                Log.e("orion", "有log文件--");
                LogUploadTask lut = new LogUploadTask(this, context, new DumpCallback(this, logDir, cl), cl);
                lut.execute();
                hasFile = true;
            }
        } catch (Throwable e) {
            Log.e("orion", "checkLogError");
            e.printStackTrace();
        }
        return hasFile;
    }

    /**
     * Any exception is logged and swallowed, and in that case callback receives failure (1).
     */
    final void encryptWithCert(Context context, String orderData, String partnerKey, String custSecretKey, Callback callback) {
        // The native check must return exactly true, so the error fallback for a missing library
        // also leads to the certificate fetch.
        try {
            DeviceInfo di = RiskInfoBuilder.buildRiskInfo(context);
            // A null DeviceInfo throws here and ends in failure status 1; the device JSON, with
            // fingerprints set to partnerKey, is what the native encryptor receives as deviceInfo.
            String payload = di.toJson().put("fingerprints", partnerKey).toString();
            Log.e("orion", "加密时 check 证书");
            Log.e("orion", "helper.check() 1");
            RiskHelper rh = RiskHelper.getInstance();
            if (rh.checkRisk(sdcardDir).equals("true")) {
                Log.e("orion", "helper.check()=true 2");
                Log.e("orion", "有证书，加密后直接返回");
                String encData = rh.encryptOrder(orderData, payload, partnerKey, custSecretKey, sdcardDir);
                if (callback != null) {
                    if (TextUtils.isEmpty(encData)) {
                        callback.onResult(1, null);
                        Log.e("orion", "getEncryptedData ==null");
                    } else {
                        // Successful data is returned behind a fixed marker prefix.
                        callback.onResult(0, "&$#~%(^*_)|" + encData);
                        Log.e("orion", "getEncryptedData Success");
                    }
                }
            } else {
                Log.e("orion", "helper.check()=false 3");
                Log.e("orion", "无证书，register");
                // OrderEncryptCallback is given everything needed to encrypt once the certificate
                // fetch with upload type 3 completes.
                OrderEncryptCallback oec = new OrderEncryptCallback(this, rh, orderData, payload, partnerKey, custSecretKey, callback);
                fetchCert(context, 3, oec);
            }
        } catch (Throwable e) {
            Log.e("orion", "helper的方法encryptionData异常：-");
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(1, null);
            }
        }
    }

    /**
     * Synchronized, so concurrent requests are decided one at a time, though the tasks they start
     * run asynchronously. A null context returns without calling the callback at all.
     */
    public synchronized void encryptData(Context context, String orderData, String partnerKey, String custSecretKey, Callback callback) {
        String enabled = null;
        if (context == null) {
            return;
        }
        // The first non-null context's application context is kept, and later ones never replace it.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        // A pending dump log fails this request with status 1 while its upload proceeds.
        if (checkLogFile(context)) {
            if (callback != null) {
                callback.onResult(1, null);
            }
            return;
        }
        DeviceCollector dc = new DeviceCollector(context);
        if (dc != null) {
            enabled = dc.getPref("spdata", "whitelist");
        }

        // With no stored flag, encryption waits for the whitelist check. With flag 1, encryption
        // runs now and a whitelist task still runs without a callback. Any other flag fails at
        // once and also runs that task.
        if (TextUtils.isEmpty(enabled)) {
            Log.e("orion", "无白名单");
            WhiteListTask wlt = new WhiteListTask(this, context, new EncryptCallback(this, context, orderData, partnerKey, custSecretKey, callback));
            wlt.execute();
        } else {
            if (enabled.equals("1")) {//白名单根据证书状态
                Log.e("orion", "白名单= 1");
                encryptWithCert(context, orderData, partnerKey, custSecretKey, callback);
                WhiteListTask wlt = new WhiteListTask(this, context, null);
                wlt.execute();
            } else { //白名单返回0
                Log.e("orion", "白名单= 0");
                if (callback != null) {
                    callback.onResult(1, null);
                }
                WhiteListTask wlt = new WhiteListTask(this, context, null);
                wlt.execute();
            }
        }
    }

}
