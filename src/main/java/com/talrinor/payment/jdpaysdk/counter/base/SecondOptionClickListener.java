/*
 * Click handler for the OK button when two options are shown. A checked option opens
 * BrowserActivity with the option value as the url extra, and an unchecked one goes through the
 * controller's dispatchAction.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

/**
 * 跳转接口
 */
class SecondOptionClickListener implements View.OnClickListener {

    final CashierMessageController controller;
    final ExtraOption item;

    SecondOptionClickListener(CashierMessageController controller, ExtraOption item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.checked) {
            Intent intent = new Intent();
            intent.putExtra("url", item.optionValue);
            // The controller's activity must be non-null here for the intent to be built and
            // started.
            intent.setClass(controller.activity, BrowserActivity.class);
            controller.activity.startActivity(intent);
        } else {
            controller.dispatchAction(item);
        }
    }
}
