/*
 * Receives the risk encryption result for BirthdayPayFragment and hands it to the fragment's
 * handler as a message. Result 0 stores the encrypted data in pendingPassword and sends what 1.
 * Result 1 empties pendingPassword and sends what 2. Any other result sends nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class BirthdayPayRiskCallback implements Callback {
    final BirthdayPayFragment fragment;

    BirthdayPayRiskCallback(BirthdayPayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResult(int success, String encryptedData) {
        Log.e("","" + success);
        if (success == 0) {
            Tracker.onEvent("");
            fragment.pendingPassword = encryptedData;
            // A fresh Message is built each time because an Android Message that has been sent
            // cannot be queued again.
            fragment.message = new Message();
            fragment.message.what = 1;
            fragment.handler.sendMessage(fragment.message);
        } else if (success == 1) {
            Tracker.onEvent("");
            fragment.pendingPassword = "";
            fragment.message = new Message();
            fragment.message.what = 2;
            fragment.handler.sendMessage(fragment.message);
        }
    }
}
