/*
 * Click listener for a dialog option that either opens a browser page or defers to the presenter,
 * chosen by the option's checked flag at click time.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class UrlOrActionListener implements View.OnClickListener {//提取URL或具体的操作对话框选项监听器
    final ExtraOption item;
    final DialogPresenter owner;

    UrlOrActionListener(DialogPresenter presenter, ExtraOption item) {
        this.owner = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // When checked, optionValue is passed under the "url" extra to BrowserActivity, started
        // from the presenter's activity, and handleOption is not called.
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
