/*
 * Click listener that forwards its stored dialog option to the presenter's handleOption on every
 * click, whichever view was tapped.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;

class ActionClickListener implements View.OnClickListener {
    final ExtraOption item;
    final DialogPresenter owner;

    ActionClickListener(DialogPresenter presenter, ExtraOption item) {
        this.owner = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.handleOption(item);
    }

}
