/*
 * Dismisses the shared loading dialog when a message with code 1000 arrives; messages with any
 * other code are ignored.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.util.payloading.dialog.LoadingDialog;

class SmsPayLoadingHandler extends Handler {
    final SmsPayFragment owner;

    SmsPayLoadingHandler(SmsPayFragment smsPayFragment) {
        this.owner = smsPayFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            LoadingDialog.dismissLoading();
        }
    }
}
