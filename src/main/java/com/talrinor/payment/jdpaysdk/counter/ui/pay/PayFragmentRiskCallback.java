/*
 * Passes the risk SDK result to PayFragment. Result 0 stores the encrypted data in pendingMessage
 * and sends what 1 to its handler. Result 1 stores an empty string and sends what 2. Any other
 * result sends nothing. The string is stored before sending so the handler can read it.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayFragmentRiskCallback implements com.jd.jr.risk.core.Callback {
    final PayFragment owner;

    PayFragmentRiskCallback(PayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int success, String encryptedData) {
        Log.e("", success + "");
        if (success == 0) {
            Tracker.onEvent("");
            owner.pendingMessage = encryptedData;
            // A new Message is created each time, since a Message that has been sent cannot be
            // queued again.
            owner.message = new Message();
            owner.message.what = 1;
            owner.handler.sendMessage(owner.message);

        } else if (success == 1) {
            Tracker.onEvent("");
            owner.pendingMessage = "";
            owner.message = new Message();
            owner.message.what = 2;
            owner.handler.sendMessage(owner.message);
        }
    }
}
