/*
 * Posts message code 3 to the pay fragment's handler, first storing the message in the fragment's
 * message field.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class SendStatusRunnable implements Runnable {
    final BirthdayPayFragment fragment;

    SendStatusRunnable(BirthdayPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.message = new Message();
        fragment.message.what = 3;
        fragment.handler.sendMessage(fragment.message);
    }

}
