/*
 * Timeout task that queryPayResult posts with a 3-second delay. It sends message 3 to the
 * controller's handler, which submits with an empty risk result if no earlier message has already
 * triggered submission.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.os.Message;

class DelayedQueryRunnable implements Runnable {
    final PayVerifyController controller;

    DelayedQueryRunnable(PayVerifyController payVerifyController) {
        this.controller = payVerifyController;
    }

    @Override
    public void run() {
        this.controller.message = new Message();
        this.controller.message.what = 3;
        this.controller.handler.sendMessage(this.controller.message);
    }
}
