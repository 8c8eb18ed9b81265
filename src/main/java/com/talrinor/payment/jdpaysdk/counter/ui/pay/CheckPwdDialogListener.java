/*
 * Maps dialog command strings to actions on the CounterActivity, which is reached through
 * CheckPwdNextCallback's click listener and its fragment. CLOSECOUNTER and FAILEDCLOSE finish the
 * activity. GUIDEPAYTYPE, CHECKMOBILE, COMPLETEBANKCARD and MODIFYCARDINFO each call a matching
 * activity method. Any other command goes back to the presenter's handleAction. Shown and
 * dismissed events are ignored.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class CheckPwdDialogListener implements DialogCallback {
    final CheckPwdNextCallback pageHolder;
    final DialogPresenter webBridge;

    CheckPwdDialogListener(CheckPwdNextCallback pageHolder, DialogPresenter webBridge) {
        this.pageHolder = pageHolder;
        this.webBridge = webBridge;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onCommand(String action) {
        // Each comparison puts the constant first, so a null action falls through to handleAction
        // instead of throwing.
        if ("CLOSECOUNTER".equals(action)) {
            this.pageHolder.clickListener.fragment.activity.finish();
        } else if ("GUIDEPAYTYPE".equals(action)) {
            ((CounterActivity) this.pageHolder.clickListener.fragment.activity).onPayHelperResult(pageHolder.clickListener.fragment);
        } else if ("CHECKMOBILE".equals(action)) {
            ((CounterActivity) pageHolder.clickListener.fragment.activity).confirmPayStatus();
        } else if ("COMPLETEBANKCARD".equals(action)) {
            ((CounterActivity) pageHolder.clickListener.fragment.activity).showAddCardFragment();
        } else if ("MODIFYCARDINFO".equals(action)) {
            ((CounterActivity) pageHolder.clickListener.fragment.activity).queryPayStatus();
        } else if ("FAILEDCLOSE".equals(action)) {
            ((CounterActivity) pageHolder.clickListener.fragment.activity).finish();
        } else
            this.webBridge.handleAction(action);
    }

    @Override
    public void onDismissed() {
    }
}
