/*
 * Carries an encryption request across the asynchronous whitelist check. When the check reports
 * enabled, the stored order data, keys and callback go unchanged to the owner's encryptWithCert.
 * Otherwise the callback, if present, receives failure status 1 with no data.
 */
package com.jd.jr.risk.core;

import android.content.Context;

class EncryptCallback implements WhiteListCallback {
    final RiskClient owner;
    final Context context;
    final String orderData;
    final String partnerKey;
    final String custSecretKey;
    final Callback callback;

    EncryptCallback(RiskClient owner, Context context, String orderData, String partnerKey, String custSecretKey, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.orderData = orderData;
        this.partnerKey = partnerKey;
        this.custSecretKey = custSecretKey;
        this.callback = callback;
    }

    @Override
    public void onWhiteListChecked(boolean enabled) {
        if (enabled) {
            owner.encryptWithCert(context, orderData, partnerKey, custSecretKey, callback);
        } else {
            if (callback != null) {
                callback.onResult(1, null);
            }
        }
    }
}
