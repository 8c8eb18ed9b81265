/*
 * Turns commands picked in a counter dialog into actions on the activity of the RiskPayController
 * that owns the CounterCallback. Known command strings open the add-card screen, swap in the
 * owner's fragment, confirm or query pay status, start a pay-verify query, or finish the activity.
 * Every other command goes back to the dialog presenter. CounterCallback creates one dispatcher
 * per dialog and installs it as that dialog's callback.
 */
package com.talrinor.payment.jdpaysdk.util;

import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class CounterActionDispatcher implements DialogCallback {
    final CounterCallback callback;
    final DialogPresenter dialog;

    CounterActionDispatcher(CounterCallback counterCallback, DialogPresenter dialogPresenter) {
        this.callback = counterCallback;
        this.dialog = dialogPresenter;
    }

    @Override
    public void onCommand(String action) {
        // Constant-first equals means a null action matches nothing and falls through to the
        // presenter.
        if ("COMPLETEBANKCARD".equals(action)) {
            ((CounterActivity) this.callback.owner.activity).showAddCardFragment();
        } else if ("CLOSECOUNTER".equals(action)) {
            this.callback.owner.activity.finish();
        } else if ("GUIDEPAYTYPE".equals(action)) {
            ((CounterActivity) this.callback.owner.activity).replaceFragment(this.callback.owner.fragment);
        } else if ("CHECKMOBILE".equals(action)) {
            ((CounterActivity) this.callback.owner.activity).confirmPayStatus();
        } else if ("MODIFYCARDINFO".equals(action)) {
            ((CounterActivity) this.callback.owner.activity).queryPayStatus(this.callback.owner.fragment);
        } else if ("TOPAYHOME".equals(action)) {
            // Mode 1 makes the submit reply go to updatePayInfo rather than updatePayOption.
            new PayVerifyController(this.callback.owner.fragment, this.callback.owner.payData, 1).startPayVerifyQuery();
        } else if ("FAILEDCLOSE".equals(action)) {
            ((CounterActivity) this.callback.owner.activity).finish();
        } else {
            this.dialog.handleAction(action);
        }
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
    }
}
