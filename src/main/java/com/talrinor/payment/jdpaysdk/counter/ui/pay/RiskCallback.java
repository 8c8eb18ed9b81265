/*
 * Receives the risk SDK's encryption result and forwards it to the activity's handler. Code 0
 * stores the encrypted data as the activity's pendingMessage and sends what = 1. Code 1 clears
 * pendingMessage and sends what = 2. Any other code sends nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class RiskCallback implements Callback {
    final CounterActivity activity;
    RiskCallback(CounterActivity counterActivity) {
        this.activity = counterActivity;
    }

    @Override
    public void onResult(int success, String encryptedData) {
        Log.e("",success+"");
        if (success == 0) {
            Tracker.track("");
            // pendingMessage is set before the message is sent, so the handler reads the new
            // value.
            activity.pendingMessage = encryptedData;
            activity.message = new Message();
            activity.message.what = 1;
            activity.handler.sendMessage(activity.message);

        } else if (success == 1) {
            Tracker.track("");
            activity.pendingMessage = "";
            activity.message = new Message();
            activity.message.what = 2;
            activity.handler.sendMessage(activity.message);

        }

    }


}
