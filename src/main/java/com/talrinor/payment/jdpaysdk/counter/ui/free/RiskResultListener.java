/*
 * Receives the risk SDK's encryption result for SmallFreeInfoFragment. Code 1 shows an error
 * dialog whose close button ends the activity, and any exception while building that dialog is
 * swallowed. Code 0 passes the encrypted data to submitFree, which sends the request, and any
 * other code does nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class RiskResultListener implements Callback {
	
	final SmallFreeInfoFragment owner;
	
	RiskResultListener(SmallFreeInfoFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public void onResult(int success, String encryptedData) {
        // resultCode--(0:成功， 1:失败)
        if (success == 1) {
        	Tracker.onEvent("");
        	try{
        		final TwoButtonDialog dialog = new TwoButtonDialog(owner.activity);
        		dialog.setMessage(owner.activity.getResources().getString(StringRes.jdpay_small_free_risk_sdk_erro));
        		dialog.setCancelButton(owner.activity.getResources().getString(StringRes.jdpay_small_free_risk_erro_close), new CloseClickListener(this));
        		dialog.show();
        	} catch (Exception e) {
        	}
        } else if (success == 0) {
        	Tracker.onEvent("");
        	owner.submitFree(encryptedData);

        }
    }
	

}
