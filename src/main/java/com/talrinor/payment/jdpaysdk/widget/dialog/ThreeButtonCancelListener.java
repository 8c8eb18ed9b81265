/*
 * Internal cancel-button handler of ThreeButtonDialog. It runs the listener set through
 * setCancelButton, if there is one, then always dismisses the dialog.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

class ThreeButtonCancelListener implements android.view.View.OnClickListener {

    final ThreeButtonDialog dialog;

    ThreeButtonCancelListener(ThreeButtonDialog dialog) {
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
