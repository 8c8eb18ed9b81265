/*
 * Cancel button for the combination pay screen: it records a tracking event, marks the shared data
 * holder's password mode as cancelled and closes the activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayCancelClickListener implements View.OnClickListener {
    final CombinationPayFragment owner;

    PayCancelClickListener(CombinationPayFragment combinationPayFragment) {
        this.owner = combinationPayFragment;
    }

    @Override
    public void onClick(View view) {
        Tracker.onEvent("");
        // The cancel marker is written before finish, so it is already in place while the activity
        // shuts down.
        this.owner.dataHolder.passwordMode = "JDP_PAY_CANCEL";
        this.owner.activity.finish();
    }
}
