/*
 * Callback for the risk check that turns its result into a message for the fragment's
 * resultHandler.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class RiskResultListener implements Callback {
    final SmsPayFragment owner;

    RiskResultListener(SmsPayFragment smsPayFragment) {
        this.owner = smsPayFragment;
    }

    @Override
    public void onResult(int success, String encryptedData) {
        Log.e("", "" + success);
        // Code 0 stores encryptedData as inputText and posts what 1. Code 1 clears inputText and
        // posts what 2. Any other code posts nothing, leaving the timeout to end the wait.
        if (success == 0) {
            Tracker.trackEvent("");
            this.owner.inputText = encryptedData;
            // The message is kept in pendingMessage as well as being sent.
            this.owner.pendingMessage = new Message();
            this.owner.pendingMessage.what = 1;
            this.owner.resultHandler.sendMessage(this.owner.pendingMessage);
        } else if (success == 1) {
            Tracker.trackEvent("");
            this.owner.inputText = "";
            this.owner.pendingMessage = new Message();
            this.owner.pendingMessage.what = 2;
            this.owner.resultHandler.sendMessage(this.owner.pendingMessage);
        }
    }
}
