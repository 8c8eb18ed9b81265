/*
 * Receives the risk service result for CombinationPayFragment. Result 0 stores the encrypted data
 * as the owner's password and sends code 1, and result 1 clears the password and sends code 2. Any
 * other result sends no message. sendMessage moves handling onto the handler's thread, whatever
 * thread calls back.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;
import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class RiskCheckCallback implements Callback {
    final CombinationPayFragment owner;

    RiskCheckCallback(CombinationPayFragment combinationPayFragment) {
        this.owner = combinationPayFragment;
    }

    @Override
    public void onResult(int success, String encryptedData) {
        // Logs the raw result code with an empty tag.
        Log.e("", success + "");
        if (success == 0) {
            Tracker.onEvent("");
            // The password is written before the message is sent, so the handler reads the new
            // value.
            this.owner.password = encryptedData;
            this.owner.msg = new Message();
            this.owner.msg.what = 1;
            this.owner.handler.sendMessage(this.owner.msg);
        } else if (success == 1) {
            Tracker.onEvent("");
            this.owner.password = "";
            this.owner.msg = new Message();
            this.owner.msg.what = 2;
            this.owner.handler.sendMessage(this.owner.msg);
        }
    }
}
