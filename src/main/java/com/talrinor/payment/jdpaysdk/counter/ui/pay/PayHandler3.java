package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

class PayHandler3 extends Handler {
    final PayInfoView owner;

    PayHandler3(PayInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.loadingListener.onCircleFinish(true);
        }
    }
}
