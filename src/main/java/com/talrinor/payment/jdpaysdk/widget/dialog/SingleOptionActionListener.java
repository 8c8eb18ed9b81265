/*
 * OK-button handler for a one-option dialog. If the option is checked, BrowserActivity opens with
 * optionValue as its "url" extra; otherwise the presenter's handleOption runs.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class SingleOptionActionListener
        implements android.view.View.OnClickListener {

    final ExtraOption option;
    final DialogPresenter presenter;

    SingleOptionActionListener(DialogPresenter presenter,
                               ExtraOption option) {
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // On the browser path neither handleAction nor the callback sees the option.
        // TwoButtonOkListener still dismisses the dialog after this returns.
        if (option.checked) {
            Intent browserActivity = new Intent();
            browserActivity.putExtra("url", option.optionValue);
            browserActivity.setClass(presenter.activity,
                    BrowserActivity.class);
            presenter.activity.startActivity(browserActivity);
        } else {
            presenter.handleOption(option);
        }
    }
}
