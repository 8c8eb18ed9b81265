/*
 * Turns risk outcome messages into a single payment submission for PayInfoFragment. Code 1 submits
 * the stored riskToken, code 2 submits an empty token, and any other code is treated as a timeout
 * with an empty token. waitingRisk lets only the first message after showRiskDialog act; later
 * ones return with no effect.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayInfoHandler extends Handler {
    final PayInfoFragment owner;

    PayInfoHandler(PayInfoFragment payInfoFragment) {
        this.owner = payInfoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // 1: risk check passed, 2: risk check failed, otherwise timeout
        switch (message.what) {
            case 1:
                if (this.owner.waitingRisk) {
                    // The token is read when the message is handled, so it is the value
                    // RiskVerifyCallback stored before sending code 1.
                    this.owner.submitPassword(this.owner.riskToken);
                    this.owner.waitingRisk = false;
                    return;
                }
                return;
            case 2:
                if (this.owner.waitingRisk) {
                    this.owner.submitPassword("");
                    this.owner.waitingRisk = false;
                    return;
                }
                return;
            default:
                if (this.owner.waitingRisk) {
                    this.owner.submitPassword("");
                    this.owner.waitingRisk = false;
                    // Only the timeout path records an extra tracking event.
                    Tracker.onEvent("");
                    return;
                }
                return;
        }
    }
}
