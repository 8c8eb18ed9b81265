/*
 * Dialog callback used by CheckPwdCallback that turns dialog action names into navigation on the
 * activity. Unlike DialogActionListener, it replaces or pushes fragments directly for card
 * completion, mobile check and card-info changes. It also starts a pay verification query for
 * "TOPAYHOME" and resumes payment for "CONTINUEPAY". Unknown actions go to the presenter and then
 * also close the activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayActionListener implements DialogCallback {

    final CheckPwdCallback callback;
    final DialogPresenter presenter;

    PayActionListener(CheckPwdCallback checkPwdCallback, DialogPresenter dialogPresenter) {
        super();
        this.callback = checkPwdCallback;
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
            callback.activity.replaceFragment(new AddCardFragment());
        } else if ("CLOSECOUNTER".equals(actionName)) {
            callback.activity.finish();
        } else if ("GUIDEPAYTYPE".equals(actionName)) {

            // Shares the single splash instance with DialogActionListener through the activity
            // field, creating it only on first use.
            if (callback.activity.loadingFragment == null) {
                callback.activity.loadingFragment = new SplashFragment();
            }
            callback.activity.replaceFragment(callback.activity.loadingFragment);
        } else if ("CHECKMOBILE".equals(actionName)) {
            callback.activity.replaceFragment(new CheckMobileFragment());
        } else if ("MODIFYCARDINFO".equals(actionName)) {

            if (callback.activity.loadingFragment == null) {
                callback.activity.loadingFragment = new SplashFragment();
            }

            // pushFragment is used here, while GUIDEPAYTYPE uses replaceFragment with the same
            // splash instance.
            callback.activity.pushFragment(callback.activity.loadingFragment);
        } else if ("TOPAYHOME".equals(actionName)) {

            // A new PayInfoFragment and the model are handed to the controller, which runs the
            // query itself.
            new PayVerifyController(new PayInfoFragment(), callback.activity.model, 1).startPayVerifyQuery();
        } else if ("CONTINUEPAY".equals(actionName)) {

            // bizCode is set before either branch, so both payment paths see the continue-pay
            // code.
            callback.activity.bizCode = "JDPAY_COUNTER_CONTINUEPAY";
            // Only a pay option that asks for a risk check takes the loading-and-risk path; a null
            // model or option falls through to the direct submit with an empty password argument.
            if (callback.activity.model != null && callback.activity.model.getPayOption() != null && callback.activity.model.getPayOption().needRiskCheck) {
                callback.activity.showLoadingAndPay("TDSDK_TYPE_NOTHING_PAYWAY");
            } else {

                callback.activity.submitWithPassword("");
            }
        } else if ("FAILEDCLOSE".equals(actionName)) {

            callback.activity.finish();
        } else {
            // An unrecognised action still reaches the presenter, but the counter then closes in
            // every such case.
            presenter.handleAction(actionName);
            callback.activity.finish();
        }
    }

}
