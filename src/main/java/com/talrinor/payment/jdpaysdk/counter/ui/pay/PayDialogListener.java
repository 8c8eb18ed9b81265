/*
 * Dialog callback given to a DialogPresenter for BirthdayPayCallback: it maps known action strings
 * to CounterActivity steps and returns any other action to the presenter, matching
 * PayCheckedDialogListener action for action.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayDialogListener implements DialogCallback {
    /**
     * Source of the fragment, and through it the activity, for every command.
     */
    BirthdayPayCallback parent;
    DialogPresenter presenter;

    PayDialogListener(BirthdayPayCallback parent,DialogPresenter presenter){
        this.parent = parent;
        this.presenter = presenter;
    }
    @Override
    public void onShown() {

    }

    @Override
    public void onCommand(String action) {
        // Constant-first equals makes a null action fall through to the presenter; GUIDEPAYTYPE
        // passes the fragment itself to onPayHelperResult.
        if("COMPLETEBANKCARD".equals(action)){
            ((CounterActivity) parent.fragment.activity).showAddCardFragment();
        } else if("GUIDEPAYTYPE".equals(action)){
            ((CounterActivity) parent.fragment.activity).onPayHelperResult(parent.fragment);
        } else if("CLOSECOUNTER".equals(action)){
            ((CounterActivity) parent.fragment.activity).finish();
        } else if("CHECKMOBILE".equals(action)){
            ((CounterActivity) parent.fragment.activity).confirmPayStatus();
        } else if("MODIFYCARDINFO".equals(action)){
            ((CounterActivity) parent.fragment.activity).queryPayStatus();
        } else if("FAILEDCLOSE".equals(action)){
            ((CounterActivity) parent.fragment.activity).finish();
        } else
            presenter.handleAction(action);
    }

    @Override
    public void onDismissed() {

    }
}
