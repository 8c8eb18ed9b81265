/*
 * Click handler for the Cancel button, bound to the first of two options. It always passes its
 * option to the controller's dispatchAction and never opens a browser.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

/**
 * 执行选项命令
 */
class RetryClickListener implements View.OnClickListener {

    final CashierMessageController controller;
    final ExtraOption item;

    RetryClickListener(CashierMessageController controller, ExtraOption item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        controller.dispatchAction(item);
    }
}
