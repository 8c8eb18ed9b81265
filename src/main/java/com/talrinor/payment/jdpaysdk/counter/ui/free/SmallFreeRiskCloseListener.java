/*
 * Close button of the risk error dialog. It finishes the activity through the callback's fragment,
 * so finish() reports the current passwordMode.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class SmallFreeRiskCloseListener implements View.OnClickListener {
    final SmallFreeRiskCallback owner;

    SmallFreeRiskCloseListener(SmallFreeRiskCallback freeRiskCallback) {
        this.owner = freeRiskCallback;
    }

    @Override
    public void onClick(View v) {
        Tracker.log("");
        this.owner.owner.activity.finish();
    }
}
