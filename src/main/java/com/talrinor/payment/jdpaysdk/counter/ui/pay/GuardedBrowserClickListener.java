/*
 * When the support link is tapped, tracks the tap and opens the page callback's URL in
 * BrowserActivity for a result with request code 111.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class GuardedBrowserClickListener implements View.OnClickListener {
    final BankCardInputPage owner;

    GuardedBrowserClickListener(BankCardInputPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Tracker.track("");

        // keyBoardShown and the disabled link block repeated taps while a launch is in progress,
        // and both are reset once the intent has been started.
        if (!owner.keyBoardShown) {
            owner.supportLink.setEnabled(false);
            owner.keyBoardShown = true;

            // No browser is opened when there is no callback or its URL is empty.
            if (owner.callback != null && !TextUtils.isEmpty(owner.callback.url)) {
                Intent intent = new Intent();
                intent.putExtra("url", owner.callback.url);
                intent.setClass(owner.payActivity, BrowserActivity.class);
                owner.payActivity.startActivityForResult(intent, 111);
                owner.keyBoardShown = false;
                owner.supportLink.setEnabled(true);
            }
        }
    }
}
