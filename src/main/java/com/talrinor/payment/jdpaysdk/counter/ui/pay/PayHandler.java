/*
 * Handler bound to PayFragment that turns its messages into a single payment request. what = 1
 * sends the fragment's pendingMessage as the pay scene, and what = 2 sends an empty scene. Any
 * other value also sends an empty scene and records a tracking event. Each case acts only while
 * mCanRiskCallback is set and then clears it, so later messages do nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayHandler extends Handler {
    final PayFragment fragment;

    PayHandler(PayFragment payFragment) {
        super();
        this.fragment = payFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (fragment.mCanRiskCallback) {
                    fragment.requestPay(fragment.pendingMessage);
                    fragment.mCanRiskCallback = false;

                }
                return;
            case 2:
                if (fragment.mCanRiskCallback) {
                    fragment.requestPay("");
                    fragment.mCanRiskCallback = false;

                }
                return;
            default:
                if (fragment.mCanRiskCallback) {
                    fragment.requestPay("");
                    fragment.mCanRiskCallback = false;

                    Tracker.track("");

                }
        }
    }
}
