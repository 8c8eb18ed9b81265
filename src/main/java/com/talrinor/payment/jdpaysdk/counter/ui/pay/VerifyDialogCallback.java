/*
 * Dialog callback for the verification-error dialog that AddCardCallback.onAddCardError opens
 * through CashierMessageController.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.CashierMessageController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;

class VerifyDialogCallback implements DialogCallback {
    
    final AddCardCallback callback;
    
    final CashierMessageController dialog;
    
    VerifyDialogCallback(AddCardCallback callback,
            CashierMessageController dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onShown() {
        callback.fragment.cardView.hideKeyBoard();
    }
    
    @Override
    public void onCommand(String action) {
        // The entered card details are cleared before the controller runs any command, so every
        // dialog choice leaves the card form empty.
        callback.fragment.cardView.resetCardInput();
        dialog.handleCommand(action);
    }
    
    @Override
    public void onDismissed() {
    }
    
}
