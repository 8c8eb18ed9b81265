package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class SendStatusRunnable implements Runnable {
    final BirthdayPayFragment fragment0;

    SendStatusRunnable(BirthdayPayFragment fragment0) {
        this.fragment0 = fragment0;
    }

    @Override
    public void run() {
        fragment0.message = new Message();
        fragment0.message.what = 3;
        fragment0.handler.sendMessage(fragment0.message);
    }

}
