/*
 * Handles the set-up button of CreateSuccessDialog according to setType in the pay result. "pwd"
 * pushes SetMobilePwdFragment onto the CounterActivity. "smallfree" starts PaySdkLauncher's
 * small-amount flow with a CounterContext carrying a source tag and smallFreeParam. Any other
 * value only closes the dialog.
 */
package com.talrinor.payment.jdpaysdk.util.payloading.dialog;

import android.view.View;

import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.SetMobilePwdFragment;

class PayTypeClickListener implements View.OnClickListener {
    final CreateSuccessDialog dialog;

    PayTypeClickListener(CreateSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Calling equals on the literal keeps a null setType from throwing, but the chain down to
        // setInfo is not null-checked.
        if ("pwd".equals(dialog.counterActivity.model.payResult.resultInfo.setInfo.setType)) {
            SetMobilePwdFragment setMobilePwdFragment = new SetMobilePwdFragment();
            ((CounterActivity) dialog.context).pushFragment(setMobilePwdFragment);
        } else if ("smallfree".equals(dialog.counterActivity.model.payResult.resultInfo.setInfo.setType)) {
            CounterContext counterContext = new CounterContext();
            counterContext.source = "jdpaysdk";
            counterContext.param = dialog.counterActivity.model.payResult.resultInfo.setInfo.smallFreeParam;
            PaySdkLauncher.launchSmallMoneyFreeWithParam(dialog.counterActivity, counterContext);
        }
        // Runs after either branch and also when setType matches neither.
        dialog.dismissIfShowing();
    }
}
