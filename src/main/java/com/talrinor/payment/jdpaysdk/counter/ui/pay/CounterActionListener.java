/*
 * Routes command strings from a dialog either to the counter activity or to a pay controller. Each
 * recognized command casts the owning fragment's activity to CounterActivity and calls one screen
 * or flow method. Two commands instead start a verify query or a risk-pay run on the fragment's
 * shared pay data. Any other command is handed back to the dialog presenter.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.RiskPayController;
import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class CounterActionListener implements DialogCallback {
    final DialogPresenter dialog;
    final PayInfoResultCallback parent;

    CounterActionListener(PayInfoResultCallback callback, DialogPresenter dialogPresenter) {
        this.parent = callback;
        this.dialog = dialogPresenter;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onCommand(String str) {
        // The literal is compared first, so a null command matches nothing and reaches the
        // dialog's own handler instead of throwing.
        if ("COMPLETEBANKCARD".equals(str)) {
            ((CounterActivity) this.parent.owner.activity).showAddCardFragment();
        } else if ("GUIDEPAYTYPE".equals(str)) {
            ((CounterActivity) this.parent.owner.activity).onPayHelperResult(this.parent.owner);
        } else if ("CLOSECOUNTER".equals(str)) {
            ((CounterActivity) this.parent.owner.activity).finish();
        } else if ("CHECKMOBILE".equals(str)) {
            ((CounterActivity) this.parent.owner.activity).confirmPayStatus();
        } else if ("MODIFYCARDINFO".equals(str)) {
            ((CounterActivity) this.parent.owner.activity).queryPayStatus();
        } else if ("TOPAYHOME".equals(str)) {
            // A new controller is built for every command and works on the same pay data object
            // the fragment holds.
            new PayVerifyController(this.parent.owner, this.parent.owner.payData, 1).startPayVerifyQuery();
        } else if ("CONTINUEPAY".equals(str)) {
            // Payment continues with whatever pay method is stored in the pay context at this
            // moment, which is the method chosen before the dialog appeared.
            new RiskPayController(this.parent.owner, this.parent.owner.payData.getPayContext().payMethod, this.parent.owner.payData).start();
        } else if ("FAILEDCLOSE".equals(str)) {
            ((CounterActivity) this.parent.owner.activity).finish();
        } else {
            // Unrecognized commands stay with the dialog, so adding a command here takes it away
            // from the presenter.
            this.dialog.handleAction(str);
        }
    }
}
