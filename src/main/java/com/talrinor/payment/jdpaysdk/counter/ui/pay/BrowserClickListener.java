/*
 * Opens the in-app browser on the owning view's shipping help URL when clicked, after a tracking
 * call.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class BrowserClickListener implements View.OnClickListener {
    final PayInfoView owner;

    BrowserClickListener(PayInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Tracker.onPay("");
        Intent intent = new Intent();
        // The URL is read at click time; PayInfoView attaches this listener only when helpUrl is
        // non-empty.
        intent.putExtra("url", owner.counterData.shipping.helpUrl);
        intent.setClass(owner.activity, BrowserActivity.class);
        owner.activity.startActivity(intent);
    }
}
