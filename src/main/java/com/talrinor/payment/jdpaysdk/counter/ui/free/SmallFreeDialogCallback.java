/*
 * Links the error dialog built by SmallFreePayVerifyCallback back to the check screen. Dialog
 * commands go to the presenter's handleAction, and dismissal empties the fragment's inputs through
 * the callback's owner.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class SmallFreeDialogCallback implements DialogCallback {
    final DialogPresenter dialog;
    final SmallFreePayVerifyCallback owner;

    SmallFreeDialogCallback(SmallFreePayVerifyCallback payVerifyCallback, DialogPresenter dialogPresenter) {
        this.owner = payVerifyCallback;
        this.dialog = dialogPresenter;
    }

    /**
     * Intentionally empty; showing the dialog needs no extra work.
     */
    @Override
    public void onShown() {
    }

    @Override
    public void onCommand(String action) {
        this.dialog.handleAction(action);
    }

    /**
     * Clearing the inputs lets the user type a fresh password after reading the error.
     */
    @Override
    public void onDismissed() {
        this.owner.owner.clearInputs();
    }
}
