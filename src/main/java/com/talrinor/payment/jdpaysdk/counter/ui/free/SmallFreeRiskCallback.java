/*
 * Receives the risk manager's encryption result. Status 1 shows an error dialog whose close button
 * finishes the activity. Status 0 passes the encrypted data to queryPayment. Any other status is
 * ignored, so neither a request nor a dialog follows.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class SmallFreeRiskCallback implements Callback {
    final SmallFreeCheckFragment owner;

    SmallFreeRiskCallback(SmallFreeCheckFragment smallFreeCheckFragment) {
        this.owner = smallFreeCheckFragment;
    }

    @Override
    public void onResult(int success, String encryptedData) {
        if (success == 1) {
            Tracker.log("");
            // Any exception while building or showing the dialog is swallowed, so the user then
            // sees nothing.
            try {
                TwoButtonDialog dialog = new TwoButtonDialog(this.owner.activity);
                dialog.setMessage(this.owner.activity.getResources().getString(StringRes.jdpay_small_free_risk_sdk_erro));
                dialog.setCancelButton(this.owner.activity.getResources().getString(StringRes.jdpay_small_free_risk_erro_close),
                        new SmallFreeRiskCloseListener(this));
                dialog.show();
            } catch (Exception e) {
            }
        } else if (success == 0) {
            Tracker.log("");
            // The encrypted data becomes the request's secret in queryPayment.
            this.owner.queryPayment(encryptedData);
        }
    }
}
