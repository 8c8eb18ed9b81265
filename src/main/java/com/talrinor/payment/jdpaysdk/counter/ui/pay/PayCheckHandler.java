/*
 * Handler owned by the pay check controller. On message code 1 from the delayed success task, it
 * reports a successful finish to the controller's loading listener.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

class PayCheckHandler extends Handler {
    final PayCheckController controller;

    PayCheckHandler(PayCheckController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            controller.payLoadingListener.onCircleFinish(true);
        }
    }
}
