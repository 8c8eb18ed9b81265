/*
 * Forwards a dialog's dismissal to the controller's DialogCallback. The callback is read at
 * dismiss time, so it is the one current then, even if it was set or cleared after the dialog was
 * built.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.content.DialogInterface;

/**
 * 关闭事件
 */
class ControllerDismissListener implements DialogInterface.OnDismissListener {

    final CashierMessageController controller;

    ControllerDismissListener(CashierMessageController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (controller.callback != null) {
            controller.callback.onDismissed();
        }
    }
}
