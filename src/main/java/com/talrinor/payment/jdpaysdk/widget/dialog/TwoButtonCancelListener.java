/*
 * Internal cancel-button handler of TwoButtonDialog. It runs the listener set through
 * setCancelButton, if there is one, then always dismisses the dialog.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

class TwoButtonCancelListener implements android.view.View.OnClickListener {

    final TwoButtonDialog dialog;

    TwoButtonCancelListener(TwoButtonDialog dialog) {
       this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(view);
        }
        dialog.dismiss();
    }
}
