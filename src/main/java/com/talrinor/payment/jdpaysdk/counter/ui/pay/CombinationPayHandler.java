/*
 * Starts a payment on the fragment when a message arrives: what 1 uses the fragment's password,
 * while 2 and any other value pass an empty token, and other values also track an event. canRetry
 * limits this to one payment each time showErrorDialog arms it.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CombinationPayHandler extends Handler {
    final CombinationPayFragment owner;

    CombinationPayHandler(CombinationPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.canRetry) {
                    owner.startPayment(owner.password);
                    owner.canRetry = false;
                }
                break;
            case 2:
                if (owner.canRetry) {
                    owner.startPayment("");
                    owner.canRetry = false;
                }
                break;
            default:
                if (owner.canRetry) {
                    owner.startPayment("");
                    owner.canRetry = false;
                    Tracker.track("");
                }
                break;
        }
    }
}
