/*
 * Back-button handler for ThreeButtonDialog: runs the dialog's backListener if one is set, then
 * dismisses the dialog in either case.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

class ThreeButtonBackListener implements android.view.View.OnClickListener {
    final ThreeButtonDialog dialog;

    ThreeButtonBackListener(ThreeButtonDialog dialog) {
       this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.backListener != null) {
            dialog.backListener.onClick(view);
        }
        dialog.dismiss();
    }
}
