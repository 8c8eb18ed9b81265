/*
 * Click handler for the add-card page's next button, which starts card submission.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class AddCardClickListener implements View.OnClickListener {
    
    final AddCardFragment fragment;
    
    AddCardClickListener(AddCardFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        Tracker.onEvent("");
        // Guards against a repeated click while submitting
        if (!fragment.submitting) {
            fragment.submitting = true;
            fragment.submitAddCard();
            fragment.submitting = false;
        }
    }
}
