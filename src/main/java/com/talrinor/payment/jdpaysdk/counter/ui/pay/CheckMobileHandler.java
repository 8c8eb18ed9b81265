/*
 * Handler created together with the fragment. On message code 1 from CheckMobileDoneTask, it
 * reports a successful finish to the fragment's loading listener.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

class CheckMobileHandler extends Handler {
    final CheckMobileFragment fragment;

    CheckMobileHandler(CheckMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            fragment.payLoadingListener.onCircleFinish(true);
        }
    }

}
