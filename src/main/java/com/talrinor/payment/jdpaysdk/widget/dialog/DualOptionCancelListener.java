/*
 * Cancel-button handler for a two-option dialog that passes its option to the presenter's
 * handleOption. TwoButtonCancelListener dismisses the dialog afterwards.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class DualOptionCancelListener implements android.view.View.OnClickListener {

    final ExtraOption option;
    final DialogPresenter presenter;

    DualOptionCancelListener(DialogPresenter presenter, ExtraOption option) {
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        presenter.handleOption(option);
    }
}
