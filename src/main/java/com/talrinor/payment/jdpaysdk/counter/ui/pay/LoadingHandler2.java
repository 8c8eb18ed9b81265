package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.util.payloading.dialog.LoadingDialog;

class LoadingHandler2 extends Handler {
    final CounterPayFragment2 owner;

    LoadingHandler2(CounterPayFragment2 counterPayFragment2) {
        this.owner = counterPayFragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            LoadingDialog.dismissLoading();
        }
    }
}
