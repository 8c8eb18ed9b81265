/*
 * Click handler that only dismisses the two-button dialog it was given; the card input page it
 * also holds is left untouched.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class PayFragmentDismissListener implements View.OnClickListener {
    
    final BankCardInputPage cardView;
    
    final TwoButtonDialog dialog;
    
    PayFragmentDismissListener(BankCardInputPage cardView, TwoButtonDialog dialog) {
        this.cardView = cardView;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
