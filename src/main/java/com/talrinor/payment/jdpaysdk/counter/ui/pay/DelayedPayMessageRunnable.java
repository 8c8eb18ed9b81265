/*
 * Delayed task posted by PayInfoFragment.showRiskDialog after 3000 ms; it sends code 3, which
 * PayInfoHandler treats as a risk timeout.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class DelayedPayMessageRunnable implements Runnable {
    final PayInfoFragment owner;

    DelayedPayMessageRunnable(PayInfoFragment payInfoFragment) {
        this.owner = payInfoFragment;
    }

    @Override
    public void run() {
        // A fresh Message is needed because an Android Message already sent to a handler cannot be
        // sent again.
        this.owner.timeoutMessage = new Message();
        this.owner.timeoutMessage.what = 3;
        this.owner.payHandler.sendMessage(this.owner.timeoutMessage);
    }
}
