/*
 * Internal OK-button handler of TwoButtonDialog. It calls the listener set through setOkButton, if
 * there is one, then always dismisses the dialog.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

class TwoButtonOkListener
    implements android.view.View.OnClickListener {

    final TwoButtonDialog dialog;

    TwoButtonOkListener(TwoButtonDialog dialog) {
       this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.okListener != null) {
            dialog.okListener.onClick(view);
        }
        dialog.dismiss();
    }
}
