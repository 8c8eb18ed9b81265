/*
 * The callback is read at dismiss time, so one set after the dialog was shown still hears it; with
 * no callback set, nothing is called.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.DialogInterface;

/**
 * Tells the presenter's callback that the three-button dialog is gone.
 */
class ThreeButtonDismissListener implements DialogInterface.OnDismissListener {
    final DialogPresenter presenter;

    ThreeButtonDismissListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (presenter.callback != null) {
            presenter.callback.onDismissed();
        }
    }
}
