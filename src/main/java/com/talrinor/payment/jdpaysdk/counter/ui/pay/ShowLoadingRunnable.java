/*
 * Runnable that posts a message with what 1 to the PayInfoView's handler, so the message is
 * handled on that handler's thread and not on the thread that runs it.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class ShowLoadingRunnable implements Runnable {
    final PayInfoView owner;

    ShowLoadingRunnable(PayInfoView payInfoView) {
        this.owner = payInfoView;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        owner.handler.sendMessage(msg);
    }
}
