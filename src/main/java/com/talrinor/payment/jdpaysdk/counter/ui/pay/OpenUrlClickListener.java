/*
 * On click, opens payInfo.shipping.url in BrowserActivity and then tracks the tap; when shipping
 * is null the click does nothing at all.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class OpenUrlClickListener implements View.OnClickListener {
    final PayCheckController owner;

    OpenUrlClickListener(PayCheckController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.payInfo.shipping != null) {
            Intent intent = new Intent();
            intent.putExtra("url", owner.payInfo.shipping.url);
            intent.setClass(owner.activity, BrowserActivity.class);
            // Uses plain startActivity, so nothing is returned to the controller.
            owner.activity.startActivity(intent);
            Tracker.track("");
        }
    }
}
