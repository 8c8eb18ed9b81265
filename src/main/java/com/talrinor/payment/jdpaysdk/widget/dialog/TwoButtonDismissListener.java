/*
 * Reads the presenter's callback only when the dismissal happens, so a later-set callback is used;
 * with no callback set, nothing is called.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.DialogInterface;

/**
 * Tells the presenter's callback that the two-button dialog is gone.
 */
class TwoButtonDismissListener implements DialogInterface.OnDismissListener {
    final DialogPresenter presenter;

    TwoButtonDismissListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (presenter.callback != null) {
            presenter.callback.onDismissed();
        }
    }
}
