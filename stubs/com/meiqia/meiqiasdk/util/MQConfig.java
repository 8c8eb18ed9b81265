/*
 * Stand-in for the Meiqia chat SDK's com.meiqia.meiqiasdk.util.MQConfig (not served on Maven
 * Central). A chat service: init() registers nothing remotely. With an app key it answers
 * onSuccess with a client id made on this device (one per app key, kept for the process); with an
 * empty key it answers onFailure. The answer comes on the main thread, after init() returns.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meiqia.core.callback.OnInitCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MQConfig {

    private static final Map<String, String> CLIENT_IDS = new HashMap<String, String>();

    public static void init(Context context, final String appKey, final OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(appKey)) {
                    callback.onFailure(-1, "app key is empty");
                    return;
                }
                String clientId;
                synchronized (CLIENT_IDS) {
                    clientId = CLIENT_IDS.get(appKey);
                    if (clientId == null) {
                        clientId = UUID.randomUUID().toString().replace("-", "");
                        CLIENT_IDS.put(appKey, clientId);
                    }
                }
                callback.onSuccess(clientId);
            }
        });
    }
}
