/*
 * Main-thread handler for the pay info loader. Only a message with what equal to 1 reports
 * onCircleFinish(true) to the owner's loadingListener; other messages are ignored.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

class PayInfoLoadingHandler extends Handler {
    final PayInfoView owner;

    PayInfoLoadingHandler(PayInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.loadingListener.onCircleFinish(true);
        }
    }
}
