/*
 * Receives the risk check's answer for a RiskPayController and forwards it to that controller's
 * handler. Code 0 stores the encrypted data as riskResult and sends message 1, and code 1 empties
 * riskResult and sends message 2. Any other code sends nothing.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class RiskResultCallback implements Callback {
    final RiskPayController controller;

    RiskResultCallback(RiskPayController riskPayController) {
        this.controller = riskPayController;
    }

    @Override
    public void onResult(int success, String encryptedData) {
        String empty = "";
        Log.e(empty, new StringBuilder(String.valueOf(success)).toString());
        if (success == 0) {
            Tracker.onEvent(empty);
            this.controller.riskResult = encryptedData;
            // A new Message is made each time, because one that has already been sent cannot be
            // sent again.
            this.controller.message = new Message();
            this.controller.message.what = 1;
            this.controller.handler.sendMessage(this.controller.message);
        } else if (success == 1) {
            Tracker.onEvent(empty);
            this.controller.riskResult = empty;
            this.controller.message = new Message();
            this.controller.message.what = 2;
            this.controller.handler.sendMessage(this.controller.message);
        }
    }
}
