/*
 * OK-button handler for a two-option dialog. A checked option opens BrowserActivity with
 * optionValue as the "url" extra; otherwise the option goes to the presenter's handleOption.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class DualOptionActionListener implements android.view.View.OnClickListener {

    final ExtraOption option;
    final DialogPresenter presenter;

    DualOptionActionListener(DialogPresenter presenter, ExtraOption option) {
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // On the browser path the presenter's callback and handleAction never see the option.
        if (option.checked) {
            Intent browserActivity = new Intent();
            browserActivity.putExtra("url", option.optionValue);
            browserActivity.setClass(presenter.activity, BrowserActivity.class);
            presenter.activity.startActivity(browserActivity);
        } else {
            presenter.handleOption(option);
        }
    }
}
