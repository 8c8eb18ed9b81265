/*
 * Dialog callback used by PayCallback that maps dialog action names to activity calls. Completing
 * the card opens the add-card screen, and both close actions finish the activity. Guiding the pay
 * type swaps in the shared splash fragment, and the mobile-check and card-info actions trigger
 * status calls. Any other name goes back to the presenter.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class DialogActionListener implements DialogCallback {

    final PayCallback callback;
    final DialogPresenter presenter;

    DialogActionListener(PayCallback payCallback, DialogPresenter dialogPresenter) {
        super();
        this.callback = payCallback;
        this.presenter = dialogPresenter;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onDismissed() {

    }


    @Override
    public void onCommand(String actionName) {
        if ("COMPLETEBANKCARD".equals(actionName)) {
            callback.activity.showAddCardFragment();
        } else if ("CLOSECOUNTER".equals(actionName)) {
            callback.activity.finish();
        } else if ("GUIDEPAYTYPE".equals(actionName)) {

            // The splash fragment is created once and kept on the activity, so repeated commands
            // reuse the same instance.
            if (callback.activity.loadingFragment == null) {
                callback.activity.loadingFragment = new SplashFragment();
            }
            callback.activity.replaceFragment(callback.activity.loadingFragment);
        } else if ("CHECKMOBILE".equals(actionName)) {
            callback.activity.confirmPayStatus();
        } else if ("MODIFYCARDINFO".equals(actionName)) {

            callback.activity.queryPayStatus();
        } else if ("FAILEDCLOSE".equals(actionName)) {

            callback.activity.finish();
        } else {
            presenter.handleAction(actionName);
        }
    }


}
