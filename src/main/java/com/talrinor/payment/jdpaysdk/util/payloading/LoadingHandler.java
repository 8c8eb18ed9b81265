/*
 * Handler bound to the constructing thread's Looper; message 1 calls the view's finishListener
 * with true, and every other message is ignored.
 */
package com.talrinor.payment.jdpaysdk.util.payloading;

import android.os.Handler;
import android.os.Message;

/**
 * 成功动画放完(消息1)后通知监听者
 */
class LoadingHandler extends Handler {
    final JDPayLoadingView view;

    LoadingHandler(JDPayLoadingView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && view.finishListener != null) {
            view.finishListener.onCircleFinish(true);
        }
    }
}
