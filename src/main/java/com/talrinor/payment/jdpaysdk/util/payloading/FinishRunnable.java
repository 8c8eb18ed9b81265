/*
 * Posted by JDPayLoadingView once its success animation has run. It sends a message with what = 1
 * to the view's handler, a LoadingHandler built with that view.
 */
package com.talrinor.payment.jdpaysdk.util.payloading;

import android.os.Message;

class FinishRunnable implements Runnable {
    final JDPayLoadingView view;

    FinishRunnable(JDPayLoadingView view) {
        this.view=view;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        view.handler.sendMessage(message);
    }
}
