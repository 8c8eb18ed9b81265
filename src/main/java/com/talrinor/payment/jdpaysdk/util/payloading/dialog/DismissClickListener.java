/*
 * Closes CreateSuccessDialog when its back image is clicked. It goes through dismissIfShowing, so
 * a click on a hidden dialog does nothing.
 */
package com.talrinor.payment.jdpaysdk.util.payloading.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CreateSuccessDialog dialog;

    DismissClickListener(CreateSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissIfShowing();
    }
}
