/*
 * Handles the OK button of the password-set success dialog. It logs a tracking event and closes
 * the activity through the fragment that the callback holds.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class SetPwdSuccessListener implements View.OnClickListener {
    final SetPwdCallback callback;

    SetPwdSuccessListener(SetPwdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Tracker.onEvent("");
        callback.fragment.activity.finish();
    }
}
