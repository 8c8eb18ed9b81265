/*
 * Delayed task that posts message code 1 to the fragment's handler once the success animation has
 * had time to play.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class CheckMobileDoneTask implements Runnable {
    final CheckMobileFragment fragment;

    CheckMobileDoneTask(CheckMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        fragment.handler.sendMessage(message);
    }
}
