/*
 * Sends a message with what set to 1 to the controller's handler; each run builds a new Message,
 * because a Message cannot be sent twice.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class SendMessageRunnable implements Runnable {
    final PayCheckController owner;

    SendMessageRunnable(PayCheckController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        owner.handler.sendMessage(msg);
    }
}
