package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.dialog.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class AddCardDialogCallback implements DialogCallback {
    
    final AddCardCallback callback;
    
    final DialogPresenter dialog;
    
    AddCardDialogCallback(AddCardCallback callback, DialogPresenter dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onShow() {
        callback.fragment.cardView.hideKeyBoard();
    }
    
    @Override
    public void onAction(String action) {
        dialog.handleAction(action);
    }
    
    @Override
    public void onCancel() {
    }
}
