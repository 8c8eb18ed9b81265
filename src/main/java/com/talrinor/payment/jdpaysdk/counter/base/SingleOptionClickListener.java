/*
 * Click handler for the lone OK button when exactly one option is shown. It acts like the
 * two-option OK handler: a checked option opens BrowserActivity with optionValue as the url, and
 * otherwise the option is dispatched through the controller.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

/**
 * 浏览器页
 */
class SingleOptionClickListener implements View.OnClickListener {

    final CashierMessageController controller;
    final ExtraOption item;

    SingleOptionClickListener(CashierMessageController controller, ExtraOption item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item is non-null here because buildDialog only creates this listener for a non-null
        // option.
        if (item.checked) {
            Intent intent = new Intent();
            intent.putExtra("url", item.optionValue);
            intent.setClass(controller.activity, BrowserActivity.class);
            controller.activity.startActivity(intent);
        } else {
            controller.dispatchAction(item);
        }
    }
}
