/*
 * Initializes SdkConfig with the activity's Application and then stores the channel string;
 * activity must be non-null.
 */
package com.talrinor.payment.jdpaysdk;

import android.app.Activity;

import com.talrinor.payment.jdpaysdk.config.SdkConfig;

public class SdkConfigurator {

    public static void initSdk(Activity activity, String channel) {
        SdkConfig.init(activity.getApplication());
        SdkConfig.channel = channel;
    }
}
