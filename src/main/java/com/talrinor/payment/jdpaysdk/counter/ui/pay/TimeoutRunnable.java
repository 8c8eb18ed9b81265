/*
 * Runnable that posts what 3 to the SMS pay fragment's resultHandler. PayResultHandler treats it
 * as a timeout and replays the pending action without a token.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class TimeoutRunnable implements Runnable {
    final SmsPayFragment owner;

    TimeoutRunnable(SmsPayFragment smsPayFragment) {
        this.owner = smsPayFragment;
    }

    @Override
    public void run() {
        // This replaces whatever message pendingMessage held from an earlier risk result.
        this.owner.pendingMessage = new Message();
        this.owner.pendingMessage.what = 3;
        this.owner.resultHandler.sendMessage(this.owner.pendingMessage);
    }
}
