/*
 * Dialog callback for AddCardCallback's request-failure dialog: it hides the card keyboard when
 * the dialog appears and passes every command back to the DialogPresenter that owns it.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class AddCardDialogCallback implements DialogCallback {
    
    final AddCardCallback callback;
    
    final DialogPresenter dialog;
    
    AddCardDialogCallback(AddCardCallback callback, DialogPresenter dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onShown() {
        callback.fragment.cardView.hideKeyBoard();
    }
    
    @Override
    public void onCommand(String action) {
        // Unlike VerifyDialogCallback, this leaves the typed card input as it is.
        dialog.handleAction(action);
    }
    
    @Override
    public void onDismissed() {
    }
}
