/*
 * Stand-in for the Meiqia chat SDK's com.meiqia.core.MQManager (not served on Maven Central).
 * init() is the same chat-service registration as MQConfig.init (see there); getInstance gives the
 * one manager of the process.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

public class MQManager {

    private static MQManager instance;

    private MQManager() {
    }

    public static void init(Context context, String appKey, OnInitCallback callback) {
        MQConfig.init(context, appKey, callback);
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }
}
