/*
 * Handler that replays the action a SmsPayFragment was waiting on once a risk check answers or
 * times out. RiskResultListener posts what 1 with a token in inputText, or what 2 without one.
 * TimeoutRunnable posts what 3, which falls into the default branch. Each branch acts only while
 * pendingResult is set, dispatches on pendingAction, then clears both so that a later message for
 * the same request does nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayResultHandler extends Handler {
    final SmsPayFragment owner;

    PayResultHandler(SmsPayFragment smsPayFragment) {
        this.owner = smsPayFragment;
    }

    // 1: risk token received, 2: no token, otherwise: timed out.
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.owner.pendingResult) {
                    // These are separate ifs, but pendingAction holds one value, so at most one
                    // call runs; a null or unknown action runs none and still clears the state.
                    if ("JDPAY_REPEAT_SEND_SMS".equals(this.owner.pendingAction)) {
                        // Only this branch forwards inputText; the other branches pass an empty
                        // string in place of the token.
                        this.owner.requestSmsCode(this.owner.inputText);
                    }
                    if ("JDPAY_COMMON_PAY".equals(this.owner.pendingAction)) {
                        this.owner.payWithSavedCard(this.owner.inputText);
                    }
                    if ("JDPAY_ADD_NEW_CARD".equals(this.owner.pendingAction)) {
                        this.owner.payWithNewCard(this.owner.inputText);
                    }
                    // If the timeout message arrives after this, it finds pendingResult false and
                    // is ignored.
                    this.owner.pendingResult = false;
                    this.owner.pendingAction = null;
                    return;
                }
                return;
            case 2:
                if (this.owner.pendingResult) {
                    if ("JDPAY_REPEAT_SEND_SMS".equals(this.owner.pendingAction)) {
                        this.owner.requestSmsCode("");
                    }
                    if ("JDPAY_COMMON_PAY".equals(this.owner.pendingAction)) {
                        this.owner.payWithSavedCard("");
                    }
                    if ("JDPAY_ADD_NEW_CARD".equals(this.owner.pendingAction)) {
                        this.owner.payWithNewCard("");
                    }
                    this.owner.pendingResult = false;
                    this.owner.pendingAction = null;
                    return;
                }
                return;
            default:
                if (this.owner.pendingResult) {
                    if ("JDPAY_REPEAT_SEND_SMS".equals(this.owner.pendingAction)) {
                        this.owner.requestSmsCode("");
                    }
                    if ("JDPAY_COMMON_PAY".equals(this.owner.pendingAction)) {
                        this.owner.payWithSavedCard("");
                    }
                    if ("JDPAY_ADD_NEW_CARD".equals(this.owner.pendingAction)) {
                        this.owner.payWithNewCard("");
                    }
                    this.owner.pendingResult = false;
                    this.owner.pendingAction = null;
                    // Only the timeout path tracks an extra event.
                    Tracker.trackEvent("");
                    return;
                }
                return;
        }
    }
}
