package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.CashierMessageController;
import com.talrinor.payment.jdpaysdk.core.base.DialogCallback;

class VerifyDialogCallback implements DialogCallback {
    
    final AddCardCallback callback;
    
    final CashierMessageController dialog;
    
    VerifyDialogCallback(AddCardCallback callback,
            CashierMessageController dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onShow() {
        callback.fragment.cardView.hideKeyBoard();
    }
    
    @Override
    public void onAction(String action) {
        callback.fragment.cardView.resetCardInput();
        dialog.handleCommand(action);
    }
    
    @Override
    public void onCancel() {
    }
    
}
