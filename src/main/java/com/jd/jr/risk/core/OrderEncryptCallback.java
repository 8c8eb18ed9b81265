/*
 * Handles the end of a certificate step by ignoring the content it is given and re-running
 * helper.checkRisk. Only a "true" result leads to encrypting the four order fields. The caller's
 * Callback receives (0, marker plus ciphertext) on success. It receives (1, null) when the check
 * fails or the ciphertext is empty. With a null callback nothing is reported.
 */
package com.jd.jr.risk.core;

import android.text.TextUtils;
import android.util.Log;

import com.jd.jr.risk.RiskHelper;

class OrderEncryptCallback implements ResultCallback {

    final RiskClient manager;
    final String orderId, orderType, orderSign, orderExtra;
    final Callback callback;
    final RiskHelper helper;

    OrderEncryptCallback(RiskClient manager, RiskHelper helper, String orderId,
                         String orderType, String orderSign, String orderExtra, Callback
            callback) {
        this.manager = manager;
        this.helper = helper;
        this.orderId = orderId;
        this.orderType = orderType;
        this.orderSign = orderSign;
        this.orderExtra = orderExtra;
        this.callback = callback;
    }

    @Override
    public void onResult(String content) {
        Log.e("orion", "helper.check() 4");
        // The outcome depends only on this check, not on the content argument.
        String result = helper.checkRisk(manager.sdcardDir);
        if (result.equals("true")) {
            Log.e("orion", "helper.check()=true 5");
            Log.e("orion", "helper.encryptOrderData()");
            String ciphertext = helper.encryptOrder(orderId, orderType, orderSign, orderExtra, manager.sdcardDir);
            if (callback != null) {
                if (TextUtils.isEmpty(ciphertext))
                    callback.onResult(1, null);
                else
                    callback.onResult(0, "&$#~%(^*_)|" + ciphertext);
            }
            Log.e("orion", "helper.encryptOrderData()");
        } else {
            Log.e("orion", "helper.check()=false 6");
            if (callback != null)
                callback.onResult(1, null);
        }
    }
}
