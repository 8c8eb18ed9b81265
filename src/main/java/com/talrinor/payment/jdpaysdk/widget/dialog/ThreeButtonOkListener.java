/*
 * Internal OK-button handler of ThreeButtonDialog. It calls the listener set through setOkButton,
 * if there is one, then always dismisses the dialog.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

class ThreeButtonOkListener implements android.view.View.OnClickListener {

    final ThreeButtonDialog dialog;

    ThreeButtonOkListener(ThreeButtonDialog dialog) {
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
