/*
 * Click handler for the order-info dialog's OK button; it simply dismisses that dialog.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    DismissClickListener(OrderInfoDialog orderinfodialog) {
        dialog = orderinfodialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final OrderInfoDialog dialog;
}
