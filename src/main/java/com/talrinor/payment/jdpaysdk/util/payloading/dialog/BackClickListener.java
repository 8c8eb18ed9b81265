/*
 * Handles the back button in LoadingDialog. It dismisses the dialog, then passes a back press to
 * the host. The dialog's context must be a CounterActivity or the cast throws.
 */
package com.talrinor.payment.jdpaysdk.util.payloading.dialog;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;

class BackClickListener implements View.OnClickListener {
    final LoadingDialog dialog;

    BackClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((CounterActivity) dialog.context).onBackPressed();
    }
}
