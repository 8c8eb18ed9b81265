/*
 * Cancel-button handler for a three-option dialog that passes the first option to the presenter's
 * handleOption. ThreeButtonCancelListener dismisses the dialog afterwards.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class TripleOptionCancelListener implements android.view.View.OnClickListener {

    final ExtraOption option;
    final DialogPresenter presenter;

    TripleOptionCancelListener(DialogPresenter presenter, ExtraOption option) {
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        presenter.handleOption(option);
    }
}
