/*
 * Click handler that dismisses the two-button dialog it was built with; the click changes nothing
 * else.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class DismissDialogListener implements View.OnClickListener {
    final TwoButtonDialog dialog;
    final SmsPayFragment owner;

    DismissDialogListener(SmsPayFragment smsPayFragment, TwoButtonDialog twoButtonDialog) {
        this.owner = smsPayFragment;
        this.dialog = twoButtonDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
