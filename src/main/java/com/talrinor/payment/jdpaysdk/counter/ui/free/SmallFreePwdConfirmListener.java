/*
 * Handles the confirm button: copies the trimmed pay password into the shared freeRequest.payPwd,
 * flags SmallFreeInfoFragment for refresh, and starts risk encryption.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

class SmallFreePwdConfirmListener implements View.OnClickListener {
    final SmallFreeCheckFragment owner;

    SmallFreePwdConfirmListener(SmallFreeCheckFragment smallFreeCheckFragment) {
        this.owner = smallFreeCheckFragment;
    }

    @Override
    public void onClick(View view) {
        ((SmallMoneyFreeActivity) owner.activity).freeRequest.payPwd = owner.payPwdInput.getEdit().getText().toString().trim();
        SmallFreeInfoFragment.needRefresh = true;
        owner.showVerifyDialog("TDSDK_TYPE_PAYVERIFY_QUERY");
    }
}
