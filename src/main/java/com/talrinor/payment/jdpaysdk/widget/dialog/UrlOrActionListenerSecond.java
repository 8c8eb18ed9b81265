/*
 * Routes a click on a dialog option either to an in-app browser page or to the presenter,
 * depending on the option's checked flag.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class UrlOrActionListenerSecond implements View.OnClickListener {
    final ExtraOption item;
    final DialogPresenter owner;

    UrlOrActionListenerSecond(DialogPresenter presenter, ExtraOption item) {
        this.owner = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only one path runs per click: checked options start BrowserActivity with optionValue as
        // the "url" extra, and handleOption is skipped.
        if (item.checked) {
            Intent it = new Intent();
            it.putExtra("url", item.optionValue);
            it.setClass(owner.activity, BrowserActivity.class);
            owner.activity.startActivity(it);
        }
        else {
            owner.handleOption(item);
        }
    }

}
