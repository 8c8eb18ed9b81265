/*
 * OK-button handler of AddCardFragment's leave dialog. It only closes the dialog, so the user
 * stays on the add-card page and the payment continues.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class CancelDialogDismissListener implements View.OnClickListener {
    
    final AddCardFragment fragment;
    
    final TwoButtonDialog dialog;
    
    CancelDialogDismissListener(AddCardFragment fragment, TwoButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
