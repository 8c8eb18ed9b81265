/*
 * Runnable that creates a Message with what = 3, stores it on the activity and sends it to the
 * activity's handler.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class MessageRunnable implements Runnable {
    final  CounterActivity activity;
    MessageRunnable(CounterActivity counterActivity) {
        this.activity = counterActivity;
    }

    @Override
    public void run() {
        // A fresh Message is made on each run because Android rejects sending a Message that is
        // already in use.
        activity.message = new Message();
        activity.message.what = 3;
        activity.handler.sendMessage(activity.message);
    }
}
