package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class TimeoutRunnable implements Runnable {
    final CounterPayFragment2 owner;

    TimeoutRunnable(CounterPayFragment2 counterPayFragment2) {
        this.owner = counterPayFragment2;
    }

    @Override
    public void run() {
        this.owner.pendingMessage = new Message();
        this.owner.pendingMessage.what = 3;
        this.owner.resultHandler.sendMessage(this.owner.pendingMessage);
    }
}
