/*
 * Counts down, then dismisses its ThreeButtonDialog if it is still showing; ticks do nothing.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.os.CountDownTimer;

class ThreeButtonAutoDismissTimer extends CountDownTimer {

    @Override
    public void onFinish() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onTick(long l) {
    }

    ThreeButtonAutoDismissTimer(ThreeButtonDialog dialog, long l, long l1) {
        // CountDownTimer takes l as total milliseconds and l1 as the tick interval.
        super(l, l1);
        this.dialog = dialog;
    }

    final ThreeButtonDialog dialog;
}
