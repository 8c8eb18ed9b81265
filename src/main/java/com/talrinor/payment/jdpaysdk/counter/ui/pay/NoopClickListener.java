/*
 * Click handler for the confirm button of the back dialog; it only records a tracking event and
 * leaves the page as it is.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class NoopClickListener implements View.OnClickListener {
    final CombinationPayFragment owner;

    NoopClickListener(CombinationPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Tracker.track("");
    }
}
