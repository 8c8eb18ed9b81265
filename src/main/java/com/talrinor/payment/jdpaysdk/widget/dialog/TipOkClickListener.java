package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

/**
 * Click handler that only dismisses the given TipDialog.
 */
class TipOkClickListener implements View.OnClickListener {
    final TipDialog dialog;

    TipOkClickListener(TipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
