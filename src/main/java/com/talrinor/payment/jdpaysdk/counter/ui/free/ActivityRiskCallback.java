/*
 * Receives the risk SDK's encryption result for SmallMoneyFreeActivity and routes the encrypted
 * data by the static PaySdkLauncher.bizType.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class ActivityRiskCallback implements Callback {
	
    final SmallMoneyFreeActivity owner;
	
    ActivityRiskCallback(SmallMoneyFreeActivity owner) {
		this.owner = owner;
	}

	@Override
    public void onResult(int success, String encryptedData) {
        // resultCode--(0:成功， 1:失败)
    	Log.e("", "Encrypted==== resultCode:"+success);
        // For the account-security type the data goes to verifyPayment whatever the result code,
        // and below it only the logging branch runs.
        if ("JDPAY_ACCOUNT_SECURITY".equals(PaySdkLauncher.bizType)) {
        	owner.verifyPayment(encryptedData);
        }
        // Code 1 outside account security shows a dialog whose close button finishes the activity;
        // the dialog is skipped if the activity is already finishing, and any exception while
        // building it is swallowed.
        if (success == 1 && !"JDPAY_ACCOUNT_SECURITY".equals(PaySdkLauncher.bizType)) {
        	Tracker.onEvent("");
        	try{
        		final TwoButtonDialog dialog = new TwoButtonDialog(owner);
        		dialog.setMessage(owner.getResources().getString(StringRes.jdpay_small_free_risk_sdk_erro));
        		dialog.setCancelButton(owner.getResources().getString(StringRes.jdpay_small_free_risk_erro_close), new RiskErrorClickListener(this));
        		if (!owner.isFinishing()) {
        			dialog.show();
        		}
        	} catch (Exception e) {
        	}
        } else {
        	Tracker.onEvent("");
        	// Any other code for the small-free type submits the data as the payment; for example
        	// code 0 with that type calls submitPay.
        	if ("JDPAY_SMALL_FREE".equals(PaySdkLauncher.bizType)) {
        		owner.submitPay(encryptedData);
        	}
        }
    }
	

}
