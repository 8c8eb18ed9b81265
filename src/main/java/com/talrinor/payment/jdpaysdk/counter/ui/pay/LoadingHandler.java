/*
 * Handler that, on message code 1, tells the check view's pay callback that the loading circle has
 * finished.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final BirthdayCheckView fragment;

    LoadingHandler(BirthdayCheckView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Other codes are ignored; SendOkRunnable posts this code.
            case 0x1:
                fragment.payCallback.onCircleFinish(true);
                break;
        }
    }

}
