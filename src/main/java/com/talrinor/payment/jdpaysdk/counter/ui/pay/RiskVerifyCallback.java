/*
 * Receives the risk service result for PayInfoFragment. Result 0 stores the encrypted data in
 * riskToken and sends code 1, and result 1 clears the token and sends code 2. Any other result
 * sends nothing, leaving the 3-second timeout from showRiskDialog to end the wait. Handling then
 * runs on the handler's thread.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;
import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class RiskVerifyCallback implements Callback {
    final PayInfoFragment owner;

    RiskVerifyCallback(PayInfoFragment payInfoFragment) {
        this.owner = payInfoFragment;
    }

    @Override
    public void onResult(int success, String encryptedData) {
        Log.e("", success + "");
        if (success == 0) {
            Tracker.onEvent("");
            // Stored before sending, so PayInfoHandler's code 1 case submits this token.
            this.owner.riskToken = encryptedData;
            // Replaces the shared field with a new Message, so the one sent here is separate from
            // any the delayed runnable sends.
            this.owner.timeoutMessage = new Message();
            this.owner.timeoutMessage.what = 1;
            this.owner.payHandler.sendMessage(this.owner.timeoutMessage);
        } else if (success == 1) {
            Tracker.onEvent("");
            this.owner.riskToken = "";
            this.owner.timeoutMessage = new Message();
            this.owner.timeoutMessage.what = 2;
            this.owner.payHandler.sendMessage(this.owner.timeoutMessage);
        }
    }
}
