/*
 * On click, opens payInfo.urlInfo.secondUrl in BrowserActivity and tracks the tap; when urlInfo is
 * null the click does nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class OpenSecondUrlClickListener implements View.OnClickListener {
    final PayCheckController owner;

    OpenSecondUrlClickListener(PayCheckController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.payInfo.urlInfo != null) {
            Tracker.track("");
            Intent intent = new Intent();
            intent.putExtra("url", owner.payInfo.urlInfo.secondUrl);
            intent.setClass(owner.activity, BrowserActivity.class);
            // Started with plain startActivity, so no result comes back to the controller.
            owner.activity.startActivity(intent);
        }
    }
}
