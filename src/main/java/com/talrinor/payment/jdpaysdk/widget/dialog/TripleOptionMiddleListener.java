/*
 * Back-button handler for a three-option dialog that passes the middle option to the presenter's
 * handleOption. handleOption sends its optionValue to the callback or to handleAction.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class TripleOptionMiddleListener implements android.view.View.OnClickListener {

    final ExtraOption option;
    final DialogPresenter presenter;

    TripleOptionMiddleListener(DialogPresenter presenter, ExtraOption option) {
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        presenter.handleOption(option);
    }
}
