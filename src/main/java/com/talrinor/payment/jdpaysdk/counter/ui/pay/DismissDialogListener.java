package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class DismissDialogListener implements View.OnClickListener {
    final TwoButtonDialog dialog;
    final CounterPayFragment2 owner;

    DismissDialogListener(CounterPayFragment2 counterPayFragment2, TwoButtonDialog twoButtonDialog) {
        this.owner = counterPayFragment2;
        this.dialog = twoButtonDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
