/*
 * Turns a scroll request from an input edit into a call that scrolls the activity to the stored
 * button, so the button stays visible near the keyboard.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

import com.talrinor.payment.jdpaysdk.widget.edit.ScrollRequestListener;

class SmallFreeScrollProcessor implements ScrollRequestListener {
    final SmallFreeCheckFragment owner;
    /**
     * The view to reveal, fixed when setScrollProcessor creates this processor.
     */
    final View button;

    SmallFreeScrollProcessor(SmallFreeCheckFragment smallFreeCheckFragment, View view) {
        this.owner = smallFreeCheckFragment;
        this.button = view;
    }

    @Override
    public void onScrollRequested() {
        this.owner.activity.scrollToView(this.button);
    }
}
