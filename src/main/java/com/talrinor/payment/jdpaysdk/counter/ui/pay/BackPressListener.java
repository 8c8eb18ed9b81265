/*
 * Click listener that records a tracking event, then hands the click to the pay page's activity as
 * a back press.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class BackPressListener implements View.OnClickListener {

    final PayFragment page;

    BackPressListener(PayFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Tracker.track("");
        page.activity.onBackPressed();
    }
}
