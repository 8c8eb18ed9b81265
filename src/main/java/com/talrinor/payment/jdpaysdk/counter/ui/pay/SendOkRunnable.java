/*
 * Posts message code 1 to the check view's handler, the code LoadingHandler turns into a
 * finished-loading callback.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class SendOkRunnable implements Runnable {
    final BirthdayCheckView fragment;

    SendOkRunnable(BirthdayCheckView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Message message = new Message();
        message.what = 0x1;
        fragment.handler.sendMessage(message);
    }

}
